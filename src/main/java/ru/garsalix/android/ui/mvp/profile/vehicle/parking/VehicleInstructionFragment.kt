/*
 * Shows a vehicle instruction text that the presenter loads, switching between a progress bar, the
 * title and scrolling content, and an error layout with a reload button. onCreateView inflates the
 * binding, and onViewCreated hides the host's bottom bar, sets the toolbar title, wires the reload
 * button and starts the first load. The presenter then answers through the view methods. Every
 * binding access needs the view to exist, which holds only between onCreateView and onDestroyView.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.parking

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVehicleInstructionBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class VehicleInstructionFragment : BaseFragment(), VehicleInstructionView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold on to a
     * destroyed view hierarchy.
     */
    private var _binding: FragmentVehicleInstructionBinding? = null
    /**
     * Throws if used while _binding is null, so every caller below must run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Assigned by the binder's bind method, which sets a VehicleInstructionPresenter on this
     * field.
     */
    @InjectPresenter
    lateinit var presenter: VehicleInstructionPresenter

    /*=========================================================================
          Override Methods
     =========================================================================*/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVehicleInstructionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding is not kept once the view is gone; the fragment
        // object can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only when attached; the cast assumes the host is MainActivity and throws for any
        // other activity.
        activity?.let {
            (activity as MainActivity).hideBottomAppBar()
        }

        initToolbarWithName(view, R.string.vehicle_instruction)

        initListeners()

        // Starts the first load; the presenter ignores the call if a request is already pending.
        presenter.getInstruction()
    }

    /*=========================================================================
          VehicleInstructionView Methods
     =========================================================================*/

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * The error layout needs no hiding here because the presenter hid it through hideInfoLayouts
     * before the request.
     */
    override fun onInstructionGot(content: String) {
        hideProgress()
        binding.vehicleInstructionTitleTextView.visibility = View.VISIBLE
        binding.vehicleInstructionContentScrollView.visibility = View.VISIBLE
        binding.contentTextView.text = content
    }

    override fun showErrorLayout(message: String) {
        hideProgress()

        binding.vehicleInstructionTitleTextView.visibility = View.GONE
        binding.vehicleInstructionContentScrollView.visibility = View.GONE

        binding.errorTryAgain.visibility = View.VISIBLE

        // A null or empty message leaves the text errorTextView already shows.
        if (!TextUtils.isEmpty(message)) {
            binding.errorTextView.text = message
        }
    }

    /**
     * Resolves the string resource and reuses the String overload, so both paths show the same
     * layout.
     */
    override fun showErrorLayout(messageId: Int) {
        showErrorLayout(getString(messageId))
    }

    override fun hideInfoLayouts() {
        binding.errorTryAgain.visibility = View.GONE
    }

    /*=========================================================================
          Private Methods
     =========================================================================*/

    private fun initListeners() {
        // Reload repeats the same request; the presenter's pending flag drops taps while a load is
        // running.
        binding.reloadButton.setOnClickListener {
            presenter.getInstruction()
        }
    }
}
