/*
 * Feeds a ViewPager one page per image. instantiateItem inflates a page, starts a Glide load of
 * that image's url into it, adds the page to the container and returns the page's root view as its
 * key. isViewFromObject compares by identity against that key, and destroyItem removes it, so the
 * three methods must agree on using the root view.
 */
package ru.garsalix.android.ui.common.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.garsalix.android.databinding.FragmentGalleryViewpagerBinding
import ru.garsalix.android.domain.model.realm.RealmString

/**
 * One page per image url. Each page shows a progress bar while its image loads and the error text
 * if loading fails.
 */
class GalleryAdapter(
    private val activity: Activity,
    private val images: List<RealmString>
) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, any: Any): Boolean = view === any

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflates with attachToParent false because addView below attaches the page; attaching it
        // twice would throw.
        val binding = FragmentGalleryViewpagerBinding.inflate(LayoutInflater.from(activity), container, false)
        // Sets the loading state explicitly rather than relying on the layout's defaults.
        binding.progressBar.visibility = View.VISIBLE
        binding.errorTextView.visibility = View.GONE
        // Glide.with(activity) ties the request to the activity's lifecycle, not to the page's.
        Glide.with(activity)
            .load(images[position].string)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    binding.progressBar.visibility = View.GONE
                    binding.errorTextView.visibility = View.VISIBLE
                    // Returning false lets Glide carry on with its default failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    binding.progressBar.visibility = View.GONE
                    // Returning false lets Glide place the loaded image into imageView itself.
                    return false
                }
            })
            .into(binding.imageView)
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // The key from instantiateItem is the page root, so casting it to View and removing it
        // undoes the addView.
        container.removeView(any as View)
    }
}
