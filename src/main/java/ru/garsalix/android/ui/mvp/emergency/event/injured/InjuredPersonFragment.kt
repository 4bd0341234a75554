/*
 * Lets the user mark whether someone was injured and returns the choice to the calling fragment.
 * The flag comes from the arguments and is overridden by any saved instance state. The matching
 * option is highlighted in red. Tapping either option sends the flag back through the target
 * fragment's onActivityResult, and a back press then closes the screen.
 */
package ru.garsalix.android.ui.mvp.emergency.event.injured

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentInjuredPersonBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class InjuredPersonFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window.
     */
    private var _binding: FragmentInjuredPersonBinding? = null
    private val binding get() = _binding!!
    private var injured: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are emptied after reading, so on recreation the flag comes from the saved
        // state read below.
        arguments?.run {
            injured = getBoolean(INJURED)
            clear()
        }
        savedInstanceState?.let {
            // The current value is the fallback when the saved bundle lacks the key.
            injured = it.getBoolean(INJURED, injured)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(INJURED, injured)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentInjuredPersonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.let {
            it.hideBottomAppBar()
        }
        initToolbarWithName(view, R.string.affected)
        // The chosen option is drawn in red and the other in black.
        if (injured) {
            binding.injuredYesTextView.setTextColor(resources.getColor(R.color.red))
            binding.injuredNoTextView.setTextColor(resources.getColor(R.color.black))
        } else {
            binding.injuredNoTextView.setTextColor(resources.getColor(R.color.red))
            binding.injuredYesTextView.setTextColor(resources.getColor(R.color.black))
        }
        initListeners()
    }

    private fun initListeners() {
        binding.injuredYesTextView.setOnClickListener {
            injured = true
            sendData()
        }
        binding.injuredNoTextView.setOnClickListener {
            injured = false
            sendData()
        }
    }

    private fun sendData() {
        val intent = Intent()
        intent.putExtra(INJURED, injured)
        // A target fragment must have been set. The result carries RESULT_OK and the flag under
        // INJURED.
        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        requireActivity().onBackPressed()
    }

    companion object {
        /**
         * One key is shared by the arguments, the saved state and the result extra.
         */
        const val INJURED = "injured"
    }
}
