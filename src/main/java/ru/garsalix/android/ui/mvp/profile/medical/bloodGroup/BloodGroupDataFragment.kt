/*
 * Shows the user's blood group and rhesus factor and lets the user edit them. On view creation it
 * takes the stored user from the presenter, displays the saved values, asks the presenter for the
 * server values, and wires pickers that work on that same User object. The save button converts
 * the user's current integer choices into string ids through Utils and hands them to the
 * presenter. The presenter answers through showSelectedBloodGroupAndRhesusFactor and
 * backToMedicalDataList. The binding is only usable between onCreateView and onDestroyView.
 */
package ru.garsalix.android.ui.mvp.profile.medical.bloodGroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import moxy.presenter.InjectPresenter

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentBloodGroupDataBinding
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.request.user.BloodGroupRequest
import ru.garsalix.android.domain.model.response.user.BloodGroup
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.Utils

class BloodGroupDataFragment : BaseFragment(), BloodGroupDataView {

    @InjectPresenter
    lateinit var presenter: BloodGroupDataPresenter
    private var _binding: FragmentBloodGroupDataBinding? = null // only valid between onCreateView and onDestroyView
    private val binding get() = _binding!!

    /**
     * This is the object the pickers receive and the save button reads. When it is null, the
     * screen is left unwired.
     */
    private var user: User? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBloodGroupDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.blood_type)

        user = presenter.getUser()
        // With no stored user, no listeners are set and nothing is fetched.
        if (user == null) return
        initViews()

        presenter.getBloodGroupAndRhesusFactor(user!!)

        // The user's values are read at click time, so choices made in the pickers since the
        // screen opened are included.
        binding.saveButton.setOnClickListener {
            val bloodGroupRequest = BloodGroupRequest()
            val bloodGroup = BloodGroup()
            bloodGroup.bloodGroup = Utils.getBloodGroupStringId(user!!.newBloodGroup)
            bloodGroup.rhesusFactor = Utils.getRhesusFactorStringId(user!!.rhesusFactor)
            bloodGroupRequest.bloodGroup = bloodGroup
            presenter.saveBloodGroupAndRhesusFactor(user!!, bloodGroupRequest)
        }
    }

    /**
     * Ids go through the same setters, so a negative id shows the gray placeholder.
     */
    override fun showSelectedBloodGroupAndRhesusFactor(bloodGroupId: Int, rhesusFactorId: Int) {
        setSelectedBloodGroup(bloodGroupId)
        setSelectedRhesusFactor(rhesusFactorId)
    }

    override fun backToMedicalDataList() {
        // Returns to the medical data list by running the activity's back handling.
        requireActivity().onBackPressed()
    }

    private fun initViews() {
        if (user == null) return

        setSelectedBloodGroup(user!!.newBloodGroup)
        setSelectedRhesusFactor(user!!.rhesusFactor)

        // After the picker, the callback re-reads the value from user, so the label shows whatever
        // the dialog left on that object.
        binding.selectBloodGroupLayout.setOnClickListener {
            val activity = requireActivity()
            Dialogs.showSelectBloodGroupDialog(
                    activity,
                    { setSelectedBloodGroup(user!!.newBloodGroup) },
                    user!!
            )
        }
        binding.selectRhesusLayout.setOnClickListener {
            val activity = requireActivity()
            Dialogs.showSelectRhesusDialog(
                    activity,
                    { setSelectedRhesusFactor(user!!.rhesusFactor) },
                    user!!
            )
        }
    }

    /**
     * A negative value means nothing is chosen: the label shows entry 0 of blood_groups_text in
     * gray. For example, -1 shows entry 0 in gray and 2 shows entry 2 in black. Values must be
     * below the array's length.
     */
    private fun setSelectedBloodGroup(bloodGroup: Int) {
        val grayColor = ContextCompat.getColor(App.getContext(), R.color.gray_2)
        val blackColor = ContextCompat.getColor(App.getContext(), R.color.black)
        val bloodGroupTextColor = if (bloodGroup < 0) grayColor else blackColor
        val index = if (bloodGroup < 0) 0 else bloodGroup
        binding.bloodGroupTextView.text = resources.getStringArray(R.array.blood_groups_text)[index]
        binding.bloodGroupTextView.setTextColor(bloodGroupTextColor)
    }

    /**
     * Follows the same rule against rhesuses_text: a negative value shows entry 0 in gray, and any
     * other value indexes the array directly in black.
     */
    private fun setSelectedRhesusFactor(rhesusFactor: Int) {
        val grayColor = ContextCompat.getColor(App.getContext(), R.color.gray_2)
        val blackColor = ContextCompat.getColor(App.getContext(), R.color.black)
        val bloodGroupTextColor = if (rhesusFactor < 0) grayColor else blackColor
        val index = if (rhesusFactor < 0) 0 else rhesusFactor
        binding.rhesusTextView.text = resources.getStringArray(R.array.rhesuses_text)[index]
        binding.rhesusTextView.setTextColor(bloodGroupTextColor)
    }
}
