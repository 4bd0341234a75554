/*
 * Lets the user add an emergency contact, or change or delete a loaded one, with a name, an
 * optional relation and one or more phones. onCreate asks the presenter for the stored contact
 * before any view exists. onViewCreated copies that contact into the fields and gives each phone
 * after the first its own EditText. saveContact reads every field back, checks the required ones,
 * writes them into the local Contact and hands the presenter either a create or an update request.
 * Deleting goes through a confirmation dialog, and backToContactsList leaves the screen with the
 * activity's back action.
 */
package ru.garsalix.android.ui.mvp.profile.contacts.ext.edit

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentEditExtContactBinding
import ru.garsalix.android.domain.model.realm.Contact
import ru.garsalix.android.domain.model.response.user.EmergencyContact
import ru.garsalix.android.domain.model.response.user.NewEmergencyContact
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs

/**
 * Adds an emergency contact, or edits the one whose local id comes under "contactId". A contact
 * can have several phones: the first field plus the ones added with the add-phone button.
 */
class EditExtContactFragment : BaseFragment(), EditExtContactView {

    /**
     * Written by EditExtContactFragment$$PresentersBinder.bind; onCreate calls getContact on it,
     * so it has to be bound by then.
     */
    @InjectPresenter
    lateinit var presenter: EditExtContactPresenter

    private var _binding: FragmentEditExtContactBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if a click or callback
     * reaches it outside that window.
     */
    private val binding get() = _binding!!

    /** Null while a new contact is being added. */
    private var contact: Contact? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without the key, contact stays null and the screen works in add mode.
            if (it.containsKey("contactId")) contact = presenter.getContact(it.getLong("contactId"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditExtContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()

        contact?.let {
            binding.contactNameEditText.setText(it.name)
            binding.contactWhoEditText.setText(it.who)
            // The phones are stored joined with ", ".
            val phones = it.phone?.split(", ").orEmpty()
            // Example: a stored "112, 103" splits into ["112", "103"], with "112" going here and
            // "103" into a new field; a null phone gives an empty list and no extra fields.
            binding.contactPhoneEditText.setText(phones.firstOrNull())
            phones.drop(1).forEach { phone -> addPhoneField(phone) }
        }
        binding.deleteContactTextView.visibility = if (contact == null) View.GONE else View.VISIBLE

        binding.addPhoneLayout.setOnClickListener { addPhoneField("") }
        binding.saveContactButton.setOnClickListener { saveContact() }
        binding.deleteContactTextView.setOnClickListener {
            // The positive action deletes through the presenter; this button is visible only when
            // a contact was loaded.
            Dialogs.showErrorDialog(activity as Activity?,
                getString(R.string.attention),
                getString(R.string.want_delete_contact),
                getString(R.string.yes),
                getString(R.string.cancel),
                true, true,
                { contact?.let { presenter.deleteContactFromServer(it) } },
                null)
        }
    }

    override fun backToContactsList() {
        activity?.onBackPressed()
    }

    private fun addPhoneField(phone: String) {
        val editText = EditText(requireContext())
        editText.inputType = InputType.TYPE_CLASS_PHONE
        editText.setText(phone)
        binding.phonesLayout.addView(editText)
    }

    private fun saveContact() {
        val name = binding.contactNameEditText.text.toString().trim()
        val who = binding.contactWhoEditText.text.toString().trim()
        // Collects the added fields in layout order; the as? cast leaves out any child that is not
        // an EditText.
        val extraPhones = (0 until binding.phonesLayout.childCount)
            .mapNotNull { (binding.phonesLayout.getChildAt(it) as? EditText)?.text?.toString() }
        // Example: "  112 ", "" and "103" yield ["112", "103"], so blank fields never reach the
        // request.
        val phones = (listOf(binding.contactPhoneEditText.text.toString()) + extraPhones)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        // The relation may be empty; at least one non-blank phone is required.
        if (name.isEmpty() || phones.isEmpty()) {
            showDialogMessage(R.string.fill_in_required_fields)
            return
        }
        hideKeyboard()

        // An edit changes the loaded Contact object itself; an add starts from a fresh one.
        val localContact = contact ?: Contact()
        localContact.name = name
        localContact.who = who
        localContact.phone = phones.joinToString(", ")

        // Only an update carries the server id; both request kinds take the same name,
        // relationship and phones assignments below.
        val request = if (contact == null) NewEmergencyContact() else EmergencyContact().apply { id = localContact.serverId }
        request.name = name
        request.relationship = who
        request.phones = phones.map { NewEmergencyContact.Phone(it) }

        if (request is EmergencyContact) {
            presenter.updateContactOnServer(localContact, request)
        } else {
            presenter.saveContactOnServer(localContact, request)
        }
    }
}
