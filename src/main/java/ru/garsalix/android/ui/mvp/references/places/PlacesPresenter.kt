/*
 * Loads the place types and places for a references screen, drawing on the in-memory PlacesCache,
 * the local PlacesRepository and the network. loadPlaceTypes is the only public entry: it shows
 * progress, takes the types from the cache or fetches them, keeps them in placeTypes and only then
 * calls loadPlaces, so the types are set before the view receives them. loadPlaces asks the server
 * for places when the last stored refresh is over a day old; otherwise, or on any error, it reads
 * them back from the repository. Every path ends by hiding progress and showing the types, an
 * empty state or a message.
 */
package ru.garsalix.android.ui.mvp.references.places

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.network.api.ReferencesAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.PlacesRepository
import ru.garsalix.android.domain.cache.PlacesCache
import ru.garsalix.android.domain.model.realm.Place
import ru.garsalix.android.domain.model.realm.PlaceType
import ru.garsalix.android.domain.model.response.PlaceList
import ru.garsalix.android.domain.model.response.PlaceTypeList
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

import timber.log.Timber

class PlacesPresenter : BasePresenter<PlacesView>() {
    /**
     * Set from the cache or the server before loadPlaces runs, then passed unchanged to
     * showPlaceTypes; null until the first load sets it.
     */
    private var placeTypes: List<PlaceType>? = null

    fun loadPlaceTypes() {
        viewState.showProgress()
        // An empty cached list counts as not loaded, so the server is asked again until it returns
        // at least one type.
        if (PlacesCache.get().placeTypes.isNotEmpty()) {
            placeTypes = PlacesCache.get().placeTypes
            loadPlaces()
        } else {
            ServiceGenerator.createService(ReferencesAPI::class.java)
                .getPlaceTypes(App.language)
                .enqueue(object : MyCallback<ServerResponse<PlaceTypeList>>() {
                    public override fun success(response: Response<ServerResponse<PlaceTypeList>>) {
                        // Starting from an empty list sends a non-successful or bodiless response
                        // into the empty branch below; a body whose data or placeTypes is null
                        // leaves placeTypes null, which that branch handles the same way.
                        placeTypes = ArrayList()
                        if (response.isSuccessful && response.body() != null) {
                            placeTypes = response.body()!!.data?.placeTypes
                        }
                        if (placeTypes == null || placeTypes!!.isEmpty()) {
                            viewState.hideProgress()
                            viewState.showEmpty()
                        } else {
                            // Only a non-empty list is cached, so the next loadPlaceTypes call
                            // takes the cache branch and skips the request.
                            PlacesCache.get().placeTypes = placeTypes!!
                            loadPlaces()
                        }
                    }

                    // Each failure callback hides progress itself, because loadPlaces is never
                    // reached on these paths and nothing else would hide it.
                    public override fun unAuthenticated(response: Response<*>?) {
                        viewState.hideProgress()
                        viewState.unAuthenticated()
                    }

                    public override fun clientError(response: Response<*>?) {
                        viewState.hideProgress()
                        viewState.showDialogMessage(App.context.getString(R.string.failed_load_agency_list))
                    }

                    public override fun serverError(response: Response<*>?) {
                        viewState.hideProgress()
                        viewState.showDialogMessage(App.context.getString(R.string.failed_load_agency_list))
                    }

                    public override fun networkError(e: IOException) {
                        viewState.hideProgress()
                        viewState.showDialogMessage(App.context.getString(R.string.failed_load_agency_list_check_connection))
                    }

                    public override fun unexpectedError(t: Throwable) {
                        viewState.hideProgress()
                        viewState.showDialogMessage(App.context.getString(R.string.failed_load_agency_list))
                    }
                })
        }
    }

    private fun loadPlaces() {
        // Example: with the last refresh 90,000,000 ms ago the difference exceeds 86,400,000 and
        // the server is asked; at 80,000,000 ms the stored places are used. The time is only
        // written after a successful fetch.
        if (System.currentTimeMillis() - Prefs.lastUpdatePlacesTime > 86400000L) {  // update raw data once in a day
            // The map step runs on the io scheduler, so getPlacesFromResponse does its repository
            // and Prefs work there; only the observer callbacks run on the main thread.
            ServiceGenerator.createService(ContentAPI::class.java)
                .getPlaces(App.language)
                .map { response -> getPlacesFromResponse(response) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<List<Place>>() {
                    override fun onSuccess(places: List<Place>) {
                        viewState.hideProgress()
                        // The list can be empty either because the server sent an empty list or
                        // because the repository fallback held nothing.
                        if (places.isEmpty()) {
                            viewState.showEmpty()
                        } else {
                            PlacesCache.get().setPlaces(places)
                            viewState.showPlaceTypes(placeTypes)
                        }
                    }

                    // Any failure of the request or of the mapping falls back to the stored copy,
                    // which skips the empty check made in onSuccess.
                    override fun onError(e: Throwable) {
                        loadPlacesFromCache()
                    }
                })
        } else {
            loadPlacesFromCache()
        }
    }

    /**
     * Puts whatever the repository holds into PlacesCache and shows the types even when that list
     * is empty, unlike onSuccess.
     */
    private fun loadPlacesFromCache() {
        viewState.hideProgress()
        val repository = PlacesRepository()
        val places = ArrayList(repository.fetchAllPlaces())
        PlacesCache.get().setPlaces(places)
        viewState.showPlaceTypes(placeTypes)
    }

    /**
     * On a successful response with places, replaces the stored list and stamps the refresh time,
     * starting a new day-long window; otherwise returns the stored places and leaves the time
     * alone, so the next call tries the server again.
     */
    private fun getPlacesFromResponse(response: ServerResponse<PlaceList>): List<Place> {
        var places: List<Place>
        val repository = PlacesRepository()

        if (response.isSuccess && response.data != null && response.data!!.places != null) {
            places = response.data!!.places!!

            // Clearing before saving makes the stored set match the server list, dropping places
            // it no longer returns.
            repository.clearPlaces()
            repository.savePlaceList(places)

            Prefs.lastUpdatePlacesTime = System.currentTimeMillis()
            Timber.d("places updated")

        } else {
            places = ArrayList(repository.fetchAllPlaces())
        }
        return places
    }

}
