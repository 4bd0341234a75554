/*
 * Shows, adds, edits and deletes the driver's license kept in the user's vehicle profile, using
 * one fragment that switches between three string modes. After the views, date pickers, input
 * mask, listeners and observers are set up, it asks the view model to load the license. The load
 * result picks the mode (no local id means add, otherwise read) and fills the form. Text watchers
 * copy each field edit into viewModel.driverLicense, but the category checkboxes are copied only
 * when saving. Saving runs a chain of field checks before calling the view model, and a successful
 * save or delete navigates back.
 */
package ru.garsalix.android.ui.mvvm.fragment.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels

import com.google.android.material.textfield.TextInputLayout

import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.DateValidationMode
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileDriverLicenseData
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentVehicleProfileDriverLicenseBinding
import ru.garsalix.android.databinding.ViewDriverLicenseCheckboxBinding
import ru.garsalix.android.domain.accident.DriversLicenseLoggerImpl
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.common.component.DateInputComponent
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.AddressBookSearchActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.profile.VehicleProfileDriverLicenseViewModel
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.requestFocusWithError

/**
 * The layout id passed to the base constructor is the same layout that the binding delegate below
 * binds to.
 */
class VehicleProfileDriverLicenseFragment : BaseKtxFragment(R.layout.fragment_vehicle_profile_driver_license)
{
    /**
     * Bound lazily from the fragment's view, so it may only be touched between onViewCreated and
     * view destruction.
     */
    private val binding by viewBinding(FragmentVehicleProfileDriverLicenseBinding::bind)

    /**
     * Set first in onViewCreated, because initViews passes it to the toolbar setup.
     */
    private lateinit var viewRoot: View
    /**
     * Scoped to this fragment, so its driverLicense object is the shared draft that the text
     * watchers, getDataFromViews and the save and delete calls all read or write.
     */
    private val viewModel: VehicleProfileDriverLicenseViewModel by viewModels()
    /**
     * Created in initViews only when an activity is present; the lock-UI progress methods quietly
     * do nothing while it is null.
     */
    private var appProgress: AppProgress? = null
    /**
     * Screen state, one of "AddDriverLicenseToProfile", "ReadDriverLicenseFromProfile" or
     * "EditDriverLicenseInProfile". Only showContent and the add and edit buttons change it, and
     * initModeViews compares it by exact string, so any other value leaves the views unchanged.
     */
    private var mode: String = "AddDriverLicenseToProfile"
    /**
     * Kept so onStop can dismiss a dialog that is still open; the negative button clears it, but
     * the positive button leaves it set.
     */
    private var licenseDeleteAlertDialog: AlertDialog? = null
    /**
     * Date pickers bound to the two date fields in initDateInputComponents and added as observers
     * of the fragment lifecycle.
     */
    private val dateOfBirth = DateInputComponent()
    private val dateOfIssueOfDriversLicense = DateInputComponent()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // The order matters: the views and listeners must exist before the load is started on the
        // last line, so that the data it delivers lands in a ready form and its setText calls
        // reach the text watchers.
        super.onViewCreated(view, savedInstanceState)
        viewRoot = view
        initViews()
        initDateInputComponents()
        initMasks()
        initListeners()
        initObservers()
        // The result comes back through getDriverLicense and is handled by the observer set up in
        // initObservers.
        viewModel.loadDriverLicense()
    }

    /**
     * Dismissing here keeps the delete dialog from staying attached to a window that is going
     * away.
     */
    override fun onStop()
    {
        super.onStop()
        licenseDeleteAlertDialog?.dismiss()
    }

    /**
     * Hides every content area and shows only the spinner until the first load result decides the
     * mode.
     */
    private fun initViews()
    {
        initToolbarWithName(viewRoot, R.string.driver_s_license)
        activity?.let {
            (it as MainActivity).hideBottomAppBar()
            appProgress = AppProgress(it)
        }
        binding.addDriverLicenseScrollView.visibility = View.GONE
        binding.saveDriverLicenseButton.visibility = View.GONE
        binding.emptyDriverLicenseLayout.root.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Applies the current mode to the layout. Add mode shows only the empty-state panel with its
     * add button. Read mode shows the form locked, the edit and delete buttons, and a read-only
     * grid of the chosen categories. Edit mode shows the form unlocked, with all category
     * checkboxes and the save button. Returns early when the fragment is not visible.
     */
    private fun initModeViews()
    {
        if (!isVisible || activity == null) return

        // The three checks are separate ifs rather than else-ifs, which works because mode holds a
        // single value.
        if (mode == "AddDriverLicenseToProfile")
        {
            setHelperText(true)
            binding.addDriverLicenseScrollView.visibility = View.GONE
            binding.bottomCRUDButtonsLayout.visibility = View.GONE
            binding.emptyDriverLicenseLayout.root.visibility = View.VISIBLE
            binding.saveDriverLicenseButton.visibility = View.GONE
            binding.categoriesGridLayout.visibility = View.VISIBLE
            binding.selectedCategoriesGridLayout.visibility = View.GONE
            setVisibleAllCategories()
            setFieldsEnable(true)
        }
        if (mode == "ReadDriverLicenseFromProfile")
        {
            setHelperText(false)
            binding.addDriverLicenseScrollView.visibility = View.VISIBLE
            binding.emptyDriverLicenseLayout.root.visibility = View.GONE
            binding.bottomCRUDButtonsLayout.visibility = View.VISIBLE
            binding.saveDriverLicenseButton.visibility = View.GONE
            // Locking the fields also hides their end icons, so the date pickers and the address
            // search cannot be opened while reading.
            setFieldsEnable(false)
            // категории прав для чтения
            binding.categoriesGridLayout.visibility = View.GONE
            binding.selectedCategoriesGridLayout.visibility = View.VISIBLE
            // Rebuilt from viewModel.driverLicense.licenseCategoryList, not from the data object
            // handed to showContent.
            showCheckedCategories()
        }
        if (mode == "EditDriverLicenseInProfile")
        {
            setHelperText(true)
            binding.addDriverLicenseScrollView.visibility = View.VISIBLE
            binding.emptyDriverLicenseLayout.root.visibility = View.GONE
            binding.bottomCRUDButtonsLayout.visibility = View.GONE
            binding.saveDriverLicenseButton.visibility = View.VISIBLE
            // The text is set on every entry to edit mode, whether it came from the empty-state
            // add button or the edit button.
            binding.saveDriverLicenseButton.setText(R.string.save)
            // категории прав для редактирования
            binding.categoriesGridLayout.visibility = View.VISIBLE
            binding.selectedCategoriesGridLayout.visibility = View.GONE
            setVisibleAllCategories()
            setFieldsEnable(true)
        }
    }

    private fun initMasks()
    {
        // The same series-and-number field is later required to hold exactly 12 characters in
        // checkAndSave.
        MaskUtils.initMask(binding.formLicenseSeriesAndNumberDriversEditText, MaskUtils.Mask.DRIVERS_LICENSE_SERIES_AND_NUMBER)
    }

    private fun initDateInputComponents()
    {
        // Uses the fragment's view through getView, which is already set because this runs from
        // onViewCreated.
        dateOfBirth.init(activity, view, binding.formDateOfBirthOfVehicleDriver)
        dateOfIssueOfDriversLicense.init(activity, view, binding.formDateOfIssueOfDriversLicense)
        lifecycle.addObserver(dateOfBirth)
        lifecycle.addObserver(dateOfIssueOfDriversLicense)
    }

    // region ================================= INIT OBSERVERS =================================

    private fun initObservers()
    {

        // Uses SingleObserver instead of the plain lambda form used for save and delete. A failed
        // load still renders a screen by showing the empty data object, and a cache fallback shows
        // the cached data together with a connection warning.
        viewModel.getDriverLicense.observe(viewLifecycleOwner, SingleObserver(
            onSuccess =
            { result ->
                hideProgressBar()
                showContent(result)
            },
            onFailure =
            { result ->
                hideProgressBar()
                showContent(VehicleProfileDriverLicenseData.Companion.empty)
                showSnackBar(result.message.orEmpty())
            },
            onFromCacheOnFailure =
            { result ->
                hideProgressBar()
                showContent(result.data)
                showSnackBar(getString(R.string.common_error_please_check_connection_cache))
            },
            onLoading =
            {
                showProgressBar()
            }
        ))

        // Save states: InProgress locks the UI with a saving message, Success unlocks and goes
        // back, Failure unlocks and shows the error text, and FromCacheOnFailure only unlocks and
        // keeps the user on the screen without a message.
        viewModel.saveDriverLicense.observe(viewLifecycleOwner)
        {
            if (it is ResultOf.InProgress)
            {
                showSavingLockUIProgress()
            }
            else
            if (it is ResultOf.Success)
            {
                hideLockUIProgress()
                finishWork()
            }
            else
            if (it is ResultOf.FromCacheOnFailure)
            {
                hideLockUIProgress()
            }
            else
            if (it is ResultOf.Failure)
            {
                hideLockUIProgress()
                showSnackBar(it.message.orEmpty())
            }
        }

        // Same state handling as save, but with a deleting message; a successful delete also
        // leaves the screen through finishWork.
        viewModel.deleteDriverLicense.observe(viewLifecycleOwner)
        {
            if (it is ResultOf.InProgress)
            {
                showDeletingLockUIProgress()
            }
            else
            if (it is ResultOf.Success)
            {
                hideLockUIProgress()
                finishWork()
            }
            else
            if (it is ResultOf.FromCacheOnFailure)
            {
                hideLockUIProgress()
            }
            else
            if (it is ResultOf.Failure)
            {
                hideLockUIProgress()
                showSnackBar(it.message.orEmpty())
            }
        }
    }

    // endregion

    // region ================================= INIT LISTENERS =================================

    private fun initListeners()
    {
        // Each watcher writes the field's full current text into the view model draft after every
        // change. This includes changes made by setDataToViews and by the address search result,
        // so the draft follows the form without an explicit read.
        setTextWatcher(binding.formFullNameOfVehicleDriver)
        {
            viewModel.driverLicense.fullName = it
        }
        setTextWatcher(binding.formDateOfBirthOfVehicleDriver)
        {
            viewModel.driverLicense.dateOfBirth = it
        }
        setTextWatcher(binding.formRegistrationAddressVehicleDriver)
        {
            viewModel.driverLicense.registrationAddress = it
        }
        setTextWatcher(binding.formLicenseSeriesAndNumberDrivers)
        {
            viewModel.driverLicense.licenseSeriesAndNumber = it
        }
        setTextWatcher(binding.formDateOfIssueOfDriversLicense)
        {
            viewModel.driverLicense.dateOfIssueOfDriversLicense = it
        }
        binding.formRegistrationAddressVehicleDriver.setEndIconOnClickListener()
        {
            // The current address is sent as the starting search query, so the search opens with
            // what the user already entered.
            val defaultValue = viewModel.driverLicense.registrationAddress
            openSearchAddress("SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_DRIVER", defaultValue)
        }
        binding.saveDriverLicenseButton.setOnClickListener()
        {
            checkAndSave()
        }
        // Only this entry point logs the start of adding; the edit button below switches to the
        // same mode without logging.
        binding.emptyDriverLicenseLayout.addDriverLicenseFromEmptyButton.setOnClickListener()
        {
            // логируем сценарий "добавление водительских прав к профилю"
            DriversLicenseLoggerImpl.get().startAdding()
            // переключаем режим экрана
            mode = "EditDriverLicenseInProfile"
            // No data is reloaded here, so the form keeps whatever setDataToViews last put into
            // it.
            initModeViews()
        }
        binding.editDriverLicenseLayout.setOnClickListener()
        {
            // переключаем режим экрана
            mode = "EditDriverLicenseInProfile"
            initModeViews()
        }
        binding.deleteDriverLicenseLayout.setOnClickListener()
        {
            showDeleteLicenseDialog()
        }
    }

    /**
     * Shows the "select a category" hint only in modes where the categories can be changed.
     */
    private fun setHelperText(isEnable: Boolean)
    {
        if (isEnable)
        {
            binding.needSelectCategoryTextView.visibility = View.VISIBLE
        }
        else
        {
            binding.needSelectCategoryTextView.visibility = View.GONE
        }
    }

    // перенос данных из загруженной базы в представление
    private fun setDataToViews(data: VehicleProfileDriverLicenseData)
    {
        // Setting the text fires the watchers registered in initListeners, so each loaded value is
        // also written back into viewModel.driverLicense.
        with(binding)
        {
            formFullNameOfVehicleDriverEditText.setText(data.fullName)
            formDateOfBirthOfVehicleDriverEditText.setText(data.dateOfBirth)
            formRegistrationAddressVehicleDriverEditText.setText(data.registrationAddress)
            formLicenseSeriesAndNumberDriversEditText.setText(data.licenseSeriesAndNumber)
            formDateOfIssueOfDriversLicenseEditText.setText(data.dateOfIssueOfDriversLicense)

            // Clearing first is needed because setCategories only ever checks boxes; without it,
            // categories from earlier data would stay checked.
            setUncheckedAllCategories()
            setVisibleAllCategories()
            setCategories(data)
        }
    }

    // перенос данных из представления в загружаемую базу
    private fun getDataFromViews()
    {
        // Needed at save time because the text watchers do not cover the category checkboxes; also
        // re-reads the text fields to be sure they match the form.
        if (!isVisible || activity == null) return

        with(viewModel.driverLicense)
        {
            fullName                     = binding.formFullNameOfVehicleDriverEditText.text.toString()
            dateOfBirth                  = binding.formDateOfBirthOfVehicleDriverEditText.text.toString()
            registrationAddress          = binding.formRegistrationAddressVehicleDriverEditText.text.toString()
            licenseSeriesAndNumber       = binding.formLicenseSeriesAndNumberDriversEditText.text.toString()
            dateOfIssueOfDriversLicense  = binding.formDateOfIssueOfDriversLicenseEditText.text.toString()
        }

        getCategories()
    }

    /**
     * Builds the list in a fixed order (A, A1, B, B1, C, C1, D, D1, BE, CE, C1E, DE, D1E, M, Tm,
     * Tb) using the localized resource strings as stored values. The result replaces the previous
     * list, and an empty list is what checkAndSave rejects.
     */
    private fun getCategories()
    {
        if (!isVisible || activity == null) return
        val categoriesList = mutableListOf<String>()
        with(binding)
        {
            if (checkBoxDrivingLicenseCategoryA.isChecked)  categoriesList.add(getString(R.string.driving_license_category_A))
            if (checkBoxDrivingLicenseCategoryA1.isChecked) categoriesList.add(getString(R.string.driving_license_category_A1))
            if (checkBoxDrivingLicenseCategoryB.isChecked)  categoriesList.add(getString(R.string.driving_license_category_B))
            if (checkBoxDrivingLicenseCategoryB1.isChecked) categoriesList.add(getString(R.string.driving_license_category_B1))
            if (checkBoxDrivingLicenseCategoryC.isChecked)  categoriesList.add(getString(R.string.driving_license_category_C))
            if (checkBoxDrivingLicenseCategoryC1.isChecked) categoriesList.add(getString(R.string.driving_license_category_C1))
            if (checkBoxDrivingLicenseCategoryD.isChecked)  categoriesList.add(getString(R.string.driving_license_category_D))
            if (checkBoxDrivingLicenseCategoryD1.isChecked) categoriesList.add(getString(R.string.driving_license_category_D1))
            if (checkBoxDrivingLicenseCategoryBE.isChecked)  categoriesList.add(getString(R.string.driving_license_category_BE))
            if (checkBoxDrivingLicenseCategoryCE.isChecked)  categoriesList.add(getString(R.string.driving_license_category_CE))
            if (checkBoxDrivingLicenseCategoryC1E.isChecked) categoriesList.add(getString(R.string.driving_license_category_C1E))
            if (checkBoxDrivingLicenseCategoryDE.isChecked)  categoriesList.add(getString(R.string.driving_license_category_DE))
            if (checkBoxDrivingLicenseCategoryD1E.isChecked) categoriesList.add(getString(R.string.driving_license_category_D1E))
            if (checkBoxDrivingLicenseCategoryM.isChecked)   categoriesList.add(getString(R.string.driving_license_category_M))
            if (checkBoxDrivingLicenseCategoryTm.isChecked)  categoriesList.add(getString(R.string.driving_license_category_Tm))
            if (checkBoxDrivingLicenseCategoryTb.isChecked)  categoriesList.add(getString(R.string.driving_license_category_Tb))
        }
        viewModel.driverLicense.licenseCategoryList =  categoriesList
    }

    /**
     * Reverse of getCategories: each stored string is matched by exact equality against the same
     * resource strings. An item that matches none is ignored, and a duplicate just checks the same
     * box again. Returns early when the fragment is not visible, leaving every box as
     * setUncheckedAllCategories left it.
     */
    private fun setCategories(data: VehicleProfileDriverLicenseData)
    {
        if (!isVisible || activity == null) return
        with(binding)
        {
            for (item in data.licenseCategoryList)
            {
                if (item == getString(R.string.driving_license_category_A))  checkBoxDrivingLicenseCategoryA.isChecked = true
                if (item == getString(R.string.driving_license_category_A1)) checkBoxDrivingLicenseCategoryA1.isChecked = true
                if (item == getString(R.string.driving_license_category_B))  checkBoxDrivingLicenseCategoryB.isChecked = true
                if (item == getString(R.string.driving_license_category_B1)) checkBoxDrivingLicenseCategoryB1.isChecked = true
                if (item == getString(R.string.driving_license_category_C))  checkBoxDrivingLicenseCategoryC.isChecked = true
                if (item == getString(R.string.driving_license_category_C1)) checkBoxDrivingLicenseCategoryC1.isChecked = true
                if (item == getString(R.string.driving_license_category_D))  checkBoxDrivingLicenseCategoryD.isChecked = true
                if (item == getString(R.string.driving_license_category_D1)) checkBoxDrivingLicenseCategoryD1.isChecked = true
                if (item == getString(R.string.driving_license_category_BE))  checkBoxDrivingLicenseCategoryBE.isChecked = true
                if (item == getString(R.string.driving_license_category_CE))  checkBoxDrivingLicenseCategoryCE.isChecked = true
                if (item == getString(R.string.driving_license_category_C1E)) checkBoxDrivingLicenseCategoryC1E.isChecked = true
                if (item == getString(R.string.driving_license_category_DE))  checkBoxDrivingLicenseCategoryDE.isChecked = true
                if (item == getString(R.string.driving_license_category_D1E)) checkBoxDrivingLicenseCategoryD1E.isChecked = true
                if (item == getString(R.string.driving_license_category_M))   checkBoxDrivingLicenseCategoryM.isChecked = true
                if (item == getString(R.string.driving_license_category_Tm))  checkBoxDrivingLicenseCategoryTm.isChecked = true
                if (item == getString(R.string.driving_license_category_Tb))  checkBoxDrivingLicenseCategoryTb.isChecked = true
            }
        }
    }

    private fun showCheckedCategories()
    {
        if (!isVisible || activity == null) return
        // Cleared first so that switching to read mode again does not add the same categories
        // twice.
        binding.selectedCategoriesGridLayout.removeAllViews()
        for (item in viewModel.driverLicense.licenseCategoryList)
        {
            // Inflated without a parent so that the root can be added to the grid below; each box
            // is checked and disabled, so it only displays a value.
            val checkboxBinding = ViewDriverLicenseCheckboxBinding.inflate(LayoutInflater.from(context),null,false)
            checkboxBinding.parameterCheckBox.text = item
            checkboxBinding.parameterCheckBox.isChecked = true
            checkboxBinding.parameterCheckBox.isEnabled = false
            binding.selectedCategoriesGridLayout.addView(checkboxBinding.root)
        }
        // Requests a new layout and redraw after the children change, so the grid resizes to the
        // new set of boxes.
        binding.selectedCategoriesGridLayout.requestLayout()
        binding.selectedCategoriesGridLayout.invalidate()

    }

    private fun setVisibleAllCategories()
    {
        // The last index, used as an inclusive upper bound; with no children it becomes -1 and
        // 0..-1 is an empty range, so the loop does not run.
        val categoriesCount = binding.categoriesGridLayout.childCount - 1
        for (i : Int in 0..categoriesCount)
        {
            binding.categoriesGridLayout.getChildAt(i)?.visibility = View.VISIBLE
        }
    }

    /**
     * Only direct CheckBox children of the grid are affected; any other child view is skipped.
     */
    private fun setUncheckedAllCategories()
    {
        val categoriesCount = binding.categoriesGridLayout.childCount - 1
        for (i : Int in 0..categoriesCount)
        {
            val view = binding.categoriesGridLayout.getChildAt(i)
            if (view is CheckBox)
            {
                view.isChecked = false
            }
        }
    }

    /**
     * Needed in addition to disabling the grid itself, because a disabled parent does not disable
     * the child checkboxes.
     */
    private fun setAllCategoriesIsEnable(isEnable: Boolean)
    {
        val categoriesCount = binding.categoriesGridLayout.childCount - 1
        for (i : Int in 0..categoriesCount)
        {
            val view = binding.categoriesGridLayout.getChildAt(i)
            if (view is CheckBox)
            {
                view.isEnabled = isEnable
            }
        }
    }

    /**
     * Attaches the watcher to the layout's inner EditText; if the layout has none, nothing is
     * attached and the callback never runs.
     */
    private fun setTextWatcher(textInputLayout: TextInputLayout, function: (text: String) -> Unit)
    {
        val textWatcher = object : TextWatcher
        {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
            {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
            {
                // Typing into a field clears any error that checkAndSave put on it.
                textInputLayout.isErrorEnabled = false
                textInputLayout.error = null
            }

            override fun afterTextChanged(s: Editable)
            {
                // Passes the EditText's whole current text to the callback, not the changed part.
                function.invoke(textInputLayout.editText?.text.toString())
            }
        }

        textInputLayout.editText?.addTextChangedListener(textWatcher)
    }

    // endregion

    // region ================================= VIEWMODEL METHODS =================================

    private fun showContent(data: VehicleProfileDriverLicenseData)
    {
        // Picks the mode from the local id: for example, data with an empty localId opens the add
        // screen, and data with any non-empty id opens the read screen.
        mode = if (data.localId.isEmpty()) "AddDriverLicenseToProfile"
                         else "ReadDriverLicenseFromProfile"
        // Fills the form before initModeViews, so read mode's category grid and the edit form both
        // start from the loaded values.
        setDataToViews(data)
        initModeViews()
    }

    /**
     * One switch for locking or unlocking the whole form: the text fields, their end icons (date
     * pickers, address search and the mask icon), and every category checkbox.
     */
    private fun setFieldsEnable(isEnabled: Boolean)
    {
        binding.formFullNameOfVehicleDriverEditText.isEnabled         = isEnabled

        binding.formDateOfBirthOfVehicleDriver.isEndIconVisible = isEnabled
        binding.formDateOfBirthOfVehicleDriverEditText.isEnabled        = isEnabled

        binding.formRegistrationAddressVehicleDriver.isEndIconVisible = isEnabled
        binding.formRegistrationAddressVehicleDriverEditText.isEnabled = isEnabled

        binding.formLicenseSeriesAndNumberDrivers.isEndIconVisible = isEnabled
        binding.formLicenseSeriesAndNumberDriversEditText.isEnabled        = isEnabled

        binding.categoriesGridLayout.isEnabled                        = isEnabled

        binding.formDateOfIssueOfDriversLicense.isEndIconVisible = isEnabled
        binding.formDateOfIssueOfDriversLicenseEditText.isEnabled        = isEnabled

        setAllCategoriesIsEnable(isEnabled)
    }

    // region================================= ACTIVITYRESULT LAUNCHERS FOR ACTIVITIES =================================

    private val resultSearch: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Results other than RESULT_OK are ignored, so cancelling the search leaves the
            // address unchanged.
            val data = result.data
            val bundle = data?.extras
            // The search type sent in openSearchAddress is expected back in the result, so one
            // launcher can handle several kinds of search; only the registration address type is
            // handled here.
            val searchType = bundle?.getString("EXTRA_SEARCH_TYPE")
            when (searchType) {

                                    "SEARCH_REGISTRATION_ADDRESS_OF_VEHICLE_DRIVER" ->
                                    {
                                            val address = bundle?.getParcelable<SimpleSearchItem>("EXTRA_SEARCH_ITEM")
                                            // Setting the text fires that field's watcher, which
                                            // updates viewModel.driverLicense.registrationAddress;
                                            // a missing item or title clears the field.
                                            binding.formRegistrationAddressVehicleDriver.editText?.setText(address?.title.orEmpty())
                                    }
                            }
        }
    }

    /**
     * Uses requireActivity, so it must only be called while the fragment is attached, which holds
     * for the end icon click that calls it.
     */
    private fun openSearchAddress(type: String, defaultValue: String)
    {
        val intent = Intent(requireActivity(), AddressBookSearchActivity::class.java)
        intent.putExtra("EXTRA_SEARCH_QUERY", defaultValue)
        intent.putExtra("EXTRA_SEARCH_TYPE", type)
        resultSearch.launch(intent)
    }


    // endregion

    // region ================================= SNACKBARS, PROGRESS, DIALOGS =================================

    private fun showDeleteLicenseDialog()
    {
        if (!isVisible || activity == null) return
        // Not cancelable, so the user has to pick yes or no. Yes only starts the delete; the
        // progress lock and the navigation that follow come from the deleteDriverLicense observer.
        licenseDeleteAlertDialog = AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.deleting)
                        .setMessage(R.string.delete_license_dialog)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            viewModel.deleteDriverLicense()
                        }
                        .setNegativeButton(R.string.no) { _, _ ->
                            licenseDeleteAlertDialog?.dismiss()
                            licenseDeleteAlertDialog = null
                        }
                        .setCancelable(false)
                        .show()
    }

    private fun showSnackBarById(@StringRes id: Int)
    {
        // Like every helper here that uses the binding or the activity, it returns early when the
        // fragment is not visible.
        if (!isVisible || activity == null) return
        val text = getString(id)
        showSnackBar(text)
    }

    private fun showSnackBar(message: String)
    {
        // Messages are dropped while the fragment is not visible instead of being queued.
        if (!isVisible || activity == null) return
        binding.root.createSnackBar(message)
    }

    /**
     * These two only change the spinner's visibility and carry no visibility guard, so the load
     * observer can call them at any time while the view exists.
     */
    private fun showProgressBar()
    {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar()
    {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Blocks the fragment's root view with a saving message until hideLockUIProgress runs.
     */
    private fun showSavingLockUIProgress()
    {
        if (!isVisible || activity == null) return
        appProgress?.let {
            it.start(view as ViewGroup?, true,
                getString(R.string.saving_data_text)
            )
        }
    }

    /**
     * Same as the saving lock, but with the deleting message.
     */
    private fun showDeletingLockUIProgress()
    {
        if (!isVisible || activity == null) return
        appProgress?.let {
            it.start(view as ViewGroup?, true,
                getString(R.string.deleting_dot_data_text)
            )
        }
    }

    /**
     * Returns early when the fragment is not visible, so a lock started earlier stays until this
     * is called again while visible.
     */
    private fun hideLockUIProgress()
    {
        if (!isVisible || activity == null) return
        appProgress?.let {
            it.stop(view as ViewGroup?)
        }
    }

    // endregion

    // region ================================= NAVIGATION, CONTRACTS =================================

    private fun checkAndSave()
    {
        // Validates fields in form order and stops at the first failure: that field gets focus and
        // an error, which its text watcher clears on the next keystroke. For example, an empty
        // full name stops the check before the dates are examined at all.
        if (!isVisible || activity == null) return

        // считываем данные с элементов представления и заносим в класс данных
        getDataFromViews()

        if (viewModel.driverLicense.fullName.isEmpty()) {
            binding.formFullNameOfVehicleDriver.requestFocusWithError(getString(R.string.required_field)) ; return }

        if (viewModel.driverLicense.dateOfBirth.isEmpty()) {
            binding.formDateOfBirthOfVehicleDriver.requestFocusWithError(getString(R.string.required_field)) ; return }

        // After the empty check, the date must be exactly 10 characters; any other length is shown
        // as an incorrect date before any parsing is tried.
        if (viewModel.driverLicense.dateOfBirth.count() != 10) {
            binding.formDateOfBirthOfVehicleDriver.requestFocusWithError(getString(R.string.date_incorrect)) ; return }

        // Parses the text straight from the field; it is the same text getDataFromViews just
        // copied into the draft.
        val result = DateUtils.isValidDate(DateUtils.getDateFromString(
                binding.formDateOfBirthOfVehicleDriverEditText.text.toString()
        ), DateValidationMode.DATE_BIRTH_OF_VEHICLE_DRIVER)
        if (!result.isValid && result.errorStringId != null) {
            binding.formDateOfBirthOfVehicleDriver.requestFocusWithError(getString(result.errorStringId)) ; return }

        if (viewModel.driverLicense.registrationAddress.isEmpty()) {
            binding.formRegistrationAddressVehicleDriver.requestFocusWithError(getString(R.string.required_field)) ; return }
        
        if (viewModel.driverLicense.licenseSeriesAndNumber.isEmpty()) {
            binding.formLicenseSeriesAndNumberDrivers.requestFocusWithError(getString(R.string.required_field)) ; return }

        // Exactly 12 characters are required; a shorter value such as a partly typed number fails
        // here.
        if (viewModel.driverLicense.licenseSeriesAndNumber.count() != 12) {
            binding.formLicenseSeriesAndNumberDrivers.requestFocusWithError(getString(R.string.drivers_license_series_and_number_incorrect)) ; return }

        // This is the only check reported by a toast instead of a field error, because categories
        // have no single input to focus.
        if (viewModel.driverLicense.licenseCategoryList.isEmpty())
        {
            showToastMessage(R.string.need_select_driver_license_category_text)
            return
        }

        if (viewModel.driverLicense.dateOfIssueOfDriversLicense.isEmpty()) {
            binding.formDateOfIssueOfDriversLicense.requestFocusWithError(getString(R.string.required_field)) ; return }

        if (viewModel.driverLicense.dateOfIssueOfDriversLicense.count() != 10) {
            binding.formDateOfIssueOfDriversLicense.requestFocusWithError(getString(R.string.date_incorrect)) ; return }

        // The issue date is checked together with the date of birth passed as the third argument,
        // which is why the birth date must already have passed the checks above.
        val dateValidation = DateUtils.isValidDate(DateUtils.getDateFromString(
                binding.formDateOfIssueOfDriversLicenseEditText.text.toString()
        ), DateValidationMode.DATE_ISSUE_OF_DRIVERS_LICENSE,
           DateUtils.getDateFromString(binding.formDateOfBirthOfVehicleDriverEditText.text.toString()))
        if (!dateValidation.isValid && dateValidation.errorStringId != null) {
            binding.formDateOfIssueOfDriversLicense.requestFocusWithError(getString(dateValidation.errorStringId)) ; return }

        // сохраняем данные
        saveDriverLicense()
    }

    /**
     * Logs completion of the adding scenario on every save, whether edit mode was entered through
     * the add button or through the edit button.
     */
    private fun saveDriverLicense()
    {
        // логируем сценарий "добавление водительских прав к профилю"
        DriversLicenseLoggerImpl.get().completionAdding()
        // перенос данных из представления в загружаемую базу
        getDataFromViews()
        // сохраняем данные
        viewModel.saveDriverLicense()
    }

    /**
     * Leaves the screen through the host's back handling; nothing happens if the fragment is no
     * longer attached.
     */
    private fun finishWork()
    {
        (activity as MainActivity?)?.onBackPressed()
    }

    // endregion

    companion object
    {
        // Needs no arguments: the fragment takes everything it shows from its view model load.
        fun getInstance(): VehicleProfileDriverLicenseFragment
        {
            return VehicleProfileDriverLicenseFragment()
        }
    }
}
