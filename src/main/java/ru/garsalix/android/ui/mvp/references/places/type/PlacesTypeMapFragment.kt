/*
 * Shows places of one type as markers on a MapKit map, can add recent events on top, and opens a
 * shared bottom sheet with details when a marker is tapped. Places are read from PlacesCache on an
 * IO thread and turned into placemarks on the main thread, while recent events come from the
 * presenter through recentEventsLoaded. placeMap and eventMap link each placemark back to its
 * Place or Event, so tap listeners, the sheet callback and marker removal all look items up by
 * marker. The fragment instance is retained while its view is rebuilt, and the camera saved before
 * opening an event's detail is restored when the view comes back.
 */
package ru.garsalix.android.ui.mvp.references.places.type

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.runtime.image.ImageProvider

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.data.realm.EventsRepository
import ru.garsalix.android.databinding.FragmentPlacesTypeMapBinding
import ru.garsalix.android.domain.cache.PlacesCache
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.realm.Place
import ru.garsalix.android.domain.model.realm.RealmString
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LAT
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LNG
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

class PlacesTypeMapFragment : BaseFragment(), PlacesTypeMapView {
    private var _binding: FragmentPlacesTypeMapBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window;
     * moveToPoint reads _binding directly so it can run without a view.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    lateinit var presenter: PlacesTypeMapPresenter

    /**
     * Filter key passed to PlacesCache; it stays TYPE_PLACE_ALL unless the arguments carry a
     * TYPE_PLACE string, so it is never null after onCreate.
     */
    private var placeType: String? = TYPE_PLACE_ALL

    /**
     * A null point together with a zoom of -1 means no camera was saved, and onViewCreated then
     * centres on the user instead.
     */
    private var savedPoint: Point? = null
    private var savedZoom = -1f

    /**
     * Holds every marker this fragment adds; setupMap creates a new one for each view, so markers
     * from an older view are never reused.
     */
    private var mapObjects: MapObjectCollection? = null

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Marker-to-model lookups. A marker is stored in only one of the two maps, which is how the
     * sheet callback picks the icon to restore.
     */
    private val placeMap = HashMap<PlacemarkMapObject, Place>()
    private val eventMap = HashMap<PlacemarkMapObject, Event>()
    /**
     * Marker whose sheet is open; it is set only when a collapsed sheet expands and cleared when
     * the sheet collapses again.
     */
    private var activeItem: PlacemarkMapObject? = null

    /**
     * Built once in onCreate as 35dp square icons; marker code dereferences them with !!, so it
     * relies on onCreate having produced them.
     */
    private var imagePlaceProvider: ImageProvider? = null
    private var imageEventProvider: ImageProvider? = null

    private var recentEventsOffIconDrawable: Drawable? = null
    private var recentEventsOnIconDrawable: Drawable? = null

    /**
     * Lives on the retained instance, so when it is on, onViewCreated loads events again after the
     * view is rebuilt.
     */
    private var isShowRecentEventsOnMap = false

    private var userLocationLayer: UserLocationLayer? = null

    /**
     * Disposed in onDestroyView so the load's callbacks do not reach a released binding.
     */
    private var placesDisposable: Disposable? = null

    /**
     * Returns the tracker's last known fix as a map Point, or null without one; callers then fall
     * back to a default point or show a dash.
     */
    private fun getCurrentLocation(): Point? {
        return LocationTracker.get().getLastKnownLocation()?.let {
            Point(it.latitude, it.longitude)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the maps, saved camera and overlay toggle across configuration changes; only the
        // view is rebuilt.
        retainInstance = true
        // MapKit is initialised here, before onCreateView inflates the MapView.
        initMapKit()
        initMarkerImageProviders()
        // The type is read once and the Bundle is then cleared, so a later read finds nothing and
        // placeType keeps its current value.
        if (arguments != null) {
            if (requireArguments().getString(TYPE_PLACE) != null) {
                placeType = requireArguments().getString(TYPE_PLACE)
            }
            requireArguments().clear()
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts the MapView and MapKit along with the fragment; onStop stops the same pair.
        binding.mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlacesTypeMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing before the binding is dropped stops a late onSuccess or onError from calling
        // hideProgress on a null binding.
        placesDisposable?.dispose()
        placesDisposable = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initPlaceTypeMapToolbar(view)
        recentEventsOffIconDrawable = VectorDrawableCompat.create(resources, R.drawable.ic_recent_events_off, null)
        recentEventsOnIconDrawable = VectorDrawableCompat.create(resources, R.drawable.ic_recent_events_on, null)

        // The button always starts with the off icon; the on icon appears only once
        // recentEventsLoaded accepts a result.
        binding.showRecentEventsOnMapButton.setImageDrawable(recentEventsOffIconDrawable)
        setBottomSheetViewListeners()
        setupMap()
        // Both branches rebuild all markers because setupMap just made a new, empty collection;
        // only the camera start differs. On first open the camera goes to the user's location, or
        // the default point, at zoom 14. After returning from event detail it goes to the saved
        // target and zoom. A duration of 0 moves the camera without animation.
        if (savedPoint == null && savedZoom == -1f) {
            moveToPoint(getCurrentLocation() ?: Point(DEFAULT_LAT, DEFAULT_LNG), 14f, 0f)
            placeMap.clear()
            eventMap.clear()
            showPlaces()
            if (isShowRecentEventsOnMap) {
                presenter.loadRecentEvents()
            }
        } else {
            moveToPoint(savedPoint, savedZoom, 0f)
            placeMap.clear()
            eventMap.clear()
            showPlaces()
            if (isShowRecentEventsOnMap) {
                presenter.loadRecentEvents()
            }
        }

        // Collapses an open sheet first, then flips the overlay. Turning it on asks the presenter
        // for events, and the on icon appears when they arrive; turning it off removes the event
        // markers at once and shows the off icon.
        binding.showRecentEventsOnMapButton.setOnClickListener {
            if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            isShowRecentEventsOnMap = !isShowRecentEventsOnMap
            if (isShowRecentEventsOnMap) {
                presenter.loadRecentEvents()
            } else {
                removeRecentEventsMapObjects()
                binding.showRecentEventsOnMapButton.setImageDrawable(recentEventsOffIconDrawable)
            }
        }
    }

    private fun initMapKit() {
        val context = activity
        MapKitFactory.initialize(context)
    }

    /**
     * Rasterises each vector at its intrinsic size, then scales it to 35dp square with filtering.
     */
    private fun initMarkerImageProviders() {
        getFromVector(VectorDrawableCompat.create(resources, R.drawable.ic_map_object, null))?.let {
            imagePlaceProvider = ImageProvider.fromBitmap(
                BitmapDrawable(
                    resources,
                    Bitmap.createScaledBitmap(it, Utils.dpToPx(35), Utils.dpToPx(35), true)
                ).bitmap
            )
        }

        getFromVector(VectorDrawableCompat.create(resources, R.drawable.ic_recent_event_circle, null))?.let {
            imageEventProvider = ImageProvider.fromBitmap(
                BitmapDrawable(
                    resources,
                    Bitmap.createScaledBitmap(it, Utils.dpToPx(35), Utils.dpToPx(35), true)
                ).bitmap
            )
        }
    }

    /**
     * Draws the vector into an ARGB_8888 bitmap of its intrinsic width and height. The !! throws a
     * NullPointerException if the resource did not load, so a returned value is always a bitmap.
     */
    private fun getFromVector(drawable: VectorDrawableCompat?): Bitmap? {
        drawable!!
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Uses the localised all-agencies label for TYPE_PLACE_ALL and the raw type string otherwise.
     * It logs two analytics events under the map category with that label and shows the label as
     * the toolbar title.
     */
    private fun initPlaceTypeMapToolbar(view: View) {
        var placeTypeString = placeType
        if (placeType == TYPE_PLACE_ALL) {
            placeTypeString = getString(R.string.all_agency)
        }

        AppAnalyticsHelper.get().logEvent(
            "Просмотр сведений об учреждении",
            "Карта_учреждений", "institutionTypeName",
            placeTypeString
        )

        AppAnalyticsHelper.get().logEvent(
            "Количество переходов на интерактивную карту модуля «Интерактивная карта» по выбранным категориям за выбранный временной период",
            "Карта_учреждений", "InstitutionsType",
            placeTypeString
        )

        initToolbarWithName(view, placeTypeString.orEmpty())
    }

    /**
     * Drops results that arrive after the overlay was switched off. Only events whose latitude and
     * longitude are both above zero get a marker: 55.75, 37.62 is drawn, while 0, 0 or any
     * negative coordinate is skipped. Each marker is stored in eventMap so taps and removal can
     * find it.
     */
    override fun recentEventsLoaded(events: List<Event>?) {
        if (!isShowRecentEventsOnMap) return
        binding.showRecentEventsOnMapButton.setImageDrawable(recentEventsOnIconDrawable)

        // A null or empty list still switches the icon to on but adds no markers.
        if (events?.isNotEmpty() == true) {
            for (event in events) {
                if (event.location != null && event.location.lat > 0 && event.location.lng > 0) {
                    val point = Point(event.location.lat, event.location.lng)
                    val marker = mapObjects!!.addPlacemark(point)
                    marker.setIcon(imageEventProvider!!)
                    marker.isDraggable = false
                    marker.zIndex = EVENT_MARKER_Z_INDEX
                    marker.addTapListener(eventMapObjectTapListener)
                    eventMap[marker] = event
                }
            }
        }
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun setBottomSheetViewListeners() {
        // The sheet starts collapsed, and its collapse callback is where the active marker is
        // released.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.placeBottomSheetView)
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior!!.setBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                // On collapse, sets the open marker's normal icon again, choosing the place or
                // event icon by which map holds the marker, and then forgets the marker. When the
                // fragment is detached the icon is left alone, but activeItem is cleared either
                // way.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    val item = activeItem
                    if (BottomSheetBehavior.STATE_COLLAPSED == newState && item != null) {
                        val place = placeMap[item]
                        val event = eventMap[item]
                        activity?.let {
                            if (place != null) {
                                item.setIcon(imagePlaceProvider!!)
                            } else if (event != null) {
                                item.setIcon(imageEventProvider!!)
                            }
                        }
                        activeItem = null
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
    }

    private fun setupMap() {
        // Create user location layer for the MapView.
        val mapKit = MapKitFactory.getInstance()
        // Shows the user's position with heading and auto zoom; moveToUserLocation reads this
        // layer's camera position.
        val locationLayer = mapKit.createUserLocationLayer(binding.mapView.mapWindow)
        locationLayer.isVisible = true
        locationLayer.isHeadingEnabled = true
        locationLayer.isAutoZoomEnabled = true
        userLocationLayer = locationLayer
        // A child collection keeps this fragment's markers apart from the map's root objects, so
        // event markers can be removed one by one.
        mapObjects = binding.mapView.map.mapObjects.addCollection()

        // Keeps the current target and changes zoom by one step, resetting azimuth and tilt to 0,
        // over a 0.3 second smooth animation.
        binding.zoomInButton.setOnClickListener {
            binding.mapView.map.move(
                CameraPosition(
                    binding.mapView.map.cameraPosition.target,
                    binding.mapView.map.cameraPosition.zoom + 1, 0.0f, 0.0f
                ),
                Animation(Animation.Type.SMOOTH, 0.3f),
                null
            )
        }
        binding.zoomOutButton.setOnClickListener {
            binding.mapView.map.move(
                CameraPosition(
                    binding.mapView.map.cameraPosition.target,
                    binding.mapView.map.cameraPosition.zoom - 1, 0.0f, 0.0f
                ),
                Animation(Animation.Type.SMOOTH, 0.3f),
                null
            )
        }
        binding.findMeButton.setOnClickListener { moveToUserLocation() }
        // A tap on the map itself collapses the sheet through inputListener.
        binding.mapView.map.addInputListener(inputListener)
    }

    /**
     * Picks a target in this order: the location layer's camera target when there is one, then the
     * last known fix, then DEFAULT_LAT and DEFAULT_LNG. Every path moves instantly to zoom 14.
     */
    private fun moveToUserLocation() {
        var moveToPoint = Point(DEFAULT_LAT, DEFAULT_LNG)
        userLocationLayer?.let { layer ->
            if (layer.cameraPosition() != null) {
                layer.cameraPosition()?.let {
                    moveToPoint = it.target
                }
                moveToPoint(moveToPoint, 14f, 0f)
                return
            }
        }

        getCurrentLocation()?.let {
            moveToPoint = it
        }
        moveToPoint(moveToPoint, 14f, 0f)
    }

    /**
     * Does nothing when point is null or the view is gone. Azimuth and tilt are reset to 0, and
     * duration is the animation length in seconds, with 0 meaning an immediate jump.
     */
    private fun moveToPoint(point: Point?, zoom: Float, duration: Float) {
        point?.let {
            _binding?.mapView?.let { mapView ->
                mapView.map.move(
                    CameraPosition(it, zoom, 0.0f, 0.0f),
                    Animation(Animation.Type.SMOOTH, duration),
                    null
                )
            }
        }
    }

    /**
     * Collapses the sheet and shows progress, then loads the filtered places off the main thread
     * and adds their markers back on it. A null cache result becomes an empty list, which adds no
     * markers. Success and error both only hide progress; an error is not reported any further.
     */
    private fun showPlaces() {
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        showProgress()
        // Single.just with an unused value only starts the chain, so the cache read runs on the IO
        // scheduler.
        placesDisposable = Single.just("")
            .subscribeOn(Schedulers.io())
            .map { PlacesCache.get().getPlacesFiltered(placeType!!) ?: ArrayList() }
            .observeOn(AndroidSchedulers.mainThread())
            .map { initMapObjects(it) }
            .subscribeWith(object : DisposableSingleObserver<List<Place>>() {
                override fun onSuccess(places: List<Place>) {
                    hideProgress()
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                }
            })
    }

    /**
     * Adds a placemark for each place whose latitude and longitude are both above zero and records
     * it in placeMap. The list is returned unchanged so the Single emits it. Places with no
     * location, or with a zero or negative coordinate, stay in the list but get no marker.
     */
    private fun initMapObjects(places: List<Place>): List<Place> {
        for (place in places) {
            if (place.location != null && place.location.lat > 0 && place.location.lng > 0) {
                val point = Point(place.location.lat, place.location.lng)
                val marker = mapObjects!!.addPlacemark(point)
                marker.setIcon(imagePlaceProvider!!)
                marker.isDraggable = false
                marker.zIndex = PLACE_MARKER_Z_INDEX
                marker.addTapListener(placeMapObjectTapListener)
                placeMap[marker] = place
            }
        }
        return places
    }

    /**
     * Removes every event marker from the collection and empties eventMap, leaving place markers
     * in place; with no events it does nothing.
     */
    private fun removeRecentEventsMapObjects() {
        if (eventMap.isNotEmpty()) {
            for (marker in eventMap.keys) {
                mapObjects!!.remove(marker)
            }
            eventMap.clear()
        }
    }

    /**
     * Collapsing the sheet fires its callback, which restores the open marker's icon.
     */
    private val inputListener: InputListener = object : InputListener {
        override fun onMapTap(map: com.yandex.mapkit.map.Map, point: Point) {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        override fun onMapLongTap(map: com.yandex.mapkit.map.Map, point: Point) {}
    }

    /**
     * Returning true marks the marker tap as handled.
     */
    private val eventMapObjectTapListener = MapObjectTapListener { mapObject, _ ->
        openEventBottomSheet(mapObject as PlacemarkMapObject)
        true
    }

    private val placeMapObjectTapListener = MapObjectTapListener { mapObject, _ ->
        openPlaceBottomSheet(mapObject as PlacemarkMapObject)
        true
    }

    /**
     * Fills the sheet even when it is already open, so tapping another marker swaps the content in
     * place. Only a collapsed sheet expands, and only then does the tapped marker become
     * activeItem.
     */
    private fun openPlaceBottomSheet(item: PlacemarkMapObject) {
        bindPlaceBottomSheet(placeMap[item])
        if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            activeItem = item
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Same flow as openPlaceBottomSheet, filled from the event instead.
     */
    private fun openEventBottomSheet(item: PlacemarkMapObject) {
        bindEventBottomSheet(eventMap[item])
        if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            activeItem = item
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The sheet layout is shared with events, so every section's visibility is set again: address,
     * distance, phones, hours, title and route are shown and the event text is hidden. The phone
     * and hours containers are emptied first so views from an earlier marker do not pile up. A
     * place missing from placeMap leaves the sheet unchanged.
     */
    private fun bindPlaceBottomSheet(place: Place?) {
        if (place == null) {
            return
        }
        binding.bottomPlaceLayout.placeBottomSheetAddressLayout.visibility = View.VISIBLE
        binding.bottomPlaceLayout.placeBottomSheetDistanceLayout.visibility = View.VISIBLE
        binding.bottomPlaceLayout.placeBottomSheetAllPhonesLayout.visibility = View.VISIBLE
        binding.bottomPlaceLayout.placeBottomSheetAllHoursLayout.visibility = View.VISIBLE
        binding.bottomPlaceLayout.placeBottomSheetTextTextView.visibility = View.GONE
        binding.bottomPlaceLayout.placeBottomSheetTitleTextView.visibility = View.VISIBLE
        binding.bottomPlaceLayout.placeBottomSheetAddressTextView.visibility = View.VISIBLE
        binding.bottomPlaceLayout.createPathToPlaceButton.visibility = View.VISIBLE
        binding.bottomPlaceLayout.createPathToPlaceButton.setOnClickListener { buildRoute(place) }
        binding.bottomPlaceLayout.placeBottomSheetPhone.removeAllViews()
        binding.bottomPlaceLayout.placeBottomSheetHours.removeAllViews()
        binding.bottomPlaceLayout.placeBottomSheetTitleTextView.text = place.title
        binding.bottomPlaceLayout.placeBottomSheetAddressTextView.text = place.location.address
        // Distance from the last known fix, formatted by Utils; without a fix the field shows a
        // dash.
        getCurrentLocation()?.let { currentLocation ->
            binding.bottomPlaceLayout.placeBottomSheetDistanceTextView
                .text = Utils.convertDistanceInKmToText(Utils.getDistanceInKm(currentLocation.latitude,
                currentLocation.longitude,
                place.location.lat,
                place.location.lng
            ))
        } ?: run {
            binding.bottomPlaceLayout.placeBottomSheetDistanceTextView.text = "-"
        }
        if (place.phones?.isNotEmpty() == true) {
            // phones refers to the place's own list, so the split below rewrites that list. An
            // entry holding 111 and 222 on two lines becomes two entries, and on the next open the
            // size is 2, so the split does not run again.
            val phones: RealmList<RealmString> = place.phones
            // A single entry may hold several numbers separated by line breaks
            if (place.phones.size == 1) {
                val phone = place.phones[0]!!.string

                val split = phone?.split("\n")?.toTypedArray()
                if (split!!.size >= 2) {
                    phones.clear()
                    for (p in split) {
                        val realmString = RealmString()
                        realmString.string = p
                        phones.add(realmString)
                    }
                }
            }

            var phone: String?
            var text: TextView
            // Each number becomes a black 14sp TextView. The number is kept in the tag, and a
            // click opens the dialer with a tel: URI built from it. If no app handles ACTION_DIAL,
            // startActivity throws and a toast is shown instead.
            for (i in 0 until phones.size) {
                phone = phones[i]!!.string
                text = TextView(activity)
                text.text = phone
                text.setTextColor(resources.getColor(R.color.black))
                text.textSize = 14f
                val lp = LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                text.tag = phone
                text.setOnClickListener { view: View ->
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_DIAL, Uri.fromParts("tel", view.tag.toString(), null)
                            )
                        )
                    } catch (e: Exception) {
                        Toast.makeText(activity, R.string.no_suitable_applications, Toast.LENGTH_LONG).show()
                    }
                }
                text.layoutParams = lp
                binding.bottomPlaceLayout.placeBottomSheetPhone.addView(text)
            }
        }
        // Adds the general text first and then Monday through Sunday, one line each; bindText
        // skips null or empty values, so only days with text appear.
        if (place.workingHours != null) {
            val workingHours = place.workingHours
            bindText(workingHours.text, binding.bottomPlaceLayout.placeBottomSheetHours)
            bindText(workingHours.monday, binding.bottomPlaceLayout.placeBottomSheetHours)
            bindText(workingHours.tuesday, binding.bottomPlaceLayout.placeBottomSheetHours)
            bindText(workingHours.wednesday, binding.bottomPlaceLayout.placeBottomSheetHours)
            bindText(workingHours.thursday, binding.bottomPlaceLayout.placeBottomSheetHours)
            bindText(workingHours.friday, binding.bottomPlaceLayout.placeBottomSheetHours)
            bindText(workingHours.saturday, binding.bottomPlaceLayout.placeBottomSheetHours)
            bindText(workingHours.sunday, binding.bottomPlaceLayout.placeBottomSheetHours)
        }
    }

    /**
     * Appends a black 14sp TextView with an 8dp bottom margin to container; null or empty text
     * adds nothing.
     */
    private fun bindText(text: String?, container: LinearLayout) {
        if (text != null && !TextUtils.isEmpty(text)) {
            val lp = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.bottomMargin = Utils.dpToPx(8)
            val textView = TextView(activity)
            textView.layoutParams = lp
            textView.setTextColor(resources.getColor(R.color.black))
            textView.textSize = 14f
            textView.text = text
            container.addView(textView)
        }
    }

    /**
     * Reuses the place sheet with phones, hours and the route button hidden. User-generated events
     * take their title from the event type's name and show the address with the
     * R.string.russia_with_above_space text removed. Other events use the title and address as
     * stored. An empty title or address hides that view, and an event missing from eventMap leaves
     * the sheet unchanged.
     */
    private fun bindEventBottomSheet(event: Event?) {
        if (event == null) return
        binding.bottomPlaceLayout.placeBottomSheetAddressLayout.visibility = View.VISIBLE
        binding.bottomPlaceLayout.placeBottomSheetDistanceLayout.visibility = View.VISIBLE
        binding.bottomPlaceLayout.placeBottomSheetAllPhonesLayout.visibility = View.GONE
        binding.bottomPlaceLayout.placeBottomSheetAllHoursLayout.visibility = View.GONE
        binding.bottomPlaceLayout.createPathToPlaceButton.visibility = View.GONE
        binding.bottomPlaceLayout.placeBottomSheetTitleTextView.visibility = View.VISIBLE
        if (event.isUserGenerated) {
            if (event.type != null && event.type.name.isNotEmpty()) {
                binding.bottomPlaceLayout.placeBottomSheetTitleTextView.text = event.type.name
            } else {
                binding.bottomPlaceLayout.placeBottomSheetTitleTextView.visibility = View.GONE
            }

            if (event.location != null && event.location.address != null && event.location.address.isNotEmpty()) {
                binding.bottomPlaceLayout.placeBottomSheetAddressTextView.visibility = View.VISIBLE
                binding.bottomPlaceLayout.placeBottomSheetAddressTextView
                    .text = event.location.address.replace(getString(R.string.russia_with_above_space), "")
            } else {
                binding.bottomPlaceLayout.placeBottomSheetAddressTextView.visibility = View.GONE
            }
        } else {
            if (!TextUtils.isEmpty(event.title)) {
                binding.bottomPlaceLayout.placeBottomSheetTitleTextView.text = event.title
            } else {
                binding.bottomPlaceLayout.placeBottomSheetTitleTextView.visibility = View.GONE
            }

            if (event.location != null && !TextUtils.isEmpty(event.location.address)) {
                binding.bottomPlaceLayout.placeBottomSheetAddressTextView.visibility = View.VISIBLE
                binding.bottomPlaceLayout.placeBottomSheetAddressTextView.text = event.location.address
            } else {
                binding.bottomPlaceLayout.placeBottomSheetAddressTextView.visibility = View.GONE
            }
        }

        // event.location is used without a null check; markers are only made for events that have
        // a location, so a tapped event always has one.
        getCurrentLocation()?.let { currentLocation ->
            binding.bottomPlaceLayout.placeBottomSheetDistanceTextView
                .text = Utils.convertDistanceInKmToText(Utils.getDistanceInKm(currentLocation.latitude,
                currentLocation.longitude,
                event.location.lat,
                event.location.lng
            ))
        } ?: run {
            binding.bottomPlaceLayout.placeBottomSheetDistanceTextView.text = "-"
        }

        // Prefers text over description and parses the chosen one as HTML. When both are empty the
        // result is empty and the view is hidden.
        var description: CharSequence? = null
        if (!TextUtils.isEmpty(event.text)) {
            description = Html.fromHtml(event.text)
        } else if (!TextUtils.isEmpty(event.description)) {
            description = Html.fromHtml(event.description)
        } else {
            description = Html.fromHtml("")
        }
        if (description == null || description.isEmpty()) {
            binding.bottomPlaceLayout.placeBottomSheetTextTextView.visibility = View.GONE
        } else {
            binding.bottomPlaceLayout.placeBottomSheetTextTextView.visibility = View.VISIBLE
        }
        val newText = SpannableStringBuilder(description)
        binding.bottomPlaceLayout.placeBottomSheetTextTextView.text = newText
        // Saves the camera so that onViewCreated restores this view on return instead of centring
        // on the user. It then updates the event through EventsRepository and opens
        // EventDetailFragment with the event id and isRecentEvents set to true.
        binding.bottomPlaceLayout.placeBottomSheetTextTextView.setOnClickListener {
            savedPoint = binding.mapView.map.cameraPosition.target
            savedZoom = binding.mapView.map.cameraPosition.zoom
            EventsRepository().updateEvent(event)
            val eventDetailFragment = EventDetailFragment()
            val args = Bundle()
            args.putLong("eventId", event.id)
            args.putBoolean("isRecentEvents", true)
            eventDetailFragment.arguments = args
            val mainActivity = activity as MainActivity
            mainActivity.setFragmentChild(eventDetailFragment)
        }
    }

    /**
     * Logs a route analytics event, then passes the current fix and the place's coordinates to
     * Utils.buildRoute. Without a fix it shows a location-not-found toast and builds nothing.
     */
    private fun buildRoute(place: Place) {
        AppAnalyticsHelper.get().logEvent(
            "Количество построений маршрута до учреждения в модуле «Интерактивная карта» за выбранный временной период",
            "Карта_учреждений",
            null,
            null
        )
        val pointLocation = getCurrentLocation()
        if (pointLocation == null) {
            Toast.makeText(activity, getString(R.string.location_not_found), Toast.LENGTH_SHORT).show()
            return
        }

        Utils.buildRoute(
            requireActivity(),
            pointLocation.latitude,
            pointLocation.longitude,
            place.location.lat,
            place.location.lng
        )
    }

    /**
     * TYPE_PLACE is the argument key for the type, and TYPE_PLACE_ALL selects all types. Event
     * markers have the higher z-index, so where markers overlap they draw above places.
     */
    companion object {
        const val TYPE_PLACE = "type_places"
        const val TYPE_PLACE_ALL = "type_place_all"

        private const val PLACE_MARKER_Z_INDEX = 10.0f
        private const val EVENT_MARKER_Z_INDEX = 20.0f
    }
}
