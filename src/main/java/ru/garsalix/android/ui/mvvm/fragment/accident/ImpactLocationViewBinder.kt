/*
 * Wraps the generated binding's static bind as a Kotlin function value, so it can be passed
 * wherever a View-to-binding function is expected.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.view.View
import ru.garsalix.android.databinding.FragmentImpactLocationInformationBinding

/**
 * View Binder для FragmentImpactLocationInformationBinding
 */
internal object ImpactLocationViewBinder : (View) -> FragmentImpactLocationInformationBinding {

    override fun invoke(view: View): FragmentImpactLocationInformationBinding {
        // The view must be inflated from the matching layout, or bind throws.
        return FragmentImpactLocationInformationBinding.bind(view)
    }
}
