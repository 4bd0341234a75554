/*
 * Screen for renaming one observer contact or deleting it. The contact is read in onCreate from
 * saved state or from the arguments, which then override it, under the same key, and is written
 * back in onSaveInstanceState. Its name fills the name field and its phone, without prefix, fills
 * a masked phone field. Save checks that the name is not blank and then sends the stored phone
 * with the typed name to the presenter. The delete menu item asks for confirmation before calling
 * the presenter. The presenter's success callbacks close the screen through a back press.
 */
package ru.garsalix.android.ui.mvp.contacts.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentEditObserverContactBinding
import ru.garsalix.android.domain.model.response.ObserverContact
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.MaskUtils

class EditMyObserverContactFragment : BaseFragment(), EditMyObserverContactView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so `binding` may only be used while the
     * view exists; outside that window the `!!` throws.
     */
    private var _binding: FragmentEditObserverContactBinding? = null
    private val binding
        get() = _binding!!

    private var observerContact: ObserverContact? = null

    @InjectPresenter
    lateinit var presenter: EditMyObserverContactPresenter

    /**
     * Saved state is read first and the arguments second, so a contact in the arguments wins. The
     * arguments are cleared after reading, so on recreation only the saved-state copy is left.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable("extras_associated_contact") as ObserverContact?)?.let {
            observerContact = it
        }
        arguments?.run {
            val bundled = getSerializable("extras_associated_contact") as ObserverContact?
            bundled?.let { observerContact = it }
            clear()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when there is no contact, so a recreated fragment then starts with
        // none.
        observerContact?.let { outState.putSerializable("extras_associated_contact", it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditObserverContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbar(view)
        initViews()
        initListeners()
    }

    override fun onSavedSuccess() {
        // The presenter can answer after the fragment is hidden or detached; the guard skips the
        // back press in that case.
        if (!isVisible || activity == null) return
        requireActivity().onBackPressed()
    }

    /**
     * Deleting closes the screen the same way a successful save does.
     */
    override fun onDeletedSuccess() = onSavedSuccess()

    private fun initToolbar(view: View) {
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        toolbar.setTitleTextColor(toolbar.resources.getColor(R.color.white))
        toolbar.setTitle(R.string.contact_information)
        toolbar.inflateMenu(R.menu.menu_contact_edit)
        // Returns true only for the delete item, marking it handled; other items are left to the
        // default handling.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.delete -> {
                    showDeleteAlert()
                    true
                }
                else -> false
            }
        }
    }

    private fun initViews() {
        MaskUtils.initMask(binding.contactPhoneEditText, MaskUtils.Mask.PHONE_WITH_SEVEN)
        // Needs the contact loaded in onCreate; the phone field shows the phone without its
        // prefix, under the PHONE_WITH_SEVEN mask.
        binding.contactNameEditText.setText(observerContact!!.name)
        binding.contactPhoneEditText.setText(observerContact!!.getPhoneWithoutPrefix())
    }

    private fun showDeleteAlert() {
        if (!isVisible || activity == null) return
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.deleting)
            .setMessage(R.string.want_delete_contact)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                observerContact?.run {
                    presenter.delete(this)
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.no, null)
            .setCancelable(false)
            .show()
    }

    private fun initListeners() {
        binding.contactNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Any edit to the name clears the "required field" error shown by the save button.
            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                binding.contactNameInputLayout.run {
                    isErrorEnabled = false
                    error = null
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        binding.saveContactButton.setOnClickListener {
            // Trimming removes every char up to ' ', so "   " becomes empty and shows the error.
            // The name is still sent untrimmed below.
            if (binding.contactNameEditText.text.toString().trim { it <= ' ' }.isEmpty()) {
                binding.contactNameEditText.requestFocus()
                showKeyboard()
                binding.contactNameInputLayout.error = getString(R.string.required_field)
                return@setOnClickListener
            }
            // The phone comes from the stored contact, not from the phone field, so edits to that
            // field are not sent.
            presenter.save(
                observerContact!!.phone,
                binding.contactNameEditText.text.toString()
            )
        }
    }

}
