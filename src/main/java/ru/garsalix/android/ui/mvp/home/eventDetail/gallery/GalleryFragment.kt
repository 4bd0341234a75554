/*
 * Shows an event's pictures full screen in a ViewPager and lets the user share the page on screen.
 * onCreate loads the event and reads the start position and main-image flag from the arguments.
 * onViewCreated builds the adapter from either the single main image or the event's image list,
 * then sets up the page counter title and the share menu. Sharing loads the current picture as a
 * bitmap through Glide, writes it as a PNG in the app's pictures folder and opens a share chooser
 * with its Uri.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail.gallery

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.data.realm.EventsRepository
import ru.garsalix.android.databinding.FragmentGalleryBinding
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.realm.RealmString
import ru.garsalix.android.ui.common.adapter.GalleryAdapter
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity

class GalleryFragment : BaseFragment(), GalleryView {
    @InjectPresenter
    lateinit var presenter: GalleryPresenter

    private var event: Event? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws
     * outside that window.
     */
    private var _binding: FragmentGalleryBinding? = null
    private val binding get() = _binding!!

    private var galleryAdapter: GalleryAdapter? = null
    /**
     * Page index the pager opens at, taken from the POSITION argument.
     */
    private var pos = 0
    /**
     * When true the pager holds only event.image and the toolbar total is fixed at 1.
     */
    private var isMainImage = false

    /**
     * Argument keys that onCreate reads back.
     */
    companion object {
        const val EVENT_ID = "event_id"
        const val POSITION = "position"
        const val MAIN_IMAGE = "main_image"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle.
        event = EventsRepository().getEvent(requireArguments().getLong(EVENT_ID))
        pos = requireArguments().getInt(POSITION)
        isMainImage = requireArguments().getBoolean(MAIN_IMAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not kept alive while the fragment
        // object remains.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        if (isMainImage) {
            // Wraps the main image in a one-element list so the same adapter serves both modes.
            val gallery = ArrayList<RealmString>()
            gallery.add(RealmString().also { it.string = event!!.image })
            setGalleryAdapter(gallery)
        } else {
            setGalleryAdapter(event!!.images)
        }
        binding.viewPager.adapter = galleryAdapter
        // Applied after the adapter is attached so the pager has pages to select.
        binding.viewPager.currentItem = pos
        // initToolBar reads currentItem for the title, so it runs after the start position is set.
        initToolBar()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Keeps the counter in step with swipes, e.g. page index 2 of 5 images gives "3", the
            // from string, then "5".
            override fun onPageSelected(position: Int) {
                binding.galleryToolbar.toolbar.title =
                    "${(position + 1).toString()}${getString(R.string.from)}${event!!.images.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Lets the screen rotate freely while the gallery is in front.
     */
    override fun onResume() {
        super.onResume()
        (activity as FragmentActivity?)?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    /**
     * Locks the activity back to portrait when the gallery leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        (activity as FragmentActivity?)?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun setGalleryAdapter(realmStrings: List<RealmString>) {
        galleryAdapter =
            GalleryAdapter(requireActivity(), realmStrings)
    }

    private fun initToolBar() {
        // Skips setup if the view is gone or the fragment is detached, since binding and
        // requireActivity would throw.
        if (_binding != null && activity != null && isAdded) {
            // -0x1 is the ARGB int with every bit set, opaque white.
            binding.galleryToolbar.toolbar.setTitleTextColor(-0x1)
            if (isMainImage) {
                binding.galleryToolbar.toolbar.title =
                    "${(binding.viewPager.currentItem + 1).toString()}${getString(R.string.from)}1"
            } else {
                // With pos 0 and 4 images the title starts as "1", the from string, then "4".
                binding.galleryToolbar.toolbar.title =
                    "${(binding.viewPager.currentItem + 1).toString()}${getString(R.string.from)}${event!!.images.size}"
            }
            val drawable =
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.mipmap.ic_arrow_back_white
                )
            binding.galleryToolbar.toolbar.navigationIcon = drawable
            binding.galleryToolbar.toolbar.setNavigationOnClickListener { view: View? ->
                requireActivity().onBackPressed()
            }
            // Adds the share action; any other menu item is ignored.
            binding.galleryToolbar.toolbar.inflateMenu(R.menu.menu_gallery_share)
            binding.galleryToolbar.toolbar.setOnMenuItemClickListener { item: MenuItem ->
                if (item.itemId == R.id.share) {
                    share()
                }
                // Returning false reports the click as not consumed.
                false
            }
        }
    }

    private fun share() {
        if (isMainImage) {
            loadImage(event!!.image!!)
        } else {
            // Shares the URL of the page on screen, indexed by the pager's current item.
            loadImage(event!!.images!![binding.viewPager.currentItem].string)
        }
    }

    private fun loadImage(image: String) {
        // submit() starts the load without a view target, so the result arrives only through this
        // listener.
        Glide.with(this)
            .asBitmap()
            .load(image)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    showToastMessage(R.string.failed_to_share_image)
                    // Returning false lets Glide go on with its normal failure handling after the
                    // toast.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    var path: Uri? = null
                    try {
                        // The millisecond timestamp gives each share its own file name.
                        val cachePath = File(
                            requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                            "share_image_" + System.currentTimeMillis() + ".png"
                        )
                        val stream = FileOutputStream(cachePath)
                        // PNG is lossless, so the quality value of 90 does not change the output.
                        resource.compress(Bitmap.CompressFormat.PNG, 90, stream)
                        stream.close()

                        //this image save in app directory
                        path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            FileProvider.getUriForFile(
                                context!!,
                                context!!.applicationContext.packageName,
                                cachePath
                            )
                        } else {
                            Uri.fromFile(cachePath)
                        }
                    } catch (ignored: IOException) {
                    }
                    val intent = ShareCompat.IntentBuilder.from(requireActivity())
                        .setType("image/*")
                        .setStream(path)
                        .createChooserIntent()
                    startActivity(intent)
                    // Returning false lets Glide also deliver the bitmap to the submit target.
                    return false
                }
            }).submit()
    }
}
