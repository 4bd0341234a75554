/*
 * Declares what a doctor-visit check screen receives from its presenter: the check result, error
 * dialog and layout, refresh and info-layout hiding, and token expiry, on top of BaseView.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add;

import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCheckResponse;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface DoctorCallCheckView extends BaseView {
    void onCheckDoctorVisitSuccess(DoctorVisitCheckResponse response);

    void showErrorDialog(String message);

    void showErrorLayout(String message);

    void showErrorLayout(int resId);

    void hideSwipeRefresh();

    void hideInfoLayouts();

    void onTokenExpired(String message);
}
