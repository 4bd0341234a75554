/*
 * Hosts a two-page ViewPager for the inquiry history screen and styles a pair of tab-like buttons
 * to match the visible page. onViewCreated hides the activity's bottom bar, sets the toolbar
 * title, caches drawables and colors, attaches the pager adapter and then wires the listeners. The
 * styling methods read those cached resources, so they are loaded before any listener can fire.
 * The styling methods are reached in two ways: by a button click, or by a swipe through the page
 * change listener. The Moxy-injected presenter holds no logic.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentInquiriesBinding
import ru.garsalix.android.ui.common.adapter.inquiry.InquiryPagerAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class InquiriesFragment : BaseFragment(), InquiriesView {
    @InjectPresenter
    lateinit var presenter: InquiriesPresenter

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws if it is read
     * outside that span.
     */
    private var _binding: FragmentInquiriesBinding? = null
    private val binding: FragmentInquiriesBinding
        get() = _binding!!

    /**
     * Filled by initLocalRes for each new view, so a page switch only reassigns these values; both
     * colors stay 0 until that call.
     */
    private var whiteDrawable: Drawable? = null
    private var redDrawable: Drawable? = null
    private var whiteColor: Int = 0
    private var blackColor: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInquiriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.requests_history)
        initLocalRes()
        initViews()
        initListeners()
    }

    private fun initLocalRes() {
        whiteDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_content_switcher_white_layout)
        redDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_content_switcher_red_layout)

        whiteColor = ContextCompat.getColor(binding.root.context, R.color.white)
        blackColor = ContextCompat.getColor(binding.root.context, R.color.black)
    }

    private fun initViews() {
        binding.inquiryViewPager.adapter = InquiryPagerAdapter(childFragmentManager)
    }

    private fun initListeners() {
        binding.inquiryListButton.setOnClickListener { onInquiryListClick() }
        binding.contactsButton.setOnClickListener { onContactsClick() }
        binding.inquiryViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Page 0 is the inquiry list, and every other index is styled as contacts.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    onSelectedInquiryList()
                } else {
                    onSelectedContacts()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun onInquiryListClick() {
        // Guards against a click delivered after onDestroyView, when the binding getter would
        // throw.
        if (_binding == null) return
        binding.inquiryViewPager.currentItem = 0
        // Styling is also applied directly, because setting currentItem to the page already shown
        // fires no onPageSelected.
        onSelectedInquiryList()
    }

    private fun onContactsClick() {
        if (_binding == null) return
        binding.inquiryViewPager.currentItem = 1
        onSelectedContacts()
    }

    private fun onSelectedInquiryList() {
        // The selected button gets the red background with white text and the other gets white
        // with black; onSelectedContacts applies the mirror image.
        binding.contactsButtonLayout.background = whiteDrawable
        binding.contactsTextView.setTextColor(blackColor)

        binding.inquiryListButtonLayout.background = redDrawable
        binding.inquiryListTextView.setTextColor(whiteColor)
    }

    private fun onSelectedContacts() {
        binding.contactsButtonLayout.background = redDrawable
        binding.contactsTextView.setTextColor(whiteColor)

        binding.inquiryListButtonLayout.background = whiteDrawable
        binding.inquiryListTextView.setTextColor(blackColor)
    }
}
