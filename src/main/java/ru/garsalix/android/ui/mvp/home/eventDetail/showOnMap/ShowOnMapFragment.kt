/*
 * Shows one event's location on a Yandex MapKit map, reading "lat:lng" text from the fragment
 * arguments under SHOW_ON_MAP. MapKit is initialized in onCreate, the layout is bound in
 * onCreateView, and onViewCreated then builds the toolbar and the map; onStart and onStop forward
 * to both the map view and the MapKit singleton. setupMap places a scaled marker, adds a user
 * location layer, centers the camera and wires the zoom and find-me buttons, which share the
 * camera helper moveToPoint. The map view is hidden when the arguments are absent or blank, or
 * when neither coordinate is positive.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail.showOnMap

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.runtime.image.ImageProvider

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentShowOnMapBinding
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LAT
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LNG
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Utils

class ShowOnMapFragment : BaseFragment() {
  private var _binding: FragmentShowOnMapBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws, so
   * the helpers below check _binding first.
   */
  private val binding get() = _binding!!

  private var userLocationLayer: UserLocationLayer? = null
  private var imageEventSelectedProvider: ImageProvider? = null

  companion object {
    /**
     * Argument key; its value must be latitude and longitude joined by a colon, such as
     * "10.5:20.25".
     */
    const val SHOW_ON_MAP = "showOnMap"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs before onCreateView inflates the layout holding mapView, so MapKit is initialized by
    // the time the map view is created.
    initMapKit()
  }

  override fun onStart() {
    super.onStart()
    binding.mapView.onStart()
    MapKitFactory.getInstance().onStart()
  }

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
    _binding = FragmentShowOnMapBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    if (activity != null) {
      (activity as MainActivity).hideBottomAppBar()
    }
    initToolBar()
    setupMap()
  }

  private fun initMapKit() {
    context?.let {
      MapKitFactory.initialize(it)
    }
  }

  private fun setupMap() {
    if (arguments == null) {
      binding.mapView.visibility = View.GONE
      return
    }

    val eventLatLng = requireArguments().getString(SHOW_ON_MAP)

    if (TextUtils.isEmpty(eventLatLng)) {
      binding.mapView.visibility = View.GONE
      return
    }

    // "10.5:20.25" splits into ["10.5", "20.25"], giving latitude 10.5 and longitude 20.25.
    val latLong: ArrayList<String> = ArrayList(eventLatLng!!.split(":"))
    val latitude = latLong[0].toDouble()
    val longitude = latLong[1].toDouble()

    // The map stays visible if either coordinate is positive; "0:0" or "-3:-4" takes the else
    // branch and hides it.
    if (latitude > 0 || longitude > 0) {
      activity?.let {
        val drawable =
          ContextCompat.getDrawable(requireActivity(), R.drawable.current_event)

        if (drawable != null) {
          var imageBitmap = (drawable as BitmapDrawable).bitmap
          // The marker drawable is rescaled to 35 by 42 dp, converted to pixels, before it becomes
          // the placemark icon.
          imageBitmap = Bitmap.createScaledBitmap(
            imageBitmap,
            Utils.dpToPx(35),
            Utils.dpToPx(42),
            true
          )
          val imageDrawable = BitmapDrawable(resources, imageBitmap)
          imageEventSelectedProvider = ImageProvider.fromBitmap(imageDrawable.bitmap)
        }

        val currentUserPoint = Point(latitude, longitude)
        // The layer is attached to the same map window as the placemark, and moveToUserLocation
        // later reads its camera position.
        userLocationLayer =
          MapKitFactory.getInstance().createUserLocationLayer(binding.mapView.mapWindow)
        userLocationLayer?.apply {
          isVisible = true
          isHeadingEnabled = true
          isAutoZoomEnabled = true
        }

        val collection = binding.mapView.map.mapObjects.addCollection()
        collection.addPlacemark(currentUserPoint).apply {
          setIcon(imageEventSelectedProvider!!)
          isDraggable = false
        }

        // Duration 0 jumps straight to the event at zoom 12 with no animation.
        moveToPoint(currentUserPoint, 0.0f) // center map on event location

        binding.zoomInButton.setOnClickListener {
          // Keeps the current target and raises zoom by one, e.g. 12 to 13 over 0.3 seconds, while
          // resetting azimuth and tilt to zero.
          binding.mapView.map.move(
            CameraPosition(
              binding.mapView.map.cameraPosition.target,
              binding.mapView.map.cameraPosition.zoom + 1,
              0.0f,
              0.0f
            ),
            Animation(Animation.Type.SMOOTH, 0.3f),
            null
          )
        }

        binding.zoomOutButton.setOnClickListener {
          // Mirrors zoom in but lowers the zoom by one level.
          binding.mapView.map.move(
            CameraPosition(
              binding.mapView.map.cameraPosition.target,
              binding.mapView.map.cameraPosition.zoom - 1,
              0.0f,
              0.0f
            ),
            Animation(Animation.Type.SMOOTH, 0.3f),
            null
          )
        }

        binding.findMeButton.setOnClickListener {
          moveToUserLocation()
        }
      }
    } else {
      binding.mapView.visibility = View.GONE
    }
  }

  /**
   * Moves map to user location
   */
  private fun moveToUserLocation() {
    // Fallback used when no location layer exists or it has no camera position yet.
    var userPoint = Point(DEFAULT_LAT, DEFAULT_LNG) // Moscow by default

    userLocationLayer?.let { locationLayer ->
      if (locationLayer.cameraPosition() != null) {
        userPoint = locationLayer.cameraPosition()!!.target
      }
    }

    // Unlike the initial centering, this move animates over one second.
    moveToPoint(userPoint, 1.0f)
  }

  private fun moveToPoint(position: Point?, duration: Float) {
    // Skips the move when the view is destroyed, the fragment is detached or the point is null.
    if (_binding != null && position != null && isAdded) {
      binding.mapView.map.move(
        CameraPosition(position, 12.0f, 0.0f, 0.0f),
        Animation(Animation.Type.SMOOTH, duration),
        null
      )
    }
  }

  private fun initToolBar() {
    if (activity != null && _binding != null && isAdded) {
      binding.showOnMapToolbar.toolbar.setTitleTextColor(Color.WHITE)
      binding.showOnMapToolbar.toolbar.visibility = View.VISIBLE

      val icon = ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_arrow_back_white)
      binding.showOnMapToolbar.toolbar.navigationIcon = icon
      // The back arrow hands off to the activity's back handling.
      binding.showOnMapToolbar.toolbar.setNavigationOnClickListener {
        requireActivity().onBackPressed()
      }

      binding.showOnMapToolbar.toolbar.setTitle(R.string.events_on_map)
    }
  }
}
