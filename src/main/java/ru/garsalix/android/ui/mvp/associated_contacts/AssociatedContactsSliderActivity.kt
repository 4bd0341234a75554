/*
 * Full-screen slider that pages through fragments supplied by an adapter over the activity's
 * fragment manager, with a circle indicator bound to the pager. A page-change listener swaps the
 * controls: on page index 5 the indicator and skip link hide and a begin button appears, and on
 * any other index the reverse happens. The begin button and the skip link both close the activity.
 */
package ru.garsalix.android.ui.mvp.associated_contacts

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import ru.garsalix.android.databinding.ActivityAssociatedContactsSliderBinding
import ru.garsalix.android.ui.common.adapter.associated_contacts.AssociatedContactsSliderAdapter
import ru.garsalix.android.ui.mvp.base.BaseActivity

class AssociatedContactsSliderActivity : BaseActivity() {

    lateinit var binding: ActivityAssociatedContactsSliderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssociatedContactsSliderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.sliderViewPager.adapter = AssociatedContactsSliderAdapter(supportFragmentManager)
        binding.circleIndicator.setViewPager(binding.sliderViewPager)
        // Listeners read the binding, so they are attached only after it is inflated and set as
        // the content view.
        initListeners()
    }


    private fun initListeners() {
        binding.sliderViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //Empty
            }

            override fun onPageSelected(position: Int) {
                // Each selection sets all three visibilities, so scrolling back from index 5
                // restores the indicator and skip link. The first page shown at start does not
                // fire this callback, so the initial visibilities come from the layout.
                if (position == 5) {
                    binding.circleIndicator.visibility = View.GONE
                    binding.skipTextView.visibility = View.GONE
                    binding.beginButton.visibility = View.VISIBLE
                } else {
                    binding.circleIndicator.visibility = View.VISIBLE
                    binding.skipTextView.visibility = View.VISIBLE
                    binding.beginButton.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                //Empty
            }
        })
        // Both exits simply finish the activity and take the same path.
        binding.beginButton.setOnClickListener { finish() }
        binding.skipTextView.setOnClickListener { finish() }
    }

}
