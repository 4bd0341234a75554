/*
 * Exposes checklist data to the UI through five read-only LiveData streams, each backed by a
 * private MutableLiveData. Every loading method first posts InProgress, then starts a use case
 * with an anonymous callback that posts Success or a Failure carrying the generic "try later"
 * string, dropping the throwable. postValue is used throughout, so the callbacks may arrive on any
 * thread. Submitting answers posts a String to getPdfId, loadPdf posts an InputStream, and
 * shareChecklistPdf hands a Uri to a system chooser without touching any LiveData.
 */
package ru.garsalix.android.ui.mvvm.vm.checklist

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.io.InputStream

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.checklist.GetAllChecklistsUseCase
import ru.garsalix.android.domain.checklist.GetChecklistById
import ru.garsalix.android.domain.tasks.GetChecklistPdfUseCase
import ru.garsalix.android.domain.checklist.GetUserFromRepositoryUseCase
import ru.garsalix.android.domain.checklist.PostChecklistAnswersUseCase
import ru.garsalix.android.domain.model.response.user.ChecklistResponse
import ru.garsalix.android.utils.extention.sharePDF

class ChecklistViewModel : ViewModel() {

    /**
     * Each private Mutable field is paired with a public LiveData view, so only this class can
     * post values to it.
     */
    private val _getChecklistsLV = MutableLiveData<ResultOf<List<ChecklistResponse>>>()
    val getChecklistsLV: LiveData<ResultOf<List<ChecklistResponse>>> = _getChecklistsLV

    private val _getUserLV = MutableLiveData<ResultOf<String>>()
    val getUserLV: LiveData<ResultOf<String>> = _getUserLV

    private val _pdfInputStreamLV = MutableLiveData<ResultOf<InputStream>>()
    val pdfInputStreamLV: LiveData<ResultOf<InputStream>> = _pdfInputStreamLV

    private val _getPdfId = MutableLiveData<ResultOf<String>>()
    val getPdfId: LiveData<ResultOf<String>> = _getPdfId

    private val _checklistLV = MutableLiveData<ResultOf<ChecklistResponse>>()
    val checklistLV: LiveData<ResultOf<ChecklistResponse>> = _checklistLV

    /**
     * A null list from the use case becomes an empty list, so a Success here always carries a
     * non-null list.
     */
    fun getAllChecklists() {
        _getChecklistsLV.postValue(ResultOf.InProgress)
        GetAllChecklistsUseCase().execute(object : UseCaseWithoutPrm.Callback<List<ChecklistResponse>> {
            override fun onSuccess(result: List<ChecklistResponse>?) {
                _getChecklistsLV.postValue(ResultOf.Success(result ?: emptyList()))
            }

            // The throwable is discarded; observers only get the localized message and a null
            // second argument.
            override fun onError(throwable: Throwable) {
                _getChecklistsLV.postValue(ResultOf.Failure(App.getContext().getString(R.string.common_please_try_later), null))
            }
        })
    }

    /**
     * A null result maps to an empty string, so an empty Success value can mean either an empty
     * name or a missing result.
     */
    fun getUser() {
        _getUserLV.postValue(ResultOf.InProgress)
        GetUserFromRepositoryUseCase().execute(object : UseCaseWithoutPrm.Callback<String> {
            override fun onSuccess(result: String?) {
                _getUserLV.postValue(ResultOf.Success(result ?: ""))
            }

            override fun onError(throwable: Throwable) {
                _getUserLV.postValue(ResultOf.Failure(App.getContext().getString(R.string.common_please_try_later), null))
            }
        })
    }

    /**
     * The answers go to the use case constructor and the checklist id goes to execute. A null
     * result comes back as a Success with an empty string, so observers need to check for that
     * before using the value.
     */
    fun sendAnswersToServer(checklistId: String, answersMap: Map<String, Any?>) {
        _getPdfId.postValue(ResultOf.InProgress)
        PostChecklistAnswersUseCase(answersMap).execute(checklistId, object : UseCase.Callback<String> {
            override fun onError(throwable: Throwable) {
                _getPdfId.postValue(ResultOf.Failure(App.getContext().getString(R.string.common_please_try_later), null))
            }

            override fun onSuccess(result: String?) {
                _getPdfId.postValue(ResultOf.Success(result ?: ""))
            }

        })
    }

    /**
     * The stream from a Success is posted as it is and is never closed here; the observer that
     * reads it holds it.
     */
    fun loadPdf(id: String) {
        _pdfInputStreamLV.postValue(ResultOf.InProgress)
        GetChecklistPdfUseCase(id).execute(object : UseCaseWithoutPrm.Callback<InputStream> {
            override fun onError(throwable: Throwable) {
                _pdfInputStreamLV.postValue(
                    ResultOf.Failure(
                        App.getContext().getString(R.string.common_please_try_later),
                        null
                    )
                )
            }

            override fun onSuccess(result: InputStream?) {
                // A null stream posts a Failure, so the LiveData never stays at InProgress.
                _pdfInputStreamLV.postValue(
                    if (result != null) ResultOf.Success(result)
                    else ResultOf.Failure(App.getContext().getString(R.string.common_please_try_later), null)
                )
            }

        })
    }

    /**
     * Runs synchronously on the caller's thread and needs an Activity because it starts one; the
     * chooser gets a null title.
     */
    fun shareChecklistPdf(uri: Uri, activity: Activity) {
        activity.startActivity(
            Intent.createChooser(
                Intent().sharePDF(uri),
                null
            )
        )
    }

    /**
     * The use case is created for each call and receives the id through execute rather than its
     * constructor.
     */
    fun getCheckListById(checklistId: String) {
        _checklistLV.postValue(ResultOf.InProgress)
        GetChecklistById().execute(checklistId, object : UseCase.Callback<ChecklistResponse> {
            override fun onError(throwable: Throwable) {
                _checklistLV.postValue(ResultOf.Failure(App.getContext().getString(R.string.common_please_try_later), null))

            }

            override fun onSuccess(result: ChecklistResponse?) {
                // This expects a non-null checklist on success. A null result posts a Failure.
                _checklistLV.postValue(
                    if (result != null) ResultOf.Success(result)
                    else ResultOf.Failure(App.getContext().getString(R.string.common_please_try_later), null)
                )
            }

        })
    }
}
