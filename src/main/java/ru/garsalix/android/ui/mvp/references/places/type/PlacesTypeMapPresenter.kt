/*
 * Loads recent events for a map view, asking the server when the last refresh is over five minutes
 * old and otherwise reading them from the local RecentEventsRepository. loadRecentEvents shows
 * progress, then either subscribes to the request, whose mapping step stores a good response and
 * falls back to stored events on a bad one, or reads the store directly. Both paths hide progress
 * and hand the list to recentEventsLoaded.
 */
package ru.garsalix.android.ui.mvp.references.places.type

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import ru.garsalix.android.Prefs
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.realm.RecentEventsRepository
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.event.Events
import ru.garsalix.android.ui.mvp.base.BasePresenter

import timber.log.Timber

class PlacesTypeMapPresenter : BasePresenter<PlacesTypeMapView>() {

    /**
     * Holds the request subscription so onDestroy can dispose it and no callback reaches the view
     * after the presenter is destroyed.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    fun loadRecentEvents() {
        viewState.showProgress()
        // Example: a refresh 400,000 ms ago exceeds 300,000 and triggers a request; one 200,000 ms
        // ago reads the store instead.
        if (System.currentTimeMillis() - Prefs.lastUpdateEventsTime > 300000L) {  // update events every five minutes
            // The map step runs on the io scheduler, so getEventsFromResponse does its repository
            // and Prefs work off the main thread.
            disposables.add(ServiceGenerator.createService(ContentAPI::class.java)
                .recentEvents()
                .map { response -> getEventsFromResponse(response) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<Event>>() {
                    override fun onSuccess(events: List<Event>) {
                        viewState.hideProgress()
                        viewState.recentEventsLoaded(events)
                    }

                    // Any failure of the request or of the mapping shows the stored events instead
                    // of an error.
                    override fun onError(e: Throwable) {
                        loadEventsFromCache()
                    }
                }))
        } else {
            loadEventsFromCache()
        }
    }

    private fun loadEventsFromCache() {
        viewState.hideProgress()
        val repository = RecentEventsRepository()
        val events = ArrayList(repository.fetchAllEvents())
        viewState.recentEventsLoaded(events)
    }

    /**
     * A successful response with events replaces the stored list and stamps the refresh time; any
     * other response returns the stored events and leaves the time unchanged, so the next call
     * asks the server again.
     */
    private fun getEventsFromResponse(response: ServerResponse<Events>): List<Event> {
        var events: List<Event>
        val repository = RecentEventsRepository()

        if (response.isSuccess && response.data != null && response.data!!.events != null) {
            events = response.data!!.events!!

            repository.clearEvents()
            repository.saveEventList(events)

            Prefs.lastUpdateEventsTime = System.currentTimeMillis()
            Timber.d("events updated")

        } else {
            events = ArrayList(repository.fetchAllEvents())
        }
        return events
    }
}
