/*
 * Shows the impact-location stage of an accident form for the selected participant: two text
 * fields, a group of schema checkboxes and five horizontal photo lists. State lives in two places:
 * the activity-scoped SimplifiedAccidentViewModel holds the texts and image lists, and
 * AccidentProvider's data holds the checkboxes. Views are filled from those stores on creation,
 * after a member switch and after a clear, and are written back as the user edits. Adding an image
 * first sets currentMediaType, then runs through dialogs, permission requests, a one-shot location
 * search and the camera, gallery picker or diagram screen. The file goes out through
 * sendFileToServer, and when sendFileLV reports success it is added to the adapter that
 * currentMediaType selects and copied back into the view model. The continue button validates
 * through checkImpactLocation and may switch to member TWO instead of advancing.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quabetor.activity.FilePickerActivity
import com.quabetor.config.Configurations
import com.quabetor.model.MediaFile
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentMemberType
import ru.garsalix.android.data.app.euro_protocol.enums.AccidentStage
import ru.garsalix.android.data.app.euro_protocol.enums.MediaType
import ru.garsalix.android.data.app.euro_protocol.items.RoadsideAccidentDiagramData
import ru.garsalix.android.data.app.vehicle.AccidentProvider
import ru.garsalix.android.data.app.vehicle.ImpactLocationError
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.data.network.call.webrtc.accident.WebRTCAccidentFacadeImpl
import ru.garsalix.android.databinding.FragmentImpactLocationInformationBinding
import ru.garsalix.android.domain.accident.AccidentLoggerImpl
import ru.garsalix.android.domain.model.video.MyMediaFile
import ru.garsalix.android.domain.vehicle.MediaFileMapper
import ru.garsalix.android.ui.common.adapter.euro_protocol.ImageAdapter
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.common.component.OperatorPanelComponent
import ru.garsalix.android.ui.mvvm.activity.DiagramActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.SimplifiedAccidentViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.operator.OperatorOnlineViewModelFactory
import ru.garsalix.android.utils.FileUtils
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.addObserverTextChangedAndClearError
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener
import ru.garsalix.android.utils.requestFocusWithError
import timber.log.Timber

class ImpactLocationFragment : BaseKtxFragment(R.layout.fragment_impact_location_information) {

	// title of the accident stage
	private var title: String = ""
	/**
	 * Collects the debounced text-change subscriptions made in initListeners. clear() disposes
	 * them but keeps the container usable, so a recreated view can add new subscriptions to the
	 * same instance.
	 */
	private val compositeDisposable = CompositeDisposable()

	// result of the diagram screen
	private val resultRoadsideDiagram = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			// Only RESULT_OK is handled. The extras must carry "diagram_type" as a MediaType name
			// and "uri" as a Uri, while name, path and mimeType fall back to empty strings. The
			// payload is not uploaded here; it is pushed into a view model LiveData, and the
			// observers in initObservers turn it into an upload.
			val data = result.data?.extras!!
			val mediaType = MediaType.valueOf(data.getString("diagram_type")!!)
			val roadsideAccidentDiagramData = RoadsideAccidentDiagramData(
				name = data.getString("name", ""),
				uri = data["uri"] as Uri,
				path = data.getString("path", ""),
				mimeType = data.getString("mimeType", "")
			)
			// The diagram screen reports which of the two diagram lists it belongs to; any other
			// media type is ignored.
			when (mediaType) {
				MediaType.ACCIDENT_DIAGRAM_IMAGE -> {
					// Logs the end of the diagram session that openDiagram started, before the
					// result is handed to the view model.
					AccidentLoggerImpl.get().finishAccidentDiagram()
					simplifiedAccidentViewModel.roadsideAccidentDiagramDataLV.value = ResultOf.Success(
						roadsideAccidentDiagramData
					)
				}
				MediaType.IMPACT_SITE_DIAGRAM_IMAGE -> {
					simplifiedAccidentViewModel.impactSiteDiagramDataLV.value = ResultOf.Success(
						roadsideAccidentDiagramData
					)
				}
				else -> { }
			}
		}
	}
	/**
	 * All five adapters are created by the first initRecyclerFromData call. initListeners must run
	 * after initFromData, as onViewCreated orders it, or reading these properties throws.
	 */
	private lateinit var vehicleImageAdapter: ImageAdapter
	private lateinit var elementImageAdapter: ImageAdapter
	private lateinit var generalImageAdapter: ImageAdapter
	private lateinit var accidentDiagramImageAdapter: ImageAdapter
	private lateinit var impactSiteDiagramImageAdapter: ImageAdapter
	/**
	 * Set before every add or delete flow starts, and read later by the permission results, the
	 * location callback, addImage and saveRecyclerPhotos to pick the list. Reading it before any
	 * flow has set it throws.
	 */
	private lateinit var currentMediaType: MediaType
	private var clearFieldsDataAlertDialog: AlertDialog? = null
	private var appProgress: AppProgress? = null
	/**
	 * Set by createImageFile just before the camera starts, and read by onRequestPhoto when
	 * CAMERA_REQUEST returns.
	 */
	private var currentPhotoFileName: String? = null
	private var currentPhotoPath: String? = null

	// operator
	private val operatorPanelComponent: OperatorPanelComponent = OperatorPanelComponent()
	/**
	 * Built when the fragment is constructed, from the facade singleton. It is only used if the
	 * activity does not already hold an OperatorOnlineViewModel.
	 */
	private val viewModelFactory: OperatorOnlineViewModelFactory =
		OperatorOnlineViewModelFactory(WebRTCAccidentFacadeImpl.getInstance())
	/**
	 * Activity-scoped, so the operator session state is shared with the activity's other
	 * fragments.
	 */
	private val operatorOnlineViewModel: OperatorOnlineViewModel by activityViewModels(
		factoryProducer = { viewModelFactory }
	)
	/**
	 * Activity-scoped as well, so entered data outlives this fragment's view and is shared across
	 * the accident stages.
	 */
	private val simplifiedAccidentViewModel: SimplifiedAccidentViewModel by activityViewModels()

	private val binding by viewBinding(FragmentImpactLocationInformationBinding::bind)

	/**
	 * The order matters. initArgs sets title before initViews builds the toolbar, and initFromData
	 * creates the adapters before initListeners attaches click listeners to them.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initArgs()
		initViews()
		initFromData()
		initOperatorPanelComponent()
		initObservers()
		initListeners()
	}

	/**
	 * The legacy result path handles the camera and the gallery picker, told apart by request
	 * code. Cancelled or failed results are dropped silently.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				CAMERA_REQUEST -> onRequestPhoto()
				GALLERY_REQUEST -> onRequestGallery(data)
			}
		}
	}

	/**
	 * A camera grant resumes the same branch showCameraPermission would have taken:
	 * accident-diagram photos go straight to the camera, while general, vehicle and element photos
	 * first need location. A location grant continues in findLocation. Any denial ends the flow
	 * with no message.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			when (currentMediaType) {
				MediaType.ACCIDENT_DIAGRAM_IMAGE -> takePictureWithCamera()
				MediaType.GENERAL_IMAGE -> showGeoPermission()
				MediaType.VEHICLE_IMAGE -> showGeoPermission()
				MediaType.ELEMENT_IMAGE -> showGeoPermission()
				else -> { }
			}
		} else if (requestCode == GEO_PERMISSION_REQUEST && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			findLocation()
		}
	}

	override fun onStop() {
		super.onStop()
		// The dialog reference is kept for this, so the clear prompt is closed whenever the
		// fragment stops.
		clearFieldsDataAlertDialog?.dismiss()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the debounced text subscriptions added in initListeners for this view.
		compositeDisposable.clear()
	}

	override fun onDestroy() {
		super.onDestroy()
		compositeDisposable.clear()
	}

	private fun initArgs() {
		arguments?.let {
			// A missing bundle or key leaves the title empty.
			title = it.getString(ARG_ACCIDENT_STAGE_TITLE) ?: ""
		}
	}


	private fun initHeaderView() {
		initToolbarWithName(binding.root, title)
		// Colours the member cards for the member currently held in the view model.
		updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
	}

	private fun initViews() {
		// Without an attached activity appProgress stays null, and every progress call then does
		// nothing.
		activity?.let { appProgress = AppProgress(it) }
		initHeaderView()
	}

	/**
	 * With isUpdate false, the adapters are created and attached. With isUpdate true, the existing
	 * adapters are refilled with the view model's current lists, which is used after a member
	 * switch or a clear.
	 */
	private fun initFromData(isUpdate: Boolean = false) {
		initFieldsFromData()
		initCheckboxesFromData()
		initRecyclerFromData(isUpdate)
	}

	private fun initOperatorPanelComponent() {
		binding.operatorPanelCardView.let { operatorPanelCardView ->
			operatorPanelComponent.init(operatorPanelCardView, binding.operatorPanelView)
			operatorPanelComponent.setEvents(operatorOnlineViewModel.operatorPanelEvents)
			// Observing the fragment lifecycle lets the panel component react to start and stop
			// events itself.
			lifecycle.addObserver(operatorPanelComponent)
		}
	}

	private fun initFieldsFromData() {
		binding.run {
			// The texts come from the view model, while the checkboxes in initCheckboxesFromData
			// come from AccidentProvider. Each save method writes back to the matching store.
			editTextInformationAboutNatureOfDefeatedParts.setText(simplifiedAccidentViewModel.aboutNatureOfDefeatedParts)
			editTextRemarksOfRoadAccidentParticipants.setText(simplifiedAccidentViewModel.remarksOfRoadAccidentParticipants)
		}
	}

	private fun initCheckboxesFromData() {
		val data = AccidentProvider.getInstance().data
		binding.run {
			checkboxRoadPlanWithStreetNames.isChecked = data.checkboxRoadPlanWithStreetNames
			checkboxDirectionOfMovementOfVehicles.isChecked = data.checkboxDirectionOfMovementOfVehicles
			checkboxLocationOfVehiclesAtTimeOfCollision.isChecked = data.checkboxLocationOfVehiclesAtTimeOfCollision
			checkboxEndPositionOfVehicles.isChecked = data.checkboxEndPositionOfVehicles
			checkboxRoadSignsDirectionSignsTrafficLightsMarkings.isChecked = data.checkboxRoadSignsDirectionSignsTrafficLightsMarkings
		}
	}

	/**
	 * Diagram lists get PLUS mode with a second argument of 1, and photo lists use the default
	 * constructor. A null or empty list produces an adapter with no initial items.
	 */
	private fun initRecyclerFromData(isUpdate: Boolean = false) {
		val impactSiteDiagramImageList = simplifiedAccidentViewModel.impactSiteDiagramImageList
		val accidentDiagramImageList = simplifiedAccidentViewModel.accidentDiagramImageList
		val generalImageList = simplifiedAccidentViewModel.generalImageList
		val elementImageList = simplifiedAccidentViewModel.elementImageList
		val vehicleImageList = simplifiedAccidentViewModel.vehicleImageList
		when {
			isUpdate -> {
				// This branch assumes the adapters already exist. Calling it before the first
				// initFromData call throws on the lateinit properties.
				impactSiteDiagramImageAdapter.updateImages(MediaFileMapper.convertToMyMediaFileList(impactSiteDiagramImageList))
				accidentDiagramImageAdapter.updateImages(MediaFileMapper.convertToMyMediaFileList(accidentDiagramImageList))
				generalImageAdapter.updateImages(MediaFileMapper.convertToMyMediaFileList(generalImageList))
				elementImageAdapter.updateImages(MediaFileMapper.convertToMyMediaFileList(elementImageList))
				vehicleImageAdapter.updateImages(MediaFileMapper.convertToMyMediaFileList(vehicleImageList))
			}
			else -> {
				impactSiteDiagramImageAdapter =
					if (impactSiteDiagramImageList.isNullOrEmpty()) {
						ImageAdapter(ImageAdapter.AddImageMode.PLUS, 1)
					} else {
						ImageAdapter(
							MediaFileMapper.convertToMyMediaFileList(impactSiteDiagramImageList),
							ImageAdapter.AddImageMode.PLUS,
							1
						)
					}
				// Every list scrolls horizontally with its own layout manager; a RecyclerView
				// cannot share one.
				binding.recyclerImpactSiteDiagramPhotos.layoutManager =
					LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
				binding.recyclerImpactSiteDiagramPhotos.adapter = impactSiteDiagramImageAdapter
				accidentDiagramImageAdapter =
					if (accidentDiagramImageList.isNullOrEmpty()) {
						ImageAdapter(ImageAdapter.AddImageMode.PLUS, 1)
					} else {
						ImageAdapter(
							MediaFileMapper.convertToMyMediaFileList(accidentDiagramImageList),
							ImageAdapter.AddImageMode.PLUS,
							1
						)
					}
				binding.recyclerAccidentDiagramPhotos.layoutManager =
					LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
				binding.recyclerAccidentDiagramPhotos.adapter = accidentDiagramImageAdapter
				generalImageAdapter = if (generalImageList.isNullOrEmpty()) ImageAdapter() else ImageAdapter(
					MediaFileMapper.convertToMyMediaFileList(generalImageList)
				)
				binding.recyclerGeneralPhotos.layoutManager =
					LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
				binding.recyclerGeneralPhotos.adapter = generalImageAdapter
				elementImageAdapter = if (elementImageList.isNullOrEmpty()) ImageAdapter() else ImageAdapter(
					MediaFileMapper.convertToMyMediaFileList(elementImageList)
				)
				binding.recyclerElementPhotos.layoutManager =
					LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
				binding.recyclerElementPhotos.adapter = elementImageAdapter
				vehicleImageAdapter = if (vehicleImageList.isNullOrEmpty()) ImageAdapter() else ImageAdapter(
					MediaFileMapper.convertToMyMediaFileList(vehicleImageList)
				)
				binding.recyclerVehiclePhotos.layoutManager =
					LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
				binding.recyclerVehiclePhotos.adapter = vehicleImageAdapter
			}
		}
	}

	/**
	 * Observers are bound to viewLifecycleOwner, so they stop with the view. For both diagram
	 * results, the observer sets currentMediaType, copies uri, name, path and mimeType into a
	 * MyMediaFile and uploads it through addImageFromFile. The upload observer shows a progress
	 * bar while loading. On success it sets currentMediaType from the result before calling
	 * addImage, so the file lands in the list it was sent for even if the user started another
	 * flow meanwhile. On failure it shows the error message, or a generic text when that message
	 * is null.
	 */
	private fun initObservers() {
		// operator
		operatorOnlineViewModel.operatorSessionStatusData.observe(viewLifecycleOwner, { status ->
			operatorPanelComponent.render(status)
		})
		// roadside accident diagram
		simplifiedAccidentViewModel.roadsideAccidentDiagramDataLV.observe(
			viewLifecycleOwner,
			SingleObserver( onSuccess = { result ->
				currentMediaType = MediaType.ACCIDENT_DIAGRAM_IMAGE
				val mediaFile = MyMediaFile()
				mediaFile.uri = result.uri
				mediaFile.name = result.name
				mediaFile.path = result.path
				mediaFile.mimeType = result.mimeType
				addImageFromFile(mediaFile)
			})
		)
		// impact site diagram
		simplifiedAccidentViewModel.impactSiteDiagramDataLV.observe(
			viewLifecycleOwner,
			SingleObserver( onSuccess = { result ->
				currentMediaType = MediaType.IMPACT_SITE_DIAGRAM_IMAGE
				val mediaFile = MyMediaFile()
				mediaFile.uri = result.uri
				mediaFile.name = result.name
				mediaFile.path = result.path
				mediaFile.mimeType = result.mimeType
				addImageFromFile(mediaFile)
			})
		)
		// send file
		simplifiedAccidentViewModel.sendFileLV.observe(
			viewLifecycleOwner,
			SingleObserver(
				onLoading = { showSaveProgress() },
				onSuccess = { result ->
					hideProgress()
					currentMediaType = result.mediaType
					addImage(result.file.uri, result.file.name, result.url)
				},
				onFailure = { failure ->
					hideProgress()
					val message = failure.message ?: getString(R.string.common_please_try_later)
					showSnackBar(message)
				}
			)
		)
	}

	/**
	 * Switching to member ONE needs no validation, but switching to TWO requires checkFields to
	 * pass for the current member. Both text fields push their text into the view model after 500
	 * ms without typing, and their subscriptions go into compositeDisposable.
	 */
	private fun initListeners() {
		// navigate between accident participants
		binding.viewMembers.viewMemberAccidentOne.setOnClickListener {
			if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.ONE) {
				changeMember(AccidentMemberType.ONE, false)
			}
		}
		binding.viewMembers.viewMemberAccidentTwo.setOnClickListener {
			if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.TWO && checkFields()) {
				changeMember(AccidentMemberType.TWO, false)
			}
		}
		binding.layoutClear.setOnClickListener {
			showClearDataDialog()
		}
		// schema
		initCheckboxesSchemaListeners()
		// text fields
		binding.editTextInformationAboutNatureOfDefeatedParts.addObserverTextChangedAndClearError(
			500L,
			{ text ->
				simplifiedAccidentViewModel.aboutNatureOfDefeatedParts = text
			},
			{ disposable ->
				compositeDisposable.add(disposable)
			}
		)
		binding.editTextRemarksOfRoadAccidentParticipants.addObserverTextChangedAndClearError(
			500L,
			{ text ->
				simplifiedAccidentViewModel.remarksOfRoadAccidentParticipants = text
			},
			{ disposable ->
				compositeDisposable.add(disposable)
			}
		)
		// recycler_photos
		impactSiteDiagramImageAdapter.setOnImageThumbClickListener(object : ImageAdapter.OnImageThumbClickListener {
			// A null image is ignored. Otherwise currentMediaType is set first, so
			// saveRecyclerPhotos copies this adapter's list back to the view model after the
			// delete.
			override fun onDeleteImageClick(image: String?, position: Int) {
				if (image != null) {
					currentMediaType = MediaType.IMPACT_SITE_DIAGRAM_IMAGE
					impactSiteDiagramImageAdapter.deleteImage(image, position)
					saveRecyclerPhotos()
				}
			}

			// The type must be set before onAddNewDiagramClick, which branches on it.
			override fun onAddNewClick() {
				currentMediaType = MediaType.IMPACT_SITE_DIAGRAM_IMAGE
				onAddNewDiagramClick()
			}
		})
		accidentDiagramImageAdapter.setOnImageThumbClickListener(object : ImageAdapter.OnImageThumbClickListener {
			override fun onDeleteImageClick(image: String?, position: Int) {
				if (image != null) {
					currentMediaType = MediaType.ACCIDENT_DIAGRAM_IMAGE
					accidentDiagramImageAdapter.deleteImage(image, position)
					saveRecyclerPhotos()
				}
			}

			override fun onAddNewClick() {
				currentMediaType = MediaType.ACCIDENT_DIAGRAM_IMAGE
				onAddNewDiagramClick()
			}
		})
		// The three photo lists share the same pattern, but adding goes through
		// onAddNewImageClick, with its requirements dialog and camera or gallery choice, instead
		// of the diagram flow.
		generalImageAdapter.setOnImageThumbClickListener(object : ImageAdapter.OnImageThumbClickListener {
			override fun onDeleteImageClick(image: String?, position: Int) {
				if (image != null) {
					currentMediaType = MediaType.GENERAL_IMAGE
					generalImageAdapter.deleteImage(image, position)
					saveRecyclerPhotos()
				}
			}

			override fun onAddNewClick() {
				currentMediaType = MediaType.GENERAL_IMAGE
				onAddNewImageClick()
			}
		})
		elementImageAdapter.setOnImageThumbClickListener(object : ImageAdapter.OnImageThumbClickListener {
			override fun onDeleteImageClick(image: String?, position: Int) {
				if (image != null) {
					currentMediaType = MediaType.ELEMENT_IMAGE
					elementImageAdapter.deleteImage(image, position)
					saveRecyclerPhotos()
				}
			}

			override fun onAddNewClick() {
				currentMediaType = MediaType.ELEMENT_IMAGE
				onAddNewImageClick()
			}
		})
		vehicleImageAdapter.setOnImageThumbClickListener(object : ImageAdapter.OnImageThumbClickListener {
			override fun onDeleteImageClick(image: String?, position: Int) {
				if (image != null) {
					currentMediaType = MediaType.VEHICLE_IMAGE
					vehicleImageAdapter.deleteImage(image, position)
					saveRecyclerPhotos()
				}
			}

			override fun onAddNewClick() {
				currentMediaType = MediaType.VEHICLE_IMAGE
				onAddNewImageClick()
			}
		})
		// buttons
		binding.viewButtons.buttonContinue.setOnClickListener {
			nextStage()
		}
		binding.viewButtons.buttonOperatorAssistance.setOnClickListener {
			operatorCall()
		}
	}

	/**
	 * Only direct CheckBox children of the group get a listener; checkboxes nested deeper are not
	 * wired. Any click saves all five flags together.
	 */
	private fun initCheckboxesSchemaListeners() {
		val vg = binding.impactLocationInformationCheckBoxGroup
		for (i in 0 until vg.childCount) {
			val child = vg.getChildAt(i)
			if (child is CheckBox) {
				child.setOnClickListener {
					saveCheckboxes()
				}
			}
		}
	}

	/**
	 * The accident diagram offers a choice of photo or editor. The impact-site diagram opens the
	 * editor at once, with no location step.
	 */
	private fun onAddNewDiagramClick() {
		if (currentMediaType == MediaType.ACCIDENT_DIAGRAM_IMAGE) {
			showDialogSelectDiagram()
		} else if (currentMediaType == MediaType.IMPACT_SITE_DIAGRAM_IMAGE) {
			openDiagram()
		}
	}

	private fun showDialogSelectDiagram() {
		if (isVisible && activity != null) {
			val builder = AlertDialog.Builder(requireActivity())
			builder.setTitle(getString(R.string.download_road_accident_diagram))
			// The item index follows the order of the load_diagram array. Index 0 picks an
			// existing image, and index 1 gets the location and then opens the diagram editor.
			builder.setItems(R.array.load_diagram) { _, which ->
				when (which) {
					0 -> showDialogSelectImage()
					1 -> showGeoPermission()
				}
			}
			builder.show()
		}
	}

	/**
	 * If permission is already granted, the flow continues in findLocation. Otherwise it continues
	 * in onRequestPermissionsResult under GEO_PERMISSION_REQUEST.
	 */
	private fun showGeoPermission() {
		if (isVisible && activity != null) {
			if (ContextCompat.checkSelfPermission(
					requireActivity(),
					Manifest.permission.ACCESS_FINE_LOCATION
				) == PackageManager.PERMISSION_GRANTED
			) {
				findLocation()
			} else {
				requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), GEO_PERMISSION_REQUEST)
			}
		}
	}

	private fun findLocation() {
		// The location is cached in the view model, so only the first add in a session waits for a
		// fix. Later adds skip straight to the else branch.
		if (simplifiedAccidentViewModel.currentLocation == null) {
			showGeoProgress()
			LocationTracker.get().oneSearch(activity, object : SearchLocationListener {
				override fun onLocationFound(location: Location) {
					simplifiedAccidentViewModel.currentLocation = location
					hideProgress()
					// Accident-diagram adds open the editor, which needs the location. Every other
					// type reaching here is a photo flow and goes to the camera.
					if (currentMediaType == MediaType.ACCIDENT_DIAGRAM_IMAGE) {
						if (isVisible && activity != null) openDiagram()
					} else {
						takePictureWithCamera()
					}
				}

				override fun onProviderError(providerError: ProviderError) {
					// Ignored while another provider can still give a fix.
					if (LocationTracker.get().isAnyProviderAvailable(requireContext())) return
					// This point is reached only when no provider is left, so the progress bar is
					// hidden and the flow ends with a toast.
					hideProgress()
					Timber.d("getUserLocationAndUpdateData() LocationTracker onProviderError() message = %s", providerError.detailMessage)
					showToastMessage(R.string.location_not_found)
				}
			})
		} else {
			if (currentMediaType == MediaType.ACCIDENT_DIAGRAM_IMAGE) {
				openDiagram()
			} else {
				takePictureWithCamera()
			}
		}
	}

	/**
	 * Both diagram types tell DiagramActivity their media type. Only the accident diagram also
	 * gets the cached location, converted and serialised to JSON. The result comes back through
	 * resultRoadsideDiagram.
	 */
	private fun openDiagram() {
		AccidentLoggerImpl.get().startAccidentDiagram()
		val intent = Intent(requireActivity(), DiagramActivity::class.java)
		intent.putExtra("MEDIA_TYPE_NAME", currentMediaType.name)
		if (currentMediaType == MediaType.ACCIDENT_DIAGRAM_IMAGE) {
			val location = Utils.convertLocation(simplifiedAccidentViewModel.currentLocation)
			intent.putExtra("EXTRA_APP_LOCATION", Gson().toJson(location))
		}
		resultRoadsideDiagram.launch(intent)
	}

	private fun onAddNewImageClick() {
		// Once the user ticks do-not-show-again, later photo adds go straight to the source
		// choice.
		if (!simplifiedAccidentViewModel.isDoNotShowAgainPhotoRequirementsDialog) {
			showDialogPhotoRequirements()
		} else {
			showDialogSelectImage()
		}
	}

	private fun showDialogPhotoRequirements() {
		if (isVisible && activity != null) {
			// Inflated with a null parent because the dialog owns the view. This dialog uses the
			// platform AlertDialog, unlike the other dialogs here.
			val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_photo_requirements, null)
			val alertDialog = android.app.AlertDialog.Builder(context)
				.setView(dialogView)
				.setCancelable(true)
				.create()
			dialogView.findViewById<MaterialButton>(R.id.buttonTakePicture).setOnClickListener {
				// The flag is stored only when the user continues through the button; cancelling
				// the dialog leaves it unset.
				if (dialogView.findViewById<MaterialCheckBox>(R.id.checkboxDoNotShowAgain).isChecked) {
					simplifiedAccidentViewModel.isDoNotShowAgainPhotoRequirementsDialog = true
				}
				alertDialog.dismiss()
				showDialogSelectImage()
			}
			// Clearing the window background lets the inflated layout's own background show.
			alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			alertDialog.show()
		}
	}

	private fun showDialogSelectImage() {
		if (isVisible && activity != null) {
			val builder = AlertDialog.Builder(requireActivity())
			builder.setTitle(R.string.choose_an_image)
			// The item index follows the order of the load_photo array: 0 is the camera, 1 is the
			// gallery picker.
			builder.setItems(R.array.load_photo) { _, which ->
				when (which) {
					0 -> showCameraPermission()
					1 -> showGallery()
				}
			}
			builder.show()
		}
	}

	private fun showCameraPermission() {
		if (isVisible && activity != null) {
			if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				// With permission already granted, this takes the same branches as
				// onRequestPermissionsResult. Accident-diagram photos skip the location step, and
				// types not listed do nothing.
				when (currentMediaType) {
					MediaType.ACCIDENT_DIAGRAM_IMAGE -> takePictureWithCamera()
					MediaType.GENERAL_IMAGE -> showGeoPermission()
					MediaType.VEHICLE_IMAGE -> showGeoPermission()
					MediaType.ELEMENT_IMAGE -> showGeoPermission()
					else -> { }
				}
			} else {
				requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
			}
		}
	}

	private fun showGallery() {
		val intent = Intent(activity, FilePickerActivity::class.java)
		// General, element and vehicle photos allow multiple selection. Every other type, in
		// practice the accident diagram, picks a single file. All results arrive in
		// onActivityResult as GALLERY_REQUEST.
		when (currentMediaType) {
			MediaType.GENERAL_IMAGE -> {
				intent.putExtra("configs", Configurations.Builder().setAllowMultiple(true).setShowImagesAndVideo(true).build())
				startActivityForResult(intent, GALLERY_REQUEST)
			}
			MediaType.ELEMENT_IMAGE -> {
				intent.putExtra("configs", Configurations.Builder().setAllowMultiple(true).setShowImagesAndVideo(true).build())
				startActivityForResult(intent, GALLERY_REQUEST)
			}
			MediaType.VEHICLE_IMAGE -> {
				intent.putExtra("configs", Configurations.Builder().setAllowMultiple(true).setShowImagesAndVideo(true).build())
				startActivityForResult(intent, GALLERY_REQUEST)
			}
			else -> {
				intent.putExtra("configs", Configurations.Builder().setShowImagesAndVideo(true).build())
				startActivityForResult(intent, GALLERY_REQUEST)
			}
		}
	}

	/**
	 * Depends on createImageFile having stored the name and path before the camera started. The
	 * MIME type is derived from the file name, and a missing name, path or type ends in a failure
	 * toast.
	 */
	private fun onRequestPhoto() {
		if (isVisible && activity != null) {
			val path = currentPhotoPath
			val fileName = currentPhotoFileName
			if (!path.isNullOrEmpty() && !fileName.isNullOrEmpty()) {
				val mimeType = FileUtils.getMIMEType(fileName)
				if (!mimeType.isNullOrEmpty()) {
					val mediaFile = MyMediaFile()
					mediaFile.path = path
					mediaFile.name = fileName
					mediaFile.mimeType = mimeType
					addImageFromFile(mediaFile)
				} else {
					showToastMessage(R.string.failed_load_file)
				}
			} else {
				showToastMessage(R.string.failed_load_file)
			}
		}
	}

	private fun onRequestGallery(data: Intent?) {
		val context = context
		if (isVisible && activity != null && context != null) {
			if (data == null) {
				showToastMessage(R.string.failed_load_file)
				return
			}
			// The picker marks a multi-selection result with a "multiple" extra, and that choice
			// decides which parser reads "media_file".
			if (data.hasExtra("multiple")) { // multiple
				loadMultipleImages(data)
			} else { // one file
				loadSingleImage(data)
			}
		}
	}

	private fun addImageFromGallery(mediaFile: MediaFile) {
		val myMediaFile = MediaFileMapper.convertToMyMediaFile(mediaFile)
		// Gallery files are uploaded without the extra flag that addImageFromFile passes. Both
		// paths upload under the current currentMediaType.
		simplifiedAccidentViewModel.sendFileToServer(currentMediaType, myMediaFile)
	}

	private fun addImageFromFile(myMediaFile: MyMediaFile) {
		simplifiedAccidentViewModel.sendFileToServer(currentMediaType, myMediaFile, true)
	}

	/**
	 * The serverUrl comes from the upload result. After adding, saveRecyclerPhotos copies the same
	 * adapter's list into the view model, because both steps read currentMediaType.
	 */
	private fun addImage(selectedImageUri: Uri, fileName: String, serverUrl: String? = null) {
		when (currentMediaType) {
			MediaType.ACCIDENT_DIAGRAM_IMAGE -> {
				accidentDiagramImageAdapter.addImage(selectedImageUri, fileName, serverUrl)
			}
			MediaType.IMPACT_SITE_DIAGRAM_IMAGE -> {
				impactSiteDiagramImageAdapter.addImage(selectedImageUri, fileName, serverUrl)
			}
			MediaType.GENERAL_IMAGE -> {
				generalImageAdapter.addImage(selectedImageUri, fileName, serverUrl)
			}
			MediaType.VEHICLE_IMAGE -> {
				vehicleImageAdapter.addImage(selectedImageUri, fileName, serverUrl)
			}
			MediaType.ELEMENT_IMAGE -> {
				elementImageAdapter.addImage(selectedImageUri, fileName, serverUrl)
			}
			else -> { }
		}
		saveRecyclerPhotos()
	}

	private fun createImageFile(activity: Activity): File {
		// The name is "IMG_" followed by the capture time at second precision and ".jpg". The file
		// is placed in the app cache directory. As a side effect, the name and path are stored for
		// onRequestPhoto.
		val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
		val imageFileName = "IMG_$timeStamp.jpg"
		val newFile = File(activity.cacheDir, imageFileName)
		currentPhotoFileName = imageFileName
		currentPhotoPath = newFile.absolutePath
		return newFile
	}

	private fun takePictureWithCamera() {
		val activity = activity
		val context = context
		if (isVisible && activity != null && context != null) {
			val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
			// Up to API 23 a plain file Uri is passed. Newer versions need a content Uri from
			// FileProvider, whose authority here is the package name, so the manifest provider
			// must be declared with that authority.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile(activity)))
			} else {
				cameraIntent.putExtra(
					MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
						context,
						activity.applicationContext.packageName, createImageFile(activity)
					)
				)
			}
			startActivityForResult(cameraIntent, CAMERA_REQUEST)
		}
	}

	/**
	 * Writes the checkbox flags and the field texts back to their stores, then persists
	 * AccidentProvider's data to preferences.
	 */
	private fun saveData() {
		saveCheckboxes()
		saveFields()
		AccidentProvider.getInstance().saveAccidentDataToPrefs()
	}

	private fun saveFields() {
		val aboutNatureOfDefeatedPartsText = binding.editTextInformationAboutNatureOfDefeatedParts.text
		val remarksOfRoadAccidentParticipantsText = binding.editTextRemarksOfRoadAccidentParticipants.text
		// Copies the current text so the view model does not depend on the 500 ms debounce having
		// fired.
		if (aboutNatureOfDefeatedPartsText != null) simplifiedAccidentViewModel.aboutNatureOfDefeatedParts = aboutNatureOfDefeatedPartsText.toString()
		if (remarksOfRoadAccidentParticipantsText != null) simplifiedAccidentViewModel.remarksOfRoadAccidentParticipants = remarksOfRoadAccidentParticipantsText.toString()
	}

	private fun saveCheckboxes() {
		val data = AccidentProvider.getInstance().data
		data.checkboxRoadPlanWithStreetNames = binding.checkboxRoadPlanWithStreetNames.isChecked
		data.checkboxDirectionOfMovementOfVehicles = binding.checkboxDirectionOfMovementOfVehicles.isChecked
		data.checkboxLocationOfVehiclesAtTimeOfCollision = binding.checkboxLocationOfVehiclesAtTimeOfCollision.isChecked
		data.checkboxEndPositionOfVehicles = binding.checkboxEndPositionOfVehicles.isChecked
		data.checkboxRoadSignsDirectionSignsTrafficLightsMarkings = binding.checkboxRoadSignsDirectionSignsTrafficLightsMarkings.isChecked
		// Writes the five flags into the provider's data first, then has the view model pick them
		// up through setImpactLocationInformationData.
		simplifiedAccidentViewModel.setImpactLocationInformationData()
	}

	private fun saveRecyclerPhotos() {
		// Only the list for currentMediaType is copied back, so the caller must set the type
		// before changing an adapter.
		when (currentMediaType) {
			MediaType.ACCIDENT_DIAGRAM_IMAGE -> {
				simplifiedAccidentViewModel.accidentDiagramImageList = accidentDiagramImageAdapter.getItemMediaFiles()
			}
			MediaType.IMPACT_SITE_DIAGRAM_IMAGE -> {
				simplifiedAccidentViewModel.impactSiteDiagramImageList = impactSiteDiagramImageAdapter.getItemMediaFiles()
			}
			MediaType.GENERAL_IMAGE -> {
				simplifiedAccidentViewModel.generalImageList = generalImageAdapter.getItemMediaFiles()
			}
			MediaType.VEHICLE_IMAGE -> {
				simplifiedAccidentViewModel.vehicleImageList = vehicleImageAdapter.getItemMediaFiles()
			}
			MediaType.ELEMENT_IMAGE -> {
				simplifiedAccidentViewModel.elementImageList = elementImageAdapter.getItemMediaFiles()
			}
			else -> { }
		}
	}

	private fun showClearDataDialog() {
		if (isVisible && activity != null) {
			// Kept in a field so that onStop can dismiss it.
			clearFieldsDataAlertDialog = AlertDialog
				.Builder(requireActivity())
				.setTitle(R.string.clear_data)
				.setMessage(R.string.do_you_really_want_to_clear_form)
				.setPositiveButton(R.string.yes) { _, _ ->
					clearAndUpdateData()
				}
				.setNegativeButton(R.string.no) { _, _ ->
					clearFieldsDataAlertDialog!!.dismiss()
				}
				.setCancelable(true)
				.show()
		}
	}

	private fun clearAndUpdateData() {
		// The order matters: the stores are cleared and persisted first, then initFromData with
		// isUpdate true refills the existing views and adapters from the emptied stores.
		clearFields()
		clearCheckboxes()
		clearRecyclerPhotos()
		AccidentProvider.getInstance().saveAccidentDataToPrefs()
		initFromData(isUpdate = true)
	}

	private fun clearFields() {
		simplifiedAccidentViewModel.aboutNatureOfDefeatedParts = ""
		simplifiedAccidentViewModel.remarksOfRoadAccidentParticipants = ""
	}

	private fun clearCheckboxes() {
		val data = AccidentProvider.getInstance().data
		data.checkboxRoadPlanWithStreetNames = false
		data.checkboxDirectionOfMovementOfVehicles = false
		data.checkboxLocationOfVehiclesAtTimeOfCollision = false
		data.checkboxEndPositionOfVehicles = false
		data.checkboxRoadSignsDirectionSignsTrafficLightsMarkings = false
		simplifiedAccidentViewModel.setImpactLocationInformationData()
	}

	private fun clearRecyclerPhotos() {
		// Null and empty are treated alike when the lists are read back, since
		// initRecyclerFromData checks isNullOrEmpty.
		simplifiedAccidentViewModel.impactSiteDiagramImageList = null
		simplifiedAccidentViewModel.accidentDiagramImageList = null
		simplifiedAccidentViewModel.generalImageList = null
		simplifiedAccidentViewModel.elementImageList = null
		simplifiedAccidentViewModel.vehicleImageList = null
	}

	private fun showSaveProgress() {
		if (isVisible && activity != null) {
			// Every progress call is guarded by visibility, so a callback arriving after the view
			// is gone does nothing.
			appProgress?.start(view as ViewGroup?, true, getString(R.string.saving_data_text))
		}
	}

	private fun showGeoProgress() {
		if (isVisible && activity != null) {
			appProgress?.start(view as ViewGroup?, true, getString(R.string.location_determination))
		}
	}

	private fun hideProgress() {
		if (isVisible && activity != null) {
			appProgress?.stop(view as ViewGroup?)
		}
	}

	private fun showSnackBar(message: String) {
		if (isVisible && activity != null) {
			binding.root.createSnackBar(message)
		}
	}

	/**
	 * The selected member's card is red with white text, and the other card is gray_14 with black
	 * text.
	 */
	private fun updateActiveAccidentMember(accidentMemberType: AccidentMemberType) {
		// Without a context the cards are left unchanged, and a member type other than ONE or TWO
		// changes nothing either.
		val context = context ?: return
		val textColorActive = ContextCompat.getColor(context, R.color.white)
		val backgroundColorActive = ContextCompat.getColor(context, R.color.red)
		val textColorInactive = ContextCompat.getColor(context, R.color.black)
		val backgroundColorInactive = ContextCompat.getColor(context, R.color.gray_14)
		when (accidentMemberType) {
			AccidentMemberType.ONE -> {
				binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(backgroundColorActive)
				binding.viewMembers.textMemberAccidentOne.setTextColor(textColorActive)
				binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(backgroundColorInactive)
				binding.viewMembers.textMemberAccidentTwo.setTextColor(textColorInactive)
			}
			AccidentMemberType.TWO -> {
				binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(backgroundColorInactive)
				binding.viewMembers.textMemberAccidentOne.setTextColor(textColorInactive)
				binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(backgroundColorActive)
				binding.viewMembers.textMemberAccidentTwo.setTextColor(textColorActive)
			}
			else -> { }
		}
	}

	private fun changeMember(memberType: AccidentMemberType, isScrollToTop: Boolean) {
		// Saves first so the outgoing member's input is stored before currentMemberType changes.
		// initFromData then refills every view from the incoming member's data.
		saveData()
		simplifiedAccidentViewModel.currentMemberType = memberType
		updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
		if (isScrollToTop) {
			// Posting defers the scroll until the refilled content has been laid out. Only
			// nextStage asks for it.
			binding.scrollContainer.post {
				binding.scrollContainer.smoothScrollTo(0, 0)
			}
		}
		Utils.hideSoftKeyboard(requireActivity())
		initFromData(isUpdate = true)
	}

	private fun operatorCall() {
		operatorOnlineViewModel.startOperatorOnlineHelp()
	}

	private fun checkFields(): Boolean {
		// Saves the texts first so validation sees what is on screen even inside the 500 ms
		// debounce. Each error kind scrolls to its list or focuses its field. Any error returns
		// false, and only a null result returns true. Example: the general-photo empty error and
		// the minimum-four error both scroll to the general list.
		saveFields()
		simplifiedAccidentViewModel.checkImpactLocation()?.let { error ->
			when (error) {
				is ImpactLocationError.AccidentDiagramImageListEmptyError -> {
					binding.scrollContainer.smoothScrollTo(0, binding.recyclerAccidentDiagramPhotos.top)
					showToastMessage(error.errorStringId)
				}
				is ImpactLocationError.ImpactSiteDiagramImageListEmptyError -> {
					binding.scrollContainer.smoothScrollTo(0, binding.recyclerImpactSiteDiagramPhotos.top)
					showToastMessage(error.errorStringId)
				}
				is ImpactLocationError.GeneralImageListEmptyError,
				is ImpactLocationError.GeneralImageListMinFourError -> {
					binding.scrollContainer.smoothScrollTo(0, binding.recyclerGeneralPhotos.top)
					showToastMessage(error.errorStringId)
				}
				is ImpactLocationError.VehicleImageListEmptyError -> {
					binding.scrollContainer.smoothScrollTo(0, binding.recyclerVehiclePhotos.top)
					showToastMessage(error.errorStringId)
				}
				is ImpactLocationError.AboutNatureOfDefeatedPartsEmptyError -> {
					binding.editTextInformationAboutNatureOfDefeatedParts.requestFocusWithError(
						getString(error.errorStringId)
					)
				}
				is ImpactLocationError.RemarksOfRoadAccidentParticipantsEmptyError -> {
					binding.editTextRemarksOfRoadAccidentParticipants.requestFocusWithError(
						getString(error.errorStringId)
					)
				}
			}
			return false
		}
		return true
	}

	private fun nextStage() {
		if (checkFields()) { // if fields not empty
			if (simplifiedAccidentViewModel.currentMemberType == AccidentMemberType.ONE) { // if current member is _one_
				// Example: member ONE's form passes, but member TWO's check returns an error. The
				// screen then switches to TWO and scrolls to the top instead of advancing. From
				// TWO, only the no-argument check in checkFields is needed before advancing.
				if (simplifiedAccidentViewModel.checkImpactLocation(AccidentMemberType.TWO) == null) { // if fields not empty _both_ members
					saveData()
					simplifiedAccidentViewModel.nextStage()
				} else { // fields of member _two_ are empty
					changeMember(AccidentMemberType.TWO, isScrollToTop = true)
				}
			} else { // if not participant one
				saveData()
				simplifiedAccidentViewModel.nextStage()
			}
		}
	}

	private fun loadSingleImage(data: Intent?) {
		val context = context
		val mediaFile = data?.getParcelableExtra<MediaFile>("media_file")
		if (mediaFile == null) {
			showToastMessage(R.string.failed_load_file)
			return
		}
		val uri = mediaFile.uri
		// Persistable read and write access is requested before the type is checked, so access is
		// kept even for a file that is then rejected.
		context?.contentResolver?.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
		val mimeType = mediaFile.mimeType
		if (mimeType != null) {
			when {
				// Only a MIME type containing "image" is uploaded. A missing or other type shows
				// the choose-an-image toast.
				mimeType.contains("image") -> addImageFromGallery(mediaFile)
				else -> showToastMessage(R.string.choose_an_image)
			}
		} else {
			showToastMessage(R.string.choose_an_image)
		}
	}

	private fun loadMultipleImages(data: Intent) {
		val context = context
		val mediaFiles = data.getParcelableArrayListExtra<MediaFile>("media_file")
		if (mediaFiles == null) {
			showToastMessage(R.string.failed_load_file)
			return
		}
		// Access is taken for every file first. Each file is then handled on its own, so one
		// non-image shows a toast without stopping the others, and each image becomes a separate
		// upload.
		for (entity in mediaFiles) {
			context?.contentResolver?.takePersistableUriPermission(entity.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
		}
		for (entity in mediaFiles) {
			val mimeType = entity.mimeType
			if (mimeType != null) {
				when {
					mimeType.contains("image") -> addImageFromGallery(entity)
					else -> showToastMessage(R.string.choose_an_image)
				}
			} else {
				showToastMessage(R.string.choose_an_image)
			}
		}
	}

	companion object {
		private const val ARG_ACCIDENT_STAGE_TITLE = "accident_stage_title"
		/**
		 * The request codes must stay distinct from each other so that onActivityResult and
		 * onRequestPermissionsResult can route results correctly.
		 */
		private const val CAMERA_REQUEST = 18274
		private const val GALLERY_REQUEST = 18275
		private const val CAMERA_PERMISSION_REQUEST = 18278
		private const val GEO_PERMISSION_REQUEST = 19999

		/**
		 * The stage value becomes the toolbar title; a null value gives an empty title.
		 */
		fun getInstance(accidentStage: AccidentStage): ImpactLocationFragment {
			return ImpactLocationFragment().apply {
				arguments = Bundle().apply {
					putString(
						ARG_ACCIDENT_STAGE_TITLE,
						accidentStage.value ?: ""
					)
				}
			}
		}
	}
}
