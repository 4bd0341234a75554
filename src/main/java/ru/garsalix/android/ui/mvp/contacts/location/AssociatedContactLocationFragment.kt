/*
 * Shows one associated contact on a MapKit map, together with circles for their monitoring points,
 * filtered nearby places and recent events, and opens a shared bottom sheet with details for a
 * tapped place or event marker. The contact is read in onCreate from the arguments or the saved
 * state and kept in associatedContact, which later steps dereference with !!. The presenter
 * supplies the data: a self-rescheduling Runnable asks it for the contact's position, and its
 * callbacks updateGeoPosition, initMapObjects and recentEventsLoaded add or move markers in
 * mapObjects. placeMap and eventMap link each placemark to its model, so the tap listeners and the
 * bottom-sheet callback can find the place or event behind a marker. Before a child screen opens,
 * the camera is stored in savedPoint and savedZoom so that setupMap can restore it when the view
 * is rebuilt.
 */
package ru.garsalix.android.ui.mvp.contacts.location

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Circle
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import moxy.presenter.InjectPresenter

import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.data.eventbus.ContactDidUpdateLocationEvent
import ru.garsalix.android.data.realm.EventsRepository
import ru.garsalix.android.databinding.FragmentAssociatedContactLocationBinding
import ru.garsalix.android.domain.model.realm.Event
import ru.garsalix.android.domain.model.realm.Place
import ru.garsalix.android.domain.model.realm.RealmString
import ru.garsalix.android.domain.model.request.contact.PointMonitoring
import ru.garsalix.android.domain.model.response.AssociatedContact
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.contacts.edit.EditAssociatedContactFragment
import ru.garsalix.android.ui.mvp.contacts.location.filter.PlacesFilterFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LAT
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LNG
import ru.garsalix.android.ui.mvp.home.eventDetail.EventDetailFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper

import timber.log.Timber

class AssociatedContactLocationFragment : BaseFragment(), AssociatedContactLocationView {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws through the !! outside
     * that window.
     */
    private var _binding: FragmentAssociatedContactLocationBinding? = null
    private val binding get() = _binding!!

    /**
     * Created by setupMap; every placemark and circle is added here, so it must exist before any
     * presenter callback adds places or events.
     */
    private var mapObjects: MapObjectCollection? = null

    private var userLocationLayer: UserLocationLayer? = null

    /**
     * The contact's own placemark. showMarker creates it once and afterwards only moves it.
     * onViewCreated resets it to null so a new view gets its own marker.
     */
    private var mapObjectAssociatedContact: PlacemarkMapObject? = null

    /**
     * Built in onCreate from vector drawables scaled to 35 dp and reused for every place marker
     * (this one) and event marker (the next).
     */
    private var imagePlaceProvider: ImageProvider? = null
    private var imageEventProvider: ImageProvider? = null

    /**
     * Assigned in onViewCreated by setBottomSheetViewListeners; the tap handlers use it with !!,
     * so they depend on that call having run.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Marker whose sheet is open. It is set only when a tap moves the sheet from collapsed to
     * expanded, and cleared by the callback when the sheet collapses again.
     */
    private var activeItem: PlacemarkMapObject? = null

    /**
     * Map from marker to model; the collapse callback checks both maps to know which icon the
     * active marker had.
     */
    private val placeMap: MutableMap<PlacemarkMapObject, Place> = HashMap()
    private val eventMap: MutableMap<PlacemarkMapObject, Event> = HashMap()

    private var associatedContact: AssociatedContact? = null

    /**
     * Polling task built in onViewCreated. It re-posts itself, and onStart and onStop cancel it
     * before any re-post, so at most one chain is pending while the fragment is started.
     */
    private var update: Runnable? = null
    /**
     * Contact's lastUpdateSeconds; newTimerInterval turns it into the delay before the next poll.
     */
    private var lastUpdate: Long = 0L

    /**
     * A null savedPoint together with savedZoom of -1 means nothing was saved, and setupMap then
     * centres on the contact instead.
     */
    private var savedPoint: Point? = null
    private var savedZoom: Float = -1f

    /**
     * Filled by Moxy through the presenter binder below, which creates a new
     * AssociatedContactLocationPresenter.
     */
    @InjectPresenter
    lateinit var presenter: AssociatedContactLocationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the instance retained, the contact and the saved camera survive a configuration
        // change without going through the Bundle.
        retainInstance = true
        // MapKit is initialised here, before onCreateView inflates the MapView that needs it.
        initMapKit()
        initMarkerImageProviders()
        arguments?.let {
            val associatedContact = it.getSerializable("extras_associated_contact") as AssociatedContact?
            if (associatedContact != null) {
                this.associatedContact = associatedContact
            }
            // Emptying the arguments leaves the saved state as the only source when the fragment
            // is rebuilt, so the contact written by onSaveInstanceState, which may come from a
            // later poll or the edit screen, wins over the first one.
            it.clear()
        }
        if (associatedContact == null) {
            associatedContact = savedInstanceState?.getSerializable("extras_associated_contact") as AssociatedContact?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current contact, which polling or the edit screen may have replaced since the
        // fragment was created.
        outState.putSerializable("extras_associated_contact", associatedContact)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAssociatedContactLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, only code that checks _binding, such as moveToPoint, may still run against
        // the view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()

        // Analytics event logged once each time the map view is created.
        AppAnalyticsHelper.get().logEvent("Количество переходов на экран с отображением карты в сервисе «Родительский контроль»",
        "Карта_с_контактом", null, null)

        // initToolbar reads the contact's name, and the bottom-sheet behaviour must exist before
        // any marker can be tapped.
        initToolbar(view)
        setBottomSheetViewListeners()

        // A contact is required at this point. It comes from the arguments read in onCreate, from
        // the retained instance, or from the saved state. Without it, the !! throws.
        lastUpdate = associatedContact!!.lastUpdateSeconds
        // When the contact has never reported, the camera moves to the device's last known
        // location; moveToContactLocation in setupMap then does nothing if the contact's
        // coordinates are zero.
        if (!TextUtils.isEmpty(associatedContact!!.lastUpdateDate)) {
            binding.geopositionTimeTextView.text = associatedContact!!.lastUpdateDate
        } else {
            binding.geopositionTimeTextView.text = getString(R.string.never)
            val lastKnownLocation = Utils.getPointAtLastKnownLocation()
            if (lastKnownLocation != null) {
                moveToPoint(lastKnownLocation)
            }
        }

        // Makes showMarker add a placemark to the collection of this new map instead of moving one
        // from a destroyed view.
        mapObjectAssociatedContact = null

        // setupMap creates mapObjects, so it must run before the loads below, whose callbacks add
        // markers with mapObjects!!.
        setupMap()

        binding.mapView.map.addInputListener(inputListener)

        // Places are requested only for the types the presenter holds; an empty selection draws no
        // places.
        val placeTypes = presenter.placeTypes
        if (placeTypes.isNotEmpty()) {
            presenter.loadPlaces(placeTypes)
        }

        // Recent events are shown only when the user has turned them on in Prefs.
        if (Prefs.isContactsEventsPicked) {
            presenter.loadRecentEvents()
        }

        //Таймер на обновление геопозиции
        update = Runnable {
            presenter.updateGeoPosition(associatedContact!!.phone)
            // The delay is computed from lastUpdate at the moment of re-posting. For example,
            // lastUpdate 25 gives a poll 10 s later.
            view.postDelayed(update, newTimerInterval())
        }
        // The first run is posted without delay; onStart then removes it and posts it again, which
        // keeps a single chain.
        view.post(update)

        binding.requestLocationDataButton.setOnClickListener {
            presenter.requestLocationData(associatedContact!!.phone)
        }

    }

    override fun onStart() {
        super.onStart()
        // MapKit needs both the MapView and the factory to be started and stopped with the
        // fragment.
        binding.mapView.onStart()
        MapKitFactory.getInstance().onStart()
        // Location events are received only while started, matching unregister in onStop.
        EventBus.getDefault().register(this)
        update?.let {
            // Removing before posting guarantees that a restart never leaves two polling chains
            // running.
            binding.root.removeCallbacks(it)
            binding.root.post(it)
        }
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
        EventBus.getDefault().unregister(this)
        // Polling stops while the screen is not visible and resumes in onStart.
        update?.let { binding.root.removeCallbacks(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the one set on the edit screen through setTargetFragment in
        // initToolbar.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK reply is expected to carry an Intent; a null one throws here.
                val associatedContact = data!!.getSerializableExtra("extras_associated_contact") as AssociatedContact?
                val finishActivity = data.getBooleanExtra("finish_activity", false)
                // finish_activity set to true means this screen is left as well; otherwise an
                // edited contact replaces the current one.
                if (finishActivity) {
                    activity?.onBackPressed()
                } else if (associatedContact != null) {
                    this.associatedContact = associatedContact
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Presenter callback with the result of a poll or a request.
     */
    override fun updateGeoPosition(contact: AssociatedContact?) {

        if (contact != null) {
            associatedContact = contact
            lastUpdate = contact.lastUpdateSeconds

            if (!TextUtils.isEmpty(contact.lastUpdateDate)) {
                binding.geopositionTimeTextView.text = contact.lastUpdateDate
            } else {
                binding.geopositionTimeTextView.text = getString(R.string.never)
            }

            // Adds the contact's placemark on first use, or moves the existing one to the new
            // coordinates.
            showMarker()

        } else {
            // When the poll returns nothing, the previous contact stays and its age still drives
            // the next timer interval.
            lastUpdate = associatedContact!!.lastUpdateSeconds
        }

        Timber.d("associated contact last update = $lastUpdate")
    }

    override fun showRequestLocationNotGuaranteed(message: String) {
        Dialogs.showRequestLocationNotGuaranteed(activity, message)
    }

    /**
     * Presenter callback with places of the selected types.
     */
    override fun initMapObjects(places: List<Place>) {
        placeMap.clear()
        for (place in places) {
            if (place.location != null) {
                // Only strictly positive coordinates are drawn. A place at lat 55.75, lng 37.62
                // gets a marker, while one with lng 0 or any negative coordinate is skipped.
                if (place.location.lat > 0 && place.location.lng > 0) {
                    val point = Point(place.location.lat, place.location.lng)
                    val placemarkMapObject = mapObjects!!.addPlacemark(point)
                    placemarkMapObject.setIcon(imagePlaceProvider!!)
                    placemarkMapObject.isDraggable = false
                    // Places sit at z-index 10, under events at 20, so an event drawn over a place
                    // stays visible.
                    placemarkMapObject.zIndex = PLACE_MARKER_Z_INDEX
                    placemarkMapObject.addTapListener(placeMapObjectTapListener)
                    placeMap[placemarkMapObject] = place
                }
            }
        }
    }

    /**
     * A null or empty list leaves the existing event markers and eventMap untouched.
     */
    override fun recentEventsLoaded(events: List<Event>?) {
        if (events != null && events.isNotEmpty()) {

            eventMap.clear()
            for (event in events) {
                if (event.location != null) {
                    // Same rule as for places: both coordinates must be above zero. This also
                    // means every event reached through eventMap has a location.
                    if (event.location.lat > 0 && event.location.lng > 0) {
                        val point = Point(event.location.lat, event.location.lng)
                        val placemarkMapObject = mapObjects!!.addPlacemark(point)
                        placemarkMapObject.setIcon(imageEventProvider!!)
                        placemarkMapObject.isDraggable = false
                        placemarkMapObject.zIndex = EVENT_MARKER_Z_INDEX
                        placemarkMapObject.addTapListener(eventMapObjectTapListener)
                        eventMap[placemarkMapObject] = event
                    }
                }
            }
        }
    }

    override fun showLocationSuccessfulSentDialog() {
        Dialogs.showRequestLocationSuccessSent(activity)
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * EventBus delivers this on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ContactDidUpdateLocationEvent?) {
        if (event != null) {
            if (event.contact != null) {
                // An event that carries a contact is applied directly, without asking the
                // presenter again.
                updateGeoPosition(event.contact)
                return
            }
        }
        //This is for sure that we take the latest positions of ward
        presenter.updateGeoPosition(associatedContact!!.phone)
    }

    private fun openPlaceBottomSheet(item: PlacemarkMapObject) {
        // The sheet content is always rebound. activeItem changes only when the sheet was
        // collapsed, so tapping another marker while the sheet is open swaps the content but keeps
        // the first marker as active.
        bindPlaceBottomSheet(placeMap[item])
        if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            activeItem = item
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun openEventBottomSheet(item: PlacemarkMapObject) {
        bindEventBottomSheet(eventMap[item])
        if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            activeItem = item
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The place and event sheets share one layout, so every visibility is set explicitly here; the
     * event binder hides parts that this one needs.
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

        // The route listener is replaced on each bind, so it always points at the place shown now.
        binding.bottomPlaceLayout.createPathToPlaceButton.setOnClickListener {
            buildRoute(place)
        }

        // Both containers are appended to below, so they are emptied first to drop the previous
        // place's rows.
        binding.bottomPlaceLayout.placeBottomSheetPhone.removeAllViews()
        binding.bottomPlaceLayout.placeBottomSheetHours.removeAllViews()

        binding.bottomPlaceLayout.placeBottomSheetTitleTextView.text = place.title
        binding.bottomPlaceLayout.placeBottomSheetAddressTextView.text = place.location.address

        // Distance is measured from the device's last known location; without one the text shows
        // "-".
        val lastKnownLocation = Utils.getPointAtLastKnownLocation()
        if (lastKnownLocation != null) {
            val distance = Utils.getDistanceInKm(lastKnownLocation.latitude, lastKnownLocation.longitude, place.location.lat, place.location.lng)
            binding.bottomPlaceLayout.placeBottomSheetDistanceTextView.text = Utils.convertDistanceInKmToText(distance)
        } else {
            binding.bottomPlaceLayout.placeBottomSheetDistanceTextView.text = "-"
        }

        if (place.phones != null && !place.phones.isEmpty()) {

            val phones = place.phones
            // A single stored entry that holds several numbers separated by newlines is split. For
            // example, "111\n222" becomes two entries. The split is written back into the place's
            // own list, so the next bind finds it already split.
            if (place.phones.size == 1) {

                val realmString = place.phones[0]
                val phone = realmString!!.string
                val phoneNumbers = phone.split("\n".toRegex()).toTypedArray()
                if (phoneNumbers.size >= 2) {

                    phones.clear()
                    for (phoneNumber in phoneNumbers) {
                        val realmStringPhoneNumber = RealmString()
                        realmStringPhoneNumber.string = phoneNumber
                        phones.add(realmStringPhoneNumber)
                    }

                }
            }

            val phonesCount = phones.size

            for (i in 0 until phonesCount) {
                val realmString = phones[i]
                val phoneNumber = realmString!!.string

                val phoneTextView = TextView(activity)
                phoneTextView.text = phoneNumber
                phoneTextView.setTextColor(
                    resources.getColor(R.color.black)
                )
                phoneTextView.textSize = 14f
                // The number is kept in the tag so the shared click code reads it from the tapped
                // view.
                phoneTextView.tag = phoneNumber
                phoneTextView.setOnClickListener { v: View ->
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_DIAL,
                                Uri.fromParts("tel", v.tag.toString(), null)
                            )
                        )
                    } catch (e: Exception) {
                        Toast.makeText(
                            activity,
                            R.string.no_suitable_applications,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                phoneTextView.layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                binding.bottomPlaceLayout.placeBottomSheetPhone.addView(phoneTextView)
            }
        }

        // Each non-empty line is appended in order: the general text, then Monday to Sunday.
        // bindText skips empty days.
        val workingHours = place.workingHours
        if (workingHours != null) {
            val text = workingHours.text
            bindText(text, binding.bottomPlaceLayout.placeBottomSheetHours)

            val monday = workingHours.monday
            bindText(monday, binding.bottomPlaceLayout.placeBottomSheetHours)

            val tuesday = workingHours.tuesday
            bindText(tuesday, binding.bottomPlaceLayout.placeBottomSheetHours)

            val wednesday = workingHours.wednesday
            bindText(wednesday, binding.bottomPlaceLayout.placeBottomSheetHours)

            val thursday = workingHours.thursday
            bindText(thursday, binding.bottomPlaceLayout.placeBottomSheetHours)

            val friday = workingHours.friday
            bindText(friday, binding.bottomPlaceLayout.placeBottomSheetHours)

            val saturday = workingHours.saturday
            bindText(saturday, binding.bottomPlaceLayout.placeBottomSheetHours)

            val sunday = workingHours.sunday
            bindText(sunday, binding.bottomPlaceLayout.placeBottomSheetHours)
        }
    }

    private fun bindEventBottomSheet(event: Event?) {

        if (event == null) {
            return
        }

        // The event sheet has no phones, hours or route button, so those are hidden.
        binding.bottomPlaceLayout.placeBottomSheetAddressLayout.visibility = View.VISIBLE
        binding.bottomPlaceLayout.placeBottomSheetDistanceLayout.visibility = View.VISIBLE
        binding.bottomPlaceLayout.placeBottomSheetAllPhonesLayout.visibility = View.GONE
        binding.bottomPlaceLayout.placeBottomSheetAllHoursLayout.visibility = View.GONE
        binding.bottomPlaceLayout.createPathToPlaceButton.visibility = View.GONE
        binding.bottomPlaceLayout.placeBottomSheetTitleTextView.visibility = View.VISIBLE
        binding.bottomPlaceLayout.placeBottomSheetAddressTextView.visibility = View.VISIBLE

        // Events made by users are titled by their type name and show the address with a resource
        // suffix removed. Other events use their title and the address as it is. An empty value
        // hides its view.
        if (event.isUserGenerated) {
            if (event.type != null && event.type.name.isNotEmpty()) {
                binding.bottomPlaceLayout.placeBottomSheetTitleTextView.text = event.type.name
            } else {
                binding.bottomPlaceLayout.placeBottomSheetTitleTextView.visibility = View.GONE
            }
            if (event.location != null && event.location.address != null && event.location.address.isNotEmpty()) {
                binding.bottomPlaceLayout.placeBottomSheetAddressTextView.text =
                    event.location.address.replace(getString(R.string.russia_with_above_space), "")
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

        val lastKnownLocation = Utils.getPointAtLastKnownLocation()
        if (lastKnownLocation != null) {
            // event.location is used without a check because only events with a location were
            // given markers in recentEventsLoaded.
            val distance = Utils.getDistanceInKm(lastKnownLocation.latitude, lastKnownLocation.longitude, event.location.lat, event.location.lng)
            binding.bottomPlaceLayout.placeBottomSheetDistanceTextView.text = Utils.convertDistanceInKmToText(distance)
        } else {
            binding.bottomPlaceLayout.placeBottomSheetDistanceTextView.text = "-"
        }

        // text is preferred, then description, otherwise an empty string; the chosen value is
        // rendered as HTML.
        val htmlDescription = Html.fromHtml(
                if (!TextUtils.isEmpty(event.text)) {
                    event.text
                } else if (!TextUtils.isEmpty(event.description)) {
                    event.description
                } else {
                    ""
                }
        )
        // An empty description hides the text view, and with it the only way to open the event
        // details.
        if (htmlDescription == null || htmlDescription.isEmpty()) {
            binding.bottomPlaceLayout.placeBottomSheetTextTextView.visibility = View.GONE
        } else {
            binding.bottomPlaceLayout.placeBottomSheetTextTextView.visibility = View.VISIBLE
        }
        val spannableString = SpannableStringBuilder(htmlDescription)
        binding.bottomPlaceLayout.placeBottomSheetTextTextView.text = spannableString
        // The camera is saved for the return trip, the event is written through EventsRepository,
        // and the detail screen is opened with only its id and the isRecentEvents flag.
        binding.bottomPlaceLayout.placeBottomSheetTextTextView.setOnClickListener {

            savedPoint = binding.mapView.map.cameraPosition.target
            savedZoom = binding.mapView.map.cameraPosition.zoom

            val repository = EventsRepository()
            repository.updateEvent(event)

            val fragment = EventDetailFragment()
            val bundle = Bundle()
            bundle.putLong("eventId", event.id)
            bundle.putBoolean("isRecentEvents", true)
            fragment.arguments = bundle
            (activity as MainActivity?)!!.setFragmentChild(fragment)

        }
    }

    /**
     * Appends one black 14 sp row with an 8 dp bottom margin to the container; null or empty text
     * adds nothing.
     */
    private fun bindText(text: String, container: LinearLayout) {
        if (!TextUtils.isEmpty(text)) {
            val params = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = Utils.dpToPx(8)
            val dayHoursTextView = TextView(activity)
            dayHoursTextView.setTextColor(
                resources.getColor(R.color.black)
            )
            dayHoursTextView.textSize = 14f
            dayHoursTextView.layoutParams = params
            dayHoursTextView.text = text
            container.addView(dayHoursTextView)
        }
    }

    private fun setBottomSheetViewListeners() {
        val bottomSheetBehavior = BottomSheetBehavior.from(
            binding.placeBottomSheetView
        ).apply {
            // The sheet starts collapsed, which the open methods need before they set activeItem.
            state = BottomSheetBehavior.STATE_COLLAPSED
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {

                    // Copied into a local so the nullable var can be smart-cast.
                    val activeItem = activeItem
                    if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                        if (activeItem != null) {

                            val placeObject = placeMap[activeItem]
                            val eventObject = eventMap[activeItem]

                            // When the fragment is detached, the icon update is skipped, but
                            // activeItem is still cleared.
                            if (activity != null) {
                                if (placeObject != null) {
                                    // The marker gets back the icon of its own kind, found by
                                    // checking which map holds it.
                                    activeItem.setIcon(imagePlaceProvider!!)
                                } else if (eventObject != null) {
                                    activeItem.setIcon(imageEventProvider!!)
                                }
                            }

                            this@AssociatedContactLocationFragment.activeItem = null
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        this.bottomSheetBehavior = bottomSheetBehavior
    }

    /**
     * Maps the contact's lastUpdate seconds to the next poll delay in milliseconds. A recent
     * update polls more often. For example, 5 gives 3 s, 45 gives 15 s, and 200 or any negative
     * value falls to the else branch, 60 s.
     */
    private fun newTimerInterval(): Long {
        return when (lastUpdate) {
            in 0L..9L -> {
                3 * 1000L
            }
            in 10L..19L -> {
                5 * 1000L
            }
            in 20L..39L -> {
                10 * 1000L
            }
            in 40L..59L -> {
                15 * 1000L
            }
            in 60L..89L -> {
                20 * 1000L
            }
            in 90L..179L -> {
                30 * 1000L
            }
            else -> {
                60 * 1000L
            }
        }
    }

    /**
     * Only placemarks get this listener, so the cast holds. Returning true marks the tap as
     * handled.
     */
    private val placeMapObjectTapListener = MapObjectTapListener { mapObject, _ ->
        openPlaceBottomSheet(mapObject as PlacemarkMapObject)
        true
    }

    private val eventMapObjectTapListener = MapObjectTapListener { mapObject, _ ->
        openEventBottomSheet(mapObject as PlacemarkMapObject)
        true
    }

    /**
     * A tap on the empty map collapses the sheet, and the sheet callback then resets the active
     * marker.
     */
    private val inputListener: InputListener = object : InputListener {
        override fun onMapTap(map: com.yandex.mapkit.map.Map, point: Point) {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        override fun onMapLongTap(map: com.yandex.mapkit.map.Map, point: Point) {}
    }

    /**
     * Each monitoring point becomes a filled circle of its radius plus a placemark showing its
     * name in a balloon view.
     */
    private fun showMonitoringPoints() {
        for (i in associatedContact!!.points.indices) {
            val associatedContactPointMonitoring = associatedContact!!.points[i]
            // Points are cast to PointMonitoring to read lat, lng, radius and name.
            val pointMonitoring = associatedContactPointMonitoring as PointMonitoring
            val point = Point(pointMonitoring.lat, pointMonitoring.lng)
            val circle = Circle(point, pointMonitoring.radius.toFloat())
            mapObjects?.apply {
                // The stroke width is 0, so only the fill colour shows.
                addCircle(circle, -2132009948, 0F, -2132009948)
                zIndex = 10f
                isDraggable = false
            }
            val pointMarkerCustomView = LayoutInflater.from(activity).inflate(R.layout.view_point_balloon, null)
            val pointName = pointMarkerCustomView.findViewById<TextView>(R.id.pointNameTextView)
            pointName.text = pointMonitoring.name
            val pointMarker = mapObjects!!.addPlacemark(point)
            // The inflated balloon view is rendered as the placemark's image.
            pointMarker.setView(ViewProvider(pointMarkerCustomView, false))
        }
    }

    private fun initMapKit() {
        MapKitFactory.initialize(activity)
    }

    /**
     * Renders both marker icons at 35 dp. The same steps are repeated for the place icon and for
     * the event icon.
     */
    private fun initMarkerImageProviders() {

        var vectorDrawableCompat = VectorDrawableCompat.create(resources, R.drawable.ic_map_object, null)
        var bitmap = getFromVector(vectorDrawableCompat)
        if (bitmap != null) {
            val drawable = BitmapDrawable(
                resources,
                Bitmap.createScaledBitmap(bitmap, Utils.dpToPx(35), Utils.dpToPx(35), true)
            )
            imagePlaceProvider = ImageProvider.fromBitmap(drawable.bitmap)
        }

        vectorDrawableCompat = VectorDrawableCompat.create(resources, R.drawable.ic_recent_event_circle, null)
        bitmap = getFromVector(vectorDrawableCompat)
        if (bitmap != null) {
            val drawable = BitmapDrawable(
                resources,
                Bitmap.createScaledBitmap(bitmap, Utils.dpToPx(35), Utils.dpToPx(35), true)
            )
            imageEventProvider = ImageProvider.fromBitmap(drawable.bitmap)
        }

    }

    /**
     * Draws a vector drawable at its intrinsic size into an ARGB bitmap. The drawable must be
     * non-null.
     */
    private fun getFromVector(drawable: VectorDrawableCompat?): Bitmap {
        val bitmap = Bitmap.createBitmap(
                drawable!!.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun initToolbar(view: View) {
        initToolbarWithName(view, associatedContact!!.name)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.menu_associated_contact_location)
        // Home goes back. Unhandled items return false so other handlers can see them.
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == android.R.id.home) {
                requireActivity().onBackPressed()
                return@setOnMenuItemClickListener true
            } else if (item.itemId == R.id.item_edit) {
                val bundle = Bundle()
                bundle.putSerializable("extras_associated_contact", associatedContact)
                val fragment = EditAssociatedContactFragment()
                fragment.arguments = bundle
                // The target and request code 1 route the edit result back to onActivityResult.
                fragment.setTargetFragment(this, 1)

                // The saved camera is cleared, so on return the map recentres on the possibly
                // changed contact.
                savedPoint = null
                savedZoom = -1f

                (activity as MainActivity?)!!.setFragmentChild(fragment)
                return@setOnMenuItemClickListener true
            } else if (item.itemId == R.id.item_filter) {

                // The filter screen may change the place types, and on return the camera is
                // restored to where it was.
                savedPoint = binding.mapView.map.cameraPosition.target
                savedZoom = binding.mapView.map.cameraPosition.zoom

                val fragment = PlacesFilterFragment()
                (activity as MainActivity?)!!.setFragmentChild(fragment)
                return@setOnMenuItemClickListener true
            }
            false
        }
    }

    private fun setupMap() {
        // The user location layer shows heading and zooms automatically.
        userLocationLayer = MapKitFactory.getInstance().createUserLocationLayer(binding.mapView.mapWindow)
        userLocationLayer?.isVisible = true
        userLocationLayer?.isHeadingEnabled = true
        userLocationLayer?.isAutoZoomEnabled = true
        // All markers go into this child collection rather than the map's root collection.
        mapObjects = binding.mapView.map.mapObjects.addCollection()
        binding.zoomInButton.setOnClickListener {
            // Zooms by one level around the current target, with tilt and azimuth reset and a 0.3
            // s animation.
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
            moveToUserLocation()
        }
        binding.buildRouteButton.setOnClickListener {
            buildRoute()
        }
        binding.moveToContactButton.setOnClickListener {
            // A coordinate of exactly 0 is taken to mean the contact has no position, so the
            // button does nothing.
            if (associatedContact!!.lat != 0F && associatedContact!!.lng != 0F) {
                moveToPoint(
                    Point(
                        associatedContact!!.lat.toDouble(),
                        associatedContact!!.lng.toDouble()
                    )
                )
            }
        }
        showMarker()
        // A fresh view centres on the contact without animation; otherwise the saved point and
        // zoom are restored.
        if (savedPoint == null && savedZoom == -1f) {
            moveToContactLocation()
        } else {
            moveToPoint(savedPoint, 0f, savedZoom)
        }
        // Monitoring circles are drawn after the contact's marker and the camera move.
        showMonitoringPoints()
    }

    private fun showMarker() {
        val vectorDrawable = VectorDrawableCompat.create(resources, R.drawable.ic_associated_contact, null)
        // The bitmap is drawn on every call but used only when the placemark is first created;
        // later calls only move it.
        val bitmap = Bitmap.createBitmap(
                vectorDrawable!!.intrinsicWidth,
                vectorDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        if (associatedContact!!.lat != 0F && associatedContact!!.lng != 0F) {
            val point = Point(associatedContact!!.lat.toDouble(), associatedContact!!.lng.toDouble())
            if (mapObjectAssociatedContact == null) {
                val placemarkMapObject = mapObjects!!.addPlacemark(point)
                placemarkMapObject.setIcon(ImageProvider.fromBitmap(bitmap))
                placemarkMapObject.isDraggable = false
                mapObjectAssociatedContact = placemarkMapObject
            } else {
                mapObjectAssociatedContact!!.geometry = point
            }
        }
    }

    private fun moveToContactLocation() {
        if (associatedContact!!.lat != 0F && associatedContact!!.lng != 0F) {
            // A duration of 0 jumps straight to the contact without animation.
            moveToPoint(Point(associatedContact!!.lat.toDouble(), associatedContact!!.lng.toDouble()), 0f)
        }
    }

    private fun moveToUserLocation() {

        // Used when the user location layer has no camera position yet.
        var point = Point(DEFAULT_LAT, DEFAULT_LNG)

        val userLocationLayer = this.userLocationLayer
        if (userLocationLayer?.cameraPosition() != null) {
            point = userLocationLayer.cameraPosition()!!.target
        }

        moveToPoint(point)

    }

    /**
     * Moves to zoom 15. The _binding check makes late calls after onDestroyView do nothing.
     */
    private fun moveToPoint(point: Point?, duration: Float = 1f) {
        if (_binding?.mapView != null && point != null) {
            binding.mapView.map.move(
                CameraPosition(point, 15F, 0F, 0F),
                Animation(Animation.Type.SMOOTH, duration),
                null
            )
        }
    }

    /**
     * Same as above with an explicit zoom; used to restore the saved camera.
     */
    private fun moveToPoint(point: Point?, duration: Float, zoom: Float) {
        if (_binding?.mapView != null && point != null) {
            binding.mapView.map.move(
                CameraPosition(point, zoom, 0F, 0F),
                Animation(Animation.Type.SMOOTH, duration),
                null
            )
        }
    }

    /**
     * Build route from user current location to contact location
     */
    private fun buildRoute() {
        // Zero coordinates count as no position, as in the other contact checks.
        if (associatedContact == null || associatedContact!!.lat == 0F || associatedContact!!.lng == 0F) {
            return
        }

        // The start point comes from LocationTracker; without a last known location a toast is
        // shown and no route is built.
        val lastKnownLocation = LocationTracker.get().getLastKnownLocation()

        if (lastKnownLocation == null) {
            Toast.makeText(activity, getString(R.string.location_not_found), Toast.LENGTH_SHORT).show()
            return
        }

        Utils.buildRoute(requireActivity(), lastKnownLocation.latitude, lastKnownLocation.longitude, associatedContact!!.lat.toDouble(), associatedContact!!.lng.toDouble())

    }

    /**
     * Build route from user current location to place
     */
    private fun buildRoute(place: Place) {

        // Uses the same last-known point as the distance text in the place sheet.
        val lastKnownLocation = Utils.getPointAtLastKnownLocation()

        if (lastKnownLocation == null) {
            Toast.makeText(activity, getString(R.string.location_not_found), Toast.LENGTH_SHORT).show()
            return
        }

        Utils.buildRoute(requireActivity(), lastKnownLocation.latitude, lastKnownLocation.longitude, place.location.lat, place.location.lng)

    }

    companion object {
        /**
         * Events sit above places; the shown code does not set these z-indices on the contact or
         * monitoring-point markers.
         */
        private const val PLACE_MARKER_Z_INDEX = 10F
        private const val EVENT_MARKER_Z_INDEX = 20F
    }
}
