/*
 * Stores a list of places and one places filter in the places Realm file. Writes are upserts by
 * primary key, and a place whose id is -1 first gets the next free id. Each method opens its own
 * instance and closes it, and reads return detached copies that stay usable afterwards.
 */
package ru.garsalix.android.data.realm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import ru.garsalix.android.domain.model.realm.Place;
import ru.garsalix.android.domain.model.realm.PlacesFilter;

import static ru.garsalix.android.data.realm.RealmConfig.getConfigForPlaces;

public class PlacesRepository {
    /**
     * All places in the list are written in a single transaction and committed together.
     */
    public void savePlaceList(List<Place> places) {
        Realm realm = Realm.getInstance(getConfigForPlaces());
        realm.beginTransaction();
        for (Place place : places) {
            addOrUpdatePlace(realm, place);
        }
        realm.commitTransaction();
        realm.close();
    }

    private void addOrUpdatePlace(Realm realm, Place place) {

        // The max is read again for each place inside the transaction, so new places in one list
        // get consecutive ids: with a stored max of 7, two -1 places get 8 and 9, and on an empty
        // table they get 0 and 1.
        Number maxId = realm.where(Place.class).max("id");
        long nextID = maxId != null ? maxId.intValue() + 1 : 0;

        if (place.getId() == -1) {
            place.setId(nextID);
        }

        realm.copyToRealmOrUpdate(place);
    }

    public List<Place> fetchAllPlaces() {

        Realm realm = Realm.getInstance(getConfigForPlaces());
        // The result is sorted by ascending id and detached from Realm before close.
        RealmResults<Place> eventRealmResults = realm.where(Place.class).sort("id", Sort.ASCENDING).findAll();
        List<Place> places = realm.copyFromRealm(eventRealmResults.subList(0, eventRealmResults.size()));
        realm.close();
        return places;
    }

    public void savePlaceTypesFilter(final PlacesFilter placeTypesFilter) {
        Realm realm = Realm.getInstance(getConfigForPlaces());
        realm.beginTransaction();
        // Upsert by primary key, so a stored filter with the same key is replaced.
        realm.copyToRealmOrUpdate(placeTypesFilter);
        realm.commitTransaction();
        realm.close();
    }

    public PlacesFilter getPlaceTypesFilter() {
        Realm realm = Realm.getInstance(getConfigForPlaces());

        // Only the first filter row is read; when none is stored, a default PlacesFilter is
        // returned, never null.
        PlacesFilter placeTypesFilter = realm.where(PlacesFilter.class).findFirst();
        if (placeTypesFilter == null) {
            realm.close();
            return new PlacesFilter();
        } else {
            PlacesFilter copy = realm.copyFromRealm(placeTypesFilter);
            realm.close();
            return copy;
        }
    }

    /**
     * Deletes place rows only, so the stored filter survives.
     */
    public void clearPlaces() {
        Realm realm = Realm.getInstance(getConfigForPlaces());
        realm.beginTransaction();
        RealmResults<Place> result = realm.where(Place.class).findAll();
        result.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
