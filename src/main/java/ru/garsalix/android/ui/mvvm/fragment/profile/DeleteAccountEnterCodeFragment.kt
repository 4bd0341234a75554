/*
 * Runs the screen where the user types a six-field code to confirm account deletion. On first
 * creation it asks the view model to send the code. Once the view exists, it hides the host's
 * bottom app bar, wires listeners and observers, sets the toolbar title and shows the masked
 * phone. The six single-character fields are chained: text watchers move focus forward after one
 * character and back when a field is empty, and a field holding two characters keeps only the
 * second. Accept joins the fields and submits them only when all are filled. Each observed result
 * becomes a toast, and a successful verification calls logOutClearRealmDb.
 */
package ru.garsalix.android.ui.mvvm.fragment.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.databinding.FragmentVerifyCodeAccountDeleteBinding
import ru.garsalix.android.domain.model.response.user.DeleteAccount
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.profile.DeleteAccountViewModel
import ru.garsalix.android.utils.extention.hideFirstSixDigits
import ru.garsalix.android.utils.extention.viewBinding

class DeleteAccountEnterCodeFragment : BaseKtxFragment(R.layout.fragment_verify_code_account_delete) {

    /**
     * Scoped to this fragment by viewModels(), so the same instance serves the listeners and
     * observers and outlives configuration changes.
     */
    private val viewModel: DeleteAccountViewModel by viewModels()

    private val binding: FragmentVerifyCodeAccountDeleteBinding by viewBinding(FragmentVerifyCodeAccountDeleteBinding::bind)

    /**
     * True only when each of the six fields holds at least one character; the characters
     * themselves are not checked.
     */
    private fun isAllNumbersEntered(): Boolean {
        val isCode1Complated: Boolean = !TextUtils.isEmpty(binding.code1EditText.text.toString())
        val isCode2Complated: Boolean = !TextUtils.isEmpty(binding.code2EditText.text.toString())
        val isCode3Complated: Boolean = !TextUtils.isEmpty(binding.code3EditText.text.toString())
        val isCode4Complated: Boolean = !TextUtils.isEmpty(binding.code4EditText.text.toString())
        val isCode5Complated: Boolean = !TextUtils.isEmpty(binding.code5EditText.text.toString())
        val isCode6Complated: Boolean = !TextUtils.isEmpty(binding.code6EditText.text.toString())
        return (isCode1Complated && isCode2Complated && isCode3Complated && isCode4Complated && isCode5Complated && isCode6Complated)
    }

    /**
     * Joins the field texts in order 1 to 6, so fields "1","2","3","4","5","6" give "123456".
     */
    private fun getCode(): String = "${binding.code1EditText.text}${binding.code2EditText.text}${binding.code3EditText.text}${binding.code4EditText.text}${binding.code5EditText.text}${binding.code6EditText.text}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The code is sent once, when the screen first opens; "resend" sends it again.
        if (savedInstanceState == null) viewModel.sendCode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            (it as MainActivity).hideBottomAppBar()
        }
        initListeners()
        initObservers()
        initToolbarWithName(binding.root, R.string.delete_account)
        initUserPhoneTextView()
    }

    private fun initUserPhoneTextView() {
        // The label is set only for a non-null, non-empty phone; otherwise the text view keeps its
        // layout text.
        val userPhoneSixDigitsHided = viewModel.getUserPhone()?.takeIf { it.isNotEmpty() }?.hideFirstSixDigits()
        userPhoneSixDigitsHided?.let {
            binding.userPhoneTextView.text = it
        }
    }

    private fun initObservers() {
        // A Failure shows the server message or a generic retry text. A Success shows the response
        // message, falling back to a "codes sent" text when isSuccess is true and to an
        // unauthenticated text otherwise. Observing on viewLifecycleOwner detaches the observer
        // when the view is destroyed.
        viewModel.isCodeSentLD().observe(viewLifecycleOwner) { result ->
            if (result is ResultOf.Failure) {
                val message = result.message ?: getString(R.string.failed_sent_request_try_later)
                showToastMessage(message)
            } else if (result is ResultOf.Success) {
                val message = if (result.data.isSuccess) {
                    result.data.message ?: getString(R.string.codes_sent)
                } else {
                    result.data.message ?: getString(R.string.unauthictaed_error)
                }
                showToastMessage(message)
            }
        }
        // Only a Success leads to logout; a Failure just shows a toast and leaves the user on this
        // screen to try again.
        viewModel.getCodeVerification().observe(viewLifecycleOwner) { result ->
            if (result is ResultOf.Failure) {
                val message = result.message ?: getString(R.string.failed_sent_request_try_later)
                showToastMessage(message)
            } else if (result is ResultOf.Success) {
                val message = result.data.message ?: getString(R.string.account_successfully_deleted)
                showToastMessage(message)

                logOutClearRealmDb()
            }
        }
    }

    private fun initListeners() {
        // Each tap calls sendCode again, and each outcome arrives through the isCodeSentLD
        // observer as another toast.
        binding.resendVerifyCodeTextView.setOnClickListener {
            viewModel.sendCode()
        }
        // An incomplete code never reaches the view model; the user gets a toast instead.
        binding.acceptButton.setOnClickListener {
            if (isAllNumbersEntered()) {
                viewModel.checkVerificationCode(getCode())
            } else {
                val message: String = getString(R.string.code_isnt_compleated)
                showToastMessage(message)
            }
        }

        // Backspace in an empty field moves focus to the previous field
        binding.code2EditText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL)
                if (TextUtils.isEmpty(binding.code2EditText.text)) {
                    binding.code1EditText.requestFocus()
                }
            // Returning false leaves the event unconsumed, so the field still applies its own
            // deletion handling. Field 1 has no key listener because there is no earlier field.
            false
        }
        binding.code3EditText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL)
                if (TextUtils.isEmpty(binding.code3EditText.text)) {
                    binding.code2EditText.requestFocus()
                }
            false
        }
        binding.code4EditText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL)
                if (TextUtils.isEmpty(binding.code4EditText.text)) {
                    binding.code3EditText.requestFocus()
                }
            false
        }
        binding.code5EditText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL)
                if (TextUtils.isEmpty(binding.code5EditText.text)) {
                    binding.code4EditText.requestFocus()
                }
            false
        }
        binding.code6EditText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL)
                if (TextUtils.isEmpty(binding.code6EditText.text)) {
                    binding.code5EditText.requestFocus()
                }
            false
        }

        //после изменения текста в поле code1EditText
        addOnTextChangedListener(binding.code1EditText, object : OnEditTextChanged {
            // Field 1 has no previous field, so it handles only forward focus and the
            // two-character case instead of using changeFocus. Typing "7" after "4" gives "47",
            // which is reset to "7". That setText fires this watcher again with length 1, which
            // then moves focus to field 2.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length == 1) {
                    binding.code2EditText.requestFocus()
                } else if (s?.length == 2) {
                    binding.code1EditText.setText(s[1].toString())
                }
            }
        })

        //после изменения текста в поле code2EditText
        addOnTextChangedListener(binding.code2EditText, object : OnEditTextChanged {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The wrapped TextWatcher always passes a non-null sequence; the check only
                // satisfies the nullable interface parameter.
                if (s != null) {
                    changeFocus(
                        s,
                        binding.code2EditText,
                        binding.code3EditText,
                        binding.code1EditText
                    )
                }
            }
        })

        //после изменения текста в поле code3EditText
        addOnTextChangedListener(binding.code3EditText, object : OnEditTextChanged {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    changeFocus(
                        s,
                        binding.code3EditText,
                        binding.code4EditText,
                        binding.code2EditText
                    )
                }
            }
        })

        //после изменения текста в поле code4EditText
        addOnTextChangedListener(binding.code4EditText, object : OnEditTextChanged {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    changeFocus(
                        s,
                        binding.code4EditText,
                        binding.code5EditText,
                        binding.code3EditText
                    )
                }
            }
        })

        //после изменения текста в поле code5EditText
        addOnTextChangedListener(binding.code5EditText, object : OnEditTextChanged {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    changeFocus(
                        s,
                        binding.code5EditText,
                        binding.code6EditText,
                        binding.code4EditText
                    )
                }
            }
        })

        //после изменения текста в поле code6EditText
        addOnTextChangedListener(binding.code6EditText, object : OnEditTextChanged {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Field 6 has no next field. Empty text sends focus back to field 5, one character
                // leaves focus where it is, and two characters are cut down to the second.
                if (s.isNullOrEmpty()) {
                    binding.code5EditText.requestFocus()
                } else if (s.length == 2) {
                    binding.code6EditText.setText(s[1].toString())
                }
            }
        })

    }

    /**
     * Lets each field supply one callback instead of a full TextWatcher with three methods.
     */
    private interface OnEditTextChanged {
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    }

    private fun addOnTextChangedListener(
        editText: EditText,
        onEditTextChanged: OnEditTextChanged
    ) {
        // The before and after callbacks stay empty. onTextChanged receives the text as it stands
        // after the edit.
        editText.addTextChangedListener(object : TextWatcher {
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

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Shared step for fields 2 to 5. Length 1 moves focus to the next field, and length 0 (after a
     * deletion) moves it to the previous one. Length 2 keeps the second character: "38" becomes
     * "8", which re-enters this method with length 1 and then moves focus forward. Lengths above
     * 2, such as from a paste, match no branch and are left as they are.
     */
    private fun changeFocus(
        s: CharSequence,
        editText: EditText,
        nextEditText: EditText,
        previousEditText: EditText
    ) {
        if (s.length == 1) {
            nextEditText.requestFocus()
        } else if (s.isEmpty()) {
            previousEditText.requestFocus()
        } else if (s.length == 2) {
            // Calling setText from inside onTextChanged triggers this field's watcher again with
            // the new one-character text.
            editText.setText(s[1].toString())
        }
    }

}
