/*
 * Lets the user pick a place on a Yandex map and hands its coordinates and address text back to
 * the launching activity. The start point comes from a "lat,lng" intent extra, else the last known
 * location, else a default point. Map taps, suggestion picks and the find-me button each move one
 * placemark, recenter the camera and usually ask the view model to geocode. Two LiveData observers
 * fill the address field and coordinate label, or show suggestion dropdowns. foundedAddress and
 * selectedPoint hold the current choice, which finishWork reads to build the result.
 */
package ru.garsalix.android.ui.mvvm.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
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
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.items.YandexAddress
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.databinding.ActivityPickGeoAddressActivityBinding
import ru.garsalix.android.domain.model.ReverseGeoCodeAddress
import ru.garsalix.android.ui.common.adapter.euro_protocol.YandexAddressAdapter
import ru.garsalix.android.ui.common.adapter.euro_protocol.YandexAddressListener
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LAT
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LNG
import ru.garsalix.android.ui.mvvm.base.BaseKtxActivity
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.PickGeoAddressViewModel
import ru.garsalix.android.utils.Utils

class PickGeoAddressActivity : BaseKtxActivity() {

    companion object {
        /**
         * Key for both the incoming start coordinates and the returned result, each a "lat,lng"
         * string.
         */
        const val COORDINATES = "coordinates"
        const val LOCATION_NAME = "locationName"
    }

    private val viewModel by viewModels<PickGeoAddressViewModel>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPickGeoAddressActivityBinding.inflate(layoutInflater)
    }

    /**
     * Parts of the incoming extra split on commas, e.g. "55.75,37.61" becomes ["55.75", "37.61"];
     * setupMap uses it only when there are exactly two parts.
     */
    private var coordinates: Array<String>? = null
    private var mapObjects: MapObjectCollection? = null
    /**
     * The one pick placemark on the map; addMarker removes the previous one before adding a new
     * one.
     */
    private var mapObjectPickAddress: PlacemarkMapObject? = null
    private var imageProviderPickAddress: ImageProvider? = null

    /**
     * Starts as an empty instance so updateCoordinates can write a suggestion into it before any
     * geocode result. onFinishGeoCode replaces it with the result or with null, and null makes
     * finishWork fall back to selectedPoint.
     */
    private var foundedAddress: ReverseGeoCodeAddress? = ReverseGeoCodeAddress()
    /**
     * Last chosen point; finishWork reads it only when foundedAddress is null.
     */
    private var selectedPoint: Point? = null

    private var appProgress: AppProgress? = null
    private var userLocationLayer: UserLocationLayer? = null
    /**
     * Fallback when neither a last known location nor a user-location camera target is available.
     */
    private val centerMoscowPoint = Point(DEFAULT_LAT, DEFAULT_LNG)

    /**
     * A tap places the marker and jumps the camera there at zoom 16 with duration 0. It then
     * requests a reverse geocode, whose success moves the marker again to the geocoded
     * coordinates.
     */
    private val inputListener: InputListener = object : InputListener {
        override fun onMapTap(map: Map, point: Point) {
            addMarker(point.latitude, point.longitude)
            moveToPoint(point, 0f, 16f)
            viewModel.getGeoCode(point.latitude, point.longitude)
            selectedPoint = point
        }

        override fun onMapLongTap(map: Map, point: Point) {
        }
    }

    private val yandexAddressListener = object : YandexAddressListener {
        // The field text is set before updateCoordinates, because that method copies the field
        // text into foundedAddress.displayName.
        override fun onClickYandexAddress(yandexAddress: YandexAddress) {
            binding.editTextAddress.setText(yandexAddress.title)
            binding.editTextAddress.dismissDropDown()
            updateCoordinates(yandexAddress.point)
        }
    }

    //region Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        appProgress = AppProgress(this)

        // initArgs must run before setupMap, which reads coordinates; initMapKit also runs before
        // setupMap, which calls MapKitFactory.getInstance().
        initArgs()
        initViews()
        initMapKit()
        initToolBar(binding.root)
        initListeners()
        initObservers()
        setupMap()
    }

    override fun onStart() {
        super.onStart()
        // Forwards lifecycle to the map view and MapKit so the map starts and stops with the
        // activity.
        binding.mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }
    //endregion

    //region Init
    private fun initArgs() {
        // Without the extra this stays null and setupMap uses the location fallback.
        coordinates = intent.getStringExtra(COORDINATES)
            ?.split(",".toRegex())
            ?.toTypedArray()
    }

    private fun initViews() {
        binding.editTextAddress.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    private fun initListeners() {
        binding.searchAddressButton.setOnClickListener { searchAddress() }
        binding.addAddressButton.setOnClickListener { finishWork() }
    }

    private fun initToolBar(v: View) {
        initToolbarWithName(v, R.string.add_point_on_map)
    }

    private fun initMapKit() {
        MapKitFactory.initialize(this)
    }

    private fun initObservers() {
        // Both Success and Failure stop the progress and show the location container. Failure
        // shows the coordinates the view model reports as failed, 0.0 for any it lacks, and clears
        // foundedAddress through onFinishGeoCode(null).
        viewModel.getGeoCodeResultLV.observe(this) {
            when (it) {
                is ResultOf.InProgress -> {
                    showProgress()
                }

                is ResultOf.FromCacheOnFailure -> {}
                is ResultOf.Success -> {
                    hideLoading()
                    showLocationDataContainer()
                    onFinishGeoCode(it.data)
                }

                is ResultOf.Failure -> {
                    hideLoading()
                    showLocationDataContainer()
                    setCoordinates(viewModel.getFailedLat() ?: 0.0, viewModel.getFailedLng() ?: 0.0)
                    onFinishGeoCode(null)
                }
            }
        }

        // Each successful search replaces the dropdown adapter and opens it; tapping an entry goes
        // through yandexAddressListener.
        viewModel.yandexAddressesResultLV.observe(this) {
            when (it) {
                is ResultOf.InProgress -> {}

                is ResultOf.FromCacheOnFailure -> {}
                is ResultOf.Success -> {
                    val adapter = YandexAddressAdapter(this, it.data, yandexAddressListener)
                    binding.editTextAddress.setAdapter(adapter)
                    binding.editTextAddress.showDropDown()
                }

                is ResultOf.Failure -> {
                    // Uses a generic message when the failure carries none.
                    showToastMessage(it.message ?: getString(R.string.whoops_try_later))
                }
            }
        }
    }

    /**
     * Stores the result even when it is null, which switches finishWork to selectedPoint. On
     * success the marker moves to the geocoded lat/lng, which can differ from the tapped point.
     */
    private fun onFinishGeoCode(address: ReverseGeoCodeAddress?) {
        foundedAddress = address
        if (address != null) {
            addMarker(address.lat, address.lng)
            binLocationData(address)
        } else {
            showToastMessage(R.string.error_cannot_upload_address)
        }
    }

    private fun setCoordinates(lat: Double, lng: Double) {
        // Five decimals, with a locale comma turned into a dot: in a comma locale 55.755826 gives
        // "55,75583", then "55.75583". The label prefix is joined with no separator.
        binding.coordinatesTextView.text = String.format(
            "%s%s, %s",
            getString(R.string.coordinates_with_space),
            String.format(Locale.getDefault(), "%.05f", lat).replace(",", "."),
            String.format(Locale.getDefault(), "%.05f", lng).replace(",", ".")
        )
    }

    private fun showLocationDataContainer() {
        binding.locationDataContainer.visibility = View.VISIBLE
        binding.coordinatesTextView.visibility = View.VISIBLE
        binding.addAddressButton.visibility = View.VISIBLE
    }

    private fun updateCoordinates(point: Point) {
        // Animates with duration 1, unlike the instant jumps used for taps and setup.
        moveToPoint(point, 1f, 16f)
        setCoordinates(point.latitude, point.longitude)
        selectedPoint = point

        // Writes into foundedAddress so finishWork returns the suggestion's title and point. When
        // foundedAddress is null these writes are skipped, and selectedPoint, set above, is used
        // instead.
        foundedAddress?.displayName = binding.editTextAddress.text.toString()
        foundedAddress?.lng = point.longitude
        foundedAddress?.lat = point.latitude
        addMarker(point.latitude, point.longitude)

        binding.coordinatesTextView.visibility = View.VISIBLE
        binding.addAddressButton.visibility = View.VISIBLE
    }

    private fun binLocationData(address: ReverseGeoCodeAddress) {
        runOnUiThread {
            binding.locationDataContainer.visibility = View.VISIBLE
            // Removes the country text resource from the display name before showing it.
            binding.editTextAddress.setText(
                address.displayName.replace(
                    getString(R.string.russia_with_space),
                    ""
                )
            )
            setCoordinates(address.lat, address.lng)
        }
    }

    private fun setupMap() {
        // The icon is scaled to 35 by 42 dp; if the drawable is missing, imageProviderPickAddress
        // stays null and placemarks keep their default look.
        val icon = ContextCompat.getDrawable(this, R.drawable.current_event)
        if (icon != null) {
            val bitmap: Bitmap = (icon as BitmapDrawable).bitmap
            val resizedBitmap = Bitmap.createScaledBitmap(
                bitmap,
                Utils.dpToPx(35),
                Utils.dpToPx(42),
                true
            )
            imageProviderPickAddress =
                ImageProvider.fromBitmap(BitmapDrawable(resources, resizedBitmap).bitmap)
        }

        userLocationLayer = MapKitFactory.getInstance()
            .createUserLocationLayer(binding.mapView.mapWindow)
        userLocationLayer?.isVisible = true
        userLocationLayer?.isHeadingEnabled = true
        userLocationLayer?.isAutoZoomEnabled = true

        // A collection of its own, so addMarker only removes the pick placemark.
        mapObjects = binding.mapView.map.mapObjects.addCollection()

        binding.zoomInButton.setOnClickListener {
            // Zoom buttons keep the current target, step zoom by one and reset azimuth and tilt to
            // 0.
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

        binding.findMeButton.setOnClickListener { moveToUserLocation() }
        binding.mapView.map.addInputListener(inputListener)

        // With explicit start coordinates, the marker, camera, geocode and selection all use them.
        // If there are not exactly two parts, setup stops here, leaving camera and selection
        // unset.
        if (coordinates != null) {
            if (coordinates!!.size != 2) {
                return
            }
            val lat = coordinates!![0].toDouble()
            val lng = coordinates!![1].toDouble()
            addMarker(lat, lng)
            moveToPoint(Point(lat, lng), 0f, 16f)
            viewModel.getGeoCode(lat, lng)
            selectedPoint = Point(lat, lng)
        } else {
            // No marker is added here; it appears when the reverse geocode succeeds.
            val point = Utils.getPointAtLastKnownLocation() ?: centerMoscowPoint
            viewModel.getGeoCode(point.latitude, point.longitude)
            selectedPoint = Point(point.latitude, point.longitude)
            moveToPoint(selectedPoint, 0f, 16f)
        }
    }

    private fun addMarker(lat: Double, lng: Double) {
        val point = Point(lat, lng)
        // Removing before adding keeps at most one pick placemark in mapObjects.
        if (mapObjectPickAddress != null) {
            mapObjects?.remove(mapObjectPickAddress!!)
        }
        mapObjectPickAddress = mapObjects?.addPlacemark(point)
        imageProviderPickAddress?.let { mapObjectPickAddress?.setIcon(it) }
        // Drawn above lower z-index objects and fixed in place, so the point changes only through
        // taps, suggestions or geocode results.
        mapObjectPickAddress?.zIndex = 10.0f
        mapObjectPickAddress?.isDraggable = false
    }

    private fun moveToUserLocation() {
        var point = centerMoscowPoint
        // If the user-location layer has no camera position, nothing is geocoded and selectedPoint
        // is unchanged; the camera still moves to the default point.
        userLocationLayer?.cameraPosition()?.let {
            point = it.target ?: centerMoscowPoint
            viewModel.getGeoCode(point.latitude, point.longitude)
            selectedPoint = Point(point.latitude, point.longitude)
        }
        moveToPoint(point, 0f, 16f)
    }

    /**
     * A null point is ignored; duration 0 jumps without animation.
     */
    private fun moveToPoint(point: Point?, duration: Float, zoom: Float) {
        if (point == null) {
            return
        }
        binding.mapView.map.move(
            CameraPosition(
                point, zoom, 0.0f, 0.0f
            ),
            Animation(Animation.Type.SMOOTH, duration),
            null
        )
    }

    private fun showProgress() {
        appProgress?.start(binding.root, true)
    }

    private fun hideLoading() {
        appProgress?.stop(binding.root)
    }
    //endregion

    //region Helper methods

    /**
     * Hide soft keyboard
     */
    private fun hideKeyboard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * An empty field only shows a hint toast; otherwise the text is sent for geocoding and the
     * keyboard is closed.
     */
    private fun searchAddress() {
        val address = binding.editTextAddress.text.toString()
        if (!TextUtils.isEmpty(address)) {
            viewModel.getGeoCode(address)
            hideKeyboard()
        } else {
            showToastMessage(R.string.enter_address)
        }
    }

    /**
     * foundedAddress wins over selectedPoint. For example, with foundedAddress null and
     * selectedPoint (55.7558, 37.6173), the result is "55.75580,37.61730". With both null the
     * result is just ",". The address is always the current field text.
     */
    private fun finishWork() {
        val address = binding.editTextAddress.text.toString()

        var strLat = ""
        var strLng = ""
        if (foundedAddress == null && selectedPoint != null) {
            strLat = String.format(Locale.getDefault(), "%.5f", selectedPoint?.latitude)
                .replace(",", ".")
            strLng = String.format(Locale.getDefault(), "%.5f", selectedPoint?.longitude)
                .replace(",", ".")
        } else if (foundedAddress != null) {
            strLat = String.format(Locale.getDefault(), "%.5f", foundedAddress!!.lat)
                .replace(",", ".")
            strLng = String.format(Locale.getDefault(), "%.5f", foundedAddress!!.lng)
                .replace(",", ".")
        }
        val coordinates = "$strLat,$strLng"

        returnGeoAddress(coordinates, address)
    }

    private fun returnGeoAddress(coordinates: String, address: String) {
        // Reuses the launching intent, so its original extras go back along with the search type,
        // coordinates and address.
        val intent = intent.apply {
            putExtra("EXTRA_SEARCH_TYPE", "GEO_ADDRESS")
            putExtra(COORDINATES, coordinates)
            putExtra(LOCATION_NAME, address)
        }
        setResult(Activity.RESULT_OK, intent)
        Utils.hideSoftKeyboard(this)
        finish()
    }
//endregion

}
