/*
 * Timber debug tree that tags each log as C:<default tag>:<line>, for example C:MainActivity:42.
 */
package ru.garsalix.android.utils.log

import timber.log.Timber

class AppDebugTree : Timber.DebugTree() {

    override fun createStackElementTag(element: StackTraceElement): String? {
        return String.format("C:%s:%s", super.createStackElementTag(element), element.getLineNumber())
    }
}
