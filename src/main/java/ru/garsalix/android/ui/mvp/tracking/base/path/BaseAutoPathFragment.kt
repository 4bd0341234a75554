/*
 * Draws a crew car and its destination on a MapKit map for the car kind a subclass picks through
 * key, and offers zoom, recentre and dial buttons. All car data is read from CarsCache under key.
 * onViewCreated asks the presenter to load that data for the phone, and the callbacks initMap and
 * setupMapWithMarkerUpdate redraw from the cache and call updateCarState to keep the data coming.
 * The car marker is created once and then moved, while the destination marker is placed only once.
 * MapKit follows the fragment's start and stop, and every map reference is cleared together with
 * the view.
 */
package ru.garsalix.android.ui.mvp.tracking.base.path

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentEmergencyPathDetailBinding
import ru.garsalix.android.domain.cache.RateDialogCache
import ru.garsalix.android.domain.cache.tracking.CarsCache
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.extention.dial

/**
 * Map of the crew on its way, for the car type given by key. The phone comes in the arguments
 * (from a push) or from the car cached by the enter-phone screen; the car is polled every 10 s
 * until the call is done.
 */
abstract class BaseAutoPathFragment : BaseFragment(), BaseAutoPathView {

    @InjectPresenter
    lateinit var presenter: BaseAutoPathPresenter

    private var _binding: FragmentEmergencyPathDetailBinding? = null
    private val binding get() = _binding!!

    private var phone: String? = null
    private var mapObjects: MapObjectCollection? = null
    private var carMarker: PlacemarkMapObject? = null
    private var destinationMarker: PlacemarkMapObject? = null

    /**
     * Serves both as the CarsCache key and to choose the toolbar title; "fire_car", "gas_car" and
     * "mes_car" have their own titles, and any other value gets the ambulance title.
     */
    abstract val key: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, before any presenter call made later in the view's life.
        presenter.key = key
        // MapKit must be initialised before the MapView is inflated.
        MapKitFactory.initialize(activity)
        // An argument takes priority; without one, the cached car's number is used, and phone
        // stays null if neither exists.
        phone = arguments?.getSerializable("phone") as String? ?: CarsCache.get().getCar(key)?.phoneNumber
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEmergencyPathDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Polling stops with the map; the enter-phone screen starts its own requests again.
        CarsCache.get().getCar(key)?.resetTimer()
        // These markers belong to the map of the destroyed view; nulling them makes updateData
        // create new ones on the next view instead of moving objects left over from the old map.
        mapObjects = null
        carMarker = null
        destinationMarker = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, when (key) {
            "fire_car" -> R.string.fire_service_title
            "gas_car" -> R.string.gas
            "mes_car" -> R.string.mes
            else -> R.string.ambulance
        })
        // Its own collection keeps this screen's placemarks together on the map.
        mapObjects = binding.mapView.map.mapObjects.addCollection()
        initListeners()
        presenter.updateCarAtThePlace(phone)
    }

    override fun onStart() {
        super.onStart()
        // Both the MapView and the MapKit instance need the start and stop calls to run the map.
        binding.mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    /**
     * The car's state was just loaded: draw it, centre on it and start polling.
     */
    override fun initMap() {
        // A callback can arrive after onDestroyView; without this guard, binding would throw.
        if (_binding == null) return
        updateData()
        // Centres once on the car at zoom 14; with no car position cached there is no marker and
        // no move.
        carMarker?.let { moveToPoint(it.geometry, 14f) }
        presenter.updateCarState(phone)
    }

    /**
     * Loading the state failed: show what the cache holds and poll if there is a car to poll.
     */
    override fun setupMapWithMarkerUpdate() {
        if (_binding == null) return
        updateData()
        // Asks for updates again only when the cache holds a car for key.
        if (CarsCache.get().isCarExisted(key)) {
            presenter.updateCarState(phone)
        }
    }

    override fun updateData() {
        // Nothing is drawn until both the cached car data and the map collection exist.
        val carData = CarsCache.get().getCar(key)?.carData ?: return
        val objects = mapObjects ?: return
        carData.ambulance?.let { car ->
            val point = Point(car.lat, car.lng)
            // Moves an existing marker; on the first call carMarker is null, so this does nothing
            // and the block below creates a marker at the same point.
            carMarker?.geometry = point
            if (carMarker == null) {
                carMarker = objects.addPlacemark(point).apply {
                    setIcon(ImageProvider.fromResource(activity, R.drawable.ic_map_object))
                }
            }
        }
        carData.destination?.let { destination ->
            if (destinationMarker == null) {
                // Placed only the first time; later calls leave its position as it was.
                destinationMarker = objects.addPlacemark(Point(destination.lat, destination.lng)).apply {
                    setIcon(ImageProvider.fromResource(activity, R.drawable.ic_finish_marker))
                }
            }
        }
    }

    override fun showRateDialog(dialogTitle: String, dialogText: String) {
        val caseId = CarsCache.get().getCar(key)?.caseId
        Dialogs.showRateDialog(key, activity, true, caseId, dialogText, dialogTitle)
        // The rate screen opens over this map, so back from it pops both.
        RateDialogCache.get().isMap = true
    }

    override fun showErrorMessage(message: String) {
        showToastMessage(message)
    }

    override fun showSomethingWrongWithCallDialog(dialogTitle: String, dialogText: String) {
        Dialogs.showCustomizableDialog(
            activity,
            dialogTitle,
            dialogText,
            R.drawable.ic_car_was_found,
            null,
            getString(R.string.close),
            false,
            true,
            null,
            null
        )
    }

    private fun initListeners() {
        // Steps the zoom by one around the current centre, for example from 14 to 15; the minus
        // button below goes from 14 to 13.
        binding.zoomInButton.setOnClickListener {
            moveToPoint(binding.mapView.map.cameraPosition.target, binding.mapView.map.cameraPosition.zoom + 1)
        }
        binding.zoomOutButton.setOnClickListener {
            moveToPoint(binding.mapView.map.cameraPosition.target, binding.mapView.map.cameraPosition.zoom - 1)
        }
        binding.findMeButton.setOnClickListener {
            // Does nothing when no last known location is available.
            Utils.getPointAtLastKnownLocation()?.let { moveToPoint(it, binding.mapView.map.cameraPosition.zoom) }
        }
        binding.moveToCarButton.setOnClickListener {
            carMarker?.let { moveToPoint(it.geometry, binding.mapView.map.cameraPosition.zoom) }
        }
        binding.contactTheMachineButton.setOnClickListener {
            // The crew's PIN follows a pause (",") once the call connects.
            val phoneCar = CarsCache.get().getCar(key)?.carData?.phoneCar
            // Covers a missing car, missing phoneCar data, and a null or empty number.
            if (phoneCar?.phone.isNullOrEmpty()) {
                showToastMessage(R.string.api_phone_error)
            } else {
                // Example: phone 5550100 with code 12 dials "5550100,12"; a null code leaves a
                // trailing comma.
                startActivity(Intent().dial("${phoneCar!!.phone},${phoneCar.code ?: ""}"))
            }
        }
    }

    private fun moveToPoint(point: Point, zoom: Float) {
        // Uses a level view, with tilt and azimuth 0, a 0.3 s smooth animation and no completion
        // callback.
        binding.mapView.map.move(
            CameraPosition(point, zoom, 0.0f, 0.0f),
            Animation(Animation.Type.SMOOTH, 0.3f),
            null
        )
    }
}
