/*
 * Contract for sending one named event with a screen name and an optional extra parameter.
 */
package ru.garsalix.android.utils.metrics

interface AnalyticsHelper {
    fun logEvent(
        eventName: String?,
        screenName: String?,
        paramName: String?,
        paramValue: String?
    )
}
