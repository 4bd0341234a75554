/*
 * Backs a map screen that shows a linked contact's position, nearby places and recent events, and
 * turns network results into calls on the view state. Each request runs on the io scheduler and
 * reports on the main thread, and every view call is skipped while viewState is null. Places and
 * events are fetched again only when their last successful update time in Prefs is older than one
 * day or five minutes. Otherwise, or when the request fails, they are read from the local
 * repositories. A successful response replaces the stored list and moves the update time forward.
 * All subscriptions go into one CompositeDisposable, which onDestroy clears.
 */
package ru.garsalix.android.ui.mvp.contacts.location

import android.text.TextUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import ru.garsalix.android.App
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ContactsAPI
import ru.garsalix.android.data.network.api.ContentAPI
import ru.garsalix.android.data.realm.PlacesRepository
import ru.garsalix.android.data.realm.RecentEventsRepository
import ru.garsalix.android.domain.cache.PlacesCache
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.realm.Place
import ru.garsalix.android.domain.model.realm.PlaceType
import ru.garsalix.android.domain.model.request.ContactRequest
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.domain.model.response.PlaceList
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.event.Events
import ru.garsalix.android.ui.mvp.base.BasePresenter
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

import timber.log.Timber

class AssociatedContactLocationPresenter : BasePresenter<AssociatedContactLocationView>() {

	private val placesRepository = PlacesRepository()
	private val recentEventsRepository = RecentEventsRepository()
	/**
	 * Holds every pending request so that onDestroy can cancel them all at once; clear, unlike
	 * dispose, leaves the container usable for later additions.
	 */
	private val disposables = CompositeDisposable()

	/** загружает список открытых/выбранных типов организаций */
	val placeTypes: List<PlaceType>
		get() = placesRepository.getPlaceTypesFilter().placeTypes

	override fun onDestroy() {
		super.onDestroy()
		// Cancelling the subscriptions here stops callbacks from arriving for a view that has been
		// destroyed.
		disposables.clear()
	}

	/** отправка запроса на принудительное получение координат связанного контакта */
	fun requestLocationData(phone: String) {

		AppAnalyticsHelper.get().logEvent("Количество попыток принудительно получить координаты связанного контакта", "Карта_с_контактом", null, null)

		val contactsApi = ServiceGenerator.createService(ContactsAPI::class.java)
		disposables.add(contactsApi.requestLocation(ContactRequest(phone))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : DisposableSingleObserver<ServerResponse<*>>() {

					override fun onSuccess(serverResponse: ServerResponse<*>) {
						// A success shows the confirmation dialog; a failed response is routed by
						// errorCode or message in the branch below.
						if (serverResponse.isSuccess) {
							if (viewState != null) viewState.showLocationSuccessfulSentDialog()
						} else {
							// отправка запроса не прошла...
							var message: String? = serverResponse.message
							val errCode = serverResponse.errorCode
							if (!TextUtils.isEmpty(errCode) && errCode == "LocationUpdateNotGuaranteed") {
								if (viewState != null) viewState.showRequestLocationNotGuaranteed(message)
								// Returning here keeps the special not-guaranteed case from also
								// producing the generic toast below.
								return
							}
							// When the server sends no message, or an empty one, a localized
							// fallback text is shown instead.
							if (TextUtils.isEmpty(message)) message = App.getContext().getString(R.string.failed_sent_request_try_later)
							if (viewState != null) viewState.showToastMessage(message)
						}
					}

					override fun onError(e: Throwable) {
						// Transport or parsing failures land here and get a fixed retry message,
						// separate from failures the server reports.
						if (viewState != null) viewState.showToastMessage(R.string.failed_to_send_request_try_again)
					}
				}))
	}

	/** запрос данных о местоположении текущего связанного контакта <br></br> */
	fun updateGeoPosition(phone: String) {
		val contactsApi = ServiceGenerator.createService(ContactsAPI::class.java)
		disposables.add(contactsApi.getContactInfo(phone)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : DisposableSingleObserver<ServerResponse<AssociatedContact>>() {
					override fun onSuccess(serverResponse: ServerResponse<AssociatedContact>) {
						if (serverResponse.isSuccess) {
							val response = serverResponse.data
							// отображаем координаты на карте
							if (viewState != null) viewState.updateGeoPosition(response)
						} else {
							// A failed response and a network error both send null, so the view
							// cannot tell them apart.
							if (viewState != null) viewState.updateGeoPosition(null)
						}
					}

					override fun onError(e: Throwable) {
						if (viewState != null) viewState.updateGeoPosition(null)
					}
				}))
	}

	/** начальная загрузка списка объектов на карте<br></br> */
	fun loadPlaces(placeTypes: List<PlaceType>) {
		if (viewState != null) viewState.showProgress()
		// 60L * 60 * 24 * 1000 is 86,400,000 ms, or one day, and the Long literal keeps the
		// product in Long; an update 25 hours ago refetches, one 23 hours ago reads the cache.
		if (System.currentTimeMillis() - Prefs.lastUpdatePlacesTime > 60L * 60 * 24 * 1000) {
			disposables.add(ServiceGenerator.createService(ContentAPI::class.java).getPlaces(App.getLanguage())
					.map { response -> getPlacesFromResponse(response) }
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeWith(object : DisposableSingleObserver<List<Place>>() {
						override fun onSuccess(places: List<Place>) {
							if (viewState != null) viewState.hideProgress()
							// An empty list leaves the cache and map objects untouched; such a
							// list can come from the repository fallback in getPlacesFromResponse.
							if (!places.isEmpty()) {
								PlacesCache.get().setPlaces(places)
								if (viewState != null) viewState.initMapObjects(PlacesCache.get().getPlacesFiltered(placeTypes))
							}
						}

						override fun onError(e: Throwable) {
							// The cache path also hides the progress shown above.
							loadPlacesFromCache(placeTypes)
						}
					}))
		} else loadPlacesFromCache(placeTypes)
	}

	/** загрузка свежайших проишествий */
	fun loadRecentEvents() {
		if (viewState != null) viewState.showProgress()
		// 60L * 5 * 1000 is 300,000 ms, so events are refetched once more than five minutes have
		// passed.
		if (System.currentTimeMillis() - Prefs.lastUpdateEventsTime > 60L * 5 * 1000) {
			disposables.add(ServiceGenerator.createService(ContentAPI::class.java).recentEvents()
					.map { response -> getEventsFromResponse(response) }
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeWith(object : DisposableSingleObserver<List<Event>>() {
						override fun onSuccess(events: List<Event>) {
							if (viewState != null) viewState.hideProgress()
							// Unlike places, an empty event list is still passed to the view.
							if (viewState != null) viewState.recentEventsLoaded(events)
						}

						override fun onError(e: Throwable) {
							loadEventsFromCache()
						}
					}))
		} else loadEventsFromCache()
	}

	/** загружаем список объектов с реалма<br></br> */
	private fun loadPlacesFromCache(placeTypes: List<PlaceType>) {
		if (viewState != null) viewState.hideProgress()
		// Copies the repository result into a plain list before it is given to PlacesCache.
		val places = ArrayList(placesRepository.fetchAllPlaces())
		Timber.d(places.size.toString())
		PlacesCache.get().setPlaces(places)
		if (viewState != null) viewState.initMapObjects(PlacesCache.get().getPlacesFiltered(placeTypes))
	}

	/** разбираем список объектов с сервера */
	private fun getPlacesFromResponse(response: ServerResponse<PlaceList>): List<Place> {
		// Runs inside map, so on the io thread; the repository writes below therefore happen off
		// the main thread.
		val responsePlaces = response.data?.places
		val places: List<Place>?
		if (response.isSuccess && response.data != null && responsePlaces != null) {
			placesRepository.clearPlaces()
			placesRepository.savePlaceList(responsePlaces)
			// The time is advanced only on success, so after a failed response the next call tries
			// the server again.
			Prefs.lastUpdatePlacesTime = System.currentTimeMillis()
			places = responsePlaces
		} else {
			// When the response is unsuccessful or has no data, the stored places are returned
			// instead.
			places = ArrayList(placesRepository.fetchAllPlaces())
		}
		return places
	}

	/** загружаем список событий из реалма<br></br> */
	private fun loadEventsFromCache() {
		if (viewState != null) viewState.hideProgress()
		val events = ArrayList(recentEventsRepository.fetchAllEvents())
		if (viewState != null) viewState.recentEventsLoaded(events)
	}

	/** разбираем список событий с сервера */
	private fun getEventsFromResponse(response: ServerResponse<Events>): List<Event> {
		val responseEvents = response.data?.events
		val events: List<Event>?
		if (response.isSuccess && response.data != null && responseEvents != null) {
			// Clearing before saving replaces the stored events instead of adding to them.
			recentEventsRepository.clearEvents()
			recentEventsRepository.saveEventList(responseEvents)
			Prefs.lastUpdateEventsTime = System.currentTimeMillis()
			events = responseEvents
		} else {
			events = ArrayList(recentEventsRepository.fetchAllEvents())
		}
		return events
	}
}
