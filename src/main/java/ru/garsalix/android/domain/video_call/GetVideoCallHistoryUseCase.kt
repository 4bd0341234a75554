/*
 * Fetches video call history for the given string from the video call API, turns each returned
 * call into a VideoCallHistory record, stores the list through VideoCallHistoryRepository and then
 * hands it to the callback. The request, the conversion and the save all run on the RxJava io
 * scheduler, and only the callback runs on the Android main thread. If the request or the save
 * throws, callback.onError receives the error and onSuccess is not called.
 */
package ru.garsalix.android.domain.video_call

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import ru.garsalix.android.data.app.video_call.history.VideoCallHistory
import ru.garsalix.android.data.app.video_call.response.VideoCallHistoryResponse
import ru.garsalix.android.data.app.video_call.response.VideoCallResponse
import ru.garsalix.android.data.network.ServiceGenerator
import ru.garsalix.android.data.network.api.VideoCallAPI
import ru.garsalix.android.data.realm.VideoCallHistoryRepository
import ru.garsalix.android.domain.base.UseCase
import ru.garsalix.android.utils.Utils

class GetVideoCallHistoryUseCase: UseCase<String, List<VideoCallHistory>> {

    override fun execute(parameter: String, callback: UseCase.Callback<List<VideoCallHistory>>) {
        val service = ServiceGenerator.createVideoCallService(VideoCallAPI::class.java)
        // subscribeOn puts both the request and the map step below on the io scheduler, so the
        // database write in saveToCache stays off the main thread.
        service.getHistory(parameter, 99999L)
            .subscribeOn(Schedulers.io())
            .map {
                val historyList = convertToList(it) // преобразуем Response в VideoCallHistory для БД
                saveToCache(historyList)  // сохраняем данные в БД
                historyList
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: DisposableSingleObserver<List<VideoCallHistory>>() {

                // This runs on the main thread because of observeOn, after the list has already
                // been written to the database.
                override fun onSuccess(result: List<VideoCallHistory>) {
                    callback.onSuccess(result)
                }
                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }

    // преобразуем Response в VideoCallHistory для БД
    private fun convertToList(response: VideoCallResponse<VideoCallHistoryResponse>): List<VideoCallHistory> {
        val eventList = ArrayList<VideoCallHistory>()
        // If data or its calls list is missing, the result is an empty list, and the map step then
        // saves and returns that empty list instead of failing.
        if (response.data == null) return eventList
        if (response.data?.calls == null) return eventList
        for (event in response.data!!.calls!!) {
            val videoCallHistory = VideoCallHistory(
                localItemId = event.id,
                operatorId = event.operator?.id,
                operatorName = event.operator?.name,
                operatorIp = event.operator?.ip,
                userId = event.user?.id,
                userName = event.user?.name,
                userIp = event.user?.ip,
                userPhone = event.user?.phone,

                startedAt = event.startedAt ?: 0L,
                finishedAt = event.finishedAt ?: 0L,
                duration = event.duration ?: 0L,

                dateDisplay = Utils.convertDateToView("dd.MM.yyyy", event.startedAt),
                dateDetailDisplay = Utils.convertDateToView("dd.MM.yyyy HH:mm", event.startedAt),
                durationDisplay = Utils.convertDurationInMillisToView(event.duration),
                creationTime = System.currentTimeMillis()
            )
            eventList.add(videoCallHistory)
        }
        return eventList
    }

    // сохраняем данные в БД
    private fun saveToCache(eventList: List<VideoCallHistory>) {
        // A new repository is created for each save, and this call runs on the io thread inside
        // map.
        val repository = VideoCallHistoryRepository()
        repository.saveVideoCallHistoryList(eventList)
    }

}
