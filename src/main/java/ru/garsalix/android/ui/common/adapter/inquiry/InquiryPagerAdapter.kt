/*
 * Supplies two inquiry tabs: position 0 creates MyInquiryFragment and position 1 creates
 * ContactInquiryFragment. Only the current page is resumed, and a null FragmentManager throws when
 * the adapter is constructed.
 */
package ru.garsalix.android.ui.common.adapter.inquiry

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.garsalix.android.ui.mvp.profile.inquiries.contact.ContactInquiryFragment
import ru.garsalix.android.ui.mvp.profile.inquiries.my.MyInquiryFragment

class InquiryPagerAdapter
    (fm: FragmentManager?) : FragmentPagerAdapter(fm!!, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                MyInquiryFragment()
            }
            1 -> {
                ContactInquiryFragment()
            }
            else -> Fragment()
        }
    }


    override fun getCount(): Int {
        return InquiryPagerAdapter.COUNT_PAGES
    }

    companion object {
        /**
         * Must match the cases in getItem; any higher position would get a blank Fragment.
         */
        const val COUNT_PAGES = 2
    }
}
