/*
 * Declares the calls a presenter makes on the associated-contact location screen, beyond the
 * shared BaseView calls.
 */
package ru.garsalix.android.ui.mvp.contacts.location;

import java.util.List;

import ru.garsalix.android.domain.model.realm.Event;
import ru.garsalix.android.domain.model.realm.Place;
import ru.garsalix.android.domain.model.response.AssociatedContact;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface AssociatedContactLocationView extends BaseView {

    void showLocationSuccessfulSentDialog();

    void recentEventsLoaded(List<Event> events);

    void initMapObjects(List<Place> places);

    void updateGeoPosition(AssociatedContact associatedContact);

    /**
     * The login given here is what the queued command stores and replays.
     */
    void showRequestLocationNotGuaranteed(String login);

}
