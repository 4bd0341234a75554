/*
 * Shows a registered inquiry: its code, or the numeric id when the stored inquiry has no code. It
 * also shows either the associated contact's name and phone or a notice to wait for a 112 call. On
 * creation it reads the id, contact and a string flag from the arguments, mirrors the flag into
 * the shared InquiryRegisteredState, and clears the arguments. Saved instance state then overrides
 * these values. When the flag is "true", onViewCreated starts a 112 call through MainActivity and
 * sets the flag to "false"; onSaveInstanceState persists it. Two buttons navigate to the home and
 * info destinations.
 */
package ru.garsalix.android.ui.mvp.emergency.inquiry

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentInquiryRegisteredBinding
import ru.garsalix.android.domain.cache.inquiry.InquiryRegisteredState
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class InquiryRegisteredFragment : BaseFragment(), InquiryRegisteredView {

    private var _binding: FragmentInquiryRegisteredBinding? = null
    private val binding get() = _binding!!

    private var contact: AssociatedContact? = null
    private var id: Long = 0
    /**
     * The flag is a string compared with "true"; any other value, "false" included, prevents the
     * call.
     */
    private var isNeedInitCallTo112: String = "true"

    @InjectPresenter
    lateinit var presenter: InquiryRegisteredPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reset to "true" first, so the shared state reads "true" unless the arguments or the
        // saved state supply another value.
        InquiryRegisteredState.get().isNeedInitCallTo112 = "true"

        arguments?.let {
            id = it.getLong("inquiry_id")

            // getSerializable gives null when the key is missing, which leaves contact null and
            // shows the wait notice.
            val contactTmp = it.getSerializable("extras_associated_contact") as AssociatedContact?
            if (contactTmp != null) {
                contact = contactTmp
            }

            // An empty or missing string keeps "true" both here and in the shared state.
            val tmpIsNeed = it.getString("is_need_init_call_to_112", null)
            if (!TextUtils.isEmpty(tmpIsNeed)) {
                InquiryRegisteredState.get().isNeedInitCallTo112 = tmpIsNeed
                isNeedInitCallTo112 = tmpIsNeed
            }

            // Arguments are cleared after reading; on recreation the values come from the saved
            // state instead.
            it.clear()
        }

        // This runs after the argument block, so saved values win over anything the arguments
        // gave; the flag defaults to "true" if it was not saved.
        if (savedInstanceState != null) {
            id = savedInstanceState.getLong("inquiry_id")
            contact = savedInstanceState.getSerializable("extras_associated_contact") as AssociatedContact?
            isNeedInitCallTo112 = savedInstanceState.getString("is_need_init_call_to_112", "true")
            InquiryRegisteredState.get().isNeedInitCallTo112 = isNeedInitCallTo112
        }
    }

    /**
     * The saved flag is "false" once the call has started, so a recreated fragment does not start
     * it again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("inquiry_id", id)
        outState.putSerializable("extras_associated_contact", contact)
        outState.putString("is_need_init_call_to_112", isNeedInitCallTo112)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInquiryRegisteredBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()

        initToolbarWithName(view, R.string.call_registered_title)

        // The call starts once, the first time the view is created while the flag is "true".
        if (activity != null && isNeedInitCallTo112 == "true") {
            // Only the local flag changes here; InquiryRegisteredState keeps the value it was
            // given in onCreate.
            isNeedInitCallTo112 = "false"
            (activity as MainActivity).startCallTo112(false, null)
        }

        initViews()
        initListeners()
    }

    private fun initViews() {
        // Looks up the stored inquiry through the presenter. For example, id 42 with no stored
        // inquiry or an empty code displays "42".
        val inquiry = presenter.getInquiry(id)
        if (inquiry != null && !TextUtils.isEmpty(inquiry.code)) {
            binding.inquiryCodeTextView.text = inquiry.code
        } else {
            binding.inquiryCodeTextView.text = id.toString()
        }
        // A contact replaces the wait-for-112 notice with the contact's name and formatted phone.
        if (contact != null) {
            binding.waitCallFrom112TextView.visibility = View.GONE
            binding.contactInfoLayout.visibility = View.VISIBLE
            binding.contactNameTextView.text = contact!!.name
            binding.contactPhoneTextView.text = contact!!.formattedPhone
        } else {
            binding.waitCallFrom112TextView.visibility = View.VISIBLE
            binding.contactInfoLayout.visibility = View.GONE
        }
    }

    private fun initListeners() {
        binding.goToDataDirectoryButton.setOnClickListener { openInfo() }
        binding.gotoMainButton.setOnClickListener { openMain() }
    }

    /**
     * The isVisible check ignores clicks while the fragment is not shown, and the activity check
     * avoids navigating once it is detached.
     */
    private fun openMain() {
        if (isVisible && activity != null) {
            (activity as MainActivity).navigateTo(R.id.navHomeButton)
        }
    }

    private fun openInfo() {
        if (isVisible && activity != null) {
            (activity as MainActivity).navigateTo(R.id.navInfoButton)
        }
    }
}
