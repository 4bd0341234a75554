/*
 * Builds diagnostic snapshots of a video call and publishes them to subscribers through a
 * PublishSubject. start() must run first, because before that getObservable() returns null and
 * nextSnapshot() drops its result. Each nextSnapshot() asks WebRTCProvider for stats, then
 * combines the WebRTCManagerState flags, the stats and the stored user profile into one
 * VideoCallLogSnapshot. stop() completes the current subject, and later snapshots are ignored
 * until start() runs again.
 */
package ru.garsalix.android.domain.video_call

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState
import ru.garsalix.android.data.app.video_call.stats.OldStatsData
import ru.garsalix.android.data.network.call.webrtc.WebRTCProvider
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.utils.Utils

import timber.log.Timber

object VideoCallLogSnapshotMaker {

    /**
     * Null until start(); shared by every caller, since this is a singleton object.
     */
    private var logSubject: PublishSubject<VideoCallLogSnapshot>? = null
    /**
     * Replaces the subject without completing the old one, so earlier subscribers receive nothing
     * after a restart.
     */
    fun start() {
        logSubject = PublishSubject.create()
    }

    fun getObservable(): Observable<VideoCallLogSnapshot>? {
        Timber.d("video_call_snapshot getObservable()")
        return logSubject
    }

    /**
     * Works asynchronously: the snapshot is built and emitted inside the stats callback, not when
     * this method returns.
     */
    fun nextSnapshot() {
        Timber.d("video_call_snapshot nextSnapshot()")
        WebRTCProvider.getInstance().getStatsSnapshot { statsData ->
            var statsTimestamp: Long = System.currentTimeMillis()
            val newStatsData: String? = statsData?.first
            val oldStatsData: OldStatsData? = statsData?.second
            // Both stats halves are kept only when both are present; if either one is null, both
            // are logged as null.
            val logState: VideoCallLogState = if (newStatsData != null && oldStatsData != null) {
                getState(newStatsData, oldStatsData)
            } else {
                // No stats available: log the state only
                getState(null, null)
            }
            val snapshot: VideoCallLogSnapshot = getSnapshotData(statsTimestamp, logState)
            logSubject?.onNext(snapshot)
        }
    }

    fun stop() {
        Timber.d("video_call_snapshot stop() stopping PublishSubject")
        // The subject is not cleared, so any later onNext goes to a completed subject, which
        // RxJava ignores.
        logSubject?.onComplete()
    }

    internal fun getSnapshotData(timestamp: Long, state: VideoCallLogState) : VideoCallLogSnapshot {
        return VideoCallLogSnapshot(
            time = timestamp,
            timeIso = Utils.convertTimestampToIsoString(timestamp),
            userInfo = getUserInfo(),
            state = state
        )
    }

    /**
     * Reads the profile again on each snapshot, and every missing field becomes an empty string.
     */
    private fun getUserInfo(): VideoCallLogUserInfo {
        val user: User? = ProfileRepository().getUser()
        val phone: String = user?.phone ?: ""
        val fullName: String = getFullName(user)
        val lastName: String = user?.lastName ?: ""
        val firstName: String = user?.name ?: ""
        val patronymicName: String = user?.patronymicName ?: ""
        return VideoCallLogUserInfo(
            phone = phone,
            fullName = fullName,
            lastName = lastName,
            firstName = firstName,
            patronymicName = patronymicName
        )
    }

    /**
     * Copies the current WebRTCManagerState descriptions and flags, and passes the stats through
     * unchanged.
     */
    internal fun getState(newStatsData: String?, oldStatsData: OldStatsData?): VideoCallLogState {
        val manager: WebRTCManagerState = WebRTCManagerState.get()
        val rtcState: String = manager.getCallStateDesc()
        val audioState: String = manager.getAMStateDesc()
        val socketState: String = manager.getSocketManagerStateDesc()
        val cameraType: String = manager.getCameraTypeDesc()
        val isAudioEnable: Boolean = manager.isAudioEnable()
        val isVideoEnable: Boolean = manager.isVideoEnable()
        val isSwappedFeeds: Boolean = manager.isSwappedFeeds()
        val isError: Boolean = manager.isError
        return VideoCallLogState(
            rtcState = rtcState,
            audioState = audioState,
            socketState = socketState,
            cameraType = cameraType,
            isVideoEnable = isVideoEnable,
            isAudioEnable = isAudioEnable,
            isSwappedFeeds = isSwappedFeeds,
            isError = isError,
            oldStatsData = oldStatsData,
            statsData = newStatsData
        )
    }

    /**
     * Joins the non-empty parts in the order last, first, patronymic with single spaces, so last
     * "A", first "" and patronymic "C" give "A C".
     */
    private fun getFullName(user: User?): String {
        if(user == null) return ""

        var fullName = ""
        val lastName: String = user.lastName ?: ""
        val firstName: String = user.name ?: ""
        val patronymicName: String = user.patronymicName ?: ""

        if (lastName.isNotEmpty())
            fullName += lastName

        if (firstName.isNotEmpty()) {
            if (fullName.isNotEmpty()) fullName += " "
            fullName += firstName
        }

        if (patronymicName.isNotEmpty()) {
            if (fullName.isNotEmpty()) fullName += " "
            fullName += patronymicName
        }
        return fullName
    }
}
