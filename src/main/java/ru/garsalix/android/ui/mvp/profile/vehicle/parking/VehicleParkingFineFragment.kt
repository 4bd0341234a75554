/*
 * Shows a vehicle's parking fine on a Yandex map, with a placemark at the fine's coordinates and a
 * bottom sheet listing the fine's name, address, phone and reason, plus buttons for a route and an
 * instruction screen. The vehicle comes from the "extras_vehicle" argument, read once in onCreate.
 * onViewCreated then fills the sheet, creates the sheet behavior, builds the map layer and object
 * collection, places the marker and centers the camera, and later steps rely on fields set by
 * earlier ones. The toolbar opens an add or edit screen, whose result only replaces the held
 * vehicle.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.parking

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.runtime.image.ImageProvider

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentVehicleParkingFineBinding
import ru.garsalix.android.domain.model.realm.Vehicle
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LAT
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LNG
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.vehicle.edit.VehicleAddFragment
import ru.garsalix.android.ui.mvp.profile.vehicle.edit.VehicleEditFragment
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.location.LocationTracker

class VehicleParkingFineFragment : BaseFragment(), VehicleParkingFineView {
    companion object {
        /**
         * Camera target used when there is neither a fine location nor any user location.
         */
        private val centerMoscowPoint = Point(DEFAULT_LAT, DEFAULT_LNG)
        /**
         * Zero duration, so moveToPoint reaches its target with no animation time.
         */
        private const val DURATION = 0.0f
        /**
         * Degrees taken off the target latitude while the sheet is expanded; a fine at latitude
         * 55.750 is centered on 55.746, so with azimuth 0 the marker sits above screen center,
         * clear of the sheet.
         */
        private const val LAT_OFFSET = 0.004
        private const val ZOOM = 15.0f

        /**
         * Passed to setTargetFragment and matched in onActivityResult; add is used for vehicles
         * from search by number, edit for all others.
         */
        private const val REQUEST_ADD = 11071
        private const val REQUEST_EDIT = 11072
        /**
         * Draws the vehicle placemark over objects with a lower z index.
         */
        private const val VEHICLE_MARKER_Z_INDEX = 10.0f
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so code that may run later checks _binding itself.
     */
    private var _binding: FragmentVehicleParkingFineBinding? = null
    private val binding get() = _binding!!

    private var userLocationLayer: UserLocationLayer? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var imageVehicleProvider: ImageProvider? = null
    private var mapObjects: MapObjectCollection? = null

    /**
     * Starts as an empty Vehicle so the many vehicle!! reads do not fail when no argument is
     * given; replaced by the argument or by an add or edit result.
     */
    private var vehicle: Vehicle? = Vehicle()
    /**
     * Set only when the argument's extraTag equals "parking_fine_from_search_by_number"; picks the
     * add menu instead of the edit menu.
     */
    private var isVehicleFromSearchByNumber = false

    /**
     * Recomputed on each read from LocationTracker's last known fix; null when the tracker has
     * none.
     */
    private val currentLocation: Point?
        get() {
            val lastKnownLocation = LocationTracker.get().getLastKnownLocation()
            if (lastKnownLocation != null) {
                return Point(lastKnownLocation.latitude, lastKnownLocation.longitude)
            }
            return null
        }

    @InjectPresenter
    lateinit var presenter: VehicleParkingFinePresenter

    /**
     * Any map tap collapses the sheet; this needs bottomSheetBehavior, which onViewCreated creates
     * before setupMap registers this listener.
     */
    private val inputListener = object : InputListener {
        override fun onMapTap(map: Map, point: Point) {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        override fun onMapLongTap(map: Map, point: Point) {}
    }

    /**
     * Returning true reports the tap as handled by the placemark.
     */
    private val vehicleMapObjectTapListener = MapObjectTapListener { _, _ ->
        openBottomSheet()
        true
    }

    private fun getInstruction() {
        openInstructionScreen()
    }

    /**
     * MapKit is initialized here, before onCreateView inflates the map view; the image provider
     * and the vehicle are also ready before onViewCreated uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        initMapKit()
        initMarkerImageProviders()
        initParams()
    }

    /**
     * Start goes to both the map view and MapKitFactory; onStop stops both in the same order.
     */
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
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentVehicleParkingFineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Order matters: the sheet behavior must exist before showVehicle expands it, mapObjects must
     * exist before the placemark is added, and showVehicle runs before moveToVehicleLocation so
     * the expanded-sheet offset applies.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initVehicleParkingFineToolbar(view)
        bindParkingFineBottomSheet()
        setBottomSheetViewListeners()
        setupMap()
        showVehicle()
        moveToVehicleLocation()
    }

    /**
     * Both request codes lead to the same handler; canceled results and other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK) {
            onAddOrEditVehicleResult(data)
        }
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            onAddOrEditVehicleResult(data)
        }
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun initMapKit() {
        MapKitFactory.initialize(activity)
    }

    /**
     * Renders the vehicle vector to a bitmap, scales it with filtering to 45 dp on each side and
     * wraps it as the placemark's ImageProvider.
     */
    private fun initMarkerImageProviders() {
        val imageVehicle = getFromVector(
            VectorDrawableCompat.create(
                resources,
                R.drawable.ic_vehicle_map_object,
                null
            )
        )
        imageVehicle?.let {
            imageVehicleProvider = ImageProvider.fromBitmap(
                BitmapDrawable(
                    resources, Bitmap.createScaledBitmap(
                        it,
                        Utils.dpToPx(45),
                        Utils.dpToPx(45),
                        true
                    )
                ).bitmap
            )
        }
    }

    /**
     * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap; the drawable must be
     * non-null.
     */
    private fun getFromVector(drawable: VectorDrawableCompat?): Bitmap? {
        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * For a search-by-number vehicle, isRussian is recomputed from its number. Clearing the bundle
     * means a later read of these arguments finds no vehicle and leaves the current one in place.
     */
    private fun initParams() {
        isVehicleFromSearchByNumber = false
        val args = arguments
        if (args != null) {
            val vehicle = args.getSerializable("extras_vehicle") as Vehicle?
            if (vehicle != null) {
                this.vehicle = vehicle
                if (vehicle.extraTag != null) {
                    if (vehicle.extraTag == "parking_fine_from_search_by_number") {
                        isVehicleFromSearchByNumber = true
                        this.vehicle!!.isRussian = Utils.isRuVehicleNumberValid(this.vehicle!!.number)
                    }
                }
            }
            args.clear()
        }
    }

    private fun initVehicleParkingFineToolbar(root: View) {
        // The toolbar and its menu are set up only while the fragment is attached and not hidden.
        if (activity != null && !isHidden) {
            val mainActivity = activity as MainActivity?
            mainActivity!!.hideBottomAppBar()
            val upArrow = ContextCompat.getDrawable(requireActivity(), R.mipmap.ic_arrow_back_white)
            val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
            toolbar.setTitleTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            toolbar.navigationIcon = upArrow
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            toolbar.setTitle(R.string.vehicle_on_parking_fine_title)
            // Each listener handles only its own item id and returns false for any other, leaving
            // it unhandled.
            if (isVehicleFromSearchByNumber) {
                toolbar.inflateMenu(R.menu.menu_vehicle_add)
                toolbar.setOnMenuItemClickListener { item ->
                    if (item.itemId == R.id.add) {
                        onMenuVehicleAddClick()
                        return@setOnMenuItemClickListener true
                    }
                    false
                }
            } else {
                toolbar.inflateMenu(R.menu.menu_vehicle_edit)
                toolbar.setOnMenuItemClickListener { item ->
                    if (item.itemId == R.id.edit) {
                        onMenuVehicleEditClick()
                        return@setOnMenuItemClickListener true
                    }
                    false
                }
            }
        }
    }

    /**
     * Creates the behavior from the sheet view and starts it collapsed; the callback reacts to no
     * state or slide change.
     */
    private fun setBottomSheetViewListeners() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.parkingFineBottomSheetView)
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior!!.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * The user location layer shows heading and auto zoom. Markers go into their own collection.
     * Zoom buttons keep the target, change zoom by one level (15 becomes 16), reset tilt and
     * azimuth to 0 and animate over 0.3 s.
     */
    private fun setupMap() {
        userLocationLayer = MapKitFactory.getInstance()
            .createUserLocationLayer(binding.mapView.mapWindow)
        userLocationLayer!!.isVisible = true
        userLocationLayer!!.isHeadingEnabled = true
        userLocationLayer!!.isAutoZoomEnabled = true
        mapObjects = binding.mapView.map.mapObjects.addCollection()
        binding.zoomInButton.setOnClickListener {
            binding.mapView.map
                .move(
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
            binding.mapView.map
                .move(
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
        binding.findMeButton.setOnClickListener { moveToUserLocation() }
        binding.findMyVehicleButton.setOnClickListener { moveToVehicleLocation() }
        binding.mapView.map.addInputListener(inputListener)
    }

    /**
     * Does nothing for a null point or once the view is destroyed; always sets zoom to ZOOM,
     * whatever the current zoom.
     */
    private fun moveToPoint(point: Point?) {
        if (point != null && _binding?.mapView != null) {
            binding.mapView.map.move(
                CameraPosition(point, ZOOM, 0.0f, 0.0f),
                Animation(Animation.Type.SMOOTH, DURATION),
                null
            )
        }
    }

    /**
     * Without a fine nothing is shown. Otherwise the sheet is expanded and a fixed placemark
     * added; mapObjects, imageVehicleProvider and bottomSheetBehavior must already be set.
     */
    private fun showVehicle() {
        if (vehicle!!.parkingFine == null) {
            return
        }
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        val point = Point(vehicle!!.parkingFine!!.latitude, vehicle!!.parkingFine!!.longitude)
        val mapObject = mapObjects!!.addPlacemark(point)
        mapObject.setIcon(imageVehicleProvider!!)
        mapObject.isDraggable = false
        mapObject.zIndex = VEHICLE_MARKER_Z_INDEX
        mapObject.addTapListener(vehicleMapObjectTapListener)
    }

    /**
     * Target priority: the user location layer's camera target, then the last known fix, then the
     * default point; shifted by LAT_OFFSET while the sheet is expanded.
     */
    private fun moveToUserLocation() {
        var point =
            if (userLocationLayer != null && userLocationLayer!!.cameraPosition() != null) {
                userLocationLayer!!.cameraPosition()!!.target
            } else {
                val currentLocation = currentLocation
                if (currentLocation != null) {
                    currentLocation
                } else {
                    centerMoscowPoint
                }
            }
        if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            point = Point(point.latitude - LAT_OFFSET, point.longitude)
        }
        moveToPoint(point)
    }

    /**
     * Uses the fine's coordinates or the default point, with the same offset while the sheet is
     * expanded.
     */
    private fun moveToVehicleLocation() {
        var point =
            if (vehicle!!.parkingFine != null) {
                Point(
                    vehicle!!.parkingFine!!.latitude,
                    vehicle!!.parkingFine!!.longitude
                )
            } else {
                centerMoscowPoint
            }
        if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            point = Point(point.latitude - LAT_OFFSET, point.longitude)
        }
        moveToPoint(point)
    }

    /**
     * Only a collapsed sheet is expanded; any other state is left as it is.
     */
    private fun openBottomSheet() {
        if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Without a fine, the fine text views get null text and show nothing; the button listeners are
     * set either way.
     */
    private fun bindParkingFineBottomSheet() {
        val vehicle = vehicle ?: return

        binding.geoPositionTimeTextView.text =
            Utils.convertISO8601DateToHumanView2(vehicle.updateStatusTime)
        binding.bottomParkingFineLayout.vehicleNameTextView.text = vehicle.name
        binding.bottomParkingFineLayout.vehicleNumberTextView.text = vehicle.number
        binding.bottomParkingFineLayout.parkingFineNameTextView.text = vehicle.parkingFine?.name
        binding.bottomParkingFineLayout.parkingFineAddressTextView.text = vehicle.parkingFine?.address
        binding.bottomParkingFineLayout.parkingFinePhoneTextView.text = vehicle.parkingFine?.phone
        binding.bottomParkingFineLayout.parkingFineReasonTextView.text = vehicle.parkingFine?.reason

        binding.bottomParkingFineLayout.createPathToParkingFineButton.setOnClickListener { buildRoute() }
        binding.bottomParkingFineLayout.parkingFineInstructionTextView.setOnClickListener { getInstruction() }
    }

    /**
     * Needs both a fine and a last known fix; without a fix a short toast is shown, else
     * Utils.buildRoute gets user and fine coordinates in that order.
     */
    private fun buildRoute() {
        if (vehicle!!.parkingFine == null) {
            return
        }
        val userLocation = LocationTracker.get().getLastKnownLocation()
        if (userLocation == null) {
            Toast.makeText(
                activity,
                getString(R.string.location_not_found), Toast.LENGTH_SHORT
            ).show()
        } else {
            Utils.buildRoute(
                requireActivity(),
                userLocation.latitude,
                userLocation.longitude,
                vehicle!!.parkingFine!!.latitude,
                vehicle!!.parkingFine!!.longitude
            )
        }
    }

    /**
     * Ignored unless the fragment is visible and attached; then MainActivity shows
     * VehicleInstructionFragment.
     */
    private fun openInstructionScreen() {
        if (!isVisible || activity == null) {
            return
        }
        val mainActivity = activity as MainActivity?
        mainActivity!!.setFragmentChild(VehicleInstructionFragment())
    }

    /**
     * Tags the held vehicle "edit_vehicle" in place and passes it under "extras_vehicle";
     * REQUEST_EDIT brings the edit screen's result back to onActivityResult.
     */
    private fun onMenuVehicleEditClick() {
        if (!isVisible || activity == null) {
            return
        }
        vehicle!!.extraTag = "edit_vehicle"
        val data = Bundle()
        data.putSerializable("extras_vehicle", vehicle)
        val fragment: Fragment = VehicleEditFragment()
        fragment.arguments = data
        fragment.setTargetFragment(this@VehicleParkingFineFragment, REQUEST_EDIT)
        val mainActivity = activity as MainActivity?
        mainActivity!!.setFragmentChild(fragment)
    }

    /**
     * Same flow as the edit click, with the "add_vehicle" tag, VehicleAddFragment and REQUEST_ADD.
     */
    private fun onMenuVehicleAddClick() {
        if (!isVisible || activity == null) {
            return
        }
        vehicle!!.extraTag = "add_vehicle"
        val data = Bundle()
        data.putSerializable("extras_vehicle", vehicle)
        val fragment: Fragment = VehicleAddFragment()
        fragment.arguments = data
        fragment.setTargetFragment(this@VehicleParkingFineFragment, REQUEST_ADD)
        val mainActivity = activity as MainActivity?
        mainActivity!!.setFragmentChild(fragment)
    }

    /**
     * Null data or a result without a vehicle keeps the current one; only the field changes here,
     * so the sheet and marker show the new vehicle once onViewCreated runs again.
     */
    private fun onAddOrEditVehicleResult(data: Intent?) {
        if (data == null) {
            return
        }
        val vehicle = data.getSerializableExtra("extras_vehicle") as Vehicle?
        if (vehicle != null) {
            this.vehicle = vehicle
        }
    }
}
