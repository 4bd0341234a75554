/*
 * Declares the emergency screen callbacks a presenter can invoke beyond those of BaseView. Every
 * method returns void, so results reach the screen only as pushed notifications with their data as
 * arguments.
 */
package ru.garsalix.android.ui.mvp.emergency;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface EmergencyView extends BaseView {

    void getLocationAndUpdateAccuracy();

    void showFindMeAlarm(long inquiryId);

    void showCall112Error(String message);

    void addInquirySuccessful(long inquiryId);

    void onImOkSuccess();

    void showNoInternetNotification(String error);

    void onStartCheckObservers();

    void onCheckObserversSuccess(boolean isExists);

    void onCheckObserversError();

    void onCancelCallSuccess();

    void onStartCheckObservables();

    void onCheckObservablesSuccess(boolean isExists);

    void onCheckObservablesError();
}
