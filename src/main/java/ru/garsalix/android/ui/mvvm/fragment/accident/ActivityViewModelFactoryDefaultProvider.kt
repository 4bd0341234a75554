package ru.garsalix.android.ui.mvvm.fragment.accident

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Предоставляет фабрику ViewModel по умолчанию активити, к которой прикреплен фрагмент.
 */
class ActivityViewModelFactoryDefaultProvider(private val fragment: Fragment) :
    (() -> ViewModelProvider.Factory) {
    /**
     * requireActivity throws if the fragment is detached, so call only while it is attached.
     */
    override fun invoke(): ViewModelProvider.Factory
    {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
