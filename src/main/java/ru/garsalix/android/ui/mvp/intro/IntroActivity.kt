/*
 * Shows six intro slides in a ViewPager with a circle indicator and leaves for MainActivity from
 * either the begin button or the skip link. The steps list is the one source of the slides: the
 * adapter's count, its inflation and the last-slide check all read it, so its length decides how
 * many slides there are and which is last. onPageSelected swaps the indicator and skip link for
 * the begin button on the last slide.
 */
package ru.garsalix.android.ui.mvp.intro

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ru.garsalix.android.databinding.ActivityIntroBinding
import ru.garsalix.android.databinding.FragmentIntroStepFiveBinding
import ru.garsalix.android.databinding.FragmentIntroStepFourBinding
import ru.garsalix.android.databinding.FragmentIntroStepOneBinding
import ru.garsalix.android.databinding.FragmentIntroStepSixBinding
import ru.garsalix.android.databinding.FragmentIntroStepThreeBinding
import ru.garsalix.android.databinding.FragmentIntroStepTwoBinding
import ru.garsalix.android.ui.mvp.base.BaseActivity
import ru.garsalix.android.ui.mvp.main.MainActivity

/**
 * First-start slides, opened by SplashActivity, which has already stored that the first start is
 * done. Begin on the last slide, or skip on any slide, goes on to MainActivity.
 */
class IntroActivity : BaseActivity() {

    lateinit var binding: ActivityIntroBinding

    /**
     * Each entry inflates one slide's binding without attaching it; instantiateItem adds the root
     * to the pager itself.
     */
    private val steps: List<(LayoutInflater, ViewGroup) -> ViewBinding> = listOf(
        { inflater, parent -> FragmentIntroStepOneBinding.inflate(inflater, parent, false) },
        { inflater, parent -> FragmentIntroStepTwoBinding.inflate(inflater, parent, false) },
        { inflater, parent -> FragmentIntroStepThreeBinding.inflate(inflater, parent, false) },
        { inflater, parent -> FragmentIntroStepFourBinding.inflate(inflater, parent, false) },
        { inflater, parent -> FragmentIntroStepFiveBinding.inflate(inflater, parent, false) },
        { inflater, parent -> FragmentIntroStepSixBinding.inflate(inflater, parent, false) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.introViewPager.adapter = IntroPagerAdapter()
        binding.circleIndicator.setViewPager(binding.introViewPager)
        initListeners()
    }

    private fun initListeners() {
        binding.introViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // The last slide trades the indicator and skip link for the begin button.
            override fun onPageSelected(position: Int) {
                // With six steps the last position is 5; positions 0 to 4 keep the indicator and
                // skip link visible.
                val isLast = position == steps.size - 1
                binding.circleIndicator.visibility = if (isLast) View.GONE else View.VISIBLE
                binding.skipTextView.visibility = if (isLast) View.GONE else View.VISIBLE
                binding.beginButton.visibility = if (isLast) View.VISIBLE else View.GONE
            }
        })
        binding.beginButton.setOnClickListener { openMain() }
        binding.skipTextView.setOnClickListener { openMain() }
    }

    private fun openMain() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP removes activities above an existing MainActivity in this task; finish then
        // drops the intro, so back does not return to it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private inner class IntroPagerAdapter : PagerAdapter() {

        override fun getCount(): Int = steps.size

        /**
         * instantiateItem returns the slide's root view as the page key, so a page matches its
         * view by identity.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean = view === any

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = steps[position](layoutInflater, container).root
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            // The key handed back is that root view, so it can be removed directly.
            container.removeView(any as View)
        }
    }
}
