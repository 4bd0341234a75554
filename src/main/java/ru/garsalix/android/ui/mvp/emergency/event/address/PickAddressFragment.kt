/*
 * Lets the user pick a location on a map and return it to the fragment that opened this one. A
 * point can come from the arguments, the last known location, a map tap or the find-me button.
 * Each such pick clears foundedAddress, stores the point in selectedPoint and asks the presenter
 * to reverse-geocode it. A typed address is geocoded by text instead. The presenter answers
 * through onFinishGeoCode, updateCoordinates and the progress and container callbacks, which place
 * the marker and fill the text fields. The add button reads foundedAddress or selectedPoint to
 * build the result Intent, hands it to the target fragment and navigates back.
 */
package ru.garsalix.android.ui.mvp.emergency.event.address

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.runtime.image.ImageProvider
import java.util.Locale
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentPickAddressBinding
import ru.garsalix.android.domain.model.ReverseGeoCodeAddress
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LAT
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LNG
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Utils

class PickAddressFragment : BaseFragment(), PickAddressView {

    /**
     * COORDINATES is both the argument key that setupMap parses as "lat,lng" and the result extra
     * key, so the two formats must stay the same.
     */
    companion object {
        const val COORDINATES = "coordinates"
        const val LOCATION_NAME = "locationName"
    }

    private var _binding: FragmentPickAddressBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Filled by Moxy through PickAddressFragment$$PresentersBinder before setupMap can call
     * getGeoCode on it.
     */
    @InjectPresenter
    lateinit var presenter: PickAddressPresenter

    /**
     * Created in setupMap; while it is null, addMarker places nothing.
     */
    private var mapObjects: MapObjectCollection? = null
    /**
     * The last picked point; the add button uses it only when foundedAddress is null, for example
     * while a geocode is pending or after it failed.
     */
    private var selectedPoint: Point? = null
    private var imageProviderPickAddress: ImageProvider? = null
    /**
     * The single pick marker; addMarker removes it before adding a new one, so at most one is on
     * the map.
     */
    private var mapObjectPickAddress: PlacemarkMapObject? = null
    private var userLocationLayer: UserLocationLayer? = null
    /**
     * Starts as an empty address, not null. Selecting a point sets it to null until the geocode
     * result replaces it, and a failed geocode leaves it null.
     */
    private var foundedAddress: ReverseGeoCodeAddress? = ReverseGeoCodeAddress()
    /**
     * Fallback target when there is no last known location or no user-location camera.
     */
    private val centerMoscowPoint = Point(DEFAULT_LAT, DEFAULT_LNG)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapKit is initialized here, before onCreateView inflates the layout that contains the
        // MapView.
        initMapKit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPickAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets moveToPoint detect a destroyed view through its _binding
        // check.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the host activity is MainActivity.
        activity?.let { (it as MainActivity).hideBottomAppBar() }
        initToolBar(view)
        initViews()
        // setupMap may call presenter.getGeoCode at once, so it needs both the inflated binding
        // and the injected presenter.
        setupMap()
    }

    override fun onStart() {
        super.onStart()
        // The MapView and MapKit are started and stopped together with the fragment.
        binding.mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    override fun onFinishGeoCode(address: ReverseGeoCodeAddress?) {
        // A null result is stored too, so the add button falls back to selectedPoint and returns
        // no name.
        foundedAddress = address
        if (address != null) {
            addMarker(address.lat, address.lng)
            binLocationData(address)
        } else {
            showToastMessage(R.string.error_cannot_upload_address)
        }
    }

    override fun setCoordinates(lat: Double, lng: Double) {
        // Each coordinate is rounded to five decimals, and a comma decimal separator from the
        // locale is turned into a dot: 12.3456789 gives "12.34568", shown after the coordinates
        // label as "12.34568, 98.76543".
        binding.coordinatesTextView.text = String.format(
            "%s%s, %s", getString(R.string.coordinates_with_space),
            String.format(Locale.getDefault(), "%.05f", lat).replace(",", "."),
            String.format(
                Locale.getDefault(),
                "%.05f",
                lng
            ).replace(",", ".")
        )
    }

    override fun showLocationDataContainer() {
        binding.locationDataContainer.visibility = View.VISIBLE
        binding.coordinatesTextView.visibility = View.VISIBLE
        binding.addAddressButton.visibility = View.VISIBLE
    }

    override fun showProgress() {
        binding.pickAddressProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.pickAddressProgressBar.visibility = View.GONE
    }

    private fun initViews() {
        // Only the search action is handled and consumed with true; other actions return false and
        // keep their default handling.
        binding.pointAddressEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val address = binding.pointAddressEditText.text.toString()
                    if (!TextUtils.isEmpty(address)) {
                        // Geocodes by text rather than by point; the result comes back through the
                        // presenter callbacks.
                        presenter.getGeoCode(address)
                        hideKeyboard()
                    } else {
                        showToastMessage(R.string.enter_address)
                    }
                    return@setOnEditorActionListener true
                }
                else -> {
                    return@setOnEditorActionListener false
                }
            }
        }
        binding.addAddressButton.setOnClickListener {
            // If neither foundedAddress nor selectedPoint is set, the result is coordinates ","
            // and an empty name.
            var locationName: String? = ""
            var latitude = ""
            var longitude = ""

            // A missing address with a picked point returns only the point, formatted like
            // setCoordinates, and keeps the name empty.
            if (foundedAddress == null && selectedPoint != null) {
                latitude = String.format(
                    Locale.getDefault(),
                    "%.5f",
                    selectedPoint!!.latitude
                ).replace(",", ".")
                longitude = String.format(
                    Locale.getDefault(),
                    "%.5f",
                    selectedPoint!!.longitude
                ).replace(",", ".")
            } else if (foundedAddress != null) {
                // A non-null foundedAddress wins, including the fields updateCoordinates overwrote
                // with the edited text and moved point.
                latitude = String.format(
                    Locale.getDefault(),
                    "%.5f",
                    foundedAddress!!.lat
                ).replace(",", ".")
                longitude = String.format(
                    Locale.getDefault(),
                    "%.5f",
                    foundedAddress!!.lng
                ).replace(",", ".")
                locationName = foundedAddress!!.displayName
            }
            // Same "lat,lng" form that setupMap splits when it reads COORDINATES from the
            // arguments.
            val coordinates = "$latitude,$longitude"

            val intent = Intent()
            intent.putExtra(COORDINATES, coordinates)
            intent.putExtra(LOCATION_NAME, locationName)
            // The result is delivered straight to the target fragment's onActivityResult, then the
            // fragment goes back; without a target fragment the tap does nothing.
            if (activity != null) {
                if (targetFragment != null) {
                    targetFragment!!.onActivityResult(
                        targetRequestCode,
                        Activity.RESULT_OK,
                        intent
                    )
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    private fun binLocationData(address: ReverseGeoCodeAddress) {
        // The geocode result may arrive after detach, so the views are touched only while the
        // fragment is added; runOnUiThread keeps this work on the main thread.
        if (activity != null && isAdded) {
            requireActivity().runOnUiThread {
                // Отобразим адрес и его координаты
                binding.locationDataContainer.visibility = View.VISIBLE
                binding.pointAddressEditText.setText(
                    address.displayName
                        .replace(getString(R.string.russia_with_space), "")
                )
                setCoordinates(address.lat, address.lng)
            }
        }
    }

    private fun initToolBar(v: View) {
        initToolbarWithName(v, R.string.add_point_on_map)
    }

    private fun initMapKit() {
        context?.let { MapKitFactory.initialize(it) }
    }

    private fun setupMap() {
        // The icon is scaled to 35x42 dp in pixels; the cast expects a bitmap resource. With no
        // drawable, placemarks keep the default icon.
        val imageShelterDrawable =
            ContextCompat.getDrawable(requireActivity(), R.drawable.current_event)
        if (imageShelterDrawable != null) {
            val imageToBitmap = (imageShelterDrawable as BitmapDrawable).bitmap
            val width = Utils.dpToPx(35)
            val height = Utils.dpToPx(42)
            imageProviderPickAddress = ImageProvider.fromBitmap(
                BitmapDrawable(
                    resources,
                    Bitmap.createScaledBitmap(imageToBitmap, width, height, true)
                ).bitmap
            )
        }

        // The layer shows the user's position; moveToUserLocation reads its cameraPosition.
        userLocationLayer =
            MapKitFactory.getInstance().createUserLocationLayer(binding.mapView.mapWindow)
        userLocationLayer?.let {
            it.isVisible = true
            it.isHeadingEnabled = true
            it.isAutoZoomEnabled = true
        }

        // A separate collection lets addMarker remove only its own placemark.
        mapObjects = binding.mapView.map.mapObjects.addCollection()

        binding.zoomInButton.setOnClickListener {
            // Zooms one step around the current target with tilt and azimuth reset to 0, animated
            // over 0.3 s.
            binding.mapView.map.move(
                CameraPosition(
                    binding.mapView.map.cameraPosition.target,
                    binding.mapView.map.cameraPosition.zoom + 1.0f,
                    0.0f, 0.0f
                ),
                Animation(Animation.Type.SMOOTH, 0.3f),
                null
            )
        }

        binding.zoomOutButton.setOnClickListener {
            binding.mapView.map.move(
                CameraPosition(
                    binding.mapView.map.cameraPosition.target,
                    binding.mapView.map.cameraPosition.zoom - 1.0f,
                    0.0f, 0.0f
                ),
                Animation(Animation.Type.SMOOTH, 0.3f),
                null
            )
        }

        binding.findMeButton.setOnClickListener {
            moveToUserLocation()
        }

        binding.mapView.map.addInputListener(inputListener)

        // Arguments carry "lat,lng", for example "12.5,45.25", which splits into two parts. Any
        // other count returns early, leaving foundedAddress as the empty default and no point
        // selected.
        if (arguments != null) {
            val coords = requireArguments().getString(COORDINATES, "")
            val coordinates = coords.split(",".toRegex()).toTypedArray()
            if (coordinates.size != 2) {
                return
            }
            val latitude = coordinates[0].toDouble()
            val longitude = coordinates[1].toDouble()
            addMarker(latitude, longitude)
            moveToPoint(Point(latitude, longitude), 0f, 16f)
            // Clearing the address before geocoding makes the add button use selectedPoint until
            // the result arrives.
            foundedAddress = null
            presenter.getGeoCode(latitude, longitude)
            selectedPoint = Point(latitude, longitude)
        } else {
            // No marker is placed here; one appears when onFinishGeoCode gets a non-null result.
            var lastKnownLocationPoint = Utils.getPointAtLastKnownLocation()
            if (lastKnownLocationPoint == null) {
                lastKnownLocationPoint = centerMoscowPoint
            }
            foundedAddress = null
            presenter.getGeoCode(lastKnownLocationPoint.latitude, lastKnownLocationPoint.longitude)
            selectedPoint =
                Point(lastKnownLocationPoint.latitude, lastKnownLocationPoint.longitude)
            moveToPoint(selectedPoint, 0f, 16f)
        }
    }

    private val inputListener: InputListener = object : InputListener {
        // A tap follows the same order as the initial pick: marker, camera, clear, geocode, then
        // store the point.
        override fun onMapTap(map: Map, point: Point) {
            addMarker(point.latitude, point.longitude)
            moveToPoint(point, 0f, 16f)
            foundedAddress = null
            presenter.getGeoCode(point.latitude, point.longitude)
            selectedPoint = point
        }

        override fun onMapLongTap(map: Map, point: Point) {
            // no-op
        }
    }

    /**
     * Перемещает карту к точке и обновляет координаты выбранного адреса
     */
    override fun updateCoordinates(point: Point) {
        moveToPoint(point, 1f, 16f)
        setCoordinates(point.latitude, point.longitude)
        selectedPoint = point
        // Only an existing address is rewritten, taking the edit text as its name so the add
        // button returns what the user sees; with no address, only selectedPoint changes.
        if (foundedAddress != null) {
            foundedAddress!!.displayName = this.binding.pointAddressEditText.text.toString()
            foundedAddress!!.lng = point.longitude
            foundedAddress!!.lat = point.latitude
        }
        addMarker(point.latitude, point.longitude)
        binding.coordinatesTextView.visibility = View.VISIBLE
        binding.addAddressButton.visibility = View.VISIBLE
    }

    /**
     * The old placemark is removed first, so repeated picks never stack markers. If the collection
     * is missing, the reference is cleared.
     */
    private fun addMarker(latitude: Double, longitude: Double) {
        val pointShelter = Point(latitude, longitude)

        if (mapObjectPickAddress != null && mapObjects != null) {
            mapObjects!!.remove(mapObjectPickAddress!!)
        }

        if (mapObjects != null) {
            mapObjectPickAddress = mapObjects!!.addPlacemark(pointShelter)

            if (mapObjectPickAddress != null) {
                if (imageProviderPickAddress != null) {
                    mapObjectPickAddress!!.setIcon(imageProviderPickAddress!!)
                }
                // The zIndex draws the marker above map objects with a lower zIndex, and turning
                // dragging off means the point moves only through the pick paths.
                mapObjectPickAddress!!.zIndex = 10f
                mapObjectPickAddress!!.isDraggable = false
            }
        } else {
            mapObjectPickAddress = null
        }
    }

    /**
     * Without a user-location camera, nothing is geocoded and selectedPoint and foundedAddress
     * stay as they were, but the camera still moves to centerMoscowPoint.
     */
    private fun moveToUserLocation() {
        var userLocationPoint = centerMoscowPoint
        if (userLocationLayer != null) {
            if (userLocationLayer!!.cameraPosition() != null) {
                userLocationPoint = userLocationLayer!!.cameraPosition()!!.target
                if (userLocationPoint == null) {
                    userLocationPoint = centerMoscowPoint
                }
                foundedAddress = null
                presenter.getGeoCode(userLocationPoint.latitude, userLocationPoint.longitude)
                selectedPoint = Point(userLocationPoint.latitude, userLocationPoint.longitude)
            }
        }
        moveToPoint(userLocationPoint, 0f, 16f)
    }

    private fun moveToPoint(point: Point?, duration: Float, zoom: Float) {
        // Skips the move after the view is destroyed, when the fragment is not added, or for a
        // null point. Initial picks pass duration 0 and updateCoordinates passes 1.
        if (_binding != null && binding.mapView != null && point != null && isAdded) {
            binding.mapView.map.move(
                CameraPosition(point, zoom, 0.0f, 0.0f),
                Animation(Animation.Type.SMOOTH, duration),
                null
            )
        }
    }

}
