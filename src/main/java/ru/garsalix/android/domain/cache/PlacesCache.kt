/*
 * Keeps one shared in-memory list of places and filters it by type. One filter takes a list of
 * PlaceType names, and the other takes a single type string. setPlaces replaces the list, and a
 * null list is treated as empty the next time a filter runs.
 */
package ru.garsalix.android.domain.cache

import android.text.TextUtils
import com.google.common.collect.ArrayListMultimap
import com.google.common.collect.Multimap
import ru.garsalix.android.domain.model.realm.Place
import ru.garsalix.android.domain.model.realm.PlaceType

class PlacesCache {

    var placeTypes: List<PlaceType> = ArrayList()  //TODO использовать список типов из бд

    private var places: List<Place>? = ArrayList()

    fun setPlaces(places: List<Place>?) {
        this.places = places
    }

    fun getPlacesFiltered(placeTypes: List<PlaceType>): List<Place> {
        val resultPlaces: MutableList<Place> = ArrayList()
        if (places == null) places = ArrayList()
        // An empty filter or an empty place list gives a new empty list, not every place.
        if (placeTypes.isEmpty() || places!!.isEmpty()) return ArrayList()

        //create map from all places
        val multiMap: Multimap<String, Place> = ArrayListMultimap.create()
        for (place in places!!) {
            multiMap.put(place.type, place)
        }

        //get places from map which PlaceType from filter list
        for (pt in placeTypes) {
            // For a name with no places the multimap returns an empty collection, so unknown types
            // add nothing. A type listed twice adds its places twice.
            val placeList = multiMap[pt.name]
            resultPlaces.addAll(placeList)
        }

        return resultPlaces
    }

    fun getPlacesFiltered(placeType: String): List<Place> {
        val resultPlaces: MutableList<Place> = ArrayList()
        if (places == null) places = ArrayList()
        // An empty string or type_place_all returns the stored list itself rather than a filtered
        // copy.
        if (TextUtils.isEmpty(placeType) ||
            places!!.isEmpty() ||
            placeType == "type_place_all"
        ) return places!!

        for (p in places!!) {
            if (p.type == placeType) {
                resultPlaces.add(p)
            }
        }

        return resultPlaces
    }

    companion object {
        private val instance: PlacesCache = PlacesCache()

        fun get(): PlacesCache = instance
    }
}
