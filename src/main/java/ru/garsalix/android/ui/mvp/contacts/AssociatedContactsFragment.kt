/*
 * Displays two tabs over a ViewPager of associated contacts and keeps both tab headers styled to
 * match the current page. A toolbar item opens the add-contact screen. onViewCreated shows the
 * host's bottom app bar, logs a view event, then runs initLocalRes, initToolbar, initViews and
 * initListeners in that order. Header taps set the pager page and restyle at once, while swipes
 * restyle through the page change listener. Page 0 maps to the tracking header and any other page
 * to the being-tracked header. The binding exists only between onCreateView and onDestroyView.
 */
package ru.garsalix.android.ui.mvp.contacts

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentAssociatedContactsBinding
import ru.garsalix.android.ui.common.adapter.associated_contacts.AssociatedContactsPagerAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.contacts.add.AddAssociatedContactFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

class AssociatedContactsFragment : BaseFragment(), AssociatedContactsView {

    /**
     * Non-null only from onCreateView to onDestroyView, and cleared there so the fragment does not
     * hold a destroyed view hierarchy.
     */
    private var _binding: FragmentAssociatedContactsBinding? = null
    /**
     * Throws when read outside that window, which is why the tab click handlers test _binding
     * first.
     */
    private val binding get() = _binding!!

    /**
     * Filled by Moxy through the presenters binder; nothing in this fragment calls it.
     */
    @InjectPresenter
    lateinit var presenter: AssociatedContactsPresenter

    /**
     * Cached tab backgrounds: red marks the selected header and white the other one. The left
     * drawables belong to the tracking header and the right ones to the being-tracked header.
     */
    private var leftRedDrawable: Drawable? = null
    private var leftWhiteDrawable: Drawable? = null
    private var rightRedDrawable: Drawable? = null
    private var rightWhiteDrawable: Drawable? = null
    /**
     * Text colors paired with those backgrounds, white text on red and black text on white; both
     * stay 0 until initLocalRes runs.
     */
    private var whiteColor = 0
    private var blackColor = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAssociatedContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // показываем bottom appbar menu
        if (activity != null) {
            (activity as MainActivity?)!!.showBottomAppBar()
        }

        // Аналитика
        AppAnalyticsHelper.get().logEvent(
                "Просмотр списка контактов",
                "Список_связанных_контактов",
                null,
                null
        )

        // Must come before initListeners, because the show methods only apply these cached values
        // and would otherwise set null backgrounds and color 0.
        initLocalRes()
        initToolbar(view)
        initViews()
        initListeners()
    }

    private fun initViews() {
        // The pages are fragments nested in this one, hence the child fragment manager.
        binding.contactsViewPager.adapter = AssociatedContactsPagerAdapter(childFragmentManager)
    }

    private fun initListeners() {
        binding.imTrackingLayout.setOnClickListener { onIamTrackingTabClick() }
        binding.imBeingTrackedLayout.setOnClickListener { onIamBeingTrackedTabClick() }
        binding.contactsViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            // Also fires when a tab click changes currentItem, so a tap can style the headers
            // twice with the same result.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    showIamTrackingTab()
                } else {
                    showIamBeingTrackedTab()
                }
            }
        })
    }

    private fun initLocalRes() {
        leftRedDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_rounded_corners_left_red_ripple)
        leftWhiteDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_rounded_corners_left_white_ripple)
        rightRedDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_rounded_corners_right_red_ripple)
        rightWhiteDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_rounded_corners_right_white_ripple)
        whiteColor = ContextCompat.getColor(binding.root.context, R.color.white)
        blackColor = ContextCompat.getColor(binding.root.context, R.color.black)
    }

    private fun initToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitleTextColor(resources.getColor(R.color.white))
        toolbar.setTitle(R.string.linked_contacts)
        toolbar.inflateMenu(R.menu.menu_associated_contacts)
        // Only the add item is consumed; any other item returns false as unhandled.
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.add) {
                openAddContactFragment()
                return@setOnMenuItemClickListener true
            }
            false
        }
    }

    private fun onIamTrackingTabClick() {
        // A click delivered after onDestroyView would otherwise reach the throwing binding getter.
        if (_binding == null) return
        binding.contactsViewPager.currentItem = 0
        showIamTrackingTab()
    }

    private fun onIamBeingTrackedTabClick() {
        if (_binding == null) return
        binding.contactsViewPager.currentItem = 1
        showIamBeingTrackedTab()
    }

    private fun showIamTrackingTab() {
        binding.imTrackingLayout.background = leftRedDrawable
        binding.imTrackingTextView.setTextColor(whiteColor)
        binding.imBeingTrackedLayout.background = rightWhiteDrawable
        binding.imBeingTrackedTextView.setTextColor(blackColor)
    }

    private fun showIamBeingTrackedTab() {
        binding.imTrackingLayout.background = leftWhiteDrawable
        binding.imTrackingTextView.setTextColor(blackColor)
        binding.imBeingTrackedLayout.background = rightRedDrawable
        binding.imBeingTrackedTextView.setTextColor(whiteColor)
    }

    private fun openAddContactFragment() {
        // Navigation is skipped unless the fragment is shown and attached to its activity.
        if (!isVisible || activity == null) return
        (activity as MainActivity?)!!.setFragmentChild(AddAssociatedContactFragment())
    }
}
