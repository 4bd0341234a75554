/*
 * Holds shared state for creating a new event: the selected media files, videos and three flags.
 * get() returns the same eagerly created instance, and both lists stay null until assigned.
 */
package ru.garsalix.android.domain.cache.event

import ru.garsalix.android.domain.model.video.MyMediaFile

class NewEventState {

    @get:JvmName("getMyMediaFiles")
    var myMediaFiles: List<MyMediaFile>? = null

    var videos: List<MyMediaFile>? = null

    @get:JvmName("isNeedCleanCache")
    var isNeedCleanCache = false

    @get:JvmName("isShownDialogSave")
    var isShownDialogSave = false

    @get:JvmName("isSendingNewEventNow")
    var isSendingNewEventNow = false

    companion object {

        private val instance = NewEventState()

        fun get(): NewEventState {
            return instance
        }
    }
}
