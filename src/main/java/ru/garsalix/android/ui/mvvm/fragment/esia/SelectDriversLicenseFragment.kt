/*
 * Shows driver's license fields from one of two sources, ESIA or the app, chosen by a two-tab
 * toggle, with state kept in an activity-scoped ESIADiffUserDataViewModel. onViewCreated resolves
 * colors, sets up the toolbar, listeners and observer, then asks the view model for step data. The
 * observer receives a pair of the selection flag and an ESIAProfileDiffDriverDoc, stores the flag
 * and fills the fields. A tab tap reports the new selection and requests the data again, so the
 * same observer refreshes the fields. The cancel menu item and the next button pass control to the
 * view model's finishFlow and nextStep.
 */
package ru.garsalix.android.ui.mvvm.fragment.esia

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentSelectDriversLicenseBinding
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffDriverDoc
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.esia.ESIADiffUserDataViewModel
import ru.garsalix.android.utils.extention.viewBinding

class SelectDriversLicenseFragment :
    BaseKtxFragment(R.layout.fragment_select_drivers_license) {

    private val viewModel by activityViewModels<ESIADiffUserDataViewModel>()
    private val binding by viewBinding(FragmentSelectDriversLicenseBinding::bind)

    /**
     * Platform color constants serve as fallbacks until initRes replaces them with resources; they
     * stay in use if the fragment has no context.
     */
    private var whiteColor: Int = Color.WHITE
    private var redColor: Int = Color.RED
    private var blackColor: Int = Color.BLACK
    private var grayColor: Int = Color.GRAY
    /**
     * Mirrors the view model's selection and is overwritten by each observed pair and by each tab
     * tap.
     */
    private var isESIASelected: Boolean = true
    private var checkDrawable: Drawable? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRes runs first so that any later renderActiveTab paints with the resolved colors and
        // check drawable.
        initRes()
        initViews(view)
        initListeners()
        initObservers()
        // The result does not come back here; it arrives through driverDocDataLV in initObservers.
        viewModel.getStepData()
    }

    private fun initRes() {
        val context: Context = this.context ?: return
        this.whiteColor = ContextCompat.getColor(context, R.color.white)
        this.redColor = ContextCompat.getColor(context, R.color.red)
        this.blackColor = ContextCompat.getColor(context, R.color.black)
        this.grayColor = ContextCompat.getColor(context, R.color.gray_14)
        this.checkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_selected_tab)
    }

    private fun initViews(view: View) {
        initToolbar(view)
    }

    private fun initToolbar(view: View) {
        initToolbarWithName(view, R.string.check_diff_data_title)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.inflateMenu(R.menu.menu_diff_user_data)
        toolbar.setOnMenuItemClickListener {
            // Returns true only for actionCancel, to mark it handled; any other item is reported
            // as unhandled.
            if (it.itemId == R.id.actionCancel) {
                viewModel.finishFlow()
                true
            } else {
                false
            }
        }
    }

    private fun initObservers() {
        // data.first is the selected source and data.second holds both the ESIA and the app
        // variant of the document.
        viewModel.driverDocDataLV.observe(viewLifecycleOwner, SingleObserver({ data ->
            isESIASelected = data.first
            setData(data.second)
        }))
    }

    private fun initListeners() {
        binding.viewEsiaOrApp.viewEsia.setOnClickListener {
            render(isEsia = true)
        }
        binding.viewEsiaOrApp.viewApp.setOnClickListener {
            render(isEsia = false)
        }
        binding.buttonNext.setOnClickListener {
            viewModel.nextStep()
        }
    }

    private fun setData(data: ESIAProfileDiffDriverDoc) {
        renderActiveTab(isESIASelected)

        // A missing side gives all three values as null. For example, with isESIASelected false
        // and data.mobile null, every form below is hidden.
        val number = if (isESIASelected) data.esia?.number else data.mobile?.number
        val series = if (isESIASelected) data.esia?.series else data.mobile?.series
        val issueAt = if (isESIASelected) data.esia?.issuedAt else data.mobile?.issuedAt

        // Each form is hidden when its value is null or empty, instead of showing a blank input.
        if (number.isNullOrEmpty()) {
            binding.formSeries.visibility = View.GONE
        } else {
            binding.formSeries.visibility = View.VISIBLE
            binding.formSeries.editText?.setText(number)
        }

        if (series.isNullOrEmpty()) {
            binding.formNumber.visibility = View.GONE
        } else {
            binding.formNumber.visibility = View.VISIBLE
            binding.formNumber.editText?.setText(series)
        }

        if (issueAt.isNullOrEmpty()) {
            binding.formDateOfIssue.visibility = View.GONE
        } else {
            binding.formDateOfIssue.visibility = View.VISIBLE
            binding.formDateOfIssue.editText?.setText(issueAt)
        }
    }

    /**
     * The order matters: store the flag, tell the view model, repaint the tabs at once, then
     * refetch so the fields follow the new source.
     */
    private fun render(isEsia: Boolean) {
        isESIASelected = isEsia
        viewModel.setSelected(isESIASelected)
        renderActiveTab(isEsia)
        viewModel.getStepData()
    }

    /**
     * Exactly one tab is highlighted: it gets a red card and white text with the check drawable on
     * the left. The other gets a gray card and black text, and passing four nulls removes any
     * check it showed before.
     */
    private fun renderActiveTab(isEsia: Boolean) {
        if (isEsia) {
            binding.viewEsiaOrApp.viewEsia.setCardBackgroundColor(redColor)
            binding.viewEsiaOrApp.textEsia.setTextColor(whiteColor)
            binding.viewEsiaOrApp.textEsia.setCompoundDrawablesWithIntrinsicBounds(
                checkDrawable,
                null,
                null,
                null
            )

            binding.viewEsiaOrApp.viewApp.setCardBackgroundColor(grayColor)
            binding.viewEsiaOrApp.textApp.setTextColor(blackColor)
            binding.viewEsiaOrApp.textApp.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        } else {
            binding.viewEsiaOrApp.viewEsia.setCardBackgroundColor(grayColor)
            binding.viewEsiaOrApp.textEsia.setTextColor(blackColor)
            binding.viewEsiaOrApp.textEsia.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )

            binding.viewEsiaOrApp.viewApp.setCardBackgroundColor(redColor)
            binding.viewEsiaOrApp.textApp.setTextColor(whiteColor)
            binding.viewEsiaOrApp.textApp.setCompoundDrawablesWithIntrinsicBounds(
                checkDrawable,
                null,
                null,
                null
            )
        }
    }

    companion object {
        /**
         * Takes no arguments; all of the screen's data comes from the activity-scoped view model.
         */
        fun getInstance() = SelectDriversLicenseFragment()
    }
}
