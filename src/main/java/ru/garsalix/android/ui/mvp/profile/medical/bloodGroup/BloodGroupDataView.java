/*
 * Declares the blood group screen's two own actions on top of the inherited dialog, toast,
 * progress, keyboard and authentication calls, and marks both to run once, on a view that is
 * attached.
 */
package ru.garsalix.android.ui.mvp.profile.medical.bloodGroup;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.garsalix.android.ui.mvp.base.BaseView;

/**
 * Интерфейс вью данных по группе крови и резус-фактору
 */
public interface BloodGroupDataView extends BaseView {

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showSelectedBloodGroupAndRhesusFactor(int bloodGroupId, int rhesusFactorId);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void backToMedicalDataList();
}
