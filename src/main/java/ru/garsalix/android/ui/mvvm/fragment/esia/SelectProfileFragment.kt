/*
 * Lets the user compare profile data from ESIA with the data held in the app, and pick which
 * source to keep. The fragment shares a view model with its host activity. On view creation it
 * loads colors, wires the toolbar cancel item, the two tabs and the Next button, subscribes to
 * profileDataLV, and then requests step data. Each emission carries a selection flag and a profile
 * diff. The fragment stores the flag, repaints the tabs and fills four form fields from the chosen
 * side. Tapping a tab records the choice in the view model and requests data again, so the fields
 * refresh through the same observer.
 */
package ru.garsalix.android.ui.mvvm.fragment.esia

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputLayout
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentSelectProfileBinding
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffProfile
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.esia.ESIADiffUserDataViewModel
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.extention.viewBinding
import timber.log.Timber

class SelectProfileFragment : BaseKtxFragment(R.layout.fragment_select_profile) {

    /**
     * activityViewModels scopes the view model to the host activity, so the selection and step
     * state are shared with other fragments of that activity.
     */
    private val viewModel: ESIADiffUserDataViewModel by activityViewModels()
    private val binding: FragmentSelectProfileBinding by viewBinding(FragmentSelectProfileBinding::bind)
    private var checkDrawable: Drawable? = null
    /**
     * These are platform defaults that initRes replaces with resource colors; they stay if context
     * is null at that point.
     */
    @ColorInt private var whiteColor = Color.WHITE
    @ColorInt private var redColor = Color.RED
    @ColorInt private var blackColor = Color.BLACK
    @ColorInt private var grayColor = Color.GRAY
    /**
     * True means the ESIA tab is active. Both each profileDataLV emission and each tab click
     * overwrite it.
     */
    private var isESIASelected = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before any render, because renderActiveTab reads the color and drawable
        // fields set here.
        initRes()
        initViews(view)
        initListeners()
        initObservers()
        // This triggers the first profileDataLV emission, which fills the form.
        viewModel.getStepData()
    }

    private fun initViews(view: View) {
        initToolbar(view)
    }

    private fun initToolbar(view: View) {
        initToolbarWithName(view, R.string.check_diff_data_title)
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            inflateMenu(R.menu.menu_diff_user_data)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.actionCancel -> {
                        viewModel.finishFlow()
                        // Returning true marks the click as consumed; any other menu item returns
                        // false so normal handling continues.
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun initObservers() {
        viewModel.profileDataLV.observe(viewLifecycleOwner,
            SingleObserver({ data ->
                isESIASelected = data.first
                // data.first is the selection flag and data.second is the diff holding both the
                // ESIA and the mobile profiles.
                setData(data.second)
            })
        )
    }

    private fun initListeners() {
        binding.viewEsiaOrApp.viewEsia.setOnClickListener { render(true) }
        binding.viewEsiaOrApp.viewApp.setOnClickListener { render(false) }
        binding.buttonNext.setOnClickListener {
            viewModel.nextStep()
        }
    }

    private fun initRes() {
        context?.apply {
            whiteColor = ContextCompat.getColor(this, R.color.white)
            redColor = ContextCompat.getColor(this, R.color.red)
            blackColor = ContextCompat.getColor(this, R.color.black)
            grayColor = ContextCompat.getColor(this, R.color.gray_14)
            checkDrawable = ContextCompat.getDrawable(this, R.drawable.ic_selected_tab)
        }
    }


    private fun setData(data: ESIAProfileDiffProfile) {
        renderActiveTab(isESIASelected)
        // Destructuring takes array elements 0 to 3 in order, so the arrayOf entries must stay in
        // surname, name, patronymic, birth date order. If the chosen side is null, all four values
        // are null and every field is hidden.
        val (surname, name, patronymic, birthDate) = if (isESIASelected) {
            // данные из есиа
            arrayOf(
                data.esia?.lastName,
                data.esia?.firstName,
                data.esia?.patronymicName,
                data.esia?.birthdate
            )
        } else {
            //данные из приложения
            arrayOf(
                data.mobile?.lastName,
                data.mobile?.firstName,
                data.mobile?.patronymicName,
                data.mobile?.birthdate
            )
        }
        // The raw birth date is converted into the edit-field text format before display; only the
        // converted value is shown.
        val dateIsoText =
            DateUtils.getFromISO8601BirthDateEdit(birthDate)

        Timber.d("birthdate birthDate = $birthDate dateIsoText = $dateIsoText")

        setField(binding.formSurname, surname)
        setField(binding.formName, name)
        setField(binding.formPatronymicName, patronymic)
        setField(binding.formBirthDay, dateIsoText)

    }

    private fun setField(layout: TextInputLayout, field: String?) {
        // Null or empty text hides the whole input layout, so a profile without a patronymic shows
        // only three fields. If the layout has no edit text, setText is skipped.
        if (field.isNullOrEmpty()) {
            layout.visibility = View.GONE
        } else {
            layout.visibility = View.VISIBLE
            layout.editText?.setText(field)
        }
    }

    companion object {
        fun getInstance() = SelectProfileFragment()
    }

    private fun render(isEsia: Boolean) {
        isESIASelected = isEsia
        // The local flag and the view model are updated together. The tabs repaint immediately,
        // but the fields change only when getStepData's emission arrives.
        viewModel.setSelected(isEsia)
        renderActiveTab(isEsia)
        viewModel.getStepData()
    }

    private fun renderActiveTab(isEsia: Boolean) {
        // Exactly one tab is highlighted at a time. The active tab gets a red card, white text and
        // a leading check icon; the other gets a gray card, black text and no icon.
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
}
