/*
 * Collects the first registration step's fields, builds a RegisterUser from them and hands it to
 * RegistrationPresenter; on success it opens VerifyRegistrationFragment with the user and
 * municipality as arguments. The municipality is picked on PickMunicipalityFragment, comes back
 * through onActivityResult and is kept in a fragment field rather than in the view. The continue
 * button stays disabled until the agreement switch is on, and the phone must have at least ten
 * characters once the mask spaces are removed.
 */
package ru.garsalix.android.ui.mvp.auth.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentRegistrationBinding
import ru.garsalix.android.domain.model.realm.LocationName
import ru.garsalix.android.domain.model.request.RegisterUser
import ru.garsalix.android.ui.mvp.auth.registration.verify.VerifyRegistrationFragment
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.home.eventFilter.pickMunicipality.PickMunicipalityFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.MaskUtils

/**
 * First registration step: the name, birth date, employee code, phone number, municipality and
 * the user agreement. The code
 * sent by SMS is entered on VerifyRegistrationFragment.
 */
class RegistrationFragment : BaseFragment(), RegistrationView {

    private var _binding: FragmentRegistrationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; callbacks that may run outside that span
     * use _binding instead.
     */
    private val binding: FragmentRegistrationBinding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: RegistrationPresenter

    /**
     * Kept after continue so registrationSuccessful can pass the same object on to the next step.
     */
    private var registerUser: RegisterUser? = null
    /**
     * Null until a municipality is picked; sent as locationId and handed back to the picker as the
     * saved choice.
     */
    private var municipality: LocationName? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.registration)
        // The mask groups the number as 3, 3, 2 and 2 characters with spaces, the form the
        // continue handler strips.
        MaskUtils.initMask(binding.userPhoneEditText, "[000] [000] [00] [00]")
        municipality?.let { binding.userMunicipalityEditText.setText(it.name) }
        initListeners()
    }

    /**
     * PickMunicipalityFragment returns the picked municipality here; this view may be gone by then,
     * so the text is set again in onViewCreated (the field saves no text of its own that would
     * overwrite it when the view state is restored).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_MUNICIPALITY && resultCode == Activity.RESULT_OK) {
            // With RESULT_OK but no extra, the cast yields null, so the earlier choice is cleared.
            municipality = data?.getSerializableExtra(PickMunicipalityFragment.MUNICIPALITY) as LocationName?
            _binding?.userMunicipalityEditText?.setText(municipality?.name)
        }
    }

    override fun registrationSuccessful(descr: String) {
        showToastMessage(descr)
        val bundle = Bundle()
        bundle.putSerializable("extras_register_user", registerUser)
        bundle.putSerializable("extras_municipality", municipality)
        val verifyRegistrationFragment = VerifyRegistrationFragment()
        verifyRegistrationFragment.arguments = bundle
        (activity as MainActivity?)?.setFragmentChild(verifyRegistrationFragment)
    }

    private fun initListeners() {
        // Continue is only possible once the user agreement is accepted.
        binding.continueButton.isEnabled = binding.userAgreementSwitchCompat.isChecked
        binding.userAgreementSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
            binding.continueButton.isEnabled = isChecked
        }
        binding.userMunicipalityEditText.setOnClickListener {
            val fragmentPickMunicipality = PickMunicipalityFragment()
            val args = Bundle()
            // The string pair tells the picker which screen opened it, and saved_municipality
            // hands it the current choice.
            args.putString("municipality_fragment", "municipality_registration_fragment")
            args.putSerializable("saved_municipality", municipality)
            fragmentPickMunicipality.arguments = args
            // Only REQUEST_PICK_MUNICIPALITY results are read in onActivityResult, so the code set
            // here must match it.
            fragmentPickMunicipality.setTargetFragment(this, REQUEST_PICK_MUNICIPALITY)
            (activity as MainActivity?)?.setFragmentChild(fragmentPickMunicipality)
        }
        binding.continueButton.setOnClickListener {
            // Mask spaces are dropped: "912 345 67 89" becomes "9123456789".
            val phone = binding.userPhoneEditText.text.toString().trim().replace(" ", "")
            // A partly typed "912 345 67" becomes "91234567", only 8 characters, so the keyboard
            // stays up and the user is asked for the full number.
            if (phone.length < 10) {
                showKeyboard()
                showDialogMessage(getString(R.string.for_continue_set_phone_with_length))
            } else {
                hideKeyboard()
                // The country code goes first, as VerifyRegistrationPresenter expects.
                registerUser = RegisterUser().also {
                    // For "9123456789" this sends "79123456789", eleven digits.
                    it.phone = "7$phone"
                    it.lastName = binding.userSurnameEditText.text.toString().trim()
                    it.firstName = binding.userNameEditText.text.toString().trim()
                    it.patronymicName = binding.userPatronymicNameEditText.text.toString().trim()
                    // "20.05.1985" is sent as "1985-05-20"
                    it.birthdate = DateUtils.getDateISO8601FromEditText(binding.dateBirthdayInputLayout.editText?.text.toString().trim())
                    // With the switch off employeeCode is not set at all, whatever the field
                    // holds.
                    if (binding.employeeCodeSwitchCompat.isChecked) it.employeeCode = binding.employeeCodeEditText.text.toString().trim()
                    // Null when no municipality was picked; the request is sent anyway.
                    it.locationId = municipality?.id
                }
                // registerUser was assigned just above, so the !! cannot fail here.
                presenter.register(registerUser!!)
            }
        }
    }

    companion object {
        private const val REQUEST_PICK_MUNICIPALITY = 1
    }
}
