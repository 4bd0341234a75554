/*
 * Serves the event type filter screen. It reads and writes the Filter through a ProfileRepository
 * and fetches the available sort types from the references API. loadSortTypeList first shows
 * progress on the view state. Each shown callback override then hides progress before it shows
 * either the list or an error message, so the loading layout is always replaced. The request runs
 * asynchronously through Retrofit's enqueue, so results reach the view only through the callback.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter.eventTypeFilter

import android.text.TextUtils
import retrofit2.Response
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.ReferencesAPI
import ru.garsalix.android.data.network.retrofit.MyCallback
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.model.realm.Filter
import ru.garsalix.android.domain.model.response.ServerResponse
import ru.garsalix.android.domain.model.response.SortTypeList
import ru.garsalix.android.ui.mvp.base.BasePresenter
import java.io.IOException

class EventTypeFilterPresenter : BasePresenter<EventTypeFilterView?>() {

    /**
     * Created once per presenter instance and shared by getFilter and saveFilter.
     */
    private val profileRepository: ProfileRepository = ProfileRepository()

    fun getFilter() : Filter {
        return profileRepository.filter
    }

    fun saveFilter(filter: Filter?) {
        profileRepository.saveFilter(filter)
    }

    fun loadSortTypeList() {
        viewState!!.showProgress()

        // The request carries App.language as its parameter.
        ServiceGenerator.createService(ReferencesAPI::class.java)
            .getSortTypeList(App.language)
            .enqueue(object : MyCallback<ServerResponse<SortTypeList>>() {
                override fun success(response: Response<ServerResponse<SortTypeList>>) {
                    // Counts as success only with a body, isSuccess true and non-null data; any
                    // other response takes the error branch.
                    if (response.body() != null
                        && response.body()!!.isSuccess
                        && response.body()!!.data != null
                    ) {
                        viewState!!.hideProgress()
                        viewState!!.showSortTypeList(response.body()!!.data!!.sortTypes)
                    } else {
                        viewState!!.hideProgress()
                        var message =
                            App.context.getString(R.string.error_loading_data)
                        if (response.body() != null
                            && !TextUtils.isEmpty(response.body()!!.message)
                        ) {
                            // The server text is appended with no separator: base text "A" plus
                            // message "B" gives "AB".
                            message += response.body()!!.message
                        }
                        viewState!!.showDialogMessage(message)
                    }
                }

                override fun unAuthenticated(response: Response<*>?) {
                    viewState!!.hideProgress()
                    // An authentication failure goes to the view's unAuthenticated handler instead
                    // of an error message.
                    viewState!!.unAuthenticated()
                }

                override fun clientError(response: Response<*>?) {
                    viewState!!.hideProgress()
                    viewState!!.showDialogMessage(
                        App.context.getString(R.string.error_loading_data)
                    )
                }

                override fun serverError(response: Response<*>?) {
                    viewState!!.hideProgress()
                    viewState!!.showDialogMessage(
                        App.context.getString(R.string.error_loading_data)
                    )
                }

                // An IOException gets its own message that asks the user to check the connection.
                override fun networkError(e: IOException) {
                    viewState!!.hideProgress()
                    viewState!!.showDialogMessage(
                        App.context.getString(R.string.error_loading_data_check_connection)
                    )
                }

                override fun unexpectedError(t: Throwable) {
                    viewState!!.hideProgress()
                    viewState!!.showDialogMessage(
                        App.context.getString(R.string.error_loading_data)
                    )
                }
            })
    }
}
