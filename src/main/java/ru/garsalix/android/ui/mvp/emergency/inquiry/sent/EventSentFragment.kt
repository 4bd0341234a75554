/*
 * Shows the screen confirming a submitted event, with a grass-fire variant. A flag read in
 * onCreate from the arguments or saved state, and saved again in onSaveInstanceState, decides in
 * onViewCreated whether the title is replaced and the description hidden.
 */
package ru.garsalix.android.ui.mvp.emergency.inquiry.sent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentEventSentBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class EventSentFragment : BaseFragment() {
    private var _binding: FragmentEventSentBinding? = null
    private val binding get() = _binding!!
    private var isGrassFire = false

    companion object {
        const val IS_TYPE_EVENT_GRASS_FIRE = "IS_TYPE_EVENT_GRASS_FIRE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            isGrassFire = it.getBoolean(IS_TYPE_EVENT_GRASS_FIRE)
            // Clearing the arguments means a recreated fragment gets the flag only from saved
            // state, which onSaveInstanceState writes.
            it.clear()
        }
        savedInstanceState?.let {
            // The current value is the default, so a missing key keeps what the arguments gave.
            isGrassFire = it.getBoolean(IS_TYPE_EVENT_GRASS_FIRE, isGrassFire)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_TYPE_EVENT_GRASS_FIRE, isGrassFire)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEventSentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()

        binding.gotoMainAfterSendButton.setOnClickListener {
            (activity as MainActivity?)?.navigateTo(R.id.navHomeButton)
        }

        if (isGrassFire) {
            binding.eventSentTitleTextView.text = getString(R.string.submitted_for_processing)
            binding.eventSentDescriptionTextView.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is valid only between onCreateView and this point; the getter throws once it
        // is null.
        _binding = null
    }
}
