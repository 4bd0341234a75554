/*
 * Lets a fragment reach its host activity's ViewModelStore, so view models kept there outlive the
 * fragment and are shared with the activity.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Предоставляет ViewModelStore активити, к которой прикреплен фрагмент.
 */
class ActivityViewModelStoreDefaultProvider(private val fragment: Fragment) :
    (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore
    {
        // requireActivity throws IllegalStateException while the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
