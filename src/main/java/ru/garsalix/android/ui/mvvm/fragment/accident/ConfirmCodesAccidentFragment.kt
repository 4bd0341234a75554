/*
 * Collects two six-character confirmation codes, one per accident member, each typed one character
 * per field across two rows of six fields. It then attaches the device location and submits both
 * codes through the activity-scoped SimplifiedAccidentViewModel. The confirm button checks that
 * both rows are filled, then goes through the location permission check and a one-shot location
 * search to checkCodes, which joins the fields and calls confirmAccident. The view model replies
 * through two LiveData streams, one for confirming and one for resending codes. Their observers
 * drive a single shared AppProgress overlay, snackbars and toasts, and a successful confirmation
 * moves the flow to the FINAL_RESULT stage.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.Const
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentConfirmAccidentBinding
import ru.garsalix.android.domain.accident.AccidentLoggerImpl
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener

import timber.log.Timber

class ConfirmCodesAccidentFragment : BaseKtxFragment(R.layout.fragment_confirm_accident) {

    private val binding by viewBinding(FragmentConfirmAccidentBinding::bind)
    /**
     * The view model is scoped to the host activity, so data from earlier steps of the flow, such
     * as the driver names, is read here. The fields this fragment writes, currentLocation and
     * resultCreateAccident, stay visible to the later steps.
     */
    private val simplifiedAccidentViewModel by activityViewModels<SimplifiedAccidentViewModel>()
    /**
     * Stays null if no activity is attached when initViews runs, and every start or stop call uses
     * a safe call. One overlay serves both the location search and the network requests, so
     * hideProgress removes whichever message is showing.
     */
    private var appProgress: AppProgress? = null

    /**
     * initViews runs before initObservers so appProgress already exists if an observer is called
     * at once with a value the LiveData already holds. The keyboard is opened first so the user
     * can start typing the first code straight away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utils.showSoftKeyboard(requireActivity())
        initViews()
        initFromData()
        initListeners()
        initObservers()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Must equal the request code passed to requestPermissions in showGeoPermission. Only a
        // grant of the first permission continues to findLocation. A denial sends the codes with
        // empty coordinates. An empty result from a cancelled dialog ends here without sending.
        if (requestCode == Const.PERMISSION_ACCESS_FINE_LOCATION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findLocation()
            } else if (grantResults.isNotEmpty()) {
                checkCodes("", "")
            }
        }
    }

    private fun initViews() {
        with(binding) {
            initToolbarWithName(root, R.string.confirmation_code)
            // Without an attached activity the overlay is never created, and every later progress
            // call does nothing.
            activity?.let { appProgress = AppProgress(it) }
        }
    }

    private fun initFromData() {
        with(binding) {
            // Names are read once when the view is created, so later changes in the view model are
            // not shown until the view is recreated.
            textMemberOneFullName.setText(simplifiedAccidentViewModel.getFullNameVehicleDriver(AccidentMemberType.ONE))
            textMemberTwoFullName.setText(simplifiedAccidentViewModel.getFullNameVehicleDriver(AccidentMemberType.TWO))
        }
    }

    private fun initObservers() {
        with(simplifiedAccidentViewModel) {

            // On success the logger flow and the provider flow are closed before setStage switches
            // to FINAL_RESULT. A failure with a null message shows an empty snackbar, because
            // orEmpty turns null into "".
            confirmAccidentLV.observe(
                viewLifecycleOwner, SingleObserver(
                    onSuccess = {
                        hideProgress()
                        AccidentLoggerImpl.get().finishFlow()
                        AccidentProvider.getInstance().finishFlow()
                        setStage(AccidentStage.FINAL_RESULT)
                    },
                    onFailure = { error ->
                        hideProgress()
                        showSnackBar(error.message.orEmpty())
                    },
                    onLoading = { showLockProgress() }
                )
            )


            // FromCacheOnFailure changes nothing on screen. Only Success and Failure stop the
            // overlay that InProgress started.
            resendConfirmCodesLV.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is ResultOf.InProgress -> showLockProgress()
                    is ResultOf.FromCacheOnFailure -> {}
                    is ResultOf.Success -> {
                        hideProgress()
                        val sentMessage = resources.getString(R.string.codes_sent)
                        showToastMessage(sentMessage)
                    }
                    is ResultOf.Failure -> {
                        hideProgress()
                        showSnackBar(result.message.orEmpty())
                    }
                }
            }
        }
    }


    private fun initListeners() {

        with(binding) {
            // Backspace in an already empty field does not change its text, so the text watchers
            // never see it. These key listeners handle that case by moving focus one field back.
            // For example, with field three empty, pressing delete focuses field two. Returning
            // false lets the field still handle the key itself. The first field has no key
            // listener because there is no earlier field in its row.
            codeEditTextMemberOneCodeTwo.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(codeEditTextMemberOneCodeTwo.text)) {
                    codeEditTextMemberOneCodeOne.requestFocus()
                }
                false
            }
            codeEditTextMemberOneCodeThree.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(codeEditTextMemberOneCodeThree.text)) {
                    codeEditTextMemberOneCodeTwo.requestFocus()
                }
                false
            }
            codeEditTextMemberOneCodeFour.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(codeEditTextMemberOneCodeFour.text)) {
                    codeEditTextMemberOneCodeThree.requestFocus()
                }
                false
            }
            codeEditTextMemberOneCodeFive.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(codeEditTextMemberOneCodeFive.text)) {
                    codeEditTextMemberOneCodeFour.requestFocus()
                }
                false
            }
            codeEditTextMemberOneCodeSix.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(codeEditTextMemberOneCodeSix.text)) {
                    codeEditTextMemberOneCodeFive.requestFocus()
                }
                false
            }

            // The first field has no earlier field, so it skips changeFocus. An emptied first
            // field keeps focus, a single character moves focus to field two, and two characters
            // are cut down to the second one.
            addOnTextChangedListener(codeEditTextMemberOneCodeOne, object : OnEditTextChanged {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s?.length == 1) {
                        codeEditTextMemberOneCodeTwo.requestFocus()
                    } else if (s?.length == 2) {
                        // setText fires this watcher again with a length of 1, which then moves
                        // focus on. For example, with the cursor at the end, typing 7 into a field
                        // holding 4 gives 47. That becomes 7, and focus goes to field two.
                        codeEditTextMemberOneCodeOne.setText(s[1].toString())
                    }
                }
            })

            addOnTextChangedListener(codeEditTextMemberOneCodeTwo, object : OnEditTextChanged {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { _s ->
                        changeFocus(
                            _s,
                            codeEditTextMemberOneCodeTwo,
                            codeEditTextMemberOneCodeThree,
                            codeEditTextMemberOneCodeOne
                        )
                    }
                }
            })

            addOnTextChangedListener(codeEditTextMemberOneCodeThree, object : OnEditTextChanged {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { _s ->
                        changeFocus(
                            _s,
                            codeEditTextMemberOneCodeThree,
                            codeEditTextMemberOneCodeFour,
                            codeEditTextMemberOneCodeTwo
                        )
                    }
                }
            })

            addOnTextChangedListener(codeEditTextMemberOneCodeFour, object : OnEditTextChanged {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { _s ->
                        changeFocus(
                            _s,
                            codeEditTextMemberOneCodeFour,
                            codeEditTextMemberOneCodeFive,
                            codeEditTextMemberOneCodeThree
                        )
                    }
                }
            })

            addOnTextChangedListener(codeEditTextMemberOneCodeFive, object : OnEditTextChanged {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { _s ->
                        changeFocus(
                            _s,
                            codeEditTextMemberOneCodeFive,
                            codeEditTextMemberOneCodeSix,
                            codeEditTextMemberOneCodeFour
                        )
                    }
                }
            })

            // The next field after member one's sixth is member two's first, so typing carries on
            // into the second row without a tap. Backspace does not cross back, because member
            // two's first field has no key listener and no earlier field.
            addOnTextChangedListener(codeEditTextMemberOneCodeSix, object : OnEditTextChanged {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { _s ->
                        changeFocus(
                            _s,
                            codeEditTextMemberOneCodeSix,
                            codeEditTextMemberTwoCodeOne,
                            codeEditTextMemberOneCodeFive
                        )
                    }
                }
            })

            // Same backspace handling as the first row, applied to member two's fields two to six.
            codeEditTextMemberTwoCodeTwo.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(codeEditTextMemberTwoCodeTwo.text)) {
                    codeEditTextMemberTwoCodeOne.requestFocus()
                }
                false
            }
            codeEditTextMemberTwoCodeThree.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(codeEditTextMemberTwoCodeThree.text)) {
                    codeEditTextMemberTwoCodeTwo.requestFocus()
                }
                false
            }
            codeEditTextMemberTwoCodeFour.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(codeEditTextMemberTwoCodeFour.text)) {
                    codeEditTextMemberTwoCodeThree.requestFocus()
                }
                false
            }
            codeEditTextMemberTwoCodeFive.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(codeEditTextMemberTwoCodeFive.text)) {
                    codeEditTextMemberTwoCodeFour.requestFocus()
                }
                false
            }
            codeEditTextMemberTwoCodeSix.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(codeEditTextMemberTwoCodeSix.text)) {
                    codeEditTextMemberTwoCodeFive.requestFocus()
                }
                false
            }

            // Same rules as member one's first field. Emptying it leaves focus where it is.
            addOnTextChangedListener(codeEditTextMemberTwoCodeOne, object : OnEditTextChanged {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s?.length == 1) {
                        codeEditTextMemberTwoCodeTwo.requestFocus()
                    } else if (s?.length == 2) {
                        codeEditTextMemberTwoCodeOne.setText(s[1].toString())
                    }
                }
            })

            addOnTextChangedListener(codeEditTextMemberTwoCodeTwo, object : OnEditTextChanged {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { _s ->
                        changeFocus(
                            _s,
                            codeEditTextMemberTwoCodeTwo,
                            codeEditTextMemberTwoCodeThree,
                            codeEditTextMemberTwoCodeOne
                        )
                    }
                }
            })

            addOnTextChangedListener(codeEditTextMemberTwoCodeThree, object : OnEditTextChanged {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { _s ->
                        changeFocus(
                            _s,
                            codeEditTextMemberTwoCodeThree,
                            codeEditTextMemberTwoCodeFour,
                            codeEditTextMemberTwoCodeTwo
                        )
                    }
                }
            })

            addOnTextChangedListener(codeEditTextMemberTwoCodeFour, object : OnEditTextChanged {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { _s ->
                        changeFocus(
                            _s,
                            codeEditTextMemberTwoCodeFour,
                            codeEditTextMemberTwoCodeFive,
                            codeEditTextMemberTwoCodeThree
                        )
                    }
                }
            })

            addOnTextChangedListener(codeEditTextMemberTwoCodeFive, object : OnEditTextChanged {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { _s ->
                        changeFocus(
                            _s,
                            codeEditTextMemberTwoCodeFive,
                            codeEditTextMemberTwoCodeSix,
                            codeEditTextMemberTwoCodeFour
                        )
                    }
                }
            })

            // The last field has no next field. A single character hides the keyboard only when
            // all twelve fields are filled, and otherwise focus stays put. Emptying it goes back
            // to field five, and two characters are cut to the second one. The setText call fires
            // the watcher again with a length of 1, which may then hide the keyboard. The length
            // check reaches s safely because a null or empty s was already handled by the branch
            // above.
            addOnTextChangedListener(codeEditTextMemberTwoCodeSix, object : OnEditTextChanged {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null && s.length == 1 && isAllEnteredMemberOne() && isAllEnteredMemberTwo()) {
                        Utils.hideSoftKeyboard(requireActivity())
                    } else if (s.isNullOrEmpty()) {
                        codeEditTextMemberTwoCodeFive.requestFocus()
                    } else if (s.length == 2) {
                        codeEditTextMemberTwoCodeSix.setText(s[1].toString())
                    }
                }
            })

            // The outcome arrives through resendConfirmCodesLV, which shows a toast on success or
            // a snackbar on failure.
            textViewResend.setOnClickListener {
                simplifiedAccidentViewModel.resendConfirmCodes()
            }

            buttonConfirm.setOnClickListener {
                // Member one is checked first, so when both rows are incomplete only the
                // member-one message is shown.
                if (!isAllEnteredMemberOne()) {
                    val message = resources.getString(R.string.enter_one_member_code)
                    root.createSnackBar(message)
                } else if (!isAllEnteredMemberTwo()) {
                    val message = resources.getString(R.string.enter_two_member_code)
                    root.createSnackBar(message)
                } else {
                    // This flag is set before the permission and location steps, so it is already
                    // true even if those steps end without calling checkCodes.
                    simplifiedAccidentViewModel.resultCreateAccident = true
                    showGeoPermission()
                }
            }
        }
    }

    /**
     * Handles a field that has both an earlier and a later field. One character moves focus
     * forward and an empty field moves it back. Two characters keep only index 1, and that setText
     * fires the watcher again with a length of 1, which then moves focus forward. Any other
     * length, such as a pasted "123", matches no branch and leaves the field as it is.
     */
    private fun changeFocus(
        s: CharSequence, editText: EditText, nextEditText: EditText, previousEditText: EditText
    ) {
        if (s.length == 1) {
            nextEditText.requestFocus()
        } else if (s.isEmpty()) {
            previousEditText.requestFocus()
        } else if (s.length == 2) {
            editText.setText(s[1].toString())
        }
    }

    /**
     * Adapts the three-method TextWatcher to the single callback that the listeners above use.
     * Only onTextChanged is forwarded, and the other two methods are left empty. The callback's
     * CharSequence is declared nullable, so each listener checks for null itself.
     */
    private fun addOnTextChangedListener(editText: EditText, onEditTextChanged: OnEditTextChanged) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onEditTextChanged.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Checks only that each field is non-empty, not what it contains. The watchers cut any
     * two-character entry down to one character.
     */
    private fun isAllEnteredMemberOne(): Boolean {
        return (!TextUtils.isEmpty(binding.codeEditTextMemberOneCodeOne.text.toString()) &&
                !TextUtils.isEmpty(binding.codeEditTextMemberOneCodeTwo.text.toString()) &&
                !TextUtils.isEmpty(binding.codeEditTextMemberOneCodeThree.text.toString()) &&
                !TextUtils.isEmpty(binding.codeEditTextMemberOneCodeFour.text.toString()) &&
                !TextUtils.isEmpty(binding.codeEditTextMemberOneCodeFive.text.toString()) &&
                !TextUtils.isEmpty(binding.codeEditTextMemberOneCodeSix.text.toString()))
    }

    /**
     * Joins the six fields in order from one to six, and each Editable is inserted through its
     * toString. For example, fields holding 1, 2, 3, 4, 5 and 6 give "123456".
     */
    private fun getCodeMemberOne(): String =
        "${binding.codeEditTextMemberOneCodeOne.text}${binding.codeEditTextMemberOneCodeTwo.text}${binding.codeEditTextMemberOneCodeThree.text}${binding.codeEditTextMemberOneCodeFour.text}${binding.codeEditTextMemberOneCodeFive.text}${binding.codeEditTextMemberOneCodeSix.text}"

    /**
     * Same non-empty check as isAllEnteredMemberOne, applied to the second member's row.
     */
    private fun isAllEnteredMemberTwo(): Boolean {
        return (!TextUtils.isEmpty(binding.codeEditTextMemberTwoCodeOne.text.toString()) &&
                !TextUtils.isEmpty(binding.codeEditTextMemberTwoCodeTwo.text.toString()) &&
                !TextUtils.isEmpty(binding.codeEditTextMemberTwoCodeThree.text.toString()) &&
                !TextUtils.isEmpty(binding.codeEditTextMemberTwoCodeFour.text.toString()) &&
                !TextUtils.isEmpty(binding.codeEditTextMemberTwoCodeFive.text.toString()) &&
                !TextUtils.isEmpty(binding.codeEditTextMemberTwoCodeSix.text.toString()))
    }

    /**
     * Joins member two's fields in the same order as getCodeMemberOne.
     */
    private fun getCodeMemberTwo(): String =
        "${binding.codeEditTextMemberTwoCodeOne.text}${binding.codeEditTextMemberTwoCodeTwo.text}${binding.codeEditTextMemberTwoCodeThree.text}${binding.codeEditTextMemberTwoCodeFour.text}${binding.codeEditTextMemberTwoCodeFive.text}${binding.codeEditTextMemberTwoCodeSix.text}"

    /**
     * Does nothing if the fragment is not visible or has no activity, and in that case no codes
     * are sent. If the permission is already granted it goes straight to findLocation. Otherwise
     * the fragment's own requestPermissions is called, so the answer comes back to this fragment's
     * onRequestPermissionsResult with the same request code.
     */
    private fun showGeoPermission() {
        if (isVisible && activity != null) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                findLocation()

            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    Const.PERMISSION_ACCESS_FINE_LOCATION
                )
            }
        }
    }

    /**
     * Both outcomes of the search end in checkCodes, so the confirmation is sent with or without
     * coordinates. The location overlay is hidden before checkCodes, so the request's loading
     * state can start the overlay again with its own message.
     */
    private fun findLocation() {

        showGeoProgress()

        LocationTracker.get().oneSearch(activity, object : SearchLocationListener {

            override fun onLocationFound(location: Location) {

                // The location is stored in the view model before sending, so later steps can read
                // it.
                simplifiedAccidentViewModel.currentLocation = location

                hideProgress()
                // Coordinates are sent as Double.toString values. For example, a latitude of 55.75
                // is sent as "55.75".
                checkCodes(location.latitude.toString(), location.longitude.toString())
            }

            override fun onProviderError(providerError: ProviderError) {

                hideProgress()

                Timber.d(
                    "getUserLocationAndUpdateData() LocationTracker onProviderError() message = %s",
                    providerError.detailMessage
                )


                // Empty strings for both coordinates mean no location was found, the same values
                // sent after a permission denial.
                checkCodes("", "")
                showToastMessage(R.string.location_not_found)
            }
        })
    }

    /**
     * Uses the same overlay as showLockProgress and differs only in the message shown.
     */
    private fun showGeoProgress() {
        if (isVisible && activity != null) {
            val message = getString(R.string.location_determination)
            appProgress?.start(view as ViewGroup?, true, message)
        }
    }

    /**
     * Called by both observers for their loading state, before the reply arrives.
     */
    private fun showLockProgress() {
        if (isVisible && activity != null) {
            val message = getString(R.string.sending_request)
            appProgress?.start(view as ViewGroup?, true, message)
        }
    }

    /**
     * The root view is cast to ViewGroup because the overlay is started and stopped on that
     * container.
     */
    private fun hideProgress() {
        if (isVisible && activity != null) {
            appProgress?.stop(view as ViewGroup?)
        }
    }

    /**
     * Messages that arrive while the fragment is hidden or detached are not shown.
     */
    private fun showSnackBar(message: String) {
        if (isVisible && activity != null) {
            binding.root.createSnackBar(message)
        }
    }

    /**
     * Private callback type that lets each field's listener be a single-method object instead of a
     * full TextWatcher.
     */
    private interface OnEditTextChanged {
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    }

    /**
     * Field contents are read when this method runs, which is after the location search has
     * finished. Any edit made during the search is therefore what gets sent. The outcome comes
     * back through confirmAccidentLV.
     */
    private fun checkCodes(lat: String, lng: String) {
        val memberOneCode = getCodeMemberOne()
        val memberTwoCode = getCodeMemberTwo()

        simplifiedAccidentViewModel.confirmAccident(memberOneCode, memberTwoCode, lat, lng)
    }

}
