/*
 * Adds two outcome callbacks for creating a doctor call to the base view contract.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface DoctorCallAddView extends BaseView {

    void onSuccessCreateDoctorCall(String lpuName, String address);

    void onTokenExpired(String message);

}
