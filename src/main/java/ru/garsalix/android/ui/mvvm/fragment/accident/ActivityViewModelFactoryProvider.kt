package ru.garsalix.android.ui.mvvm.fragment.accident

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Предоставляет фабрику ViewModel по умолчанию активити, к которой прикреплен фрагмент.
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) : (() -> ViewModelProvider.Factory) {
    /**
     * Call only while the fragment is attached, because requireActivity throws otherwise.
     */
    override fun invoke(): ViewModelProvider.Factory
    {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
