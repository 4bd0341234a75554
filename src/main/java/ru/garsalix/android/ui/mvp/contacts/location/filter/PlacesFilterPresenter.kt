/*
 * Fetches place types from the references API in the app's language, stores a non-empty result in
 * PlacesCache and passes it to the view. It also reads and saves the place-type filter through
 * PlacesRepository. The view shows progress before the asynchronous request, and every callback
 * branch calls hideProgress before its own view call. Load failures are reported through
 * showDialogMessage, while a missing or empty list leads to showEmpty.
 */
package ru.garsalix.android.ui.mvp.contacts.location.filter

import java.io.IOException

import retrofit2.Response

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ReferencesAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.PlacesRepository
import ru.garsalix.android.domain.cache.PlacesCache
import ru.garsalix.android.domain.model.realm.PlaceType
import ru.garsalix.android.domain.model.realm.PlacesFilter
import ru.garsalix.android.domain.model.response.PlaceTypeList
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

class PlacesFilterPresenter : BasePresenter<PlacesFilterView>() {

    private val placesRepository = PlacesRepository()
    private var placeTypes: List<PlaceType>? = null

    /**
     * Read from the repository on every access, so it reflects the last saved filter.
     */
    val placeTypeFilter: List<PlaceType>
        get() = placesRepository.placeTypesFilter.placeTypes

    fun loadPlaceTypes() {
        checkNotNull(viewState).showProgress()

        val service = ServiceGenerator.createService(ReferencesAPI::class.java)
        service.getPlaceTypes(App.getLanguage()).enqueue(object : MyCallback<ServerResponse<PlaceTypeList>>() {
            override fun success(response: Response<ServerResponse<PlaceTypeList>>) {
                // Reset to an empty list first, so an unsuccessful response or a missing body
                // counts as empty rather than reusing a list from an earlier load.
                placeTypes = ArrayList()

                if (response.isSuccessful && response.body() != null) {
                    placeTypes = checkNotNull(response.body()).data.placeTypes
                }

                // For example, a successful body with zero types takes the else branch and runs
                // hideProgress then showEmpty. The cache is left unchanged in that case.
                if (placeTypes != null && !placeTypes!!.isEmpty()) {
                    checkNotNull(viewState).hideProgress()
                    // The shared cache is overwritten only when at least one type arrived.
                    PlacesCache.get().placeTypes = placeTypes!!
                    checkNotNull(viewState).showPlaceTypes(placeTypes!!)
                } else {
                    checkNotNull(viewState).hideProgress()
                    checkNotNull(viewState).showEmpty()
                }
            }

            override fun unAuthenticated(response: Response<*>) {
                checkNotNull(viewState).hideProgress()
                // Session handling is left to the view's unAuthenticated.
                checkNotNull(viewState).unAuthenticated()
            }

            override fun clientError(response: Response<*>) {
                checkNotNull(viewState).hideProgress()
                checkNotNull(viewState).showDialogMessage(App.getContext().getString(R.string.failed_load_agency_list))
            }

            override fun serverError(response: Response<*>) {
                checkNotNull(viewState).hideProgress()
                checkNotNull(viewState).showDialogMessage(App.getContext().getString(R.string.failed_load_agency_list))
            }

            override fun networkError(e: IOException) {
                checkNotNull(viewState).hideProgress()
                // Network failures get a separate message that asks the user to check the
                // connection. Client, server and unexpected errors all share one message.
                checkNotNull(viewState).showDialogMessage(App.getContext().getString(R.string.failed_load_agency_list_check_connection))
            }

            override fun unexpectedError(t: Throwable) {
                checkNotNull(viewState).hideProgress()
                checkNotNull(viewState).showDialogMessage(App.getContext().getString(R.string.failed_load_agency_list))
            }
        })
    }

    /**
     * The caller builds the filter. This method only persists it.
     */
    fun savePlaceTypeFilter(placesFilter: PlacesFilter) {
        placesRepository.savePlaceTypesFilter(placesFilter)
    }
}
