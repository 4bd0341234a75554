/*
 * Collects a six-digit verification code across six one-character fields and submits it with the
 * registration data the fragment received. The registration user and municipality are read in
 * onCreate from saved state or arguments, then written back in onSaveInstanceState so they survive
 * recreation. Text watchers on each field move focus forward or back and cut a second typed
 * character down to one. They call the presenter's login once all six fields are non-empty. The
 * presenter answers through loginSuccessful, which navigates home, or through showErrorDialog.
 */
package ru.garsalix.android.ui.mvp.auth.registration.verify

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import java.io.Serializable
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVerifCodeBinding
import ru.garsalix.android.domain.cache.PushCache
import ru.garsalix.android.domain.model.realm.LocationName
import ru.garsalix.android.domain.model.request.RegisterUser
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs

class VerifyRegistrationFragment : BaseFragment(), VerifyRegistrationView {

    private var _binding: FragmentVerifCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window hits the
     * non-null assertion and throws NullPointerException.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: VerifyRegistrationPresenter
    private var registerUser: RegisterUser? = null
    private var municipality: LocationName? = null

    /**
     * Joins the fields in order, and empty fields add nothing; every caller reads it only after
     * isAllNumbersEntered is true, so each field then contributes its own character.
     */
    private val code: String
        get() = ""+binding.code1EditText.text+binding.code2EditText.text+
                binding.code3EditText.text+binding.code4EditText.text+
                binding.code5EditText.text+binding.code6EditText.text

    /**
     * True only when every one of the six fields holds at least one character; each login call is
     * gated on it.
     */
    private val isAllNumbersEntered: Boolean
        get() {
            val code1 = binding.code1EditText.text.toString()
            val code2 = binding.code2EditText.text.toString()
            val code3 = binding.code3EditText.text.toString()
            val code4 = binding.code4EditText.text.toString()
            val code5 = binding.code5EditText.text.toString()
            val code6 = binding.code6EditText.text.toString()
            return !TextUtils.isEmpty(code1) && !TextUtils.isEmpty(code2) &&
                    !TextUtils.isEmpty(code3) && !TextUtils.isEmpty(code4) &&
                    !TextUtils.isEmpty(code5) && !TextUtils.isEmpty(code6)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (savedInstanceState ?: arguments)?.let {
            val user = it.getSerializable("extras_register_user")
            val municip = it.getSerializable("extras_municipality")
            user?.let { registerUser = user as RegisterUser }
            municip?.let { municipality = municip as LocationName }
            // Both extras are removed from the bundle once they have been read.
            it.clear()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writing the values again keeps them across recreation even though the bundle they came
        // from was cleared in onCreate.
        registerUser?.let { outState.putSerializable("extras_register_user", it as Serializable) }
        municipality?.let { outState.putSerializable("extras_municipality", it as Serializable) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVerifCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host is assumed to be MainActivity; any other activity makes this cast throw.
        activity?.let { (it as MainActivity).hideBottomAppBar() }
        initToolbarWithName(view, R.string.registration)
        initListeners()
        showKeyboard()
        initViews()
    }

    override fun loginSuccessful() {
        (activity as MainActivity?)?.let {
            // The push token check and navigation run only while the fragment is still attached to
            // an activity.
            PushCache.get().checkPushToken()
            it.navigateTo(R.id.navHomeButton)
        }
    }

    override fun showErrorDialog(message: String) {
        Dialogs.showErrorDialog(activity as Activity?,
                getString(R.string.error), message,
                getString(R.string.re_enter_the_code), "",
                true, false, null, null)
    }

    private fun initViews() {
        // The "%1" placeholder becomes the phone number without its first character, for example
        // "+79991234567" gives "79991234567"; a null user or phone leaves it empty.
        binding.smsToPhoneTextView.text = getString(R.string.enter_the_code_from_sms_registration)
                .replace("%1", registerUser?.phone?.substring(1) ?: "")
    }

    private fun initListeners() {
        binding.resendVerifCodeTextView.setOnClickListener { presenter.resendCode(registerUser) }
        // The first field has no previous field, so deleting its digit leaves focus where it is.
        addOnTextChangedListener(binding.code1EditText
        ) { s, _, _, _ ->
            s?.let { if (it.length == 1) {
                binding.code2EditText.requestFocus()
                if (isAllNumbersEntered) registerUser?.let { user -> presenter.login(user, code, municipality) }
            } else if (it.length == 2) {
                // Typing into a filled field gives two characters, and only the one at index 1 is
                // kept; setText fires this listener again with length 1, which moves focus and may
                // submit.
                binding.code1EditText.setText(it[1].toString())
            }
            }
        }
        addOnTextChangedListener(binding.code2EditText
        ) { s, _, _, _ ->
            s?.let { changeFocus(it, binding.code2EditText, binding.code3EditText, binding.code1EditText) }
        }
        addOnTextChangedListener(binding.code3EditText
        ) { s, _, _, _ ->
            s?.let { changeFocus(it, binding.code3EditText, binding.code4EditText, binding.code2EditText) }
        }
        addOnTextChangedListener(binding.code4EditText
        ) { s, _, _, _ ->
            s?.let { changeFocus(it, binding.code4EditText, binding.code5EditText, binding.code3EditText) }
        }
        addOnTextChangedListener(binding.code5EditText
        ) { s, _, _, _ ->
            s?.let { changeFocus(it, binding.code5EditText, binding.code6EditText, binding.code4EditText) }
        }
        // The last field has no next field, so a single digit here only triggers the completeness
        // check and login.
        addOnTextChangedListener(binding.code6EditText
        ) { s, _, _, _ ->
            s?.let { if (it.length == 1) {
                if (isAllNumbersEntered) registerUser?.let { user -> presenter.login(user, code, municipality) }
            } else if (it.isEmpty()) {
                binding.code5EditText.requestFocus()
            } else if (it.length == 2) {
                    // As in the first field, the re-set single character re-enters this listener
                    // and may submit the code.
                    binding.code6EditText.setText(it[1].toString())
                }
            }
        }
    }

    /**
     * Adapts the lambda to TextWatcher by forwarding only onTextChanged; the before and after
     * callbacks do nothing.
     */
    private fun addOnTextChangedListener(editText: EditText, onEditTextChanged: OnEditTextChanged) {
        editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
                    onEditTextChanged.onTextChanged(s, start, before, count)
            override fun afterTextChanged(s: Editable) {}
        })
    }

    // Moves focus forward on a typed digit, back on deletion, and keeps only the newest digit
    private fun changeFocus(s: CharSequence, editText: EditText, nextEditText: EditText,
                            previousEditText: EditText) {
        if (s.length == 1) {
            nextEditText.requestFocus()
            // A login call is made each time an edit leaves all six fields filled, so changing a
            // digit later submits the code again.
            if (isAllNumbersEntered) registerUser?.let { user -> presenter.login(user, code, municipality) }
        } else if (s.isEmpty()) {
            previousEditText.requestFocus()
        } else if (s.length == 2) {
            editText.setText(s[1].toString())
        }
    }

    /**
     * Declared as a fun interface so the listeners in initListeners can be passed as lambdas.
     */
    fun interface OnEditTextChanged {
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
    }
}
