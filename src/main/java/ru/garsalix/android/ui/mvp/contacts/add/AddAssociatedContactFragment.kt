/*
 * Screen for creating an associated contact: the user types or picks a name and phone, builds a
 * list of monitoring points, then saves through the presenter. The fragment owns an
 * AssociatedContact whose points list it edits directly, and after each change it sends the
 * matching notify call to the adapter built from that list. Child screens for adding and editing
 * points and the system contact picker return through onActivityResult, and the request code
 * decides which handler runs. On a successful save the presenter calls onSuccessfullyAdded, which
 * opens the verification screen with the phone, name and points.
 */
package ru.garsalix.android.ui.mvp.contacts.add

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import java.io.Serializable
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentAddAssociatedContactBinding
import ru.garsalix.android.domain.model.request.contact.PointMonitoring
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.ui.common.adapter.MonitoringPointAdapter
import ru.garsalix.android.ui.common.component.DrawableClickListener
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment
import ru.garsalix.android.ui.mvp.contacts.points.EditMonitoringPointFragment
import ru.garsalix.android.ui.mvp.contacts.verify.VerifyContactFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.MaskUtils
import timber.log.Timber

class AddAssociatedContactFragment : BaseFragment(),
    AddAssociatedContactView,
    MonitoringPointAdapter.OnPointMonitoringItemClick {

    companion object {
        /**
         * Argument keys that VerifyContactFragment receives in onSuccessfullyAdded.
         */
        const val CONTACT_PHONE = "contact_phone"
        const val CONTACT_NAME = "contact_name"
        const val CONTACT_MONITORING_POINTS = "contact_monitoring_points"

        /**
         * Request codes used to tell apart results from the add-point screen, the edit-point
         * screen and the contact picker in onActivityResult.
         */
        private const val REQUEST_ADD_POINT_CODE = 8880
        private const val REQUEST_EDIT_POINT_CODE = 8881
        private const val REQUEST_READ_CONTACTS_CODE = 8882

        /**
         * Code used only to match the READ_CONTACTS permission reply in
         * onRequestPermissionsResult.
         */
        private const val PERMISSIONS_REQUEST_READ_CONTACTS = 8883
    }

    private var _binding: FragmentAddAssociatedContactBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, so view work has to stay
     * inside that window.
     */
    private val binding get() = _binding!!

    private var associatedContact: AssociatedContact? = null
    /**
     * Slot in points that is being edited in the child screen, or -1 when no edit is in progress;
     * onItemClick sets it and onPointEdited reads it.
     */
    private var editPosition: Int = -1

    private var monitoringPointAdapter: MonitoringPointAdapter? = null

    @InjectPresenter
    lateinit var presenter: AddAssociatedContactPresenter

    /* ------------------------------------------- LIFECYCLE ------------------------------------- */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddAssociatedContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The contact is created only once per fragment instance, so points survive when the view
        // is recreated; it must exist before initViews because the recycler and the empty-state
        // check dereference it with !!.
        if (associatedContact == null) {
            associatedContact = AssociatedContact()
        }

        initViews(view)
        initListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The three checks are independent; a result is handled only when its code matches and the
        // child returned RESULT_OK, and a cancelled result changes nothing.
        if (requestCode == REQUEST_ADD_POINT_CODE && resultCode == Activity.RESULT_OK) {
            onPointAdded(data)
        }

        if (requestCode == REQUEST_EDIT_POINT_CODE && resultCode == Activity.RESULT_OK) {
            onPointEdited(data)
        }

        if (requestCode == REQUEST_READ_CONTACTS_CODE && resultCode == Activity.RESULT_OK) {
            onContactSelected(data)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // A denial, or an empty result array, does nothing, so the picker opens only after the
            // user grants access.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getContacts()
            }
        }
    }

    /* ------------------------------------------- VIEW CALLBACK IMPLEMENT ----------------------- */

    override fun showProgress() {
        showProgressDialog(R.string.wait)
    }

    override fun onItemDelete(item: PointMonitoring?, position: Int) {
        // A point with id 0 is removed only from the local list, with no confirmation and no
        // presenter call; other points are confirmed in a dialog, and the presenter deletes them,
        // with the list updated later in onSuccessfullyDeleted.
        if (item!!.id == 0) {
            associatedContact!!.points.removeAt(position)
            monitoringPointAdapter!!.notifyItemRemoved(position)
            // Rebinds the rows after the removed one so they show their new positions; for
            // example, with 3 points, removing position 1 leaves 2 and rebinds the range from 1
            // with count 2.
            monitoringPointAdapter!!.notifyItemRangeChanged(position, associatedContact!!.points.size)

            updatePointsState()

            return
        }

        activity?.let { activity ->
            AlertDialog.Builder(activity)
                .setMessage(R.string.you_are_really_want_delete_point_monitoring)
                .setPositiveButton(R.string.yes) { _, _ ->
                    presenter.deletePoint(item)
                }
                .setNegativeButton(R.string.no, null)
                .show()
        }
    }

    override fun onItemClick(item: PointMonitoring?, position: Int) {
        var position = position

        // For a point with an id, the position is looked up again by equality in the list rather
        // than taken from the adapter; a point with id 0 keeps the adapter position.
        if (item!!.id != 0) {
            position = associatedContact!!.points.indexOf(item)
        }

        editPosition = position

        val activity = activity as MainActivity? ?: return
        val fragment = EditMonitoringPointFragment()
        val args = Bundle()

        args.putSerializable("extras_point_monitoring", item)

        fragment.arguments = args
        // The target fragment and request code route the edit screen's result back to
        // onActivityResult here.
        fragment.setTargetFragment(this, REQUEST_EDIT_POINT_CODE)
        activity.setFragmentChild(fragment)
    }

    override fun onSuccessfullyDeleted(point: PointMonitoring) {
        // Ignores the callback when the fragment is not visible, so the list and adapter are left
        // as they are.
        if (!isVisible) return

        // The index is taken before removing, because the adapter needs the old position.
        val index = associatedContact!!.points.indexOf(point)

        associatedContact!!.points.remove(point)
        monitoringPointAdapter!!.notifyItemRemoved(index)
        monitoringPointAdapter!!.notifyItemRangeChanged(index, associatedContact!!.points.size)

        updatePointsState()
    }

    override fun onSuccessfullyAdded(
        phone: String,
        contactName: String,
        contactMonitoringPoints: List<PointMonitoring>
    ) {
        val fragment = VerifyContactFragment()
        val args = Bundle()

        args.putString(CONTACT_PHONE, phone)
        args.putString(CONTACT_NAME, contactName)
        // The list is cast to Serializable so it fits in the Bundle; the cast fails at runtime if
        // the list implementation is not serializable.
        args.putSerializable(CONTACT_MONITORING_POINTS, contactMonitoringPoints as Serializable)

        fragment.arguments = args

        (activity as MainActivity?)?.setFragmentChild(fragment)
    }

    /* ------------------------------------------- PRIVATE METHODS ------------------------------- */

    private fun initViews(view: View) {
        if (activity != null) {
            (activity as MainActivity).hideBottomAppBar()
        }

        initToolbarWithName(view, R.string.add_contact)

        // Apply phone mask
        MaskUtils.initMask(binding.contactPhoneEditText, MaskUtils.Mask.PHONE_WITH_SEVEN)

        updatePointsState()
        initMonitoringPointsRecycler()

        // set compounds to phone
        val drawable = VectorDrawableCompat.create(resources, R.drawable.ic_contacts, null)
        // Puts the contacts icon at the right end of the phone field, where the touch listener in
        // initListeners detects taps.
        binding.contactPhoneEditText.setCompoundDrawablesWithIntrinsicBounds(
            null, null, drawable, null
        )
    }

    private fun initListeners() {
        val activity = activity

        // Returns without setting any listeners if the view or activity is already gone.
        if (_binding == null || activity == null) return

        binding.contactNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Typing clears the error that the save button's validation put on the name field.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.contactNameInputLayout.isErrorEnabled = false
                binding.contactNameInputLayout.error = null
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.contactPhoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Typing clears the error that the save button's validation put on the phone field.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.contactPhoneInputLayout.isErrorEnabled = false
                binding.contactPhoneInputLayout.error = null
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Tapping the contacts icon opens the contact picker (asks for permission first)
        binding.contactPhoneEditText.setOnTouchListener(object :
            DrawableClickListener.RightDrawableClickListener(binding.contactPhoneEditText) {

            // Returning true consumes the tap on the icon, and the field takes focus whether or
            // not permission was already granted.
            override fun onDrawableClick(): Boolean {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_CONTACTS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    getContacts()
                } else {
                    this@AddAssociatedContactFragment.requestPermissions(
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        PERMISSIONS_REQUEST_READ_CONTACTS
                    )
                }

                binding.contactPhoneEditText.requestFocus()

                return true
            }
        })

        binding.addMonitoringPointButton.setOnClickListener {
            val fragment = AddMonitoringPointFragment()

            val args = Bundle()

            // Sends the phone held in associatedContact, not the text currently typed in the phone
            // field.
            args.putString(
                "extras_associated_contact_phone",
                associatedContact!!.phone
            )

            fragment.arguments = args
            fragment.setTargetFragment(this, REQUEST_ADD_POINT_CODE)
            (this.activity as MainActivity?)!!.setFragmentChild(fragment)
        }

        binding.saveContactButton.setOnClickListener {
            val currentPhone = MaskUtils.getClearPhone(binding.contactPhoneEditText.text)
            // The trim predicate removes spaces and every control character below a space from
            // both ends.
            val currentName = binding.contactNameEditText.text.toString().trim { it <= ' ' }
            val currentMonitoringPointList = associatedContact!!.points

            // Validation stops at the first failing field, focuses it, shows the keyboard and
            // marks it required, so only one error is shown per tap.
            if (currentName.isEmpty()) {
                binding.contactNameEditText.requestFocus()

                showKeyboard()

                binding.contactNameInputLayout.error = getString(R.string.required_field)

                return@setOnClickListener
            }

            // The cleared phone must be exactly 11 characters; null or any other length is
            // rejected.
            if (currentPhone == null || currentPhone.length != 11) {
                binding.contactPhoneEditText.requestFocus()

                showKeyboard()

                binding.contactPhoneInputLayout.error = getString(R.string.required_field)

                return@setOnClickListener
            }

            // The presenter is given the live points list; success comes back through
            // onSuccessfullyAdded.
            presenter.addContact(
                currentPhone,
                currentName,
                currentMonitoringPointList
            )
        }
    }

    private fun initMonitoringPointsRecycler() {
        monitoringPointAdapter = MonitoringPointAdapter(
            associatedContact!!.points,
            this
        )

        binding.monitoringPointsRecycleView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = monitoringPointAdapter
            // Nested scrolling is turned off so the list scrolls together with the surrounding
            // form.
            isNestedScrollingEnabled = false
        }
    }

    private fun onPointAdded(data: Intent?) {
        // A missing extra or a null intent means no point is added.
        val point = data?.getSerializableExtra("extras_point_monitoring")
                as PointMonitoring?

        if (point != null) {
            // Add the item
            associatedContact!!.points.add(point)

            // Notify adapter
            monitoringPointAdapter!!.notifyItemInserted(associatedContact!!.points.size - 1)
        }
    }

    private fun onPointEdited(data: Intent?) {
        val point = data!!.getSerializableExtra(
            "extras_point_monitoring"
        ) as PointMonitoring? ?: return

        // Without the delete flag, the returned point replaces the one at editPosition.
        if (!data.getBooleanExtra("delete_point", false)) {
            associatedContact!!.points[editPosition] = point
            monitoringPointAdapter!!.notifyItemChanged(editPosition)

            editPosition = -1
        } else {
            // With the delete flag, a point with id 0 is removed by its stored position, and any
            // other point is found by equality; in that second case editPosition is not reset.
            if (point.id == 0) {
                associatedContact!!.points.removeAt(editPosition)

                monitoringPointAdapter!!.notifyItemRemoved(editPosition)
                monitoringPointAdapter!!
                    .notifyItemRangeChanged(editPosition, associatedContact!!.points.size)

                editPosition = -1
            } else {
                val index = associatedContact!!.points.indexOf(point)
                associatedContact!!.points.remove(point)

                monitoringPointAdapter!!.notifyItemRemoved(index)
                monitoringPointAdapter!!
                    .notifyItemRangeChanged(index, associatedContact!!.points.size)
            }
        }
    }

    private fun onContactSelected(data: Intent?) {
        // A result without a data URI, or one that arrives after the activity is gone, is ignored.
        if (activity == null || data == null || data.data == null) return

        val contentResolver = requireActivity().contentResolver ?: return

        try {
            val curUri = data.data!!
            val contactCursor = contentResolver.query(curUri, null, null, null, null)

            // The use block closes the cursor; only the first row is read.
            contactCursor?.use { contactCursor ->
            if (contactCursor.moveToFirst()) {
                val name = contactCursor.getString(contactCursor.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                ))
                var phoneNumber = contactCursor.getString(contactCursor.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                ))

                // Strip the country prefix ("+7" or "8") and formatting characters
                if (phoneNumber[0].toString() == "+") {
                    // For a number such as "+7 (900) 123-45-67", dropping two characters and then
                    // the spaces, dashes and brackets gives "9001234567"; a number starting with
                    // "8" loses one character instead, and any other number is left unchanged.
                    phoneNumber = phoneNumber.substring(2)
                    phoneNumber = phoneNumber.replace(" ", "").replace("-", "")
                        .replace("(", "").replace(")", "")
                } else if (phoneNumber[0].toString() == "8") {
                    phoneNumber = phoneNumber.substring(1)
                    phoneNumber = phoneNumber.replace(" ", "").replace("-", "")
                        .replace("(", "").replace(")", "")
                }

                binding.contactPhoneEditText.setText(phoneNumber)
                binding.contactNameEditText.setText(name)
            }
            }
        } catch (e: Exception) {
            // Any failure while reading the contact, such as a missing column or an empty number,
            // is logged and the fields are left as they were.
            Timber.e(e)
        }
    }

    /**
     * Shows the empty-list message when there are no points; it must be called after every add or
     * remove done here.
     */
    private fun updatePointsState() {
        if (associatedContact!!.points.isEmpty()) {
            binding.emptyMonitoringPointsTextView.visibility = View.VISIBLE
        } else {
            binding.emptyMonitoringPointsTextView.visibility = View.GONE
        }
    }

    internal fun getContacts() {
        // Asking for the phone content type makes the picker return a phone row, which is what
        // onContactSelected reads the DISPLAY_NAME and NUMBER columns from.
        val contactPickerIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)

        contactPickerIntent.setDataAndType(
            ContactsContract.Contacts.CONTENT_URI,
            ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        )

        startActivityForResult(contactPickerIntent, REQUEST_READ_CONTACTS_CODE)
    }

}
