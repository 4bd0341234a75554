/*
 * Routes each observed result to the callback for its kind, at most once per result instance,
 * except InProgress.
 */
package ru.garsalix.android.data.app.video_call.base

import androidx.lifecycle.Observer

class SingleObserver<T : Any>(
    private val onSuccess: (T) -> Unit = {},
    private val onFailure: (ResultOf.Failure) -> Unit = {},
    private val onFromCacheOnFailure: (ResultOf.FromCacheOnFailure<T>) -> Unit = {},
    private val onLoading: () -> Unit = {}
) : Observer<ResultOf<T>> {
    override fun onChanged(event: ResultOf<T>?) {
        // A null event or an already read result is skipped. Reading marks it, so a second
        // observer of the same instance gets nothing.
        event?.ifNotHandled?.also { result ->
            when (result) {
                is ResultOf.Success -> onSuccess.invoke(result.data)
                is ResultOf.Failure -> onFailure.invoke(result)
                is ResultOf.FromCacheOnFailure -> onFromCacheOnFailure.invoke(result)
                is ResultOf.InProgress -> onLoading.invoke()
            }
        }
    }
}
