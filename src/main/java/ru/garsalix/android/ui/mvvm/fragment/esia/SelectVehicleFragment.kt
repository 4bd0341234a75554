/*
 * Shows one vehicle's plate and registration certificate from either the ESIA side or the app
 * side, and lets the user switch between the two tabs before moving on. The view model is scoped
 * to the activity, so the selection and step data are shared across the flow. On view creation the
 * fragment loads colors, sets up the toolbar, listeners and observer, then asks for step data.
 * Each vehicleDataLV emission carries the selected flag and the vehicle, which drive setData. Tab
 * clicks send the choice to the view model and request data again, so the fields refresh through
 * the same observer.
 */
package ru.garsalix.android.ui.mvvm.fragment.esia

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentSelectVehiclesBinding
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffVehicle
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.esia.ESIADiffUserDataViewModel
import ru.garsalix.android.utils.extention.viewBinding

class SelectVehicleFragment :
    BaseKtxFragment(R.layout.fragment_select_vehicles) {
    /**
     * Obtained from the host activity, so every fragment in the flow using activityViewModels gets
     * this same instance.
     */
    private val viewModel by activityViewModels<ESIADiffUserDataViewModel>()
    private val binding by viewBinding(FragmentSelectVehiclesBinding::bind)

    /**
     * These platform colors are defaults that initRes replaces with resource colors; they stay in
     * use if no context is available.
     */
    private var whiteColor: Int = Color.WHITE
    private var redColor: Int = Color.RED
    private var blackColor: Int = Color.BLACK
    private var grayColor: Int = Color.GRAY
    private var checkDrawable: Drawable? = null

    /**
     * Local copy of the selection; it is overwritten by each emission and by each tab click.
     */
    private var isESIASelected: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first so the colors and the check drawable are ready before renderActiveTab reads
        // them.
        initRes()
        initViews(view)
        initListeners()
        initObservers()

        // The result arrives through vehicleDataLV, not as a return value.
        viewModel.getStepData()
    }

    private fun initRes() {
        // With a null context nothing loads, and checkDrawable stays null, so the active tab is
        // drawn without its icon.
        context?.apply {
            whiteColor = ContextCompat.getColor(this, R.color.white)
            redColor = ContextCompat.getColor(this, R.color.red)
            blackColor = ContextCompat.getColor(this, R.color.black)
            grayColor = ContextCompat.getColor(this, R.color.gray_14)
            checkDrawable = ContextCompat.getDrawable(this, R.drawable.ic_selected_tab)
        } ?: return
    }


    private fun initViews(view: View) {
        initToolbar(view)
    }

    private fun initToolbar(view: View) {
        initToolbarWithName(view, R.string.check_diff_data_title)
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            inflateMenu(R.menu.menu_diff_user_data)
            // Returning true marks the cancel item as handled; any other item returns false.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.actionCancel -> {
                        viewModel.finishFlow()
                    }
                    else -> return@setOnMenuItemClickListener false
                }
                return@setOnMenuItemClickListener true
            }
        }
    }

    private fun initObservers() {
        // The flag is stored before setData is called because setData reads isESIASelected to pick
        // the data source.
        viewModel.vehicleDataLV.observe(viewLifecycleOwner, SingleObserver({ data: Pair<Boolean, ESIAProfileDiffVehicle> ->
            data.apply {
                isESIASelected = first
                setData(second)
            }
        }))
    }

    private fun initListeners() {
        binding.viewEsiaOrApp.viewEsia.setOnClickListener {
            render(true)
        }
        binding.viewEsiaOrApp.viewApp.setOnClickListener {
            render(false)
        }

        binding.buttonNext.setOnClickListener {
            viewModel.nextStep()
        }
    }

    private fun setData(data: ESIAProfileDiffVehicle) {
        renderActiveTab(isESIASelected)

        // Example: with isESIASelected false, both values come from data.mobile, so an empty
        // mobile number hides the plate field even when the ESIA number is set.
        val plate = if (isESIASelected) data.esia.number else data.mobile.number
        val certificate = if (isESIASelected) data.esia.registration else data.mobile.registration

        // A null or empty value hides the field. A non-empty value sets it visible again because
        // an earlier render may have hidden it.
        if (plate.isNullOrEmpty()) {
            binding.formPlate.visibility = View.GONE
        } else {
            binding.formPlate.visibility = View.VISIBLE
            binding.formPlate.editText?.setText(plate)
        }

        if (certificate.isNullOrEmpty()) {
            binding.formRegistrationCertificate.visibility = View.GONE
        } else {
            binding.formRegistrationCertificate.visibility = View.VISIBLE
            binding.formRegistrationCertificate.editText?.setText(certificate)
        }
    }

    /**
     * Redraws the tabs at once, then asks for data again so the observer refills the fields for
     * the chosen side.
     */
    private fun render(isEsia: Boolean) {
        isESIASelected = isEsia
        viewModel.setSelected(isEsia)
        renderActiveTab(isEsia)
        viewModel.getStepData()
    }

    /**
     * Exactly one tab is drawn active, with a red card, white text and the check icon on the left;
     * the other gets a gray card, black text and no icon.
     */
    private fun renderActiveTab(isEsia: Boolean) {
        if (isEsia) {
            binding.viewEsiaOrApp.viewEsia.setCardBackgroundColor(redColor)
            binding.viewEsiaOrApp.textEsia.setTextColor(whiteColor)
            binding.viewEsiaOrApp.textEsia.setCompoundDrawablesWithIntrinsicBounds(checkDrawable, null, null, null)

            binding.viewEsiaOrApp.viewApp.setCardBackgroundColor(grayColor)
            binding.viewEsiaOrApp.textApp.setTextColor(blackColor)
            binding.viewEsiaOrApp.textApp.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        } else {
            binding.viewEsiaOrApp.viewEsia.setCardBackgroundColor(grayColor)
            binding.viewEsiaOrApp.textEsia.setTextColor(blackColor)
            binding.viewEsiaOrApp.textEsia.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            binding.viewEsiaOrApp.viewApp.setCardBackgroundColor(redColor)
            binding.viewEsiaOrApp.textApp.setTextColor(whiteColor)
            binding.viewEsiaOrApp.textApp.setCompoundDrawablesWithIntrinsicBounds(checkDrawable, null, null, null)
        }
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the shared view model.
         */
        fun getInstance() =
            SelectVehicleFragment()
    }
}
