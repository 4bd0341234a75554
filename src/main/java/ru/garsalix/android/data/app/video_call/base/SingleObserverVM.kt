/*
 * Passes each DataVM's payload to onChanged just once and ignores null or already read wrappers.
 */
package ru.garsalix.android.data.app.video_call.base

import androidx.lifecycle.Observer

class SingleObserverVM<T : Any>(
    private val onChanged: (T) -> Unit = {}
) : Observer<DataVM<T>> {
    override fun onChanged(event: DataVM<T>?) {
        event?.getIfNotHandled()?.also { value ->
            onChanged.invoke(value.data)
        }
    }
}
