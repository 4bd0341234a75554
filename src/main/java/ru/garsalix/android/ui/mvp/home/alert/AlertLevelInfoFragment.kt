/*
 * Shows an alert-level information screen. After the view is inflated, onViewCreated sets up the
 * included toolbar with a white title, a back arrow and the alert-level title, then makes the
 * links in linkTextView tappable. The binding is held only between onCreateView and onDestroyView.
 */
package ru.garsalix.android.ui.mvp.home.alert

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentAlertLevelInfoBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment

class AlertLevelInfoFragment : BaseFragment() {
    private var _binding: FragmentAlertLevelInfoBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlertLevelInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolBar()
        initViews()
    }

    private fun initToolBar() {

        // Skips toolbar setup when the fragment has no host, since requireActivity would throw.
        if ((activity == null) || (!isAdded()))
            return

        binding.alertLevelToolbar.toolbar.setTitleTextColor(Color.WHITE)
        binding.alertLevelToolbar.toolbar.visibility = View.VISIBLE
        val drawable =
            ContextCompat.getDrawable(
                requireActivity() as Context,
                R.mipmap.ic_arrow_back_white
            )
        binding.alertLevelToolbar.toolbar.navigationIcon = drawable
        // The back arrow hands off to the activity's back handling rather than navigating itself.
        binding.alertLevelToolbar.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        binding.alertLevelToolbar.toolbar.setTitle(R.string.alert_level)

    }

    private fun initViews() {
        // Without this movement method, link spans in the text are drawn but do not respond to
        // taps.
        binding.linkTextView.movementMethod = LinkMovementMethod.getInstance()
    }

}
