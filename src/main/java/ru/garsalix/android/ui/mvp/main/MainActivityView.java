/*
 * Declares the calls a presenter can make on the main screen, from location-service binding and
 * dialogs to SOS sound control and opening an event; MainActivityView$$State implements it to
 * queue these calls.
 */
package ru.garsalix.android.ui.mvp.main;

import ru.garsalix.android.domain.model.realm.Event;
import ru.garsalix.android.ui.mvp.base.BaseActivityView;

public interface MainActivityView extends BaseActivityView {
    void bindLocationUpdatesService();

    void unbindLocationUpdatesService();

    void serviceRequestLocationUpdates();

    /**
     * Each overloaded pair takes either a resource id or literal text.
     */
    void showOkDialog(int stringId);

    void showOkDialog(String message);

    void showToastMessage(int stringId);

    void showToastMessage(String message);

    void showUnAuthenticatedDialog();

    void showLocationSuccessSentDialog();

    void startSosSound();

    void pauseSosSound();

    void stopSosSound();

    void showDoctorCallGetTokenScreen();

    void showDoctorCallFlowScreen();

    void openEvent(Event event);
}
