/*
 * Holds one shared set of Boolean flags for the SOS alarm; every get() call returns the same
 * eagerly created instance.
 */
package ru.garsalix.android.domain.cache.alarm

class FindMeSosAlarmState {

    @get:JvmName("isRunningNow")
    var isRunningNow = false
        set(runningNow) {
            field = runningNow
            // Clearing the running flag also resets the four other flags, so the next run starts
            // clean; setting it to true leaves them unchanged.
            if (!runningNow) {
                field = false
                this.isTimerFinished = field
                this.isTimerStopped = field
                this.isSoundPaused = field
                this.isFindMeFinished = field
            }
        }

    @get:JvmName("isTimerFinished")
    var isTimerFinished = false

    @get:JvmName("isTimerStopped")
    var isTimerStopped = false

    @get:JvmName("isSoundPaused")
    var isSoundPaused = false

    @get:JvmName("isFindMeFinished")
    var isFindMeFinished = false

    companion object {

        private val instance = FindMeSosAlarmState()

        fun get(): FindMeSosAlarmState {
            return instance
        }
    }
}
