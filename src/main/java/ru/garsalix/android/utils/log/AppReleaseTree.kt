package ru.garsalix.android.utils.log

import android.util.Log
import timber.log.Timber

/**
 * The release build's tree: only warnings and errors reach the log.
 */
class AppReleaseTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "App", message)
    }
}
