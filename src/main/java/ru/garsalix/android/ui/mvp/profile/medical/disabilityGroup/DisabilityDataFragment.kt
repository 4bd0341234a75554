/*
 * Shows the user's disability group and saves a changed choice. On view creation it takes the User
 * from the presenter, paints the stored value and asks the presenter to load the value from the
 * server. Tapping the selector opens a dialog that gets the same User and a runnable that repaints
 * the screen. The save button turns user.newDisability into a string with Utils and passes it to
 * the presenter. The binding is valid only between onCreateView and onDestroyView.
 */
package ru.garsalix.android.ui.mvp.profile.medical.disabilityGroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import moxy.presenter.InjectPresenter
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentDisabilityDataBinding
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.request.user.Disability
import ru.garsalix.android.domain.model.response.user.DiseaseTitle
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.Utils

class DisabilityDataFragment : BaseFragment(), DisabilityDataView {

    @InjectPresenter
    lateinit var presenter: DisabilityDataPresenter

    private var _binding: FragmentDisabilityDataBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentDisabilityDataBinding
        get() = _binding!!

    /**
     * The one User instance shared by the dialog, the save button and the presenter calls; every
     * use dereferences it with !!.
     */
    private var user: User? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDisabilityDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.disability_caps_word)
        // Must run before initViews and getDisability, since both dereference user.
        user = presenter.user
        initViews()
        presenter.getDisability(user!!)

        binding.saveButton.setOnClickListener {
            val disability = Disability()
            disability.disability = DiseaseTitle(
                Utils.getDisabilityStringId(user!!.newDisability)
            )
            presenter.saveDisability(user!!, disability)
        }
    }

    /**
     * -1 means nothing is chosen: item 0 of disability_groups is shown in gray. For example, 2
     * shows item 2 in black.
     */
    override fun setSelectedDisabilityGroup(disabilityId: Int) {
        val color = ContextCompat.getColor(
            App.context,
            if (disabilityId > -1) R.color.black else R.color.gray_2
        )
        binding.disabilityGroupTextView.text = resources.getStringArray(R.array.disability_groups)[
                if (disabilityId > -1) disabilityId else 0
        ]
        binding.disabilityGroupTextView.setTextColor(color)
    }

    override fun backToMedicalDataList() {
        // Leaving through the activity's back handling returns to the medical data list after a
        // successful save.
        requireActivity().onBackPressed()
    }

    private fun initViews() {
        setSelectedDisabilityGroup(user!!.newDisability)

        binding.selectDisabilityGroupLayout.setOnClickListener {
            // The runnable rereads newDisability from the shared user so the label reflects
            // whatever the dialog left there.
            val runnable = Runnable {
                setSelectedDisabilityGroup(user!!.newDisability)
            }
            Dialogs.showSelectDisabilityGroupDialog(requireActivity(), runnable, user!!)
        }
    }
}
