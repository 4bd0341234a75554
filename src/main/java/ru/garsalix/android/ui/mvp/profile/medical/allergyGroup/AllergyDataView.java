/*
 * Adds to BaseView three calls that AllergyDataView$$State queues and forwards to every attached
 * view.
 */
package ru.garsalix.android.ui.mvp.profile.medical.allergyGroup;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface AllergyDataView extends BaseView {
    void loadChipForGroupAllergens(String value);
    void clearAllChips();
    void backToMedicalDataList();
}
