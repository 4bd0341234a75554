/*
 * Extends the BaseView contract with a single call through which the presenter delivers a list of
 * recent Event objects to the view.
 */
package ru.garsalix.android.ui.mvp.references.places.type;

import java.util.List;

import ru.garsalix.android.domain.model.realm.Event;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface PlacesTypeMapView extends BaseView {
    void recentEventsLoaded(List<Event> recentEventList);
}
