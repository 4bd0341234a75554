/*
 * Runs a missing-relative search through PostMissingRelativeDataUseCase and publishes the outcome
 * as ResultOf states on one LiveData. Each search posts InProgress first. Response items are then
 * mapped to SearchRelativeData by SearchRelativeMapper and posted as Success, while any error
 * becomes Failure with a fixed localized message.
 */
package ru.garsalix.android.ui.mvvm.vm.search_relative

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.search_relative.SearchRelativeData
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.model.request.SearchRelativeRequest
import ru.garsalix.android.domain.model.response.SearchRelativeResponse
import ru.garsalix.android.domain.search_relative.PostMissingRelativeDataUseCase
import ru.garsalix.android.domain.search_relative.SearchRelativeMapper

class SearchRelativeViewModel : ViewModel() {

    private val _getSearchResultLV = MutableLiveData<ResultOf<List<SearchRelativeData>>>()

    /**
     * Observers reach _getSearchResultLV only through this, which exposes it read-only.
     */
    fun getGetSearchResultLV(): LiveData<ResultOf<List<SearchRelativeData>>> = _getSearchResultLV

    fun searchMissingRelative(relative: SearchRelativeRequest) {
        _getSearchResultLV.postValue(ResultOf.InProgress)

        PostMissingRelativeDataUseCase().execute(relative, object : UseCase.Callback<List<SearchRelativeResponse>> {
            override fun onSuccess(result: List<SearchRelativeResponse>?) {
                // A null list posts nothing more, leaving InProgress as the last value. An empty
                // list is not filtered out here and still goes through the mapper.
                if (result == null)
                    return

                // The with block brings SearchRelativeMapper into scope so that its extension on
                // the response list can be called.
                val searchRelativeResult = with(SearchRelativeMapper) { result.listRelativeResponseToRelativeData() }
                _getSearchResultLV.postValue(ResultOf.Success(searchRelativeResult))
            }

            override fun onError(throwable: Throwable?) {
                _getSearchResultLV.postValue(ResultOf.Failure(
                    App.getContext().getString(R.string.common_please_try_later),
                    null)
                )
            }

        })
    }


}
