/*
 * Loads the signed-in user's video call history and publishes it to observers as a ResultOf
 * through LiveData. getHistory reads the phone from ProfileRepository and normalizes it with
 * Utils.getPhoneDigital. It then runs GetVideoCallHistoryUseCase, whose callback posts exactly one
 * final state: Success on a result, or the cached history or Failure on error. All updates use
 * postValue, so they may come from any thread.
 */
package ru.garsalix.android.ui.mvvm.vm.video_call

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.history.VideoCallHistory
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.data.realm.VideoCallHistoryRepository
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.domain.video_call.GetVideoCallHistoryUseCase
import ru.garsalix.android.utils.Utils

class VideoCallHistoryViewModel : ViewModel() {

    private val _videoCallHistory = MutableLiveData<ResultOf<List<VideoCallHistory>>?>()

    val videoCallHistory: MutableLiveData<ResultOf<List<VideoCallHistory>>?>
        get() = _videoCallHistory

    private val videoCallHistoryRepository = VideoCallHistoryRepository()

    private val profileRepository = ProfileRepository()

    fun getHistory(isRefresh: Boolean) {
        // On a refresh InProgress is skipped, so observers keep the list they already show while
        // it reloads.
        if (!isRefresh) {
            _videoCallHistory.postValue(ResultOf.InProgress)
        }
        val phone = Utils.getPhoneDigital(profileRepository.user.phone)
        GetVideoCallHistoryUseCase().execute(phone, object : UseCase.Callback<List<VideoCallHistory>> {
            override fun onSuccess(result: List<VideoCallHistory>?) {
                if (result != null) {
                    _videoCallHistory.postValue(ResultOf.Success(result))
                } else {
                    // A null result becomes Success with an empty list, so observers never get
                    // Success holding null.
                    _videoCallHistory.postValue(ResultOf.Success(ArrayList()))
                }
            }

            override fun onError(throwable: Throwable?) {
                // Fall back to locally cached history when the request fails
                val cachedData = videoCallHistoryRepository.getVideoCallHistory()
                // The cache is used only when it has at least one entry; a null or empty cache
                // leads to Failure with an empty message and the throwable.
                if (!cachedData.isNullOrEmpty()) {
                    _videoCallHistory.postValue(ResultOf.FromCacheOnFailure(cachedData, "", throwable))
                } else {
                    _videoCallHistory.postValue(ResultOf.Failure("", throwable))
                }
            }
        })
    }
}
