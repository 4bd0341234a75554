/*
 * Adds disability group selection and back navigation to the calls inherited from BaseView.
 */
package ru.garsalix.android.ui.mvp.profile.medical.disabilityGroup;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface DisabilityDataView extends BaseView {

    void setSelectedDisabilityGroup(int disability);

    void backToMedicalDataList();
}
