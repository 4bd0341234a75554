/*
 * Lets the user change a monitoring point's name, radius and position on a Yandex map, then hands
 * the result back to the target fragment. The point comes in as a serializable argument, is
 * written to saved state, and is the one PointMonitoring object that the text watcher, seek bar
 * and map taps all change in place. A map tap moves the point, redraws the marker and radius
 * circle, and asks the presenter to reverse-geocode the new coordinates; the address comes back
 * through onAddressReceivedSuccessfully. Saving goes through presenter.editPoint, or, when the id
 * is 0, straight to finishWork, which returns the point with a delete flag through
 * onActivityResult.
 */
package ru.garsalix.android.ui.mvp.contacts.points

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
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
import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentAddOrEditMonitoringPointBinding
import ru.garsalix.android.domain.model.request.contact.PointMonitoring
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LAT
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.DEFAULT_LNG
import ru.garsalix.android.ui.mvp.main.MainActivity

@Suppress("TooManyFunctions")
class EditMonitoringPointFragment : BaseFragment(), EditMonitoringPointView {

    @InjectPresenter
    lateinit var presenter: EditMonitoringPointPresenter

    private var _binding: FragmentAddOrEditMonitoringPointBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; outside that window
     * the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * The point being edited; every listener writes into this object, and finishWork returns it to
     * the caller.
     */
    private var pointMonitoring: PointMonitoring? = null

    /**
     * The current marker and circle are kept so that each redraw can remove the old object before
     * adding a new one, leaving at most one of each on the map.
     */
    private var mapObjectPointMonitoring: PlacemarkMapObject? = null
    private var mapObjectCircle: CircleMapObject? = null

    /**
     * Created in setupMap; both the marker and the circle live in this collection.
     */
    private var mapObjects: MapObjectCollection? = null
    private var imageProviderPoint: ImageProvider? = null
    private var userLocationLayer: UserLocationLayer? = null
    /**
     * Camera target for the find-me button while the location layer has no position yet.
     */
    private var userLocationPoint: Point = Point(DEFAULT_LAT, DEFAULT_LNG) // Moscow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument point is read first and then replaced by the saved-state copy if one
        // exists, so after recreation the user's unsaved edits win over the original argument.
        arguments?.let {
            (it.getSerializable("extras_point_monitoring") as PointMonitoring?)?.let { point ->
                pointMonitoring = point
            }
            it.clear()
        }
        (savedInstanceState?.getSerializable("extras_point_monitoring") as PointMonitoring?)?.let { point ->
            pointMonitoring = point
        }
        // MapKit must be initialized before onCreateView inflates the layout that holds the
        // MapView.
        initMapKit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads back.
        outState.putSerializable("extras_point_monitoring", pointMonitoring)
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
        initViews()
        initListeners()
        // setupMap draws from the point and uses the binding, so it runs after the views are set
        // up. The geocode request then fills the address field for the starting coordinates.
        setupMap()
        presenter.getGeoCode(
            pointMonitoring!!.lat, pointMonitoring!!.lng,
            getString(R.string.yandex_geocode_api_key)
        )
    }

    override fun onStart() {
        super.onStart()

        // Both the MapView and MapKit need start and stop forwarded to them so the map renders
        // only while the fragment is visible.
        binding.mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()

        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    /**
     * The presenter calls this after geocoding; the address is also stored on the point so it is
     * returned with it.
     */
    override fun onAddressReceivedSuccessfully(displayName: String) {
        binding.pointAddressEditText.setText(displayName)
        pointMonitoring?.address = displayName
    }

    /**
     * This does nothing unless both the host activity and a target fragment exist, in which case
     * the screen stays open. The result carries the edited point and whether the caller should
     * delete it, and the screen then closes through back navigation.
     */
    override fun finishWork(isPointDeleted: Boolean) {
        activity?.let { activity ->
            targetFragment?.let {
                it.onActivityResult(
                    targetRequestCode, Activity.RESULT_OK,
                    Intent()
                        .putExtra("extras_point_monitoring", pointMonitoring)
                        .putExtra("delete_point", isPointDeleted)
                )
                hideKeyboard()
                activity.onBackPressed()
            }
        }
    }

    /**
     * This runs before initListeners, so setting the seek bar progress here does not fire
     * onProgressChanged, which would try to draw the circle before the map collection exists.
     */
    private fun initViews() {
        (activity as MainActivity?)?.hideBottomAppBar()

        initToolbar(binding.root)

        binding.pointNameEditText.setText(pointMonitoring!!.name)
        binding.seekBarRadius.progress = pointMonitoring!!.radius
        binding.radiusTextView.text = getRadiusText(pointMonitoring!!.radius)

        binding.addOrEditPointButton.setText(R.string.save)
        binding.pointNameRadiusLayout.visibility = View.VISIBLE
    }

    private fun initListeners() {
        binding.pointNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Typing clears the red error colors that fieldsHasErrors may have set.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                pointMonitoring!!.name = s.toString()
                binding.pointNameTitleTextView.setTextColor(resources.getColor(R.color.gray_2))
                binding.pointNameLineView.setBackgroundColor(resources.getColor(R.color.gray_edit_line))
            }
        })

        binding.seekBarRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for both user and programmatic changes; the progress value is the radius in
            // meters, and the circle is redrawn on each change.
            override fun onProgressChanged(seekbar: SeekBar, radius: Int, fromUser: Boolean) {
                pointMonitoring!!.radius = radius
                binding.radiusTextView.text = getRadiusText(radius)
                showCircle()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        binding.addOrEditPointButton.setOnClickListener {
            if (!fieldsHasErrors()) {
                // A point with id 0 is not sent to the presenter; it is returned directly with the
                // delete flag false. Points with a nonzero id go through editPoint, and the
                // presenter then calls finishWork.
                if (pointMonitoring!!.id != 0) {
                    presenter.editPoint(pointMonitoring)
                } else {
                    finishWork(false)
                }
            } else {
                showToastMessage(R.string.enter_point_name)
            }
        }
    }

    private fun initToolbar(view: View) {
        if (activity == null) return

        initToolbarWithName(view, pointMonitoring!!.name)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.menu_edit_monitoring_point)

        // The item_edit entry works as delete: a point with id 0 is returned at once with the
        // delete flag true, while any other point needs confirmation and a presenter call.
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == android.R.id.home) {
                hideKeyboard()
                requireActivity().onBackPressed()
                true
            } else if (it.itemId == R.id.item_edit) {
                if (pointMonitoring!!.id == 0) {
                    finishWork(true)
                } else {
                    AlertDialog.Builder(requireActivity())
                        .setMessage(R.string.you_are_really_want_delete_point_monitoring)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            presenter.deletePoint(pointMonitoring!!)
                        }
                        .setNegativeButton(R.string.no, null)
                        .show()
                }
                true
            } else {
                false
            }
        }
    }

    private fun initMapKit() {
        // If the fragment is not attached yet, MapKit is left uninitialized.
        if (activity == null) return
        MapKitFactory.initialize(activity)
    }

    private fun getRadiusText(radius: Int): String {
        // For example, a radius of 250 gives the radius_text string, then 250, then the in_meters
        // string, separated by spaces.
        return "${getString(R.string.radius_text)} $radius ${getString(R.string.in_meters)}"
    }

    /**
     * The image provider and the collection must be set before the drawing at the end of this
     * method, because showMarker and showCircle dereference both.
     */
    private fun setupMap() {
        imageProviderPoint = ImageProvider.fromResource(activity, R.drawable.ic_finish_marker)

        userLocationLayer = MapKitFactory.getInstance()
            .createUserLocationLayer(binding.mapView.mapWindow)
        userLocationLayer?.apply {
            isVisible = true
            isHeadingEnabled = true
            isAutoZoomEnabled = true
        }

        mapObjects = binding.mapView.map.mapObjects.addCollection()

        binding.mapView.map.addInputListener(inputListener)

        binding.zoomInButton.setOnClickListener {
            // Each press changes the zoom by one level around the current target and resets
            // azimuth and tilt to 0.
            binding.mapView.map.move(
                CameraPosition(
                    binding.mapView.map.cameraPosition.target,
                    binding.mapView.map.cameraPosition.zoom + 1,
                    0f,
                    0f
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
                    0f,
                    0f
                ),
                Animation(Animation.Type.SMOOTH, 0.3f),
                null
            )
        }

        binding.findMeButton.setOnClickListener {
            moveToUserLocation(1f)
        }

        // An existing point is drawn, and the camera jumps to it with no animation (duration 0).
        pointMonitoring?.let {
            if (it.hasPoint()) {
                updateMapObjects()
                moveToPoint(Point(it.lat, it.lng), 0f)
            }
        }
    }

    /**
     * A tap moves the point but keeps its radius and name; the address is then fetched again for
     * the new spot.
     */
    private val inputListener = object : InputListener {
        override fun onMapTap(map: Map, point: Point) {
            pointMonitoring!!.lat = point.latitude
            pointMonitoring!!.lng = point.longitude
            updateMapObjects()
            binding.pointNameRadiusLayout.visibility = View.VISIBLE
            presenter.getGeoCode(
                pointMonitoring!!.lat,
                pointMonitoring!!.lng,
                getString(R.string.yandex_geocode_api_key)
            )
        }

        override fun onMapLongTap(map: Map, point: Point) {
        }
    }

    /**
     * The hint card is hidden once a point is shown on the map.
     */
    private fun updateMapObjects() {
        showMarker()
        showCircle()
        binding.hintCardView.visibility = View.GONE
    }

    private fun showMarker() {
        pointMonitoring?.let {
            if (it.hasPoint()) {
                val point = Point(it.lat, it.lng)

                // The old placemark is removed first, so repeated taps do not pile up markers.
                mapObjectPointMonitoring?.let {
                    mapObjects!!.remove(mapObjectPointMonitoring!!)
                }

                mapObjectPointMonitoring = mapObjects!!.addPlacemark(point).apply {
                    setIcon(imageProviderPoint!!)
                    zIndex = MAP_OBJECT_Z_INDEX
                    isDraggable = false
                }
            }
        }
    }

    private fun showCircle() {
        pointMonitoring?.let {
            if (it.hasPoint()) {
                val point = Point(it.lat, it.lng)

                mapObjectCircle?.let {
                    mapObjects!!.remove(mapObjectCircle!!)
                }

                // The point's integer radius becomes the circle radius in meters; for example,
                // radius 300 gives 300f.
                val circle = Circle(point, it.radius.toFloat())

                // Uses the same z-index as the marker so that both sit above the base map layers.
                mapObjectCircle = mapObjects!!.addCircle(circle, 0x80EC1C24.toInt(), 0f, 0x80EC1C24.toInt()).apply {
                    zIndex = MAP_OBJECT_Z_INDEX
                    isDraggable = false
                }
            }
        }
    }

    /**
     * Uses the layer's camera target when it has one and remembers it; otherwise it falls back to
     * the last known point or the default.
     */
    private fun moveToUserLocation(duration: Float) {
        userLocationLayer?.apply {
            // Remember the user location if the layer knows it
            cameraPosition()?.let {
                userLocationPoint = it.target
            }
        }
        moveToPoint(userLocationPoint, duration)
    }

    /**
     * Only the name is checked, and only for emptiness, so a name of spaces passes. An empty name
     * paints the title and underline red, and the method returns true.
     */
    private fun fieldsHasErrors(): Boolean {
        val fieldIsNotValid = binding.pointNameEditText.text.toString().isEmpty()

        if (fieldIsNotValid) {
            binding.pointNameTitleTextView.setTextColor(resources.getColor(R.color.red))
            binding.pointNameLineView.setBackgroundColor(resources.getColor(R.color.red))
        }

        return fieldIsNotValid
    }

    protected fun moveToPoint(point: Point?, duration: Float) {
        // The _binding check makes calls after onDestroyView do nothing; a null point is ignored
        // too.
        _binding?.let {
            point?.let {
                binding.mapView.map.move(
                    CameraPosition(it, DEFAULT_ZOOM, DEFAULT_AZIMUTH, DEFAULT_TILT),
                    Animation(Animation.Type.SMOOTH, duration),
                    null
                )
            }
        }
    }

    /**
     * moveToPoint always uses zoom 14 with no rotation and no tilt.
     */
    companion object {
        private const val MAP_OBJECT_Z_INDEX = 10f
        private const val DEFAULT_ZOOM = 14f
        private const val DEFAULT_AZIMUTH = 0f
        private const val DEFAULT_TILT = 0f
    }
}
