/*
 * Loads the location list from the references API in the app language and turns the nested reply
 * into one flat, sorted list for PickMunicipalityView. Every callback ends the progress state
 * first. Failures then show an error message, and an unauthenticated reply is passed on to the
 * view's unAuthenticated. Each view call goes through the nullable viewState.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter.pickMunicipality

import java.io.IOException
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ReferencesAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.model.realm.LocationName
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.response.LocationNameList
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.ui.mvp.base.BasePresenter

class PickMunicipalityPresenter: BasePresenter<PickMunicipalityView>() {

    /**
     * Shows progress, then starts an asynchronous request whose outcome arrives in one of the
     * MyCallback methods below.
     */
    fun loadMunicipalities() {
        viewState?.showProgress()
        val referencesAPI = ServiceGenerator.createService(ReferencesAPI::class.java)
        referencesAPI.getLocations(App.getLanguage())
            .enqueue(object : MyCallback<ServerResponse<LocationNameList>>() {

                override fun success(response: Response<ServerResponse<LocationNameList>>) {
                    viewState?.hideProgress()
                    val fullList = mutableListOf<LocationName>()
                    val locationsList = response.body()?.data?.locations

                    // Only the first top-level entry is used; its children form the list, and an
                    // empty or missing reply gives no children.
                    val rootChildren =
                        if (locationsList != null && locationsList.isNotEmpty())locationsList[0].locations ?: ArrayList() else ArrayList()

                    // Flattens two levels: each child is followed by its own children, and deeper
                    // levels are dropped.
                    for (item in rootChildren){
                        fullList.add(item)
                        val list =item.locations
                        if (list.isNullOrEmpty()) {
                        } else {
                            fullList.addAll(list)
                        }
                    }

                    // Sorting by name mixes the levels. Example: root R with children B (child A)
                    // and C gives [B, A, C], sorted to [A, B, C], and after the root is prepended
                    // [R, A, B, C].
                    fullList.sortWith(kotlin.Comparator { o1, o2 -> o1.name.compareTo(o2.name) })

                    // The root stays first, outside the sort; without data a placeholder with id 0
                    // is used.
                    val rootItem = if (locationsList != null && locationsList.isNotEmpty()) locationsList[0] else LocationName(0, "")
                    fullList.add(0, rootItem)

                    viewState?.showMunicipalities(fullList)
                }

                override fun clientError(response: Response<*>?) {
                    viewState?.hideProgress()
                    viewState?.showDialogMessage(App.getContext().getString(R.string.error_load_district_list))
                }

                override fun unAuthenticated(response: Response<*>?) {
                    viewState?.hideProgress()
                    viewState?.unAuthenticated()
                }

                override fun serverError(response: Response<*>?) {
                    viewState?.hideProgress()
                    viewState?.showDialogMessage(App.getContext().getString(R.string.error_load_district_list))
                }

                // Only I/O failures get the connection-check message; client, server and
                // unexpected errors share the generic one.
                override fun networkError(e: IOException) {
                    viewState?.hideProgress()
                    viewState?.showDialogMessage(App.getContext()
                        .getString(R.string.failed_load_district_list_check_connection))
                }

                override fun unexpectedError(t: Throwable) {
                    viewState?.hideProgress()
                    viewState?.showDialogMessage(App.getContext().getString(R.string.error_load_district_list))
                }
            })
    }

    fun saveUser(user: User) {
        ProfileRepository().saveUser(user)
    }
}
