/*
 * Feeds a two-tab pager. Position 0 builds `AllExtContactsFragment`, position 1 builds
 * `MyObserversContactsFragment`, and any other position gets an empty `Fragment`. The
 * constructor's `fm!!` throws on a null manager.
 */
package ru.garsalix.android.ui.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.garsalix.android.ui.mvp.contacts.MyObserversContactsFragment
import ru.garsalix.android.ui.mvp.profile.contacts.ext.AllExtContactsFragment

/**
 * Адаптер для контактов
 * В нем происходит определение фрагмента к вкладке
 */
class ContactsAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> AllExtContactsFragment()
            1 -> MyObserversContactsFragment()
            else -> Fragment()
        }
    }

    override fun getCount(): Int = 2

}
