/*
 * Screen for filling in and submitting a doctor-call request. Each edit field copies its full text
 * into the shared DoctorCallFlow object through one common TextWatcher factory, and
 * restoreEditFields writes those values back after view state is restored, so DoctorCallFlow, not
 * the views, holds the form between view recreations. The presenter holds the year, month and day
 * that seed the date picker. On save, checkAndCreateDoctorCall checks the DoctorCallFlow values in
 * a fixed order, marks the first bad field and stops; if all pass, it hides the keyboard and calls
 * presenter.createCall. The result dialogs raised through the DoctorCallAddView callbacks are kept
 * in fields so onStop can dismiss them.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

import java.util.Calendar
import java.util.GregorianCalendar

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentDoctorCallAddBinding
import ru.garsalix.android.domain.cache.state.DoctorCallFlow
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.Utils

class DoctorCallAddFragment : BaseFragment(), DoctorCallAddView {

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView so the
     * fragment holds no views after they are destroyed.
     */
    private var _binding: FragmentDoctorCallAddBinding? = null

    /**
     * Assigned by the generated PresentersBinder through its bind method, not set in this class.
     */
    @InjectPresenter
    lateinit var presenter: DoctorCallAddPresenter

    /**
     * Kept so onStop can dismiss whichever result dialog is still showing.
     */
    private var doctorCallAddedAlertDialog: AlertDialog? = null
    private var doctorCallErrorAlertDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentDoctorCallAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, reading binding throws because its getter uses !!, so code running after
        // the view is gone must not touch it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DoctorCallFlow.get().setActiveFlowScreen(5)

        // The cast is unchecked, so a host activity that is not a MainActivity throws
        // ClassCastException here.
        activity?.let {
            (it as MainActivity).hideBottomAppBar()
        }

        initToolbarWithName(view, R.string.doctor_call_create_title)
        // Listeners are attached here, before onViewStateRestored runs, so each setText in
        // restoreEditFields passes through its watcher: the same value is written back into
        // DoctorCallFlow and that field's error is cleared.
        initViews()
        initListeners()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Refills every field from DoctorCallFlow after the framework's own restore, so the
        // DoctorCallFlow values win over any restored view text.
        restoreEditFields()
    }

    override fun onStop() {
        super.onStop()
        // Dismissing on stop keeps a dialog from outliving the visible screen. A later result
        // builds and shows a new dialog.
        doctorCallAddedAlertDialog?.dismiss()
        doctorCallErrorAlertDialog?.dismiss()
    }

    override fun showDialogMessage(message: String) {
        // A result that arrives while the fragment is hidden or detached is dropped, so
        // requireActivity is never reached without an activity.
        if (isVisible && activity != null) {
            doctorCallErrorAlertDialog =
                Dialogs.getDoctorCallErrorDialog(requireActivity(), message, false
                ) { onCloseErrorAlert() }
            doctorCallErrorAlertDialog!!.show()
        }
    }

    override fun showDialogMessage(stringId: Int) {
        // Resolves the string and goes through the String overload, so the same visibility guard
        // applies.
        showDialogMessage(getString(stringId))
    }

    override fun onSuccessCreateDoctorCall(lpuName: String, address: String) {
        if (isVisible && activity != null) {
            // Closing this dialog runs onCloseSuccessAlert, which leaves more than this screen.
            doctorCallAddedAlertDialog =
                Dialogs.getDoctorCallAddedDialog(requireActivity(), lpuName, address
                ) { onCloseSuccessAlert() }
            doctorCallAddedAlertDialog!!.show()
        }
    }

    override fun onTokenExpired(message: String) {
        if (isVisible && activity != null) {
            showToastMessage(message)
            // After the toast the screen is left through back navigation.
            requireActivity().onBackPressed()
        }
    }

    private fun onCloseSuccessAlert() {
        if (isVisible && activity != null) {
            // Back navigation runs three times in a row, one step per call, so the user leaves
            // this screen and two further back steps behind it.
            val activity = requireActivity()
            activity.onBackPressed()
            activity.onBackPressed()
            activity.onBackPressed()
        }
    }

    private fun onCloseErrorAlert() {
        if (isVisible && activity != null) {
            // An error leaves only this screen, unlike the three steps taken on success.
            requireActivity().onBackPressed()
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding: FragmentDoctorCallAddBinding
        get() = _binding!!

    private fun initViews() {
        // Seeds the picker's start date with today. Calendar's month is zero-based, which is also
        // what DatePickerDialog expects.
        val calendar = Calendar.getInstance()
        presenter.dateCallYear = calendar[Calendar.YEAR]
        presenter.dateCallMonth = calendar[Calendar.MONTH]
        presenter.dateCallDay = calendar[Calendar.DAY_OF_MONTH]

        MaskUtils.initMask(binding.dateCallEditText, MaskUtils.Mask.DATE)
        MaskUtils.initMask(binding.phoneEditText, MaskUtils.Mask.PHONE_WITH_SEVEN)

        // When a visit slot was already chosen from a schedule, its arrival date is shown
        // read-only and free date entry is hidden. checkAndCreateDoctorCall then also skips date
        // validation.
        if (DoctorCallFlow.get().isSelectedScheduleDoctorVisitTime) {
            binding.callDateLayout.visibility = View.VISIBLE
            val dateArrival = DoctorCallFlow.get().selectedDoctorVisitSchedule.dateArrival
            binding.doctorCallDateTextView.text =
                Utils.convertISO8601DateToFormatOnlyDate(dateArrival)
            binding.dateCallEnterLayout.visibility = View.GONE
        } else {
            binding.callDateLayout.visibility = View.GONE
            binding.dateCallEnterLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Wires each input to DoctorCallFlow through its own watcher, and wires the buttons to the
     * date picker and to validation.
     */
    private fun initListeners() = with(binding) {
        addressStreetHouseEditText.addTextChangedListener(getAddressStreetHouseTextWatcher())
        intercomCodeEditText.addTextChangedListener(getIntercomCodeTextWatcher())
        porchEditText.addTextChangedListener(getPorchTextWatcher())
        floorEditText.addTextChangedListener(getFloorTextWatcher())
        complaintsEditText.addTextChangedListener(getComplaintsTextWatcher())
        dateCallEditText.addTextChangedListener(getDateCallTextWatcher())
        selectDateButton.setOnClickListener { onDateCallSelectClick() }
        phoneEditText.addTextChangedListener(getPhoneTextWatcher())
        emailEditText.addTextChangedListener(getEmailTextWatcher())
        // IME_ACTION_GO on the email field acts like the save button and returns true to consume
        // the action. Any other action returns false, so default handling goes on.
        emailEditText.setOnEditorActionListener { _, actionId: Int, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                activity?.let {
                    Utils.hideSoftKeyboard(requireActivity(), emailEditText)
                }
                checkAndCreateDoctorCall()
                return@setOnEditorActionListener true
            }
            false
        }
        emailEditText.onFocusChangeListener = getFocusListener()
        // Turning notifications off clears the email error and text. The emptied text goes through
        // the email watcher, so DoctorCallFlow.email becomes empty as well.
        emailNotifySwitchCompat.setOnCheckedChangeListener { _, isChecked ->
            DoctorCallFlow.get().emailNotify = isChecked
            if (!isChecked) {
                emailInputLayout.error = null
                emailEditText.setText("")
            }
        }
        saveButton.setOnClickListener { checkAndCreateDoctorCall() }
    }

    private fun onDateCallSelectClick() {
        // If the typed date parses, the picker opens on it. Otherwise it opens on the last stored
        // date, which starts as today from initViews.
        val dateCheck = Utils.checkDateCall(binding.dateCallEditText)
        if (dateCheck.isCorrect) {
            presenter.dateCallYear = dateCheck.year
            presenter.dateCallMonth = dateCheck.month
            presenter.dateCallDay = dateCheck.day
        }
        showSelectCallDateDialog()
    }

    private fun showSelectCallDateDialog() {
        if (isVisible && activity != null) {
            val datePickerDialog = DatePickerDialog(requireActivity(),
                { _, year, monthOfYear, dayOfMonth -> onDateCallSelected(year, monthOfYear, dayOfMonth) },
                presenter.dateCallYear,
                presenter.dateCallMonth,
                presenter.dateCallDay)
            datePickerDialog.setTitle(resources.getString(R.string.date_birth_title))
            datePickerDialog.show()
        }
    }

    /**
     * Stores the picked date in the presenter so the next picker opens there. The month is
     * zero-based both from the picker and in GregorianCalendar, so a monthOfYear of 0 is written
     * as 01 in dd.MM.yyyy. setText fires the date watcher, which copies the text into
     * DoctorCallFlow.dateCallText.
     */
    private fun onDateCallSelected(year: Int, month: Int, day: Int) {
        presenter.dateCallYear = year
        presenter.dateCallMonth = month
        presenter.dateCallDay = day
        val calendar = GregorianCalendar(year, month, day)
        binding.dateCallEditText.setText(
            DateFormat.format("dd.MM.yyyy", calendar.time))
        resetError(binding.dateCallInputLayout)
    }

    private fun restoreEditFields() = with(binding) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so an unset value
        // shows as a blank field.
        if (TextUtils.isEmpty(DoctorCallFlow.get().addressStreetHouse)) {
            addressStreetHouseEditText.setText("")
        } else {
            addressStreetHouseEditText.setText(
                DoctorCallFlow.get().addressStreetHouse)
        }

        if (TextUtils.isEmpty(DoctorCallFlow.get().intercomCode)) {
            intercomCodeEditText.setText("")
        } else {
            intercomCodeEditText.setText(DoctorCallFlow.get().intercomCode)
        }

        // Porch and floor use 0 to mean unset: 0 shows as a blank field and any other number as
        // its decimal text. This mirrors the watchers, which store 0 for text that does not parse.
        if (DoctorCallFlow.get().porch == 0) {
            porchEditText.setText("")
        } else {
            porchEditText.setText(DoctorCallFlow.get().porch.toString())
        }

        if (DoctorCallFlow.get().floor == 0) {
            floorEditText.setText("")
        } else {
            floorEditText.setText(DoctorCallFlow.get().floor.toString())
        }

        if (TextUtils.isEmpty(DoctorCallFlow.get().complaints)) {
            complaintsEditText.setText("")
        } else {
            complaintsEditText.setText(DoctorCallFlow.get().complaints)
        }

        if (TextUtils.isEmpty(DoctorCallFlow.get().dateCallText)) {
            dateCallEditText.setText("")
        } else {
            dateCallEditText.setText(DoctorCallFlow.get().dateCallText)
        }

        if (TextUtils.isEmpty(DoctorCallFlow.get().phone)) {
            phoneEditText.setText("")
        } else {
            phoneEditText.setText(DoctorCallFlow.get().phone)
        }

        if (TextUtils.isEmpty(DoctorCallFlow.get().email)) {
            emailEditText.setText("")
        } else {
            emailEditText.setText(DoctorCallFlow.get().email)
        }
        emailNotifySwitchCompat.isChecked = DoctorCallFlow.get().emailNotify
    }

    /**
     * Each watcher factory pairs a field with its layout and a FieldText that stores the field's
     * whole current text in the matching DoctorCallFlow property.
     */
    private fun getAddressStreetHouseTextWatcher(): TextWatcher {
        val addressStreetHouseInputLayout = binding.addressStreetHouseInputLayout
        val addressStreetHouseEditText = binding.addressStreetHouseEditText

        return getTextWatcher(addressStreetHouseInputLayout,
            addressStreetHouseEditText, object : FieldText {
                override fun afterTextChanged(text: String) {
                    DoctorCallFlow.get().addressStreetHouse = text
                }
            })
    }

    private fun getIntercomCodeTextWatcher(): TextWatcher {
        val intercomCodeInputLayout = binding.intercomCodeInputLayout
        val intercomCodeEditText = binding.intercomCodeEditText

        return getTextWatcher(intercomCodeInputLayout,
            intercomCodeEditText, object : FieldText {
                override fun afterTextChanged(text: String) {
                    DoctorCallFlow.get().intercomCode = text
                }
            })
    }

    private fun getPorchTextWatcher(): TextWatcher {
        val porchInputLayout = binding.porchInputLayout
        val porchEditText = binding.porchEditText

        return getTextWatcher(porchInputLayout,
            porchEditText, object : FieldText {
                override fun afterTextChanged(text: String) {
                    // Integer.valueOf throws on empty or non-numeric text, and the catch leaves
                    // porch at 0. For example, "3" stores 3, while "" or "3a" stores 0.
                    var porch = 0
                    try {
                        porch = Integer.valueOf(text)
                    } catch (ignored: Exception) {

                    }
                    DoctorCallFlow.get().porch = porch
                }
            })
    }

    private fun getFloorTextWatcher(): TextWatcher {
        val floorInputLayout = binding.floorInputLayout
        val floorEditText = binding.floorEditText

        return getTextWatcher(floorInputLayout,
            floorEditText, object : FieldText {
                override fun afterTextChanged(text: String) {
                    // Same parsing as the porch watcher: text that does not parse is stored as 0.
                    var floor = 0
                    try {
                        floor = Integer.valueOf(text)
                    } catch (ignored: Exception) {

                    }
                    DoctorCallFlow.get().floor = floor
                }
            })
    }

    private fun getComplaintsTextWatcher(): TextWatcher {
        val complaintsInputLayout = binding.complaintsInputLayout
        val complaintsEditText = binding.complaintsEditText

        return getTextWatcher(complaintsInputLayout,
            complaintsEditText, object : FieldText {
                override fun afterTextChanged(text: String) {
                    DoctorCallFlow.get().complaints = text
                }
            })
    }

    private fun getDateCallTextWatcher(): TextWatcher {
        val dateCallInputLayout = binding.dateCallInputLayout
        val dateCallEditText = binding.dateCallEditText

        return getTextWatcher(dateCallInputLayout,
            dateCallEditText, object : FieldText {
                override fun afterTextChanged(text: String) {
                    DoctorCallFlow.get().dateCallText = text
                }
            })
    }

    private fun getPhoneTextWatcher(): TextWatcher {
        val phoneInputLayout = binding.phoneInputLayout
        val phoneEditText = binding.phoneEditText

        return getTextWatcher(phoneInputLayout,
            phoneEditText, object : FieldText {
                override fun afterTextChanged(text: String) {
                    DoctorCallFlow.get().phone = text
                }
            })
    }

    private fun getEmailTextWatcher(): TextWatcher {
        val emailInputLayout = binding.emailInputLayout
        val emailEditText = binding.emailEditText

        return getTextWatcher(emailInputLayout,
            emailEditText, object : FieldText {
                override fun afterTextChanged(text: String) {
                    DoctorCallFlow.get().email = text
                }
            })
    }

    /**
     * Callback that receives the field's complete text after every change.
     */
    private interface FieldText {
        fun afterTextChanged(text: String)
    }

    /**
     * Any change clears the layout's error. afterTextChanged reads the EditText's full text, not
     * the Editable argument, and passes it to fieldText. A null fieldText means the watcher only
     * clears errors.
     */
    private fun getTextWatcher(textInputLayout: TextInputLayout, editText: EditText, fieldText: FieldText?): TextWatcher {

        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                resetError(textInputLayout)
            }
            override fun afterTextChanged(s: Editable) {
                fieldText?.afterTextChanged(editText.text.toString())
            }
        }
    }

    private fun resetError(textInputLayout: TextInputLayout) {
        // Turns off the error area as well as clearing the message, so no empty error space
        // remains.
        textInputLayout.isErrorEnabled = false
        textInputLayout.error = null
    }

    private fun getFocusListener(): View.OnFocusChangeListener {
        // Gaining focus shows the keyboard. Losing focus clears focus and hides the keyboard.
        // Nothing happens once the fragment is detached.
        return View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (activity != null) {
                if (hasFocus) {
                    Utils.showSoftKeyboard(requireActivity(), v)
                } else {
                    v.clearFocus()
                    Utils.hideSoftKeyboard(requireActivity(), v)
                }
            }
        }
    }

    /**
     * The checks run in this order: address, complaints, typed date, phone presence, phone format,
     * email presence when notifications are on, then email format. The first failure focuses that
     * field, opens the keyboard, sets an error and returns, so at most one error appears per
     * attempt. All values come from DoctorCallFlow, which the watchers keep in step with the
     * fields.
     */
    private fun checkAndCreateDoctorCall() {
        if (isVisible && activity != null) {
            if (TextUtils.isEmpty(DoctorCallFlow.get().addressStreetHouse)) {
                binding.addressStreetHouseEditText.requestFocus()
                Utils.showSoftKeyboard(requireActivity(), binding.addressStreetHouseEditText)
                binding.addressStreetHouseInputLayout.error = getString(R.string.required_field)
                return
            }

            if (TextUtils.isEmpty(DoctorCallFlow.get().complaints)) {
                binding.complaintsEditText.requestFocus()
                Utils.showSoftKeyboard(requireActivity(), binding.complaintsEditText)
                binding.complaintsInputLayout.error = getString(R.string.required_field)
                return
            }

            // The typed date is checked only when no schedule slot was chosen. The check result is
            // always stored in dateCallCheck, but only non-empty text that fails the check is
            // rejected, so an empty date passes.
            if (!DoctorCallFlow.get().isSelectedScheduleDoctorVisitTime) {
                DoctorCallFlow.get().dateCallCheck = Utils.checkDateCall(binding.dateCallEditText)
                if (!TextUtils.isEmpty(DoctorCallFlow.get().dateCallText) && !DoctorCallFlow.get().dateCallCheck.isCorrect) {
                    binding.dateCallEditText.requestFocus()
                    Utils.showSoftKeyboard(requireActivity(), binding.dateCallEditText)
                    binding.dateCallEditText.error = getString(R.string.date_incorrect)
                    return
                }
            }

            if (TextUtils.isEmpty(DoctorCallFlow.get().phone)) {
                binding.phoneEditText.requestFocus()
                Utils.showSoftKeyboard(requireActivity(), binding.phoneEditText)
                binding.phoneInputLayout.error = getString(R.string.required_field)
                return
            }

            if (!isValidPhone(DoctorCallFlow.get().phone)) {
                binding.phoneEditText.requestFocus()
                Utils.showSoftKeyboard(requireActivity(), binding.phoneEditText)
                binding.phoneInputLayout.error = getString(R.string.phone_incorrect)
                return
            }

            if (DoctorCallFlow.get().emailNotify && TextUtils.isEmpty(DoctorCallFlow.get().email)) {
                binding.emailEditText.requestFocus()
                Utils.showSoftKeyboard(requireActivity(), binding.emailEditText)
                binding.emailInputLayout.error = getString(R.string.required_field)
                return
            }

            // The email format is checked whenever an email was entered, even with notifications
            // off.
            if (!TextUtils.isEmpty(DoctorCallFlow.get().email)) {
                if (!Utils.checkEmail(DoctorCallFlow.get().email)) {
                    binding.emailEditText.requestFocus()
                    Utils.showSoftKeyboard(requireActivity(), binding.emailEditText)
                    binding.emailInputLayout.error = getString(R.string.email_incorrect)
                    return
                }
            }

            // Reached only when every check above has passed.
            hideKeyboard()
            createDoctorCall()
        }
    }

    // A phone number is valid when it contains exactly 11 digits
    private fun isValidPhone(phone: String): Boolean {
        // Every non-digit is stripped before counting. For example, "8 (123) 456-78-90" leaves
        // 81234567890, which is 11 digits and passes, while the same number without its leading 8
        // has 10 digits and fails.
        val phoneDigital = phone.replace("\\D".toRegex(), "")
        return !TextUtils.isEmpty(phoneDigital) && phoneDigital.length == 11
    }

    private fun createDoctorCall() {
        presenter.createCall()
    }
}
