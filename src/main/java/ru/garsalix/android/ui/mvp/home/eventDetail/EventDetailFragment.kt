/*
 * Shows the detail screen for one event. The event is read through the presenter using the id in
 * the fragment arguments, then bound into text, images, videos, author avatar, a small map, a poll
 * and a paged comment list. The presenter reports back through the EventDetailView overrides at
 * the end of the class, which fill the comments, poll result and like state. Child screens (new
 * comment, gallery, full map, article) open through the hosting BaseActivity. Comment-count and
 * like changes are passed to this fragment's target fragment with the event id. The cached event,
 * the comment adapter and needUpdateCommentList are shared across view recreations. MapKit is
 * initialized in onCreate, and the map view and MapKit instance start and stop with the fragment.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.zenlavex.PlayerActivity
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.runtime.image.ImageProvider

import io.realm.RealmList

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

import moxy.presenter.InjectPresenter

import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.databinding.FragmentEventDetailBinding
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.realm.Poll
import ru.garsalix.android.domain.model.realm.Question
import ru.garsalix.android.domain.model.response.comments.Comment
import ru.garsalix.android.ui.common.adapter.CommentAdapter
import ru.garsalix.android.ui.common.adapter.QuestionAdapter
import ru.garsalix.android.ui.common.adapter.VideosAdapter
import ru.garsalix.android.ui.common.adapter.image_thumb.ImageThumbGridAdapter2
import ru.garsalix.android.ui.mvp.base.BaseActivity
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.gallery.GalleryFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.newComment.NewCommentFragment
import ru.garsalix.android.ui.mvp.home.eventDetail.showOnMap.ShowOnMapFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.references.articles.articleDetail.ArticleDetailFragment
import ru.garsalix.android.utils.EndlessParentScrollListener
import ru.garsalix.android.utils.SpacesItemDecoration
import ru.garsalix.android.utils.UiStateController
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

import timber.log.Timber

class EventDetailFragment : BaseFragment(), EventDetailView {

    /**
     * Backing field for view binding. It is non-null only between onCreateView and onDestroyView,
     * so callbacks that may arrive later check _binding instead of reading binding.
     */
    private var _binding: FragmentEventDetailBinding? = null
    /**
     * Throws when read outside the view lifecycle, because of the !! on _binding.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: EventDetailPresenter

    /**
     * The event on screen, loaded in initViews. Comment-count and like changes are written into
     * this object before it goes to the presenter, so the view and the presenter work on the same
     * instance.
     */
    var event: Event? = null
    /**
     * Read from the arguments and passed to presenter.getEvent and presenter.updateEvent together
     * with the event.
     */
    private var isRecentEvents: Boolean = false
    /**
     * When true, initViews shows the moderation block with the status label, the optional
     * rejection reason and the event code.
     */
    private var isNewUserEvent: Boolean = false

    /**
     * Switches the comment area between its loading, error, empty and content layouts; built on
     * every initViews because it holds views of the current layout.
     */
    private var uiCommentListStateController: UiStateController? = null
    /**
     * Created in onCreate rather than per view, so loaded comments stay in it while the fragment
     * is on the back stack and its view is rebuilt.
     */
    var commentAdapter: CommentAdapter? = null
    /**
     * Paging for comments. It is driven by the outer NestedScrollView's scroll events, because the
     * comments RecyclerView has nested scrolling turned off and never scrolls on its own.
     */
    private var endlessParentScrollListener: EndlessParentScrollListener? = null
    private var questionAdapter: QuestionAdapter? = null

    /**
     * Toolbar "important" item whose icon updateEventLike tints; null until initToolBar has
     * inflated the menu.
     */
    private var importantMenuItem: MenuItem? = null

    /**
     * Scaled placemark bitmap for the map pin. It stays null when there is no activity or the
     * drawable is missing, and setupMap then leaves the placemark icon unset.
     */
    private var imageEventSelectedProvider: ImageProvider? = null
    /**
     * Header image as Glide delivered it. share reads it through localBitmapUri to attach a PNG;
     * it stays null until the image loads or if loading fails.
     */
    private var eventDetailImageBitmap: Bitmap? = null

    /**
     * When true, the next initViews clears the presenter's comment cache and loads the first page.
     * It is set in onCreate and after the new-comment screen returns, and cleared as soon as that
     * reload starts.
     */
    private var needUpdateCommentList: Boolean = false

    /**
     * Handler on the main looper; onDestroyView removes everything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        const val IS_RECENT_EVENTS = "isRecentEvents"

        const val IS_NEW_USER_EVENT = "isNewUserEvent"

        const val EVENT_ID = "eventId"

        // Request code given to NewCommentFragment through setTargetFragment; onActivityResult
        // reacts only to this code.
        const val REQUEST_NEW_COMMENT = 17
    }

    /**
     * Runs once per fragment instance, not once per view. The adapter and the reload flag set here
     * therefore outlive back-stack view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needUpdateCommentList = true
        initArgs()
        commentAdapter = CommentAdapter(activity)
        initMapKit()
    }

    /**
     * MapKit initialization is skipped when no context is attached.
     */
    private fun initMapKit() {
        if (context != null) {
            MapKitFactory.initialize(context)
        }
    }
    /**
     * Forwards start to both the map view and the global MapKit instance; binding must exist here,
     * which holds after onCreateView.
     */
    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    /**
     * Stops the map view and MapKit in the same pairing as onStart.
     */
    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Queued handler callbacks are removed before the binding is dropped, so none of them runs
     * against a view that no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    /**
     * Receives the result from NewCommentFragment through the target-fragment link. Only the
     * boolean extra "commentSendResult" decides whether a comment was sent; a null intent counts
     * as false. When a comment was sent, the event's count rises by one, the presenter saves the
     * event, and this fragment's own target gets RESULT_OK with the event id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_NEW_COMMENT -> {
                val commentSend = data?.getBooleanExtra("commentSendResult", false) ?: false
                event?.let { e ->
                    if (commentSend) {
                        // For example, 4 comments become 5 before presenter.updateEvent stores the
                        // event.
                        e.commentsCount = e.commentsCount + 1
                        presenter.updateEvent(e, isRecentEvents)
                        val i = Intent()
                        i.putExtra("eventId", e.id)
                        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, i)
                    }

                    // Set even when no comment was sent, so coming back from the comment screen
                    // always reloads the list; nothing is set when no event is loaded.
                    needUpdateCommentList = true
                }
            }
        }
    }

    /**
     * When there are no arguments, both flags stay false.
     */
    private fun initArgs() {
        if (arguments == null) return
        isRecentEvents = requireArguments().getBoolean(IS_RECENT_EVENTS, false)
        isNewUserEvent = requireArguments().getBoolean(IS_NEW_USER_EVENT, false)
    }

    /**
     * Runs on every view creation. It reads the event synchronously from the presenter by
     * EVENT_ID; getLong yields 0 when the key is absent. If no event is found, the method returns
     * and the layout keeps its defaults. Otherwise it logs analytics, fills the moderation block,
     * toolbar, event data, listeners, header image, comment list and map, then starts or skips the
     * comment load.
     */
    private fun initViews() {
        if (arguments == null) return
        event = presenter.getEvent(requireArguments().getLong(EVENT_ID), isRecentEvents)
        if (event == null) return
        // The analytics category stays an empty string when the event has no type or the type has
        // no name.
        var category = ""
        event!!.type?.name?.let { category = it }
        AppAnalyticsHelper.get().logEvent(
            "Количество просмотров событий по выбранным категориям за выбранный временной период",
            "Новость",
            "category",
            category
        )
        val contentView = binding.root
        val e = event
        if (isNewUserEvent && e != null) {
            binding.newEventLayout.visibility = View.VISIBLE
            // The status is lowercased with the default locale before matching; any status other
            // than the four listed shows the "unknown" label.
            when (e.status.lowercase(Locale.getDefault())) {
                "new" -> {
                    binding.newEventStatusTextView.setText(R.string.in_process)
                }
                "sented" -> {
                    binding.newEventStatusTextView.setText(R.string.accepted)
                }
                "accepted" -> {
                    binding.newEventStatusTextView.setText(R.string.published)
                    binding.newEventStatusTextView.background =
                        App.getContext().getDrawable(R.drawable.bg_green_event_title)

                }
                "rejected" -> {
                    binding.newEventStatusTextView.setText(R.string.rejected)
                    binding.reasonLayout.visibility = View.VISIBLE
                    binding.newEventStatusTextView.background =
                        App.getContext().getDrawable(R.drawable.bg_red_event_title)
                    if (!TextUtils.isEmpty(e.reason)) {
                        binding.reasonTextView.visibility = View.VISIBLE
                        // The reason is shown as HTML, with a bold localized label before the
                        // server text.
                        binding.reasonTextView.text = Html.fromHtml("<b>" + getString(R.string.reason) + " </b> " + e.reason)
                    }
                    if (!TextUtils.isEmpty(e.reasonDetail)) {
                        binding.descriptionTextView.visibility = View.VISIBLE
                        binding.descriptionTextView.text = Html.fromHtml("<b>" + getString(R.string.description) + " </b> " + e.reasonDetail)
                    }
                }
                else -> binding.newEventStatusTextView.setText(R.string.unknown)
            }
            // The code line shows the numeric event id.
            binding.codeTextView.text = event!!.id.toString()
        }
        initToolBar(contentView)
        bindEvent()
        setListeners(contentView)
        initImage()

        // The error, loading and empty layouts are looked up by id in the root view; the comments
        // RecyclerView is the content state.
        uiCommentListStateController = UiStateController.Builder()
            .withErrorUi(contentView.findViewById(R.id.errorUiLayout))
            .withLoadingUi(contentView.findViewById(R.id.loadingUiLayout))
            .withEmptyUi(contentView.findViewById(R.id.emptyUiLayout))
            .withContentUi(binding.commentsRecyclerView)
            .build()
        val linearLayoutManager =  LinearLayoutManager(activity)
        binding.commentsRecyclerView.layoutManager = linearLayoutManager
        binding.commentsRecyclerView.adapter = commentAdapter
        // With nested scrolling off, the list lays out inside the NestedScrollView and does not
        // scroll by itself; paging relies on the outer scroll listener set below.
        binding.commentsRecyclerView.isNestedScrollingEnabled = false
        // Tapping a comment opens a reply to it, with the parent comment id and author name. The
        // reply is skipped when the stored profile's "name patronymic" string equals the comment's
        // author name, or when there is no stored profile user.
        commentAdapter?.setOnCommentClickListener { comment, _ ->
            val profileRepository = ProfileRepository()
            profileRepository.user?.let { user ->
                if (user.name + " " + user.patronymicName != comment.source.name) {
                    val fromCommentId = event?.id ?: return@setOnCommentClickListener
                    val arguments = Bundle()
                    arguments.putLong("eventId", fromCommentId)
                    arguments.putLong("parentCommentId", comment.id)
                    arguments.putString("parentCommentUserName", comment.source.name)
                    val fr = NewCommentFragment()
                    fr.arguments = arguments
                    fr.setTargetFragment(this, REQUEST_NEW_COMMENT)
                    (activity as BaseActivity?)?.setFragmentChild(fr)
                }
            }
        }
        // Loads comments older than the adapter's last comment. Nothing loads when there is no
        // event id or the adapter has no comment yet.
        endlessParentScrollListener = object : EndlessParentScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                val eventId = event?.id ?: return
                val fromCommentId = commentAdapter?.lastComment?.id ?: return
                presenter.loadCommentsBeforeSpecificComment(eventId, fromCommentId)
            }
        }

        // Forwards the outer scroll view's movements to the paging listener, since that scroll
        // view is what actually moves.
        binding.eventNestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (v != null) {
                    endlessParentScrollListener?.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
                }
            }
        )

        // Отрисовка location на карте
        if (activity != null) {
            // Рисуем пин выбранного события
            val placemarkDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.current_event)
            if (placemarkDrawable != null) {
                val placemarkBitmap = (placemarkDrawable as BitmapDrawable).bitmap
                // The pin bitmap is scaled to 35 by 42 dp before being wrapped as a MapKit image.
                val scaledPlacemark = Bitmap.createScaledBitmap(placemarkBitmap, Utils.dpToPx(35), Utils.dpToPx(42), true)
                imageEventSelectedProvider = ImageProvider.fromBitmap(
                    BitmapDrawable(resources, scaledPlacemark).bitmap
                )
            }
        }

        // The map shows only when a location exists and both coordinates are non-zero. For
        // example, lat 55.7 with lng 0.0 hides it.
        if (event?.location != null) {
            if (event?.location?.lat != 0.0 && event?.location?.lng != 0.0) {
                binding.mapView.visibility = View.VISIBLE
                setupMap()
            } else {
                binding.mapView.visibility = View.GONE
            }
        } else {
            binding.mapView.visibility = View.GONE
        }

        // On first view creation, or after a comment result, the cache is cleared and page one is
        // requested. Otherwise the adapter keeps the list it already holds, and only an empty
        // adapter switches to the empty state.
        if (needUpdateCommentList) {
            needUpdateCommentList = false
            presenter.clearCommentCache()
            event?.id?.let {
                presenter.loadComments(it)
            }
        } else if (commentAdapter?.itemCount == 0) {
            uiCommentListStateController?.setUiStateEmpty(getString(R.string.comment_not_found))
        }
    }

    /**
     * The retry button reloads the first comment page. The add-comment button opens
     * NewCommentFragment with only the event id, so the comment has no parent, and the result
     * comes back here.
     */
    private fun setListeners(contentView: View) {
        contentView.findViewById<Button>(R.id.errorUiTryAgainButton).setOnClickListener {
            event?.id?.let {
                presenter.loadComments(it)
            }
        }
        binding.addCommentButton.setOnClickListener {
            val fromCommentId = event?.id ?: return@setOnClickListener
            val arguments = Bundle()
            arguments.putLong("eventId", fromCommentId)
            val fr = NewCommentFragment()
            fr.arguments = arguments
            fr.setTargetFragment(this, REQUEST_NEW_COMMENT)
            (activity as BaseActivity?)?.setFragmentChild(fr)
        }
    }

    /**
     * Fills all event fields except the header image and the map. Urgent events get a red type
     * label that falls back to the "urgently" text when there is no type name. Other events get a
     * blue type label, which becomes invisible when there is no type name.
     */
    private fun bindEvent() {
        // События пользователей, или общие
        if (event != null && event!!.isUrgent) {
            val color = ContextCompat.getColor(binding.root.context, R.color.red)
            binding.eventTypeTextView.setTextColor(color)
            if (event!!.type != null) {
                val name = event!!.type.name
                if (!TextUtils.isEmpty(name)) {
                    binding.eventTypeTextView.text = event!!.type.name
                } else {
                    binding.eventTypeTextView.text = getString(R.string.urgently_no_caps)
                }
            } else {
                binding.eventTypeTextView.text = getString(R.string.urgently_no_caps)
            }
        } else {
            if (event?.type != null) {
                val typeName: String? = event!!.type.name
                if (!TextUtils.isEmpty(typeName)) {
                    val color = ContextCompat.getColor(binding.root.context, R.color.blue)
                    binding.eventTypeTextView.setTextColor(color)
                    binding.eventTypeTextView.text = event!!.type.name
                } else {
                    binding.eventTypeTextView.visibility = View.INVISIBLE
                }
            } else {
                binding.eventTypeTextView.visibility = View.INVISIBLE
            }
        }

        // The comment counters are filled from the stored count before any comments load;
        // showCommentList may raise it later.
        updateCommentCounts()

        // Thumbnails go in a 4-column grid. Tapping one opens the gallery at that position with
        // main_image false, which separates grid images from the header image.
        if (event?.images != null && event!!.images.isNotEmpty()) {
            val imageThumbGridAdapter2 = ImageThumbGridAdapter2()
            val gridLayoutManager =  GridLayoutManager(activity, 4)
            binding.eventImagesGridRecyclerView.layoutManager = gridLayoutManager
            binding.eventImagesGridRecyclerView.adapter = imageThumbGridAdapter2
            binding.eventImagesGridRecyclerView.addItemDecoration(SpacesItemDecoration(Utils.dpToPx(6)))
            imageThumbGridAdapter2.setImageList(event?.images ?: emptyList())
            imageThumbGridAdapter2.notifyDataSetChanged()
            imageThumbGridAdapter2.setOnImageThumbClickListener { imageUrl, pos ->
                val arguments = Bundle()
                val eventId: Long = event?.id ?: return@setOnImageThumbClickListener
                val currentActivity = activity ?: return@setOnImageThumbClickListener
                arguments.putLong("event_id", eventId)
                arguments.putInt("position", pos)
                arguments.putBoolean("main_image", false)
                val newFragment = instantiate(currentActivity, GalleryFragment::class.java.name, arguments)
                (activity as BaseActivity?)?.setFragmentChild(newFragment)
            }
        } else {
            binding.eventImagesGridRecyclerView.visibility = View.GONE
        }

        // No videos hides the list. Exactly one video shows the single-player layout, with a
        // preview image only when there is exactly one preview. Two or more videos fill a
        // horizontal list whose clicks ignore null URLs.
        if (event != null && event!!.videos != null) {
            if (event!!.videos.isNullOrEmpty()){
                binding.videosRecycleView.visibility = View.GONE
            }
            else {
                val videos = event!!.videos
                if (videos != null && videos.size == 1) {
                    binding.videosRecycleView.visibility = View.GONE
                    binding.oneVideoPlayerLayout.visibility = View.VISIBLE
                    val videoUrl = videos[0].string
                    binding.oneVideoPlayerLayout.setOnClickListener {
                        val activity = requireContext()
                        startActivity(PlayerActivity.createIntent(activity, videoUrl))
                    }
                    if (event!!.videoPreviewImages != null && event!!.videoPreviewImages.size == 1) {
                        binding.oneVideoPlayerImageView.setImageURI(event!!.videoPreviewImages[0].string)
                    }
                } else {
                    val videosAdapter = VideosAdapter()
                    videosAdapter.setVideos(event!!.videos, event!!.videoPreviewImages)
                    videosAdapter.setOnVideoClickListener { videoUrl ->
                        if (videoUrl != null) {
                            val activity = requireContext()
                            startActivity(PlayerActivity.createIntent(activity, videoUrl))
                        }
                    }
                    val videoLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    binding.videosRecycleView.layoutManager = videoLayoutManager
                    binding.videosRecycleView.adapter = videosAdapter
                }
            }
        } else {
            binding.videosRecycleView.visibility = View.GONE
        }

        // The device's last known location may be null; it is used only for the distance text.
        val lastLocation = LocationTracker.get().getLastKnownLocation()
        if (event?.source != null) {
            if (event!!.source.name.isNullOrEmpty()){
                binding.authorTextView.visibility = View.INVISIBLE
            } else {
                binding.authorTextView.visibility = View.VISIBLE
                binding.authorTextView.text = event!!.source.name
            }
        } else {
            binding.authorTextView.visibility = View.INVISIBLE
        }

        binding.distanceTextView.visibility = View.VISIBLE
        binding.distanceImageView.visibility = View.VISIBLE
        // Distance is shown only when the event has non-zero coordinates and a device location is
        // known. In every other case both the distance text and its icon are hidden.
        if (event?.location != null) {
            if (event!!.location.lat != 0.0 && event!!.location.lng != 0.0) {

                if (lastLocation!=null) {
                    val distanceFloat = Utils.getDistanceInKm(lastLocation.latitude, lastLocation.longitude,
                        event!!.location.lat, event!!.location.lng)
                    binding.distanceTextView.text = Utils.convertDistanceInKmToText(distanceFloat)
                }
                else {
                    binding.distanceTextView.visibility = View.GONE
                    binding.distanceImageView.visibility = View.GONE
                }
            }
            else {
                binding.distanceTextView.visibility = View.GONE
                binding.distanceImageView.visibility = View.GONE
            }
        }
        else {
            binding.distanceTextView.visibility = View.GONE
            binding.distanceImageView.visibility = View.GONE
        }
        binding.eventAddressTextView.visibility = View.VISIBLE
        binding.locationImageView.visibility = View.VISIBLE

        // User-generated events take their title from the type name, and a localized country
        // suffix is removed from their address. Other events use their own title and the address
        // as it is. A missing part hides the matching view.
        if (event?.isUserGenerated == true) {
            // user generated event
            if (event != null) {
                if (event!!.type != null) {
                    if (event!!.type.name.isNotEmpty()) {
                        binding.eventTitleTextView.text = event!!.type.name
                    } else {
                        binding.eventTitleTextView.visibility = View.GONE
                    }
                } else {
                    binding.eventTitleTextView.visibility = View.GONE
                }
            } else {
                binding.eventTitleTextView.visibility = View.GONE
            }
            if (event != null) {
                if (event!!.location != null) {
                    val address = event!!.location.address
                    if (!address.isNullOrEmpty()) {
                        // The string resource is removed wherever it appears in the address, not
                        // only at the end.
                        binding.eventAddressTextView.text =
                            address.replace(getString(R.string.russia_with_above_space), "")
                    } else {
                        binding.eventAddressTextView.visibility = View.GONE
                        binding.locationImageView.visibility = View.GONE
                    }
                }
                else {
                    binding.eventAddressTextView.visibility = View.GONE
                    binding.locationImageView.visibility = View.GONE
                }
            } else {
                binding.eventAddressTextView.visibility = View.GONE
                binding.locationImageView.visibility = View.GONE
            }
        } else if (event != null) {
            if (!TextUtils.isEmpty(event!!.title)) {
                binding.eventTitleTextView.text = event!!.title
            } else {
                binding.eventTitleTextView.visibility = View.GONE
            }
            if (event!!.location != null && !TextUtils.isEmpty(event!!.location.address)) {
                binding.eventAddressTextView.visibility = View.VISIBLE
                binding.eventAddressTextView.text = event!!.location.address
            } else {
                binding.eventAddressTextView.visibility = View.GONE
                binding.locationImageView.visibility = View.GONE
            }
        }

        // The body uses text when non-empty, then description, otherwise an empty string. An empty
        // string gives an empty Spanned, which hides the content view.
        val text: String?
        text = when {
            !TextUtils.isEmpty(event?.text) -> {
                event?.text
            }
            !TextUtils.isEmpty(event?.description) -> {
                event?.description
            }
            else -> {
                ""
            }
        }

        val eventTextSpanned = Html.fromHtml(text)
        if (eventTextSpanned.isNullOrEmpty()) {
            binding.eventContentTextView.visibility = View.GONE
        } else {
            binding.eventContentTextView.visibility = View.VISIBLE
        }

        // The parsed HTML is copied into a mutable builder so each URLSpan can be swapped for a
        // ClickableSpan with custom handling.
        val spannableString = SpannableStringBuilder(eventTextSpanned)

        for (span in spannableString.getSpans(0, eventTextSpanned.length, URLSpan::class.java)) {
            makeLinkClickable(spannableString, span)
        }

        binding.eventContentTextView.text = spannableString
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        binding.eventContentTextView.movementMethod = LinkMovementMethod.getInstance()

        // Without a created date, the time line is hidden.
        if (event != null && event!!.createdDate != null) {
            binding.eventTimeTextView.text = Utils.convertDateToHumanViewWithLocale(event!!.createdDate)
        } else {
            binding.eventTimeTextView.visibility = View.GONE
        }
        // An avatar URL is required to load anything. User-generated events show the raw bitmap in
        // avatarLayout. Other events show it in authorImageView with 12 dp rounded corners,
        // loading a 0.3 thumbnail first. With no avatar, both image views get the ic_user
        // drawable.
        if (event?.source != null && event!!.source.avatar != null && !event!!.source.avatar.isEmpty()) {
            if (event!!.isUserGenerated) {
                binding.authorImageView.visibility = View.GONE
                binding.avatarLayout.visibility = View.VISIBLE
                Glide.with(this)
                    .asBitmap()
                    .load(event!!.source.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .listener(object : RequestListener<Bitmap?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Bitmap?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves Glide's own failure handling in place; the
                            // error placeholder is configured above.
                            return false
                        }

                        override fun onResourceReady(
                            bm: Bitmap?,
                            model: Any,
                            target: Target<Bitmap?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The bitmap is applied on the UI thread, and the null check on
                            // _binding skips it if the view was destroyed while loading.
                            activity?.runOnUiThread {
                                _binding?.avatarImageView?.setImageBitmap(bm)
                            }
                            return false
                        }
                    })
                    .submit()
            } else {
                binding.authorImageView.visibility = View.VISIBLE
                binding.avatarLayout.visibility = View.GONE
                Glide.with(this)
                    .asBitmap()
                    .load(event!!.source.avatar)
                    .thumbnail(0.3f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .listener(object : RequestListener<Bitmap?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Bitmap?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            bm: Bitmap?,
                            model: Any,
                            target: Target<Bitmap?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // No activity means the result is dropped; the _binding check inside
                            // covers a destroyed view.
                            val activity = activity ?: return false
                            activity.runOnUiThread {
                                if (_binding != null) {
                                    // Rounded corners are applied here in code rather than through
                                    // a Glide transformation.
                                    val imageDrawable = RoundedBitmapDrawableFactory.create(resources, bm)
                                    imageDrawable.cornerRadius = Utils.dpToPx(12).toFloat()
                                    binding.authorImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                                    binding.authorImageView.setImageDrawable(imageDrawable)
                                }
                            }
                            return false
                        }
                    })
                    .submit()
            }
        } else {
            binding.authorImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            binding.authorImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_user))
            binding.avatarImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_user))
        }

        // Если нет опроса, то не отрисовывать кнопку проголосовать
        if (event != null && event!!.poll != null) {
            // The poll shows its title and questions, and the vote button appears only while
            // isVoted is false. The adapter is told whether the poll is a test.
            val currEvent = event!!
            binding.pollTitleTextView.visibility = View.VISIBLE
            binding.pollTitleTextView.text = event!!.poll.name
            binding.eventPollRecyclerView.isNestedScrollingEnabled = false
            val pollLayoutManager = LinearLayoutManager(activity)
            binding.eventPollRecyclerView.layoutManager = pollLayoutManager
            questionAdapter = QuestionAdapter(event!!.poll.isTest)
            binding.eventPollRecyclerView.adapter = questionAdapter
            binding.eventPollRecyclerView.addItemDecoration(SpacesItemDecoration(Utils.dpToPx(6)))
            questionAdapter?.setData(event!!.poll)
            if (!event!!.poll.isVoted) {
                binding.pollAcceptButton.visibility = View.VISIBLE
                binding.pollAcceptButton.setOnClickListener {
                    AppAnalyticsHelper.get()
                        .logEvent(
                            "Количество прохождений тестов за выбранный временной период",
                            "Тестирование",
                            null,
                            null
                        )
                    // Collects one answer per position from the RecyclerView's view holders. The
                    // first position whose holder is missing or returns no answer fails validation
                    // and stops the loop. For example, with 3 questions and no answer at position
                    // 2, a dialog asks the user to answer all questions.
                    val answeredQuestionList = RealmList<Question>()
                    val questionsCount = questionAdapter?.itemCount ?: 0
                    var validatedOk = true
                    // With zero questions validatedOk stays true, so an empty answer list is
                    // posted.
                    if (questionsCount > 0) {
                        for (i in 0 until questionsCount) {
                            val questionViewHolder = binding.eventPollRecyclerView.findViewHolderForAdapterPosition(i) as QuestionAdapter.QuestionViewHolder?
                            val answer = questionViewHolder?.getAnswers()
                            if (answer != null) {
                                answeredQuestionList.add(answer)
                            } else {
                                validatedOk = false
                                break
                            }
                        }
                    }
                    if (validatedOk) {
                        // The progress bar is hidden again by setQuestionsAnswered or
                        // showQuestionAnswerError.
                        binding.pollProgressBar.visibility = View.VISIBLE
                        presenter.postQuestionAnswers(answeredQuestionList, currEvent)
                    } else {
                        val errorMessage = getString(R.string.answer_all_questions)
                        showDialogMessage(errorMessage)
                    }
                }
            }
        }
        // Sets the initial like colors and count from the stored flag.
        if (event != null) updateEventLike(event!!.isLiked)
    }

    /**
     * The counter shows just the number. The section title appends the count and a closing
     * parenthesis to a string resource, so 5 comments add "5)".
     */
    private fun updateCommentCounts() {
        if (event != null) {
            binding.commentTextView.text = event!!.commentsCount.toString() + ""
            binding.commentsTitleTextView.text = getString(R.string.comments_count) + event!!.commentsCount + ")"
        }
    }

    /**
     * Replaces one URLSpan with a red ClickableSpan over the same range. URLs containing "../../"
     * count as article references: that prefix is removed and the rest is parsed as an article id,
     * so "../../42" opens article 42. A parse failure or a host activity that is not MainActivity
     * does nothing beyond logging or skipping. Any other URL opens with ACTION_VIEW, and a missing
     * handler is logged.
     */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        strBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val url = span.url
                if (url.contains("../../")) {
                    try {
                        val arguments = Bundle()
                        arguments.putLong(
                            "articleId",
                            url.replace("../../", "").toInt().toLong()
                        )
                        arguments.putBoolean("eventDetailFragment", true)
                        val arf = ArticleDetailFragment()
                        arf.arguments = arguments
                        (activity as MainActivity?)?.setFragmentChild(arf)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                } else {
                    try {
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(url)
                        startActivity(i)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.red)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The original span is removed so that only the new span handles taps and sets the link
        // color.
        strBuilder.removeSpan(span)
    }

    /**
     * Loads the header image as a bitmap. On failure the image view is hidden. On success the
     * bitmap is kept for sharing and the view's aspect ratio is set from width over height; for
     * example, 1200 by 800 gives 1.5. A click opens the gallery at position 0 with main_image
     * true.
     */
    private fun initImage() {
        if (event != null && !TextUtils.isEmpty(event!!.image)) {
            binding.eventImageView.visibility = View.VISIBLE
            Glide.with(this)
                .asBitmap()
                .load(event!!.image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Glide callbacks are not tied to the view's lifetime, so changes are
                        // posted to the UI thread and skipped once _binding is null.
                        activity?.runOnUiThread { _binding?.eventImageView?.visibility = View.GONE }
                        return false
                    }

                    override fun onResourceReady(
                        bm: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Stored before the UI post, so sharing can use the bitmap even if the
                        // view is gone.
                        eventDetailImageBitmap = bm
                        val ratio = bm.width.toFloat() / bm.height
                        activity?.runOnUiThread {
                            if (_binding == null) return@runOnUiThread
                            binding.eventImageView.setRatio(ratio)
                            binding.eventImageView.requestLayout()
                            binding.eventImageView.setImageBitmap(bm)
                        }
                        return false
                    }
                })
                .submit()
        } else {
            binding.eventImageView.visibility = View.GONE
        }
        // The click listener is attached even when the image view was hidden; it returns early
        // without an event id.
        binding.eventImageView.setOnClickListener(View.OnClickListener {
            val arguments = Bundle()
            val eventId: Long = event?.id ?: return@OnClickListener
            arguments.putLong("event_id", eventId)
            arguments.putInt("position", 0)
            arguments.putBoolean("main_image", true)
            val newFragment = instantiate(requireActivity(), GalleryFragment::class.java.name, arguments)
            (activity as BaseActivity?)?.setFragmentChild(newFragment)
        })
    }


    /**
     * Called from initViews only when the location is set and both coordinates are non-zero. It
     * creates a hidden user-location layer and puts the event pin in its own object collection. It
     * centers the camera on the pin and turns off scroll, zoom and rotate gestures, so the map is
     * a static preview whose tap opens the full map.
     */
    private fun setupMap() {
        val userLocationLayer = MapKitFactory.getInstance().createUserLocationLayer(binding.mapView.mapWindow)
        // The layer is created but hidden, so the preview shows only the event pin.
        userLocationLayer.isVisible = false

        // Добавляем на карту выбранное событие
        val mapObjectCollection = binding.mapView.map.mapObjects
        val eventPlacemarkMapObjectCollection = mapObjectCollection.addCollection()

        val tempEvent = event
        if (tempEvent != null) {
            val pointCurrEvent = Point(tempEvent.location.lat, tempEvent.location.lng)
            val placemark = eventPlacemarkMapObjectCollection.addPlacemark(pointCurrEvent)
            imageEventSelectedProvider?.let { placemark.setIcon(it) }
            placemark.isDraggable = false
            moveToPoint(pointCurrEvent)
        }

        binding.mapView.map.addInputListener(inputListener)
        binding.mapView.map.isScrollGesturesEnabled = false
        binding.mapView.map.isZoomGesturesEnabled = false
        binding.mapView.map.isRotateGesturesEnabled = false
    }

    /**
     * Opens the full map with the event position passed as a "lat:lng" string; for example, 55.75
     * and 37.61 become "55.75:37.61". It returns without opening anything when either coordinate
     * is 0.0 or there is no location.
     */
    private fun openEventMap() {
        val newEvent = event
        if (newEvent != null && newEvent.location != null) {
            if (newEvent.location.lat == 0.0 || newEvent.location.lng == 0.0) return
            val fragment = ShowOnMapFragment()
            val eCurrLocation = newEvent.location.lat.toString() + ":" + newEvent.location.lng.toString()
            val bundle = Bundle()
            bundle.putString("showOnMap", eCurrLocation)
            fragment.arguments = bundle
            (activity as BaseActivity?)?.setFragmentChild(fragment)
        }
    }

    /**
     * A single tap on the preview map opens the full map; long taps are ignored.
     */
    private val inputListener: InputListener = object : InputListener {
        override fun onMapTap(map: Map, point: Point) {
            openEventMap()
        }

        override fun onMapLongTap(map: Map, point: Point) {}
    }

    /**
     * Centers on the point at zoom 12 with no rotation or tilt, using a smooth animation of zero
     * duration.
     */
    private fun moveToPoint(point: Point?) {
        if (point == null) return
        binding.mapView.map.move(
            CameraPosition(point, 12f, 0.0f, 0.0f),
            Animation(Animation.Type.SMOOTH, 0f),
            null
        )
    }

    /**
     * Sets up the layout's toolbar with a white back arrow that calls the activity's
     * onBackPressed, and inflates the share and important items. It does nothing when the fragment
     * is not attached to an activity.
     */
    private fun initToolBar(v: View) {
        if (activity == null || !isAdded) return
        val navigationIcon = ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_arrow_back_white)
        val toolbar = v.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.visibility = View.VISIBLE
        toolbar.navigationIcon = navigationIcon
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        toolbar.setTitle(R.string.events)
        toolbar.inflateMenu(R.menu.menu_event_detail)
        importantMenuItem = toolbar.menu.findItem(R.id.important)
        toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            if (menuItem.itemId == R.id.share) {
                share()
            }
            if (menuItem.itemId == R.id.important) {
                onImportantClick()
            }
            // Returning false reports the click as not consumed after share or the like toggle has
            // already run.
            false
        }
    }

    /**
     * Builds a share chooser. The text holds the title (chosen as in bindEvent), the event text
     * converted from HTML, and the store links. The header image is attached when localBitmapUri
     * can write it.
     */
    private fun share() {
        if (activity == null || !isAdded) return
        val bmpUri = localBitmapUri
        val e = event ?: return
        val title: String = if (e.isUserGenerated) {
            if (e.type != null && e.type.name.isNotEmpty()) e.type.name else ""
        } else {
            if (!TextUtils.isEmpty(e.title)) e.title else ""
        }
        val eventDesc = """
            $title
            ${Html.fromHtml(e.text)}
            Google Play:
            https://play.google.com/store/apps/details?id=com.example.app
            
            AppStore:
            https://itunes.apple.com/app/id0000000000
            """.trimIndent()
        // Without a saved image, only plain text is shared.
        val shareIntent: Intent = if (bmpUri == null) {
            // Изображения нет — делимся только текстом
            ShareCompat.IntentBuilder.from(requireActivity())
                .setType("text/plain")
                .setText(eventDesc)
                .createChooserIntent()
        } else {
            ShareCompat.IntentBuilder.from(requireActivity())
                .setType("text/plain")
                .setType("image/*")
                .setText(eventDesc)
                .setStream(bmpUri)
                .createChooserIntent()
        }
        startActivity(shareIntent)
    }

    /**
     * Toggles the like locally before the presenter call, then redraws. Un-liking clamps the count
     * at zero: 0 becomes -1, which is stored as 0. likeForEventError later restores the values
     * from the event it receives.
     */
    private fun onImportantClick() {
        val e = event ?: return
        if (e.isLiked) {
            e.isLiked = false
            val currLikesCount = e.likesCount - 1
            e.likesCount =  if (currLikesCount >= 0) currLikesCount else 0
            presenter.removeLikeFromEvent(e)
        } else {
            e.isLiked = true
            e.likesCount = e.likesCount + 1
            presenter.addLikeForEvent(e)
        }
        updateEventLike(e.isLiked)
    }

    /**
     * Each read writes a new timestamped PNG to the app's external Pictures directory. On API 21
     * and up it returns a FileProvider URI whose authority is the package name; on older versions
     * it returns a file URI. It returns null when the fragment is detached, no bitmap is loaded,
     * or writing throws IOException.
     */
    private val localBitmapUri: Uri?
        get() {
            if (activity != null && context != null && isAdded) {
                if (eventDetailImageBitmap == null) return null
                var bmpUri: Uri? = null
                try {
                    val file = File(
                        requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "share_image_" + System.currentTimeMillis() + ".png"
                    )
                    val out = FileOutputStream(file)
                    // The quality value has no effect for PNG, which is lossless.
                    eventDetailImageBitmap?.compress(Bitmap.CompressFormat.PNG, 90, out)
                    out.close()
                    bmpUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        FileProvider.getUriForFile(
                            requireContext(),
                            requireContext().applicationContext.packageName,
                            file
                        )
                    } else {
                        Uri.fromFile(file)
                    }
                } catch (e: IOException) {
                    Timber.e(e)
                }
                return bmpUri
            }
            return null
        }

    /**
     * A first-page result replaces the adapter contents and resets paging. If the page holds more
     * comments than the stored count, the count is raised; for example, a count of 3 and a list of
     * 7 give 7. The event is then saved, the counters are redrawn, and the target fragment is
     * notified. A null or empty list shows the empty state.
     */
    override fun showCommentList(commentList: MutableList<Comment>?) {
        val e = event
        if (commentList != null && commentList.isNotEmpty()) {
            val commentCount = commentList.size
            if (e != null){
                if (e.commentsCount < commentCount) {
                    e.commentsCount = commentCount
                    presenter.updateEvent(e, isRecentEvents)
                    updateCommentCounts()
                    val i = Intent()
                    i.putExtra("eventId", e.id)
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, i)
                }
            }
            uiCommentListStateController?.setUiStateContent()
            commentAdapter?.setCommentList(commentList)
            commentAdapter?.notifyDataSetChanged()
            // Resets the paging listener so that loading more starts again from the new list.
            endlessParentScrollListener?.resetState()
        } else {
            uiCommentListStateController?.setUiStateEmpty(getString(R.string.comment_not_found))
        }
    }

    /**
     * Appends an older page to the end of the list; a null or empty page changes nothing.
     */
    override fun showCommentsBeforeSpecificComment(commentList: List<Comment>?) {
        if (commentList != null && commentList.isNotEmpty()) {
            commentAdapter?.addCommentInEnd(commentList)
            commentAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Full-area loading state, used for the first page.
     */
    override fun showCommentLoading() {
        uiCommentListStateController?.setUiStateLoading()
    }

    /**
     * Loading row inside the adapter, used while paging.
     */
    override fun showLoadingMore() {
        commentAdapter?.showLoading()
    }

    /**
     * Returns the comment area to the content state.
     */
    override fun hideCommentLoading() {
        uiCommentListStateController?.setUiStateContent()
    }

    override fun hideLoadingMore() {
        commentAdapter?.hideLoading()
    }

    override fun showCommentLoadingError(message: String) {
        uiCommentListStateController?.setUiStateError(message)
    }

    /**
     * A paging error only shows a toast, so the comments already shown stay visible.
     */
    override fun showCommentsBeforeSpecificCommentError(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Hides the vote progress and reports the failure in a snackbar; the vote button stays
     * available.
     */
    override fun showQuestionAnswerError(message: String) {
        binding.pollProgressBar.visibility = View.GONE
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Replaces the poll shown with the answered poll returned by the presenter.
     */
    override fun setQuestionsAnswered(pollAnswer: Poll) {
        binding.pollProgressBar.visibility = View.GONE
        questionAdapter?.resetData(pollAnswer)
    }

    /**
     * Copies the like flag and count from the given event into the local one, undoing the
     * optimistic toggle in onImportantClick.
     */
    override fun likeForEventError(event: Event) {
        this.event?.isLiked = event.isLiked
        this.event?.likesCount = event.likesCount
        updateEventLike(event.isLiked)
    }

    /**
     * Tells the target fragment which event's like state changed.
     */
    override fun likeForEventSuccessful(event: Event) {
        updateEventLike(event.isLiked)
        val i = Intent()
        i.putExtra("eventId", event.id)
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, i)
    }

    /**
     * Liked shows an orange toolbar icon with a red label and button. Not liked shows a white icon
     * with a black label and a gray button. It does nothing when the fragment is detached.
     */
    private fun updateEventLike(isSelected: Boolean) {
        if (activity == null || !isAdded) return
        val drawable = resources.getDrawable(R.mipmap.ic_important_white)
        if (isSelected) {
            drawable.setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.orange),
                PorterDuff.Mode.SRC_ATOP
            )

            importantMenuItem?.icon = drawable

            binding.importantTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red))
            binding.importantButton.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.red))
        } else {
            drawable.setColorFilter(
                ContextCompat.getColor(requireActivity(), R.color.white),
                PorterDuff.Mode.SRC_ATOP
            )

            importantMenuItem?.icon = drawable

            binding.importantTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
            binding.importantButton.setColorFilter(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.gray_button
                )
            )
        }
        // The count comes from the cached event; with no event, the text becomes "null".
        binding.importantTextView.text = event?.likesCount.toString() + ""
    }

}
