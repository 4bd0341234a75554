/*
 * Supplies the two pages of a contacts pager: tracked contacts on page 0 and observers on page 1,
 * with only the visible page's fragment resumed.
 */
package ru.garsalix.android.ui.common.adapter.associated_contacts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import ru.garsalix.android.ui.mvp.contacts.MyObserversContactsFragment
import ru.garsalix.android.ui.mvp.contacts.MyTrackedContactsFragment

/**
 * A null FragmentManager throws NullPointerException here, at construction.
 */
class AssociatedContactsPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(
        fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                return MyTrackedContactsFragment()
            }
            1 -> {
                return MyObserversContactsFragment()
            }
        }
        // Any position outside 0..1 gets an empty Fragment. Since COUNT_PAGES is 2, the pager does
        // not request one.
        return Fragment()
    }

    override fun getCount(): Int {
        return COUNT_PAGES
    }

    companion object {
        const val COUNT_PAGES = 2
    }
}
