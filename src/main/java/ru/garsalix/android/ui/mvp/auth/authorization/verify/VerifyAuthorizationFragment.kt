/*
 * Shows a six-box entry screen for an SMS code sent to a phone number, and passes the joined code
 * to the presenter to log in. The phone number is read from the arguments or saved state in
 * onCreate, and onSaveInstanceState keeps it when the fragment is recreated. Each box has a text
 * watcher with three cases: one character moves focus forward, empty text moves it back, and two
 * characters are cut to the newest one. When a box reaches one character and all six are filled,
 * presenter.login runs with the joined code. The presenter answers through onLoginSuccessful or
 * showErrorDialog.
 */
package ru.garsalix.android.ui.mvp.auth.authorization.verify

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVerifCodeBinding
import ru.garsalix.android.domain.cache.PushCache
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs

class VerifyAuthorizationFragment : BaseFragment(), VerifyAuthorizationView {

    /**
     * Stays null when neither the arguments nor the saved state hold "user_phone"; login and
     * resend are then skipped.
     */
    private var userPhone: String? = null

    @InjectPresenter
    lateinit var presenter: VerifyAuthorizationPresenter

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is read outside
     * that window.
     */
    private var _binding: FragmentVerifCodeBinding? = null
    private val binding get() = _binding!!

    /**
     * A box that briefly holds two characters still counts as filled here.
     */
    private fun isAllNumbersEntered(): Boolean {
        return !TextUtils.isEmpty(binding.code1EditText.text.toString()) &&
                !TextUtils.isEmpty(binding.code2EditText.text.toString()) &&
                !TextUtils.isEmpty(binding.code3EditText.text.toString()) &&
                !TextUtils.isEmpty(binding.code4EditText.text.toString()) &&
                !TextUtils.isEmpty(binding.code5EditText.text.toString()) &&
                !TextUtils.isEmpty(binding.code6EditText.text.toString())
    }

    /**
     * Joins the boxes in order, so boxes holding 1,2,3,4,5,6 give "123456".
     */
    private fun getCode() : String {
        return "${binding.code1EditText.text}" +
                "${binding.code2EditText.text}" +
                "${binding.code3EditText.text}" +
                "${binding.code4EditText.text}" +
                "${binding.code5EditText.text}" +
                "${binding.code6EditText.text}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            args.getString("user_phone")?.let { phone ->
                userPhone = phone
            }
            args.clear()
        }
        // Read after the arguments, so a saved value wins when the fragment is recreated.
        savedInstanceState?.getString("user_phone")?.let { phone ->
            userPhone = phone
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("user_phone", userPhone)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentVerifCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a MainActivity, or the cast throws.
        activity?.let { (it as MainActivity).hideBottomAppBar() }

        initToolbarWithName(view, R.string.authorization)
        initListeners()
        showKeyboard()
        // The "%1" placeholder is replaced as plain text, with an empty string when no phone is
        // known.
        binding.smsToPhoneTextView.text = getString(R.string.enter_the_code_from_sms_authorization).replace("%1", userPhone ?: "")
    }

    override fun onLoginSuccessful() {
        (activity as MainActivity?)?.let { activity ->
            PushCache.get().checkPushToken()
            // The push token check runs before moving to the home destination, and only while
            // attached to a MainActivity.
            activity.navigateTo(R.id.navHomeButton)
        }
    }

    override fun showErrorDialog(message: String) {
        Dialogs.showErrorDialog(activity as Activity?, getString(R.string.error), message, getString(R.string.re_enter_the_code), "", true,false, null, null)
    }

    /**
     * Слушатели
     */
    private fun initListeners() {
        // A tap does nothing while no phone number is known.
        binding.resendVerifCodeTextView.setOnClickListener {
            val phone = userPhone
            if (!phone.isNullOrEmpty()) {
                presenter.resendCode(phone)
            }
        }
        // Returning false lets the box still handle the delete itself; focus moves back only when
        // the box was already empty, so delete in an empty box 2 goes to box 1.
        binding.code2EditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(binding.code2EditText.text)) {
                binding.code1EditText.requestFocus()
            }
            false
        }
        binding.code3EditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(binding.code3EditText.text)) {
                binding.code2EditText.requestFocus()
            }
            false
        }
        binding.code4EditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(binding.code4EditText.text)) {
                binding.code3EditText.requestFocus()
            }
            false
        }
        binding.code5EditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(binding.code5EditText.text)) {
                binding.code4EditText.requestFocus()
            }
            false
        }
        binding.code6EditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(binding.code6EditText.text)) {
                binding.code5EditText.requestFocus()
            }
            false
        }
        // Box 1 has no earlier box, so empty text does nothing here.
        addOnTextChangedListener(binding.code1EditText, object : OnEditTextChanged {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.length == 1) {
                    binding.code2EditText.requestFocus()
                    if (isAllNumbersEntered()) {
                        val phone = userPhone
                        if (!phone.isNullOrEmpty()) {
                            presenter.login(phone, getCode())
                        }
                    }
                } else if (s != null && s.length == 2) {
                    // setText fires this watcher again with one character, e.g. "3" then typing
                    // "7" gives "37", then "7", which moves focus to box 2 and may start login.
                    binding.code1EditText.setText(s[1].toString())
                }
            }
        })
        addOnTextChangedListener(binding.code2EditText, object : OnEditTextChanged {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    changeFocus(s, binding.code2EditText, binding.code3EditText, binding.code1EditText)
                }
            }
        })

        addOnTextChangedListener(binding.code3EditText, object : OnEditTextChanged{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    changeFocus(s, binding.code3EditText, binding.code4EditText, binding.code2EditText)
                }
            }
        })

        addOnTextChangedListener(binding.code4EditText, object : OnEditTextChanged{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    changeFocus(s, binding.code4EditText, binding.code5EditText, binding.code3EditText)
                }
            }
        })

        addOnTextChangedListener(binding.code5EditText, object : OnEditTextChanged{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    changeFocus(s, binding.code5EditText, binding.code6EditText, binding.code4EditText)
                }
            }
        })

        // Box 6 has no next box, so one character only leads to login, and only once all six are
        // filled.
        addOnTextChangedListener(binding.code6EditText, object : OnEditTextChanged {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.length == 1 && isAllNumbersEntered()) {
                    val phone = userPhone
                    if (!phone.isNullOrEmpty()) {
                        presenter.login(phone, getCode())
                    }
                } else if (s == null || s.isEmpty()) {
                    binding.code5EditText.requestFocus()
                } else if (s.length == 2) {
                    // As with the other boxes, the second character is kept and the watcher fires
                    // again with length one, which may start login.
                    binding.code6EditText.setText(s[1].toString())
                }
            }
        })
    }

    /**
     * Adapts the one-method callback to a full TextWatcher, forwarding only onTextChanged; a
     * watcher is attached each time the listeners are set and is never removed.
     */
    private fun addOnTextChangedListener(
        editText: EditText,
        onEditTextChanged: OnEditTextChanged
    ) {
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                onEditTextChanged.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
        editText.addTextChangedListener(textWatcher)
    }

    private interface OnEditTextChanged {
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    }

    /**
     * Shared rule for boxes 2 to 5. For example, typing into box 4 moves focus to box 5, clearing
     * box 4 moves it to box 3, and a second character leaves only the newest one.
     */
    private fun changeFocus(
        s: CharSequence,
        editText: EditText,
        nextEditText: EditText,
        previousEditText: EditText
    ) {
        if (s.length == 1) {
            nextEditText.requestFocus()
            if (isAllNumbersEntered()) {
                val phone = userPhone
                if (!phone.isNullOrEmpty()) {
                    presenter.login(phone, getCode())
                }
            }
        } else if (s.isEmpty()) {
            // This also runs when the delete key clears the box, so focus steps back without a
            // second press.
            previousEditText.requestFocus()
        } else if (s.length == 2) {
            // The new text fires the watcher again with one character, so focus then moves forward
            // and login may run.
            editText.setText(s[1].toString())
        }
    }
}
