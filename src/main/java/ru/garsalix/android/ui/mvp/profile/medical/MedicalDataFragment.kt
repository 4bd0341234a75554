/*
 * Shows the medical-data menu screen and sends each of its four entries to its own detail
 * fragment. The view binding exists only between onCreateView and onDestroyView. In that window
 * onViewCreated hides the bottom app bar, sets the toolbar title and wires click listeners. Each
 * listener asks the host MainActivity to show the chosen child fragment, and the injected
 * presenter adds no logic of its own.
 */
package ru.garsalix.android.ui.mvp.profile.medical

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentMedicalDataBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataFragment
import ru.garsalix.android.ui.mvp.profile.medical.bloodGroup.BloodGroupDataFragment
import ru.garsalix.android.ui.mvp.profile.medical.disabilityGroup.DisabilityDataFragment
import ru.garsalix.android.ui.mvp.profile.medical.diseasesGroup.DiseaseDataFragment

class MedicalDataFragment : BaseFragment(), MedicalDataView {

    @InjectPresenter
    lateinit var presenter: MedicalDataPresenter

    private var _binding: FragmentMedicalDataBinding? = null
    /**
     * Non-null accessor over _binding; it is valid only between onCreateView and onDestroyView and
     * throws if read outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMedicalDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy while it
        // stays on the back stack.
        _binding = null
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            (it as MainActivity).hideBottomAppBar()
        }

        initToolbarWithName(view, R.string.my_medical_data)
        initListeners()
    }

    /**
     * Each tap builds a fresh fragment instance, and the safe cast makes a tap do nothing while
     * the fragment has no activity.
     */
    private fun initListeners() {
        binding.run {
            dataAllergyLayout.setOnClickListener {
                (activity as MainActivity?)?.setFragmentChild(AllergyDataFragment())
            }

            dataDiseasesLayout.setOnClickListener {
                (activity as MainActivity?)?.setFragmentChild(DiseaseDataFragment())
            }

            dataDisabilityLayout.setOnClickListener {
                (activity as MainActivity?)?.setFragmentChild(DisabilityDataFragment())
            }

            dataBloodGroupLayout.setOnClickListener {
                (activity as MainActivity?)?.setFragmentChild(BloodGroupDataFragment())
            }
        }
    }
}
