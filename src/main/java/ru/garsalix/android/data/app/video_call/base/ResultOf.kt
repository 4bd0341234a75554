/*
 * Models a load outcome as success, cached data after a failure, in progress, or failure. Each
 * carries its payload or error, and each instance remembers whether it has been handed out.
 */
package ru.garsalix.android.data.app.video_call.base

sealed class ResultOf<out T : Any> {
    data class Success<out R : Any>(
        val data: R
    ) : ResultOf<R>()

    data class FromCacheOnFailure<out R : Any>(
        val data: R,
        val message: String?,
        val throwable: Throwable?
    ) : ResultOf<R>()

    object InProgress : ResultOf<Nothing>()

    data class Failure(
        val message: String?,
        val throwable: Throwable?
    ) : ResultOf<Nothing>()

    /**
     * This flag lives in the sealed parent, not in a constructor, so copy starts it at false and
     * equality ignores it.
     */
    private var wasHandled = false

    // InProgress stays deliverable; every other result is handed out only once
    val ifNotHandled: ResultOf<T>?
        get() = if (wasHandled) {
            null
        } else {
            wasHandled = this !is InProgress
            this
        }
}
