/*
 * Edits a contact that arrives as a serialized AssociatedContact: it shows the contact's name and
 * phone, lists its monitoring points, and lets the user add, edit or delete points and save or
 * delete the contact. The contact object is the shared state. The adapter is built over its own
 * points list, so each local change mutates that list and then notifies the adapter by position.
 * Adding and editing points happen in child fragments that report back through onActivityResult
 * with request codes 7770 and 7771. Saving and server-side deletion go through the presenter, and
 * its success callbacks end in finishWork, which returns the contact to the target fragment and
 * goes back. onCreate must set the contact before onViewCreated, because the view setup
 * dereferences it.
 */
package ru.garsalix.android.ui.mvp.contacts.edit

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentEditAssociatedContactBinding
import ru.garsalix.android.domain.model.request.contact.PointMonitoring
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.ui.common.adapter.MonitoringPointAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment
import ru.garsalix.android.ui.mvp.contacts.points.EditMonitoringPointFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.MaskUtils

class EditAssociatedContactFragment : BaseFragment(), EditAssociatedContactView,
    MonitoringPointAdapter.OnPointMonitoringItemClick {

    @InjectPresenter
    lateinit var presenter: EditAssociatedContactPresenter
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if it is used outside that window.
     */
    private var _binding: FragmentEditAssociatedContactBinding? = null
    private val binding get() = _binding!!

    /**
     * Restored from the saved state first, then replaced by the arguments' copy when one is
     * present; every later method assumes it is non-null.
     */
    private var associatedContact: AssociatedContact? = null
    private var monitoringPointAdapter: MonitoringPointAdapter? = null
    /**
     * Index in the points list of the point opened for editing, or -1 when there is none; it is
     * set in onItemClick and read when the edit result arrives.
     */
    private var editPosition = -1
    /**
     * Count of points added locally and not yet saved (id 0). It rises on add, falls when such a
     * point is removed, and is passed to the presenter on save: adding two points and then
     * removing one unsaved point sends 1.
     */
    private var countMonitoringPointAdded = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            associatedContact = it.getSerializable("extras_associated_contact") as AssociatedContact?
        }
        // Arguments win over the saved state when they hold a contact, and they are cleared
        // afterwards, so a later recreation restores the saved, edited copy instead of the
        // original.
        arguments?.let {
            val tempAssociatedContact =
                it.getSerializable("extras_associated_contact") as AssociatedContact?
            if (tempAssociatedContact != null) {
                associatedContact = tempAssociatedContact
            }
            it.clear()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEditAssociatedContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current contact, including locally added or removed points, so onCreate can
        // restore it.
        outState.putSerializable("extras_associated_contact", associatedContact)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews builds the adapter over the contact's points before the fields are filled and
        // the listeners attached.
        initViews()
        (activity as MainActivity?)!!.hideBottomAppBar()
        initToolbar(view)
        binding.contactNameEditText.setText(associatedContact!!.name)
        binding.contactPhoneEditText.setText(associatedContact!!.phoneWithoutPrefix)
        initListeners()
    }

    /**
     * Both branches require RESULT_OK, so a child screen that finishes without it leaves the list
     * untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_ADD_POINT_CODE && resultCode == RESULT_OK) {
            onPointAdded(data)
        }
        if (requestCode == REQUEST_EDIT_POINT_CODE && resultCode == RESULT_OK) {
            onPointEdited(data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onItemDelete(item: PointMonitoring?, position: Int) {
        // Points with id 0 exist only locally, so they are dropped at once without confirmation or
        // a presenter call; saved points need confirmation and are removed from the list only in
        // onSuccessfullyPointDeleted.
        if (item!!.id == 0) {
            associatedContact!!.points.removeAt(position)
            countMonitoringPointAdded--
            monitoringPointAdapter!!.notifyItemRemoved(position)
            // Rebinds the items from the removed position onward, since each of them moved up by
            // one.
            monitoringPointAdapter!!.notifyItemRangeChanged(position, associatedContact!!.points.size)
            updatePointsState()
            return
        }
        if (activity == null) return
        AlertDialog.Builder(requireActivity())
            .setMessage(R.string.you_are_really_want_delete_point_monitoring)
            .setPositiveButton(R.string.yes) { _: DialogInterface?, _: Int ->
                presenter.deletePoint(
                    item
                )
            }
            .setNegativeButton(R.string.no, null).show()
    }

    override fun onItemClick(item: PointMonitoring?, position: Int) {
        // The index is found by equality rather than taken from the position argument, and it is
        // stored so that onPointEdited knows which slot to replace.
        editPosition = associatedContact!!.points.indexOf(item)
        val mainActivity = activity as MainActivity? ?: return
        val editMonitoringPointFragment = EditMonitoringPointFragment()
        val bundle = Bundle()
        bundle.putSerializable("extras_point_monitoring", item)
        editMonitoringPointFragment.arguments = bundle
        // The child screen sends its result back to this fragment under the edit request code.
        editMonitoringPointFragment.setTargetFragment(this, REQUEST_EDIT_POINT_CODE)
        mainActivity.setFragmentChild(editMonitoringPointFragment)
    }

    override fun onSuccessfullyContactDeleted(associatedContact: AssociatedContact) {
        showToastMessage(R.string.success_contact_deleting)
        finishWork(associatedContact)
    }

    override fun onSuccessfullyPointDeleted(point: PointMonitoring) {
        // The index is read before removal because removing the point shifts the items after it.
        val indexOfPoint = associatedContact!!.points.indexOf(point)
        monitoringPointAdapter!!.notifyItemRemoved(indexOfPoint)
        associatedContact!!.points.remove(point)
        monitoringPointAdapter!!.notifyItemRangeChanged(indexOfPoint, associatedContact!!.points.size)
        updatePointsState()
    }

    override fun onSuccessfullyContactSaved(associatedContact: AssociatedContact) {
        finishWork(associatedContact)
    }

    private fun initViews() {
        (activity as MainActivity?)?.hideBottomAppBar()
        MaskUtils.initMask(binding.contactPhoneEditText, MaskUtils.Mask.PHONE_WITH_SEVEN)
        updatePointsState()
        initMonitoringPointsRecycler()
    }

    private fun initMonitoringPointsRecycler() {
        // The adapter shares the contact's points list itself, so list changes appear only after
        // the matching notify call.
        monitoringPointAdapter = MonitoringPointAdapter(associatedContact!!.points, this)
        binding.monitoringPointsRecycleView.layoutManager = LinearLayoutManager(activity)
        binding.monitoringPointsRecycleView.adapter = monitoringPointAdapter
        binding.monitoringPointsRecycleView.isNestedScrollingEnabled = false
    }

    private fun initToolbar(view: View) {
        initToolbarWithName(view, R.string.contact_information)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.menu_contact_edit)
        // Returns true for the two handled items, home and delete, and false for any other.
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                android.R.id.home -> {
                    // Going back hands the contact, with any point changes made so far, to the
                    // caller without a save request.
                    finishWork(associatedContact)
                    return@setOnMenuItemClickListener true
                }
                R.id.delete -> {
                    if (activity == null) return@setOnMenuItemClickListener true
                    // Deletion asks for confirmation in a dialog that cannot be cancelled before
                    // the presenter is asked to delete the contact.
                    AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.deleting)
                        .setMessage(R.string.want_delete_contact)
                        .setPositiveButton(R.string.yes) { _: DialogInterface?, _: Int ->
                            if (associatedContact != null) presenter.delete(
                                associatedContact!!
                            )
                        }
                        .setNegativeButton(R.string.no, null)
                        .setCancelable(false).show()
                    return@setOnMenuItemClickListener true
                }
            }
            false
        }
    }

    private fun initListeners() {
        binding.contactNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Clears the required-field error set by save as soon as the user types.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.contactNameInputLayout.isErrorEnabled = false
                binding.contactNameInputLayout.error = null
            }
        })
        // The add screen receives the contact's phone and coordinates as arguments and reports the
        // new point back under request code 7770.
        binding.addMonitoringPointButton.setOnClickListener {
            val mainActivity = activity as MainActivity? ?: return@setOnClickListener
            val addMonitoringPointFragment = AddMonitoringPointFragment()
            val bundle = Bundle()
            bundle.putString(
                "extras_associated_contact_phone",
                associatedContact!!.phone
            )
            bundle.putFloat("extras_associated_contact_lat", associatedContact!!.lat)
            bundle.putFloat("extras_associated_contact_lng", associatedContact!!.lng)
            addMonitoringPointFragment.arguments = bundle
            addMonitoringPointFragment.setTargetFragment(this, REQUEST_ADD_POINT_CODE)
            mainActivity.setFragmentChild(addMonitoringPointFragment)
        }
        binding.saveContactButton.setOnClickListener { save() }
    }

    private fun updatePointsState() {
        // The empty-list text is visible only while the contact has no points.
        if (associatedContact!!.points.isEmpty()) binding.emptyMonitoringPointsTextView.visibility =
            View.VISIBLE else binding.emptyMonitoringPointsTextView.visibility = View.GONE
    }

    private fun save() {
        // The trim drops every character up to a space, so a name made only of spaces or control
        // characters counts as empty; the field is then focused, the keyboard shown and an error
        // set instead of saving.
        if (binding.contactNameEditText.text.toString().trim { it <= ' ' }.isEmpty()) {
            binding.contactNameEditText.requestFocus()
            showKeyboard()
            binding.contactNameInputLayout.error = getString(R.string.required_field)
            return
        }
        // The untrimmed text is what gets stored.
        associatedContact!!.name = binding.contactNameEditText.text.toString()
        presenter.save(associatedContact!!, countMonitoringPointAdded)
    }

    private fun onPointAdded(data: Intent?) {
        // The new point is appended and the adapter is told about the last index: with three
        // points already present, it inserts at index 3.
        val point = data!!.getSerializableExtra("extras_point_monitoring") as PointMonitoring?
        associatedContact!!.points.add(point)
        countMonitoringPointAdded++
        monitoringPointAdapter!!.notifyItemInserted(associatedContact!!.points.size - 1)
    }

    private fun onPointEdited(data: Intent?) {
        // A result without a point is ignored.
        val monitoringPoint = data!!.getSerializableExtra("extras_point_monitoring") as PointMonitoring? ?: return
        // Without the delete flag, the returned point replaces the one at editPosition in place.
        if (!data.getBooleanExtra("delete_point", false)) {
            associatedContact!!.points[editPosition] = monitoringPoint
            monitoringPointAdapter!!.notifyItemChanged(editPosition)
            editPosition = -1
            return
        }
        // A point with id 0 has not been saved yet, so it is removed by its position
        if (monitoringPoint.id == 0) {
            associatedContact!!.points.removeAt(editPosition)
            countMonitoringPointAdded--
            monitoringPointAdapter!!.notifyItemRemoved(editPosition)
            monitoringPointAdapter!!.notifyItemRangeChanged(editPosition, associatedContact!!.points.size)
            editPosition = -1
            return
        }
        // A saved point is located by equality in the list and removed there.
        val indexOfPoint = associatedContact!!.points.indexOf(monitoringPoint)
        associatedContact!!.points.remove(monitoringPoint)
        monitoringPointAdapter!!.notifyItemRemoved(indexOfPoint)
        monitoringPointAdapter!!.notifyItemRangeChanged(indexOfPoint, associatedContact!!.points.size)
    }

    /**
     * Does nothing if the activity or target fragment is missing. Otherwise it sends the contact
     * to the target fragment with RESULT_OK, the request code this screen was opened with and a
     * finish_activity flag set to true, then goes back.
     */
    private fun finishWork(associatedContact: AssociatedContact?) {
        val activity = activity ?: return
        val targetFragment = targetFragment ?: return
        targetFragment.onActivityResult(
            targetRequestCode, RESULT_OK,
            Intent().putExtra("extras_associated_contact", associatedContact)
                .putExtra("finish_activity", true)
        )
        activity.onBackPressed()
    }

    companion object {
        /**
         * These codes tell apart add and edit results in onActivityResult.
         */
        private const val REQUEST_ADD_POINT_CODE = 7770
        private const val REQUEST_EDIT_POINT_CODE = 7771
    }
}
