/*
 * Shows six one-character fields for a verification code that confirms adding a contact. Phone,
 * name and monitoring points come first from the arguments, then from saved state, and are written
 * back on save. As the user types, each field moves focus forward when filled, moves back when
 * emptied, and keeps only the newest character when a second one is typed. Once all six are
 * filled, the joined code goes to presenter.sendCode. The presenter answers through
 * showErrorDialog or showSuccessAdding.
 */
package ru.garsalix.android.ui.mvp.contacts.verify

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVerifCodeBinding
import ru.garsalix.android.domain.model.request.contact.PointMonitoring
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs
import java.io.Serializable

class VerifyContactFragment : BaseFragment(), VerifyContactView {

    @InjectPresenter
    lateinit var presenter: VerifyContactPresenter

    private var _binding: FragmentVerifCodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Must be non-null by onViewCreated, because initViews dereferences it with !!.
     */
    private var contactPhone: String? = null
    private var contactName: String? = null
    private var contactMonitoringPoints: List<PointMonitoring>? = null

    /**
     * True only when every field holds at least one character. The watchers call it after each
     * one-character entry, so the code is not sent until the last empty field is filled.
     */
    private fun isAllNumbersEntered(): Boolean {
        val n1 = binding.code1EditText.text.toString()
        val n2 = binding.code2EditText.text.toString()
        val n3 = binding.code3EditText.text.toString()
        val n4 = binding.code4EditText.text.toString()
        val n5 = binding.code5EditText.text.toString()
        val n6 = binding.code6EditText.text.toString()
        return !n1.isEmpty() && !n2.isEmpty() && !n3.isEmpty() && !n4.isEmpty() &&
                !n5.isEmpty() && !n6.isEmpty()
    }

    /**
     * Joins the fields in order 1 to 6, so fields holding 4,0,2,9,1,7 give "402917". The leading
     * "" makes the + chain build a String from the Editables.
     */
    private fun getCode(): String {
        return "" + binding.code1EditText.text + binding.code2EditText.text +
                binding.code3EditText.text + binding.code4EditText.text +
                binding.code5EditText.text + binding.code6EditText.text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            val contactPhone = it.getString("contact_phone")
            val contactName = it.getString("contact_name")
            // Unchecked cast; a value stored under this key that is not a list of PointMonitoring
            // fails here or later on use.
            val monitoringPoints = it.getSerializable("contact_monitoring_points") as List<PointMonitoring>?

            contactPhone?.let { phone -> this.contactPhone = phone }
            contactName?.let { name -> this.contactName = name }
            monitoringPoints?.let { points -> this.contactMonitoringPoints = points }

            // Clearing the arguments means a recreated fragment gets its values only from
            // savedInstanceState, saved in onSaveInstanceState.
            it.clear()
        }

        // Runs after the arguments block, so saved values win. A missing key leaves the field as
        // it was, because only non-null values are assigned.
        savedInstanceState?.let {
            it.getString("contact_phone")?.let { phone -> this.contactPhone = phone }
            it.getString("contact_name")?.let { name -> this.contactName = name }
            (it.getSerializable("contact_monitoring_points") as List<PointMonitoring>?)?.let { points ->
                this.contactMonitoringPoints = points
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("contact_phone", contactPhone)
        outState.putString("contact_name", contactName)
        // putSerializable needs a Serializable, hence the cast; a null list is stored as null.
        outState.putSerializable("contact_monitoring_points", contactMonitoringPoints as Serializable?)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment manager attaches the returned root.
        _binding = FragmentVerifCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()

        initToolbarWithName(view, R.string.add_contact)
        showKeyboard()
        initViews()
        initListeners()
    }

    override fun showErrorDialog(message: String) {
        Dialogs.showErrorDialog(
            this.activity, getString(R.string.error), message,
            getString(R.string.re_enter_the_code), "", true, false, null, null
        )
    }

    override fun showSuccessAdding() {
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.success_add_contact)
            .setPositiveButton(R.string.ok) { _, _ ->
                requireActivity().onBackPressed()
                // Back is triggered twice from this one button. The dialog is not cancelable, so
                // this button is the only way to close it.
                requireActivity().onBackPressed()
            }
            .setCancelable(false)
            .show()
    }

    private fun initViews() {
        // Strips spaces, hyphens and parentheses, so "+7 (912) 345-67-89" becomes "+79123456789".
        contactPhone = contactPhone!!.replace(" ", "")
        contactPhone = contactPhone!!.replace("-", "")
        contactPhone = contactPhone!!.replace("(", "")
        contactPhone = contactPhone!!.replace(")", "")
        // Puts the last ten digits into the literal "%1" placeholder by plain text replacement.
        // "+79123456789" shows as "9123456789".
        binding.smsToPhoneTextView.text = getString(R.string.sms_with_code_was_sended_on_phone_with_space).replace("%1", contactPhone!!.takeLast(10))
    }

    private fun initListeners() {
        binding.resendVerifCodeTextView.setOnClickListener {
            // Resending calls addContact again with the same contact data, not sendCode.
            presenter.addContact(contactPhone, contactName, contactMonitoringPoints)
        }

        binding.code1EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The first field has no previous field, so an empty text here does nothing.
                if (s.length == 1) {
                    binding.code2EditText.requestFocus()
                    if (isAllNumbersEntered()) {
                        presenter.sendCode(
                            contactPhone,
                            contactName,
                            getCode(),
                            contactMonitoringPoints
                        )
                    }
                } else if (s.length == 2) {
                    // A second character typed into a filled field keeps only the one at index 1.
                    // With the cursor at the end, that is the new character, so "3" plus "7"
                    // becomes "7". setText fires this watcher again with length 1, which moves
                    // focus on and may send the code.
                    binding.code1EditText.setText(s[1].toString())
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        binding.code2EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                changeFocus(s, binding.code2EditText, binding.code3EditText, binding.code1EditText)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        binding.code3EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                changeFocus(s, binding.code3EditText, binding.code4EditText, binding.code2EditText)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        binding.code4EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                changeFocus(s, binding.code4EditText, binding.code5EditText, binding.code3EditText)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        binding.code5EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                changeFocus(s, binding.code5EditText, binding.code6EditText, binding.code4EditText)
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        binding.code6EditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The last field has no next field; a one-character entry only checks whether the
                // code is complete.
                if (s.length == 1 && isAllNumbersEntered()) {
                    presenter.sendCode(contactPhone, contactName, getCode(), contactMonitoringPoints)
                } else if (s.length == 0) {
                    // Emptying the last field sends focus back to field 5.
                    binding.code5EditText.requestFocus()
                } else if (s.length == 2) {
                    // Same trimming as the first field; the re-fired watcher then sends if all
                    // fields are filled.
                    binding.code6EditText.setText(s[1].toString())
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * Shared by fields 2 to 5, which all have a next and a previous field. Fields 1 and 6 use
     * their own inline logic.
     */
    private fun changeFocus(
        text: CharSequence,
        currentItem: EditText,
        nextItem: EditText,
        previousItem: EditText
    ) {
        if (text.length == 1) {
            nextItem.requestFocus()
            if (isAllNumbersEntered()) {
                // Runs on every one-character entry. Changing any digit while all six are filled
                // sends the code again.
                presenter.sendCode(contactPhone, contactName, getCode(), contactMonitoringPoints)
            }
        } else if (text.length == 0) {
            previousItem.requestFocus()
        } else if (text.length == 2) {
            // Trims to the newest character. The recursive onTextChanged call then takes the
            // length-1 branch and advances focus.
            currentItem.setText(text[1].toString())
        }
    }

}
