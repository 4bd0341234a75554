/*
 * Supplies the six step fragments of a contacts slider in fixed order. A new instance is built per
 * requested page, and only the visible page is resumed.
 */
package ru.garsalix.android.ui.common.adapter.associated_contacts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import ru.garsalix.android.ui.mvp.contacts.slider.SliderStepFiveFragment
import ru.garsalix.android.ui.mvp.contacts.slider.SliderStepFourFragment
import ru.garsalix.android.ui.mvp.contacts.slider.SliderStepOneFragment
import ru.garsalix.android.ui.mvp.contacts.slider.SliderStepSixFragment
import ru.garsalix.android.ui.mvp.contacts.slider.SliderStepThreeFragment
import ru.garsalix.android.ui.mvp.contacts.slider.SliderStepTwoFragment

/**
 * A null FragmentManager throws NullPointerException here, at construction.
 */
class AssociatedContactsSliderAdapter(fm: FragmentManager?) : FragmentPagerAdapter(
        fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    /**
     * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for that
     * page yet. Position 0 is step one through position 5 for step six.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                return SliderStepOneFragment()
            }
            1 -> {
                return SliderStepTwoFragment()
            }
            2 -> {
                return SliderStepThreeFragment()
            }
            3 -> {
                return SliderStepFourFragment()
            }
            4 -> {
                return SliderStepFiveFragment()
            }
            5 -> {
                return SliderStepSixFragment()
            }
        }
        // This is the fallback for positions outside 0..5.
        return Fragment()
    }

    override fun getCount(): Int {
        // This count must match the number of when branches above. A larger value would show blank
        // fragments, and a smaller one would hide the later steps.
        return 6
    }
}
