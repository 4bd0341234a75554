/*
 * Shows the third slide of the associated-contacts slider. It chooses between the English and
 * default drawable by comparing App.language with "eng". The binding is created in onCreateView
 * and cleared in onDestroyView, so it is usable only between them.
 */
package ru.garsalix.android.ui.mvp.contacts.slider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentAssociatedContactsSliderStepThreeBinding

class SliderStepThreeFragment : Fragment() {
    /**
     * Null outside the view lifecycle, and assigned in onCreateView.
     */
    private var _binding: FragmentAssociatedContactsSliderStepThreeBinding? = null

    /**
     * Non-null accessor that fails once the view has been destroyed.
     */
    private val binding: FragmentAssociatedContactsSliderStepThreeBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAssociatedContactsSliderStepThreeBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Avoids keeping references to views that no longer exist.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any value other than the exact string "eng" shows the default slide.
        if (App.language == "eng") {
            binding.image.setImageResource(R.drawable.associated_contacts_03_slide_eng)
        } else {
            binding.image.setImageResource(R.drawable.associated_contacts_03_slide)
        }
    }

}
