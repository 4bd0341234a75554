/*
 * Returns the ViewModelStore of the fragment's host activity, looked up on each call rather than
 * when the provider is built.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Предоставляет ViewModelStore активити, к которой прикреплен фрагмент.
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore
    {
        // Call only while the fragment is attached, since requireActivity throws otherwise.
        return fragment.requireActivity().viewModelStore
    }
}
