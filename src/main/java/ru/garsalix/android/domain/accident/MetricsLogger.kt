/*
 * Gives every subclass an analyticsLogger taken from AppAnalyticsHelper.get() at construction.
 */
package ru.garsalix.android.domain.accident

import ru.garsalix.android.utils.metrics.AnalyticsHelper
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

abstract class MetricsLogger {
    protected val analyticsLogger: AnalyticsHelper = AppAnalyticsHelper.get()
}
