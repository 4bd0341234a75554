/*
 * Runs a free-text address lookup against the vehicle service and publishes its state through one
 * LiveData: first in progress, then either the found addresses or a user-readable error. Each new
 * query cancels the search still running, so only the latest query can post a result. The server's
 * plain strings are turned into search items before they are posted.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VehicleAPI
import ru.garsalix.android.data.network.exceptions.NoNetworkException
import ru.garsalix.android.data.network.exceptions.VehicleErrorException
import ru.garsalix.android.domain.model.response.ServerResponseV2
import ru.garsalix.android.domain.model.search.SimpleSearchItem

class AddressBookSearchViewModel : ViewModel() {
    private val _searchByQuery = MutableLiveData<ResultOf<List<SimpleSearchItem>>>()
    val searchByQuery: MutableLiveData<ResultOf<List<SimpleSearchItem>>>
        get() = _searchByQuery

    /**
     * Keeps the running search so the next call can dispose it before starting another.
     */
    private var searchDisposable: Disposable? = null

    fun searchAddress(query: String) {
        // An empty query posts nothing, so the last posted state stays as it is.
        if (query.isEmpty()) return

        _searchByQuery.postValue(ResultOf.InProgress)

        searchDisposable?.dispose()
        searchDisposable = ServiceGenerator.createEuroProtocolService(VehicleAPI::class.java)
            .searchAddressNew(query)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map { response: ServerResponseV2<List<String>?> ->
                (response.data ?: emptyList()).parseList()
            }
            .subscribeWith(object : DisposableSingleObserver<List<SimpleSearchItem>>() {
                override fun onSuccess(result: List<SimpleSearchItem>) {
                    _searchByQuery.postValue(ResultOf.Success(result))
                }

                override fun onError(e: Throwable) {
                    // Lost network gets a connection hint, and a service error shows its own
                    // message when it has one. Everything else falls back to the generic retry
                    // text.
                    val errorMsg: String = when (e) {
                        is NoNetworkException -> App.getContext().getString(R.string.common_error_please_check_connection)
                        is VehicleErrorException -> e.msg ?: App.getContext().getString(R.string.common_please_try_later)
                        else -> App.getContext().getString(R.string.common_please_try_later)
                    }
                    _searchByQuery.postValue(ResultOf.Failure(errorMsg, e))
                }
            })
    }

    /**
     * Each address string becomes an item with an empty id and the string as its title, in the
     * same order; ["A", "B"] gives two items titled "A" and "B".
     */
    private fun List<String>.parseList(): List<SimpleSearchItem> {
        val list = ArrayList<SimpleSearchItem>()
        this.forEach {
            list.add(SimpleSearchItem(
                id = "",
                title = it
            ))
        }
        return list
    }
}
