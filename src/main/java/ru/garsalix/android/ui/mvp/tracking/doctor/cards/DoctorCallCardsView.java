/*
 * Declares what a presenter can make the doctor visit cards screen show: list, error, empty and
 * token-expiry states, added to the calls inherited from BaseView.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.cards;

import java.util.List;

import ru.garsalix.android.domain.model.response.doctor.DoctorVisitItemResponse;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface DoctorCallCardsView extends BaseView {
    void showDoctorsVisits(List<DoctorVisitItemResponse> visitsList);

    void showErrorLayout(String errorMessage);

    void showErrorLayout(int messageId);

    void hideSwipeRefresh();

    void showEmptyLayout();

    void hideInfoLayouts();

    void onTokenExpired(String message);
}
