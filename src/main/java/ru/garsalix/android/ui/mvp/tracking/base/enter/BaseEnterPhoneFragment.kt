/*
 * Runs the phone-entry screen for tracking a car. The user types or picks a phone number, the
 * presenter is asked for that number's car state, and the fragment switches between four layouts:
 * enter phone, waiting with a timer, call not found, and number entered correct. The current
 * layout is kept in a TrackingStateInfo taken from TrackingStatesCache by the subclass's key, so
 * it outlives the fragment. onViewCreated restores it, presenter callbacks and the timer callback
 * change it, and onDestroy resets finished states. Methods that use the binding may run only
 * between onCreateView and onDestroyView.
 */
package ru.garsalix.android.ui.mvp.tracking.base.enter

import android.Manifest.permission.READ_CONTACTS
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import moxy.presenter.InjectPresenter

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentEnterPhoneBinding
import ru.garsalix.android.domain.cache.RateDialogCache
import ru.garsalix.android.domain.cache.tracking.CarsCache
import ru.garsalix.android.domain.cache.tracking.TrackingStateInfo
import ru.garsalix.android.domain.cache.tracking.TrackingStatesCache
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.response.tracking.PhoneCar
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.extention.dial
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

import timber.log.Timber

abstract class BaseEnterPhoneFragment : BaseFragment(), BaseEnterPhoneView {

    companion object {
        /**
         * Used as the request code both for the contacts permission request and for the contact
         * picker started by getContacts, so onRequestPermissionsResult and onActivityResult each
         * match on it.
         */
        private const val PERMISSIONS_REQUEST_READ_CONTACTS = 1
    }

    private var _binding: FragmentEnterPhoneBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the timer callback checks
     * isVisible before touching it.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: BaseEnterPhonePresenter

    /**
     * Posts the delayed bottom bar show; its pending callbacks are removed in onDestroy.
     */
    private var tabBarHandler: Handler? = null
    private var trackingStateInfo: TrackingStateInfo? = null
    /**
     * Keyboard listener handle, released in onDestroyView so the listener does not outlive the
     * view.
     */
    private var unregistrar: Unregistrar? = null
    private var user: User? = null
    /**
     * Set by showCarWasFoundWithNoCoordinates and read later by onClickContactTheMachineButton
     * when that dialog's button is pressed.
     */
    private var phoneCar: PhoneCar? = null

    abstract val serviceEnterPhoneAdvice: String
    abstract val searchForADesignated: String
    abstract val title: String
    abstract val key: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Presenter and cached state share the subclass key, so each subclass keeps its own
        // tracking state.
        presenter.key = key
        tabBarHandler = Handler(Looper.getMainLooper())
        trackingStateInfo = TrackingStatesCache.get().getState(key)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentEnterPhoneBinding.inflate(inflater, container, false).apply {
        _binding = this
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        unregistrar?.unregister()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        tabBarHandler?.removeCallbacksAndMessages(null)

        // Tracking states: 1 - enter phone, 2 - waiting for car, 3 - call not found, 4 - number entered correct
        trackingStateInfo?.run {
            // Finished outcomes go back to enter-phone so the next view starts fresh; WAITING_CAR
            // keeps its state and timer.
            if (state == TrackingStateInfo.CALL_NOT_FOUND || state == TrackingStateInfo.NUMBER_ENTERED_CORRECT) {
                state = TrackingStateInfo.ENTER_PHONE_NUMBER
                resetTimer()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            (activity as MainActivity?)?.showBottomAppBar()
        }

        initToolbarWithName(view, title)

        binding.viewEnterPhone.serviceEnterPhoneAdviceTextView.text = serviceEnterPhoneAdvice
        binding.viewWaitingCar.searchForADesignatedTextView.text = searchForADesignated

        // One drawable instance of each icon is shared by the enter layout and the corrected
        // layout.
        val contactsIcon = VectorDrawableCompat.create(resources, R.drawable.ic_contacts, null)
        val clearIcon = VectorDrawableCompat.create(resources, R.drawable.ic_clear_gray, null)

        binding.viewEnterPhone.contactsImageButton.setImageDrawable(contactsIcon)
        binding.viewEnterPhone.clearImageButton.setImageDrawable(clearIcon)

        binding.viewNumberEnteredCorrect.contactsCorrectImageButton.setImageDrawable(contactsIcon)
        binding.viewNumberEnteredCorrect.clearCorrectImageButton.setImageDrawable(clearIcon)

        initListeners()

        // Hides the bottom bar while the keyboard is open and shows it again shortly after it
        // closes.
        unregistrar = KeyboardVisibilityEvent.registerEventListener(activity) { isOpen ->
            if (isOpen) {
                if (activity != null) {
                    (activity as MainActivity?)?.hideBottomAppBar()
                }
            } else {
                showBottomAppBarWithDelay()
            }
        }

        // A full masked number is 13 characters (3+1+3+1+2+1+2, as in 912 345 67 89), and the text
        // watchers below test for that length.
        MaskUtils.initMask(binding.viewEnterPhone.userPhoneEditText, "[000] [000] [00] [00]")
        MaskUtils.initMask(binding.viewNumberEnteredCorrect.userPhoneCorrectEditText, "[000] [000] [00] [00]")

        user = presenter.user
        binding.viewEnterPhone.userPhoneEditText.setText(user?.phone)

        binding.viewEnterPhone.userPhoneEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // While typing, the clear button replaces the contacts button; on empty text or a full
            // 13-character number the contacts button comes back.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.viewEnterPhone.contactsImageButton.visibility = GONE
                binding.viewEnterPhone.clearImageButton.visibility = VISIBLE
                if (s.toString().isEmpty() || s.toString().length == 13) {
                    binding.viewEnterPhone.contactsImageButton.visibility = VISIBLE
                    binding.viewEnterPhone.clearImageButton.visibility = GONE
                }
            }
        })

        binding.viewNumberEnteredCorrect.userPhoneCorrectEditText.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.viewNumberEnteredCorrect.contactsCorrectImageButton.visibility = GONE
                binding.viewNumberEnteredCorrect.clearCorrectImageButton.visibility = VISIBLE
                if (s.toString().isEmpty() || s.toString().length == 13) {
                    binding.viewNumberEnteredCorrect.contactsCorrectImageButton.visibility = VISIBLE
                    binding.viewNumberEnteredCorrect.clearCorrectImageButton.visibility = GONE
                }
            }
        })

        // Restores the screen from the cached state. A pending found dialog wins: it is shown
        // once, its flag is cleared and the stored phone is put back. Otherwise the layout for the
        // state is shown, with WAITING_CAR reattaching the timer callback and the other states
        // resetting the timer.
        trackingStateInfo?.run {
            if (isShowDialog) {
                Dialogs.showCarWasFoundDialog(key, requireActivity())
                isShowDialog = false
                binding.viewEnterPhone.userPhoneEditText.setText(phone)
            } else {
                when (state) {
                    TrackingStateInfo.ENTER_PHONE_NUMBER -> {
                        showEnterPhoneLayout()
                        resetTimer()
                    }
                    TrackingStateInfo.WAITING_CAR -> {
                        showWaitingCarLayout()
                        setTrackingTimer()
                        setPhones()
                    }
                    TrackingStateInfo.CALL_NOT_FOUND -> {
                        showCallNotFoundLayout()
                        setPhones()
                        resetTimer()
                    }
                    TrackingStateInfo.NUMBER_ENTERED_CORRECT -> {
                        showNumberEnteredCorrectLayout()
                        setPhones()
                        resetTimer()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // Only a granted first result opens the picker; a denial does nothing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getContacts()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // This is the contact picker result from getContacts, which shares this request code.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (resultCode == Activity.RESULT_OK) {
                val contactUri: Uri = intent?.data ?: return
                val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val cursor: Cursor =
                    requireActivity().contentResolver.query(contactUri, projection, null, null, null)
                        ?: return
                cursor.moveToFirst()
                val numberIndex: Int = cursor.getColumnIndex(projection[0])
                val number: String = cursor.getString(numberIndex)
                cursor.close()
                var result = number
                // Strips a leading prefix. +7 (912) 345-67-89 loses two characters and then its
                // spaces, dashes and brackets, giving 9123456789. 8 912 345-67-89 loses one
                // character and gives the same digits.
                if (number[0].toString() == "+") {
                    result = number.substring(2)
                    result =
                        result.replace(" ", "").replace("-", "").replace("(", "").replace(")", "")
                } else if (number[0].toString() == "8") {
                    result = number.substring(1)
                    result =
                        result.replace(" ", "").replace("-", "").replace("(", "").replace(")", "")
                }
                // Both fields get the number so either layout shows the picked contact.
                binding.viewEnterPhone.userPhoneEditText.setText(result)
                binding.viewNumberEnteredCorrect.userPhoneCorrectEditText.setText(result)
            }
        }
    }

    /**
     * Called when tracking starts. The timer callback is attached before the timer starts, and the
     * state becomes WAITING_CAR so a recreated view restores this layout.
     */
    override fun showWaitingCarLayoutAndStartTimer() {
        showWaitingCarLayout()
        setTrackingTimer()
        trackingStateInfo?.startTimer()
        trackingStateInfo?.state = TrackingStateInfo.WAITING_CAR
    }

    override fun showRateDialog(isRateButtonDisable: Boolean, title: String, text: String) {
        // The case id of the car cached under this key goes into the rate dialog; afterwards the
        // layout and state return to enter-phone.
        val caseId: String = CarsCache.get().getCar(key).carData.caseId
        Dialogs.showRateDialog(key, activity, isRateButtonDisable, caseId, text, title)
        RateDialogCache.get().isMap = false
        showEnterPhoneLayout()
        trackingStateInfo?.state = TrackingStateInfo.ENTER_PHONE_NUMBER
    }

    override fun showCarWasFoundDialog(title: String, text: String) {
        Dialogs.showCarWasFoundDialog(key, requireActivity(), title, text)
    }

    override fun showCarWasFoundDialogWithCallAccepted(title: String, text: String) {
        // The dialog's action later runs a new track request with whatever is in the phone field,
        // after the layout below has already been reset.
        Dialogs.showCarWasFoundDialogWithCallAccepted(activity, title, text) {
            onClickTrackButton()
        }
        showEnterPhoneLayout()
        trackingStateInfo?.state = TrackingStateInfo.ENTER_PHONE_NUMBER
    }

    fun showEnterPhoneLayout() {
        binding.viewEnterPhone.enterPhoneLayout.visibility = VISIBLE
        binding.viewWaitingCar.waitingCarLayout.visibility = GONE
        binding.viewCallNotFound.callNotFoundLayout.visibility = GONE
        binding.viewNumberEnteredCorrect.numberEnteredCorrectLayout.visibility = GONE

        binding.viewEnterPhone.userPhoneEditText.requestFocus()

        // The timer text is blanked when leaving the waiting layout, so the next wait does not
        // show an old time.
        binding.viewWaitingCar.waitingTimerTextView.text = "--:--"
    }

    fun showNumberEnteredCorrectLayout() {
        binding.viewEnterPhone.enterPhoneLayout.visibility = GONE
        binding.viewWaitingCar.waitingCarLayout.visibility = GONE
        binding.viewCallNotFound.callNotFoundLayout.visibility = GONE
        binding.viewNumberEnteredCorrect.numberEnteredCorrectLayout.visibility = VISIBLE

        binding.viewNumberEnteredCorrect.userPhoneCorrectEditText.requestFocus()

        binding.viewWaitingCar.waitingTimerTextView.text = "--:--"
    }

    private fun setPhones() {
        // The cached phone fills both fields; a null phone leaves them empty.
        val phone = trackingStateInfo?.phone
        binding.viewEnterPhone.userPhoneEditText.setText(phone)
        binding.viewNumberEnteredCorrect.userPhoneCorrectEditText.setText(phone)
    }

    override fun showSomethingWrongWithCallDialog(dialogTitle: String, dialogText: String) {
        Dialogs.showCustomizableDialog(
            activity,
            dialogTitle,
            dialogText,
            R.drawable.ic_car_was_found,
            null,
            getString(R.string.close),
            false,
            true,
            null,
            null
        )
    }

    override fun showCarWasFoundWithNoCoordinates(dialogTitle: String, dialogText: String) {
        phoneCar = CarsCache.get().getCar(key).carData.phoneCar

        // Whether the cached car data has a phoneCar is passed to the dialog together with the
        // contact button.
        val apiPhonesExist = phoneCar != null

        Dialogs.showCustomizableDialog(
            activity,
            dialogTitle,
            dialogText,
            R.drawable.ic_car_was_found,
            getString(R.string.contact_the_brigade),
            getString(R.string.close),
            apiPhonesExist,
            true,
            {
                onClickContactTheMachineButton()
            },
            null
        )
        // Unlike showCarWasFoundDialog, this outcome ends tracking: layout, state and timer all go
        // back to enter-phone.
        showEnterPhoneLayout()
        trackingStateInfo?.state = TrackingStateInfo.ENTER_PHONE_NUMBER
        trackingStateInfo?.resetTimer()
    }

    private fun initListeners() {
        // Going back from call-not-found changes only layout and state; the timer was already
        // reset when that layout was reached.
        binding.viewCallNotFound.returnToMainTextView.setOnClickListener {
            showEnterPhoneLayout()
            trackingStateInfo?.state = TrackingStateInfo.ENTER_PHONE_NUMBER
        }

        binding.viewEnterPhone.clearImageButton.setOnClickListener {
            binding.viewEnterPhone.userPhoneEditText.text.clear()
        }

        // Both contacts buttons request READ_CONTACTS first if it is missing; the picker then
        // opens from onRequestPermissionsResult.
        binding.viewEnterPhone.contactsImageButton.setOnClickListener {
            val permissionCheck =
                ContextCompat.checkSelfPermission(requireActivity(), READ_CONTACTS)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(READ_CONTACTS),
                    PERMISSIONS_REQUEST_READ_CONTACTS
                )
            } else {
                getContacts()
            }
        }

        binding.viewNumberEnteredCorrect.clearCorrectImageButton.setOnClickListener {
            binding.viewNumberEnteredCorrect.userPhoneCorrectEditText.text.clear()
        }

        binding.viewNumberEnteredCorrect.contactsCorrectImageButton.setOnClickListener {
            val permissionCheck =
                ContextCompat.checkSelfPermission(requireActivity(), READ_CONTACTS)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(READ_CONTACTS),
                    PERMISSIONS_REQUEST_READ_CONTACTS
                )
            } else {
                getContacts()
            }
        }

        binding.viewEnterPhone.trackButton.setOnClickListener {
            onClickTrackButton()
        }

        // Retries with the corrected number. It copies the number into the main field, requests
        // the car state and records the retry as TRACK_AGAIN_BUTTON_PRESSED.
        binding.viewNumberEnteredCorrect.againSearchButton.setOnClickListener {
            val phoneString = binding.viewNumberEnteredCorrect.userPhoneCorrectEditText.text.toString()
            binding.viewEnterPhone.userPhoneEditText.setText(phoneString)
            presenter.getCarState(phoneString)
            trackingStateInfo?.phone = phoneString
            trackingStateInfo?.buttonPressed = TrackingStateInfo.TRACK_AGAIN_BUTTON_PRESSED
            hideKeyboard()
        }
    }

    /**
     * Picks from phone-number rows, so the returned uri can be queried for Phone.NUMBER in
     * onActivityResult.
     */
    private fun getContacts() {
        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.Contacts.CONTENT_URI
        )
        intent.setDataAndType(
            ContactsContract.Contacts.CONTENT_URI,
            ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        )
        startActivityForResult(intent, PERMISSIONS_REQUEST_READ_CONTACTS)
    }

    private fun setTrackingTimer() {
        // On each tick while visible, the callback shows the time text. Once the state has moved
        // to call-not-found or number-correct, it switches layout and resets the timer. While
        // hidden, only the reset happens, so a later onViewCreated picks the layout from the
        // state.
        trackingStateInfo?.setTrackingTimer { waitingStr: String ->
            if (isVisible) {
                binding.viewWaitingCar.waitingTimerTextView.text = waitingStr
                if (trackingStateInfo?.state == TrackingStateInfo.CALL_NOT_FOUND) {
                    showCallNotFoundLayout()
                    trackingStateInfo?.resetTimer()
                }
                if (trackingStateInfo?.state == TrackingStateInfo.NUMBER_ENTERED_CORRECT) {
                    showNumberEnteredCorrectLayout()
                    trackingStateInfo?.resetTimer()
                }
            } else {
                if (trackingStateInfo?.state == TrackingStateInfo.CALL_NOT_FOUND
                    || trackingStateInfo?.state == TrackingStateInfo.NUMBER_ENTERED_CORRECT
                ) {
                    trackingStateInfo?.resetTimer()
                }
            }
        }
    }

    private fun showCallNotFoundLayout() {
        binding.viewEnterPhone.enterPhoneLayout.visibility = GONE
        binding.viewWaitingCar.waitingCarLayout.visibility = GONE
        binding.viewCallNotFound.callNotFoundLayout.visibility = VISIBLE
        binding.viewNumberEnteredCorrect.numberEnteredCorrectLayout.visibility = GONE

        binding.viewWaitingCar.waitingTimerTextView.text = "--:--"
    }

    private fun showWaitingCarLayout() {
        binding.viewEnterPhone.enterPhoneLayout.visibility = GONE
        binding.viewWaitingCar.waitingCarLayout.visibility = VISIBLE
        binding.viewCallNotFound.callNotFoundLayout.visibility = GONE
        binding.viewNumberEnteredCorrect.numberEnteredCorrectLayout.visibility = GONE
    }

    private fun showBottomAppBarWithDelay() {
        // Waits 10 ms on the main looper; the callback checks activity because the fragment may be
        // detached by then.
        tabBarHandler?.postDelayed({
            if (activity != null) {
                (activity as MainActivity?)?.showBottomAppBar()
            }
        }, 10)
    }

    private fun onClickTrackButton() {
        // The event is logged before the visibility check, so it is recorded even when a call from
        // a dialog callback finds the fragment hidden.
        AppAnalyticsHelper.get().logEvent(
            "Нажатие на кнопку Отследить скорую",
            "Карта_отслеживания_скорой",
            null,
            null
        )
        if (!isVisible || activity == null) {
            return
        }
        // The typed number is copied into the corrected field and stored in the cached state
        // before the keyboard is hidden.
        val phoneString = binding.viewEnterPhone.userPhoneEditText.text.toString()
        binding.viewNumberEnteredCorrect.userPhoneCorrectEditText.setText(phoneString)
        presenter.getCarState(phoneString)
        trackingStateInfo?.phone = phoneString
        trackingStateInfo?.buttonPressed = TrackingStateInfo.TRACK_BUTTON_PRESSED
        hideKeyboard()
    }

    private fun onClickContactTheMachineButton() {
        if (!isVisible || activity == null) {
            return
        }

        try {
            val phone = phoneCar?.phone
            val pin = phoneCar?.code

            // Both values come from phoneCar; if either is malformed, a toast is shown and nothing
            // is dialled.
            if (!isPinValid(pin) || !isPhoneValid(phone)) {
                Toast.makeText(requireContext(), getString(R.string.api_phone_error), Toast.LENGTH_SHORT).show()
                return
            }

            // Phone and code are joined with a comma into one dial string, e.g.
            // +79123456789,12345.
            val dialString = "$phone,$pin"
            startActivity(Intent().dial(dialString))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun isPinValid(pinCode: String?): Boolean {
        // Accepts exactly 5 or 6 digits: 12345 and 123456 pass, while 1234 and 12a45 fail.
        if (pinCode.isNullOrEmpty() || (pinCode.length != 5 && pinCode.length != 6)) {
            return false
        }
        return pinCode.all { it.isDigit() }
    }

    private fun isPhoneValid(phone: String?): Boolean {
        // Accepts a plus sign followed by 11 digits, 12 characters in all, e.g. +79123456789.
        if (phone.isNullOrEmpty() || phone.length != 12 || !phone.startsWith("+")) {
            return false
        }
        return phone.substring(1).all { it.isDigit() }
    }
}
