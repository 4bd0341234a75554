/*
 * Screen for adding a monitoring point: the user taps the map or searches an address, names the
 * point, picks a radius, and the result goes back to the target fragment. One PointMonitoring in
 * pointMonitoring carries the data. onCreate builds it from the arguments or saved state, and the
 * map tap, text watcher, seek bar and presenter callbacks change it. A map tap asks the presenter
 * to turn coordinates into an address, and an address search asks it for coordinates; both paths
 * redraw the marker and circle. MapKit is initialized in onCreate, then onViewCreated sets up
 * permissions, views, listeners and the map, in that order.
 */
package ru.garsalix.android.ui.mvp.contacts.points

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Circle
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.runtime.image.ImageProvider
import java.io.Serializable
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentAddOrEditMonitoringPointBinding
import ru.garsalix.android.domain.cache.state.AppState
import ru.garsalix.android.domain.model.request.contact.PointMonitoring
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener
import ru.garsalix.android.utils.permission.PermissionController
import ru.garsalix.android.utils.permission.PermissionMode
import ru.garsalix.android.utils.permission.PermissionRequest
import timber.log.Timber

class AddMonitoringPointFragment : BaseFragment(), AddMonitoringPointView {
    @InjectPresenter
    lateinit var presenter: AddMonitoringPointPresenter

    private var _binding: FragmentAddOrEditMonitoringPointBinding? = null
    /**
     * The binding exists only between onCreateView and onDestroyView, and this getter throws
     * outside that span, so code that may run later reads _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * The point being built. It is set in onCreate and read with !! by many handlers, so those
     * handlers need it to be non-null.
     */
    private var pointMonitoring: PointMonitoring? = null
    private var imageProviderPoint: ImageProvider? = null
    private var mapObjects: MapObjectCollection? = null
    /**
     * The current marker and circle are kept so that each redraw removes the old map object before
     * adding a new one.
     */
    private var mapObjectPointMonitoring: PlacemarkMapObject? = null
    private var mapObjectCircle: CircleMapObject? = null
    private var permissionLocationRequest: PermissionRequest? = null
    private var userLocationLayer: UserLocationLayer? = null
    /**
     * Camera target for the find-me button until a real location replaces it; it starts at the
     * default coordinates.
     */
    private var userLocationPoint = Point(DEFAULT_LAT, DEFAULT_LNG)
    /**
     * Coordinates of the associated contact. setupMap centres the camera on them only when both
     * are non-zero.
     */
    private var contactLat = 0.0f
    private var contactLng = 0.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initMapKit()

        // With a phone argument the point is created for that phone; without one it is created
        // with an empty string.
        arguments?.let { bundle ->
            val contactPhone = bundle.getString(EXTRAS_ASSOCIATED_CONTACT_PHONE)
            pointMonitoring = if (contactPhone != null)
                PointMonitoring(contactPhone)
            else
                PointMonitoring("")

            contactLat = bundle.getFloat(EXTRAS_ASSOCIATED_CONTACT_LAT, 0.0f)
            contactLng = bundle.getFloat(EXTRAS_ASSOCIATED_CONTACT_LNG, 0.0f)

            // Clearing the arguments means that if this bundle is read again it yields an empty
            // phone and zero coordinates, which the saved state below then replaces.
            bundle.clear()
        }

        // This runs after the arguments block, so a saved point and saved coordinates override the
        // ones just built.
        savedInstanceState?.let { state ->
            (state.getSerializable(EXTRAS_POINT_MONITORING) as PointMonitoring?)?.let { pointMonitoring = it }
            contactLat = state.getFloat(EXTRAS_ASSOCIATED_CONTACT_LAT, 0.0f)
            contactLng = state.getFloat(EXTRAS_ASSOCIATED_CONTACT_LNG, 0.0f)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the same three keys that onCreate reads back, so edits survive recreation.
        outState.putSerializable(EXTRAS_POINT_MONITORING, pointMonitoring as Serializable?)
        outState.putFloat(EXTRAS_ASSOCIATED_CONTACT_LAT, contactLat)
        outState.putFloat(EXTRAS_ASSOCIATED_CONTACT_LNG, contactLng)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddOrEditMonitoringPointBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initListeners runs after initViews, so setting the initial name and progress does not
        // fire the watchers. setupMap also uses the request that initPermissionRequest creates.
        initPermissionRequest()
        initViews()
        initListeners()
        setupMap()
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

    override fun getRootView(): View? {
        // Uses the base root when the view is gone, because binding would throw then.
        return if (_binding != null) binding.root else super.getRootView()
    }

    override fun onSuccessfullyPointAdded(id: Int) {
        showToastMessage(R.string.point_monitoring_added_success)
        // Stores the id the presenter reports, so the point returned to the target fragment
        // carries it.
        pointMonitoring!!.id = id
        finishWork()
    }

    override fun onAddressReceivedSuccessfully(displayName: String) {
        binding.pointAddressEditText.setText(displayName)
        pointMonitoring?.address = displayName
    }

    override fun onCoordinatesReceivedSuccessfully(point: Point) {
        // Reply to an address search: the camera moves to the found point with a 1-second
        // animation, and the marker and circle are redrawn there.
        moveToPoint(point, 1f)
        pointMonitoring!!.lat = point.latitude
        pointMonitoring!!.lng = point.longitude
        updateMapObjects()
    }

    override fun finishWork() {
        val activity = activity
        val targetFragment: Fragment? = targetFragment

        // Without an activity or a target fragment nothing happens. Otherwise the point goes to
        // the target through onActivityResult with RESULT_OK, and the screen closes through a back
        // press.
        if (activity != null && targetFragment != null) {
            val intent = Intent().putExtra(EXTRAS_POINT_MONITORING, pointMonitoring as Serializable?)
            targetFragment.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            hideKeyboard()
            activity.onBackPressed()
        }
    }

    private fun initViews() {
        // The bottom app bar is hidden while this screen is shown; this needs the host activity to
        // be a MainActivity.
        activity?.let { (it as MainActivity?)!!.hideBottomAppBar() }
        initToolbarWithName(binding.root, R.string.setting_a_monitoring_point)

        binding.addOrEditPointButton.setText(R.string.add)
        binding.pointNameEditText.setText(pointMonitoring!!.name)
        // Seek bar progress and the point's radius use the same number, in meters.
        binding.seekBarRadius.progress = pointMonitoring!!.radius
        binding.radiusTextView.text = getRadiusText(pointMonitoring!!.radius)
    }

    private fun initListeners() {
        binding.seekBarRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // For progress 250, the radius becomes 250, the label reads the radius text, 250
                // and the meters text, and the circle is redrawn 250 meters wide in radius.
                pointMonitoring!!.radius = progress
                binding.radiusTextView.text = getRadiusText(progress)
                showCircle()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.addOrEditPointButton.setOnClickListener {
            // The name is the only required field; the address may stay empty.
            if (!fieldsHasErrors()) {
                if (pointMonitoring != null) {
                    presenter.addPoint(pointMonitoring!!)
                }
            } else {
                showToastMessage(R.string.fill_in_required_fields)
            }
        }
        binding.pointNameEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                pointMonitoring!!.name = charSequence.toString()
                // Typing resets the title and line colors that fieldsHasErrors turns red.
                binding.pointNameTitleTextView.setTextColor(resources.getColor(R.color.gray_2))
                binding.pointNameLineView.setBackgroundColor(resources.getColor(R.color.gray_edit_line))
            }
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {}
        })
        binding.pointAddressEditText.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val address = binding.pointAddressEditText.text.toString()
                if (!TextUtils.isEmpty(address)) {
                    val apiKey = getString(R.string.yandex_geocode_api_key)
                    presenter.getGeoCode(address, apiKey)
                    // The name and radius section appears once a location is being searched for.
                    binding.pointNameRadiusLayout.visibility = View.VISIBLE
                    hideKeyboard()
                } else {
                    showToastMessage(R.string.enter_address)
                }
                return@OnEditorActionListener true
            }
            false
        })
    }

    // Map
    private fun setupMap() {
        // The marker icon and mapObjects must exist before any redraw, because showMarker and
        // showCircle use them with !!.
        imageProviderPoint = ImageProvider.fromResource(activity, R.drawable.ic_finish_marker)

        userLocationLayer = MapKitFactory.getInstance().createUserLocationLayer(binding.mapView.mapWindow)
        userLocationLayer?.isVisible = true
        userLocationLayer?.isHeadingEnabled = true
        userLocationLayer?.isAutoZoomEnabled = true

        mapObjects = binding.mapView.map.mapObjects.addCollection()
        binding.mapView.map.addInputListener(inputListener)

        binding.zoomInButton.setOnClickListener {
            // Keeps the current target, changes the zoom by one step, resets azimuth and tilt to
            // 0, and animates for 0.3 seconds.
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
            moveToUserLocation(1f)
        }

        // A point restored from saved state is drawn again, and the camera jumps to it with no
        // animation.
        pointMonitoring?.let {
            if (it.hasPoint()) {
                updateMapObjects()
                moveToPoint(Point(it.lat, it.lng), 0f)
            }
        }

        // This camera move comes after the one above, so the contact's position or the user's
        // detected location wins. A coordinate of exactly 0 on either axis sends the flow to
        // location detection.
        if (contactLat != 0f && contactLng != 0f) {
            moveToPoint(Point(contactLat.toDouble(), contactLng.toDouble()), 0f)
        } else {
            moveToUserLocationAfterDetect()
        }
    }

    /**
     * Property initializers run when the fragment is constructed, so this listener exists before
     * setupMap registers it.
     */
    private val inputListener: InputListener = object : InputListener {
        override fun onMapTap(map: Map, point: Point) {
            pointMonitoring!!.lat = point.latitude
            pointMonitoring!!.lng = point.longitude
            updateMapObjects()
            binding.pointNameRadiusLayout.visibility = View.VISIBLE
            val apiKey = getString(R.string.yandex_geocode_api_key)
            // Marker, circle and the name section update at once, and the address text arrives
            // later through onAddressReceivedSuccessfully.
            presenter.getGeoCode(pointMonitoring!!.lat, pointMonitoring!!.lng, apiKey)
        }

        override fun onMapLongTap(map: Map, point: Point) {
            // Игнорируем
        }
    }

    // Вспомогательные методы
    private fun initMapKit() {
        // This runs in onCreate, before the map view is inflated in onCreateView.
        if (activity == null) {
            return
        }
        MapKitFactory.initialize(activity)
    }

    private fun isLocationAvailable(): Boolean {
        if (isVisible && activity != null) {
            val isAvailableLocation: Boolean = LocationTracker.Companion.get().isAnyProviderAvailable(requireActivity())
            // The GPS prompt is shown at most once while the app-wide flag stays true, because the
            // flag is cleared before the dialog opens.
            if (!isAvailableLocation && AppState.Companion.get().isNeedShowAlertAboutLocationDisabled) {
                AppState.Companion.get().isNeedShowAlertAboutLocationDisabled = false
                Dialogs.displayPromptForEnablingGPS(requireActivity(), LOCATION_DIALOG_REQUEST_CODE)
            }
            return isAvailableLocation
        }
        // When the fragment is not visible or not attached, location counts as unavailable, so no
        // prompt is shown.
        return false
    }

    private fun getRadiusText(radius: Int): String {
        // For radius 100 this gives the radius text, a space, 100, a space and the meters text.
        return getString(R.string.radius_text) + " " + radius + " " + getString(R.string.in_meters)
    }

    private fun goToLocation(location: Location) {
        // The location is also stored as the find-me fallback, then the camera moves there with a
        // 0.3-second animation.
        userLocationPoint = Point(location.latitude, location.longitude)
        moveToPoint(userLocationPoint, 0.3f)
    }

    private fun updateMapObjects() {
        showMarker()
        showCircle()
        // The hint card goes away once a point has been placed.
        binding.hintCardView.visibility = View.GONE
    }

    private fun showMarker() {
        pointMonitoring?.let {
            if (it.hasPoint()) {
                val point = Point(it.lat, it.lng)
                // The old placemark is removed first, so only one marker is ever on the map.
                if (mapObjectPointMonitoring != null) {
                    mapObjects!!.remove(mapObjectPointMonitoring!!)
                }

                val objectPlacemark = mapObjects!!.addPlacemark(point)
                objectPlacemark.setIcon(imageProviderPoint!!)
                objectPlacemark.zIndex = 10f
                objectPlacemark.isDraggable = false
                mapObjectPointMonitoring = objectPlacemark
            }
        }
    }

    private fun showCircle() {
        pointMonitoring?.let {
            if (it.hasPoint()) {
                // Uses the point's radius in meters as the circle's radius.
                val circle = Circle(Point(it.lat, it.lng), it.radius.toFloat())
                if (mapObjectCircle != null) {
                    mapObjects!!.remove(mapObjectCircle!!)
                }

                val mapObject = mapObjects!!.addCircle(
                    circle,
                    CIRCLE_STROKE_COLOR,
                    CIRCLE_STROKE_WIDTH,
                    CIRCLE_FILL_COLOR
                )
                mapObject.zIndex = 10f
                mapObject.isDraggable = false
                mapObjectCircle = mapObject
            }
        }
    }

    private fun moveToUserLocationAfterDetect() {
        val activity: Context = this.activity ?: return
        // If permission is missing, a check is started with this method as its callback, so
        // detection runs again once permission is granted.
        if (!permissionController!!.isExistPermissions(permissionLocationRequest, PermissionMode.LOCATION)) {
            permissionController!!.check(
                permissionLocationRequest,
                { moveToUserLocationAfterDetect() },
                PermissionMode.LOCATION,
            )
            return
        }
        if (!isLocationAvailable()) {
            return
        }
        // Asks for a single location fix. A provider error is only logged, and the camera stays
        // where it is.
        LocationTracker.Companion.get()
            .oneSearch(activity, object : SearchLocationListener {
                override fun onLocationFound(location: Location) {
                    goToLocation(location)
                }

                override fun onProviderError(providerError: ProviderError) {
                    Timber.d(
                        "moveToUserLocationAfterDetect() LocationTracker onProviderError() message = %s",
                        providerError.detailMessage
                    )
                }
            })
    }

    private fun moveToUserLocation(duration: Float) {
        if (userLocationLayer != null) {
            // Prefers the location layer's own camera target. Otherwise it uses the last stored
            // userLocationPoint.
            val position = userLocationLayer!!.cameraPosition()
            if (position != null) {
                userLocationPoint = position.target
            }
        }
        moveToPoint(userLocationPoint, duration)
    }

    private fun fieldsHasErrors(): Boolean {
        // Only the name is checked; an empty name marks its title and line red and returns true.
        val isEmptyName = binding.pointNameEditText.text.toString().isEmpty()
        if (isEmptyName) {
            binding.pointNameTitleTextView.setTextColor(resources.getColor(R.color.red))
            binding.pointNameLineView.setBackgroundColor(resources.getColor(R.color.red))
        }
        return isEmptyName
    }

    private fun initPermissionRequest() {
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        val permissionRequest = PermissionController.getPermissionRequest(this, permissions)
        permissionLocationRequest = permissionRequest
        // With no request available, no permissions are registered and permissionLocationRequest
        // stays null.
        if (permissionRequest == null) {
            return
        }
        permissionController!!.registerPermissions(listOf(permissionRequest))
    }

    protected fun moveToPoint(point: Point?, duration: Float) {
        val activity = activity
        // Reads _binding so that a late location callback after the view is gone returns quietly
        // instead of throwing.
        val binding = _binding
        if (activity == null || binding == null || point == null) {
            return
        }
        binding.mapView.map.move(
            CameraPosition(point, 14.0f, 0.0f, 0.0f),
            Animation(Animation.Type.SMOOTH, duration),
            null
        )
    }

    companion object {
        /**
         * Keys shared by the arguments, the saved state and the result intent.
         */
        const val EXTRAS_ASSOCIATED_CONTACT_PHONE = "extras_associated_contact_phone"
        const val EXTRAS_ASSOCIATED_CONTACT_LAT = "extras_associated_contact_lat"
        const val EXTRAS_ASSOCIATED_CONTACT_LNG = "extras_associated_contact_lng"
        const val EXTRAS_POINT_MONITORING = "extras_point_monitoring"
        /**
         * Request code passed to the GPS prompt dialog.
         */
        const val LOCATION_DIALOG_REQUEST_CODE = 2020

        /**
         * Starting fallback coordinates for userLocationPoint.
         */
        const val DEFAULT_LAT = 55.751405
        const val DEFAULT_LNG = 37.617837

        const val CIRCLE_STROKE_WIDTH = 0f
        /**
         * The stroke and the fill use the same color value.
         */
        const val CIRCLE_STROKE_COLOR = -0x7f13e3dc
        const val CIRCLE_FILL_COLOR = -0x7f13e3dc
    }
}
