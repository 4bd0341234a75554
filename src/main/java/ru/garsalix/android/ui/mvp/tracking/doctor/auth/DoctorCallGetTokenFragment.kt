/*
 * Collects a medical policy number and a date of birth, checks both, and asks the presenter to
 * fetch an access token for the doctor-call flow. Text watchers copy every edit into the shared
 * DoctorCallFlow singleton. The presenter reads its request data from there, and restoreEditFields
 * puts the values back after recreation. The presenter's birth year, month and day fields seed the
 * date picker and are updated from typed or picked dates. When the presenter reports success,
 * openDoctorCallList replaces this screen with the cards fragment.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.auth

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
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout

import java.util.Calendar
import java.util.GregorianCalendar

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentDoctorCallGetTokenBinding
import ru.garsalix.android.domain.accident.HouseCallLoggerImpl
import ru.garsalix.android.domain.cache.state.DoctorCallFlow
import ru.garsalix.android.domain.model.response.doctor.GetPersonalResponse
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.tracking.doctor.cards.DoctorCallCardsFragment
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.Utils

class DoctorCallGetTokenFragment : BaseFragment(), DoctorCallGetTokenView {

    @InjectPresenter
    lateinit var presenter: DoctorCallGetTokenPresenter

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so listeners and watchers that touch it must only run while the view exists.
     */
    private var _binding: FragmentDoctorCallGetTokenBinding? = null
    private val binding get() = _binding!!

    /**
     * Kept so onStop can dismiss whatever dialog showDialogMessage last opened; each new message
     * replaces the reference.
     */
    private var doctorCallErrorAlertDialog: android.app.AlertDialog? = null

    //------------------------- lifecycle methods --------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored policy and birthday are wiped only for a fresh flow; a restored flow keeps them
        // so restoreEditFields can put them back into the fields.
        if (!DoctorCallFlow.get().isRestored){
            //clear data for new flow (if doctor call activity or fragment not restored)
            DoctorCallFlow.get().clearData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDoctorCallGetTokenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records in DoctorCallFlow that this screen is step 1 of the flow.
        DoctorCallFlow.get().setActiveFlowScreen(1)
        if (activity != null) {
            (requireActivity() as MainActivity).hideBottomAppBar()
        }
        initToolbarWithName(view, R.string.authorization)
        initViews()
        initListeners()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onViewCreated, so restored birthday parts replace the current-date defaults
        // set in initViews. The setText calls also fire the watchers, which write the same text
        // back to DoctorCallFlow and clear field errors.
        restoreEditFields()
    }

    override fun onStop() {
        super.onStop()
        // Any dialog opened by showDialogMessage is closed when the fragment stops.
        if (doctorCallErrorAlertDialog != null && doctorCallErrorAlertDialog!=null) {
            doctorCallErrorAlertDialog!!.dismiss()
        }
    }

    override fun showDialogMessage(message: String) {
        // View callbacks from the presenter are ignored while the fragment is hidden or detached.
        if (!isVisible || activity == null) return
        // A null dialog from the factory is tolerated: nothing is shown, and the old reference is
        // replaced with null.
        doctorCallErrorAlertDialog = Dialogs.getDoctorCallErrorDialog(requireActivity(), message, true, null)
        if (doctorCallErrorAlertDialog != null) doctorCallErrorAlertDialog!!.show()
    }

    override fun showDialogMessage(stringId: Int) {
        if (!isVisible || activity == null) return
        val message = getString(stringId)
        showDialogMessage(message)
    }

    override fun showProgress() {
        if (!isVisible || activity == null) return
        binding.viewLoading.loadingUiTextView.setText(R.string.auth)
        binding.viewLoading.loadingUiLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        if (!isVisible || activity == null) return
        binding.viewLoading.loadingUiLayout.visibility = View.GONE
    }

    override fun openDoctorCallList(response: GetPersonalResponse?) {
        // The response itself is not passed on; the presenter has already stored it in
        // DoctorCallFlow.personal before calling this.
        if (!isVisible || activity == null || response == null) return
        val mainActivity = requireActivity() as MainActivity
        if (mainActivity != null) mainActivity.setFragmentChild(DoctorCallCardsFragment())
    }

    //------------------------- private methods ----------------------------------------------------

    private fun restoreEditFields() {
        //restore "date of birth"
        val birthdayData = DoctorCallFlow.get().birthdayData
        // When saved birthday parts exist, they replace the defaults so the picker reopens on the
        // stored date.
        if (birthdayData != null) {
            presenter.birthYear = birthdayData.year
            presenter.birthMonth = birthdayData.month
            presenter.birthDay = birthdayData.day
        }
        // Null or empty stored text clears the field instead of leaving old content.
        if (TextUtils.isEmpty(DoctorCallFlow.get().birthdayText)) binding.dateOfBirthEditText.setText("")
        else binding.dateOfBirthEditText.setText(DoctorCallFlow.get().birthdayText)

        //restore "serial and number policy"
        if (TextUtils.isEmpty(DoctorCallFlow.get().policyNum)) binding.policyNumEditText.setText("")
        else binding.policyNumEditText.setText(DoctorCallFlow.get().policyNum)
    }

    private fun initViews() {
        val currentDate = Calendar.getInstance()
        // Defaults the picker to today. Calendar.MONTH is zero-based, the same convention
        // DatePickerDialog and GregorianCalendar use.
        presenter.birthYear = currentDate[Calendar.YEAR]
        presenter.birthMonth = currentDate[Calendar.MONTH]
        presenter.birthDay = currentDate[Calendar.DAY_OF_MONTH]
        MaskUtils.initMask(binding.dateOfBirthEditText, MaskUtils.Mask.DATE)
        // Four groups of four digits; checkAndGetToken later requires the value from
        // getPolicyNumDirect to be exactly 16 characters long.
        MaskUtils.initMask(binding.policyNumEditText, "[0000] [0000] [0000] [0000]")
    }

    private fun initListeners() {
        binding.policyNumEditText.addTextChangedListener(getPolicyNumTextWatcher())

        //click listener for the button that opens DatePickerDialog
        binding.selectDateButton.setOnClickListener(View.OnClickListener { onBirthdayClick() })

        //click and work with date edit
        binding.dateOfBirthEditText.onFocusChangeListener = getFocusListener()
        binding.dateOfBirthEditText.addTextChangedListener(getBirthdayTextWatcher())
        // The keyboard's Go action hides the keyboard and runs the same check as the auth button.
        // Returning true consumes it; every other action falls through with false.
        binding.dateOfBirthEditText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (activity != null) Utils.hideSoftKeyboard(requireActivity(), binding.dateOfBirthEditText)
                checkAndGetToken()
                return@OnEditorActionListener true
            }
            false
        })

        //click listener for "get token" button
        binding.authButton.setOnClickListener { checkAndGetToken() }
    }

    private fun onBirthdayClick() {
        //check current value
        val checkBirthdayObject = Utils.checkBirthday(binding.dateOfBirthEditText)
        // A valid typed date moves the picker to that date; otherwise the previous values (today
        // or the last pick) stay.
        if (checkBirthdayObject.isCorrect) {
            presenter.birthYear = checkBirthdayObject.year
            presenter.birthMonth = checkBirthdayObject.month
            presenter.birthDay = checkBirthdayObject.day
        }
        showSelectBirthdayDateDialog()
    }

    private fun showSelectBirthdayDateDialog() {
        if (activity == null) return
        val selectDateDialog =
            DatePickerDialog(
                requireActivity(), { datePicker, year, monthOfYear, dayOfMonth -> onBirthdaySelected(year, monthOfYear, dayOfMonth) },
                presenter.birthYear, presenter.birthMonth, presenter.birthDay
            )
        selectDateDialog.setTitle(resources.getString(R.string.date_birth_title))
        selectDateDialog.show()
    }

    /**
     * Receives the picker's zero-based month. Example: picking 5 March 1990 arrives as (1990, 2,
     * 5) and shows as "05.03.1990". That setText also fires the birthday watcher, which stores the
     * new text in DoctorCallFlow.
     */
    private fun onBirthdaySelected(year: Int, month: Int, day: Int) {
        presenter.birthYear = year
        presenter.birthMonth = month
        presenter.birthDay = day
        val dateOfBirth = GregorianCalendar(year, month, day)
        binding.dateOfBirthEditText.setText(DateFormat.format("dd.MM.yyyy", dateOfBirth.time))
        resetError(binding.dateOfBirthInputLayout)
    }

    private fun resetError(textInputLayout: TextInputLayout) {
        // Disabling the error and clearing its text removes a message set by checkAndGetToken.
        textInputLayout.isErrorEnabled = false
        textInputLayout.error = null
    }

    private fun getPolicyNumTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            /**
             * Any edit clears the error that a failed check left on the policy field.
             */
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                resetError(binding.policyNumInputLayout)
            }

            override fun afterTextChanged(editable: Editable) {
                // Every change is copied into DoctorCallFlow, so checkAndGetToken and the
                // presenter read the latest policy value from there rather than from the view.
                DoctorCallFlow.get().setPolicyNum(binding.policyNumEditText.text.toString())
            }
        }
    }

    private fun getBirthdayTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                resetError(binding.dateOfBirthInputLayout)
            }

            override fun afterTextChanged(editable: Editable) {
                DoctorCallFlow.get().setBirthdayText(binding.dateOfBirthEditText.text.toString())
            }
        }
    }

    private fun getFocusListener(): View.OnFocusChangeListener? {
        return View.OnFocusChangeListener { view, hasFocus ->
            if (activity == null) return@OnFocusChangeListener
            // Gaining focus opens the keyboard; losing it clears focus and hides the keyboard.
            // Nothing happens if the fragment is detached.
            if (hasFocus) Utils.showSoftKeyboard(requireActivity(), view)
            else {
                view.clearFocus()
                Utils.hideSoftKeyboard(requireActivity(), view)
            }
        }
    }

    //--- check data and start get token process ---------------------------------------------

    private fun checkAndGetToken() {
        // Checks run in order: policy first, then birthday. The first failure focuses that field,
        // opens the keyboard, shows an error and stops without any request.
        if (!isVisible || activity == null) return
        //check policy number
        val policyNum = DoctorCallFlow.get().getPolicyNumDirect()
        if (TextUtils.isEmpty(policyNum)) {
            binding.policyNumEditText.requestFocus()
            Utils.showSoftKeyboard(requireActivity(), binding.policyNumEditText)
            binding.policyNumInputLayout.error = getString(R.string.required_field)
            return
        } else if (policyNum.length != 16) {
            binding.policyNumEditText.requestFocus()
            Utils.showSoftKeyboard(requireActivity(), binding.policyNumEditText)
            binding.policyNumInputLayout.error = getString(R.string.policy_number_16_digits_error)
            return
        }

        //check date of birth
        DoctorCallFlow.get().setBirthdayData(Utils.checkBirthday(binding.dateOfBirthEditText))
        if (!DoctorCallFlow.get().birthdayData.isCorrect) {
            binding.dateOfBirthEditText.requestFocus()
            Utils.showSoftKeyboard(requireActivity(), binding.dateOfBirthEditText)
            binding.dateOfBirthInputLayout.error = getString(R.string.birthday_incorrect)
            return
        }

        //start "get token" process
        hideKeyboard()
        // Only reached when both fields are valid.
        getToken()
    }

    private fun getToken() {
        // Logs the start of an auth attempt before the request. If a request is already running,
        // the presenter ignores this call, but the start is still logged.
        HouseCallLoggerImpl.get().startAuth()
        presenter.getToken()
    }
}
