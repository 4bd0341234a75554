/*
 * Shows a rating screen that gets its rate and case id from the fragment arguments and requires a
 * non-blank comment before sending. Subclasses provide key and the prompt text. onCreate hands key
 * to the injected presenter, which posts the feedback. When the presenter reports success, the
 * cached rate dialog is dismissed and the screen is closed.
 */
package ru.garsalix.android.ui.mvp.tracking.base.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentRateCallBinding
import ru.garsalix.android.domain.cache.RateDialogCache
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

abstract class BaseRateCallFragment : BaseFragment(), BaseRateCallView {
    @InjectPresenter
    lateinit var presenter: BaseRateCallPresenter

    private var _binding: FragmentRateCallBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Bundle.getInt gives 0 when the "rate" argument is absent, and caseId stays null without
     * "case_id".
     */
    private var rate: Int = 0
    private var caseId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter's request switch uses key, so it must be set here before the send button
        // can call postFeedback.
        presenter.key = key
        arguments?.let {
            rate = it.getInt("rate")
            it.getString("case_id")?.let { theCaseId -> caseId = theCaseId }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRateCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            (activity as MainActivity?)?.hideBottomAppBar()
        }
        initToolbarWithName(view, R.string.rate_of_the_work)
        binding.apply {
            yourRateOfTheWorkOfTheTeamTextView.text = rateTheQualityOfTheTeam
            rateNumberTextView.text = rate.toString()
            sendButton.setOnClickListener { onClickSendButton() }
        }
    }

    private fun onClickSendButton() {
        val comment = binding.commentTextView.text.toString()
        // isBlank already covers the empty case, so a comment of only spaces is rejected too.
        if (comment.isBlank() || comment.isEmpty()) {
            showToastMessage(R.string.comment_is_required)
        } else {
            presenter.postFeedback(caseId, rate, comment)
        }
    }

    /**
     * Closes the rate dialog held in RateDialogCache, if any, and then leaves this screen.
     */
    override fun rateAndCommentSent() {
        RateDialogCache.get().dialog?.let { it.dismiss() }
        requireActivity().onBackPressed()
    }

    abstract val key: String
    abstract val rateTheQualityOfTheTeam: String

}
