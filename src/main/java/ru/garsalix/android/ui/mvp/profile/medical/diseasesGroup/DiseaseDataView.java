/*
 * Declares the disease screen's view calls on top of BaseView: passing a string to one of three
 * chip groups, clearing each group, and returning to the medical data list.
 */
package ru.garsalix.android.ui.mvp.profile.medical.diseasesGroup;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface DiseaseDataView extends BaseView {

    /**
     * Each method uses OneExecutionStateStrategy, which the state class copies into its commands,
     * so a call reaches the view once, either at once or on the next attach.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void loadChipForGroupPastDisease(String value);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void loadChipForGroupChronicDiseases(String value);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void loadChipForGroupMedicines(String value);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void clearAllChipsPastDisease();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void clearAllChipsChronicDiseases();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void clearAllChipsMedicines();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void backToMedicalDataList();

}
