/*
 * Shows and edits the impact-location part of an accident notice for whichever of two accident
 * members is current. That part has five image lists (accident diagram, impact-site diagram,
 * general, element and vehicle photos), five scheme checkboxes and two free-text fields. Each list
 * lives in an ImageAdapter seeded from SimplifiedAccidentViewModel. A new image comes from the
 * camera, the gallery picker or DiagramActivity, is uploaded through sendFileToServer, and returns
 * through the sendFileLV observer, which adds it to the adapter for its media type and writes that
 * adapter's list back to the view model. The currentMediaType field is shared state: every add or
 * delete path sets it first, and the permission callbacks, the location search and
 * saveRecyclerPhotos read it later. Checkbox states go to AccidentProvider.instance.data and are
 * persisted with saveAccidentDataToPrefs, while the text fields and lists are kept in the view
 * model.
 */
package ru.garsalix.android.ui.mvvm.fragment.accident

import android.Manifest
import android.app.Activity
import android.content.Context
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
import com.quabetor.activity.FilePickerActivity
import com.quabetor.config.Configurations
import com.quabetor.model.MediaFile
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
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
import ru.garsalix.android.databinding.FragmentCheckImpactLocationBinding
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
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Built through getInstance, which puts the stage title into the arguments. With no arguments at
 * all, title stays empty and the toolbar gets an empty name.
 */
class CheckImpactLocationFragment : BaseKtxFragment(R.layout.fragment_check_impact_location) {
    /**
     * Bound to the fragment's view, so it is usable only between onViewCreated and onDestroyView.
     * Callbacks that may arrive later (dialogs, location search, LiveData) first check isVisible
     * and activity before touching it.
     */
    private val binding: FragmentCheckImpactLocationBinding by viewBinding(FragmentCheckImpactLocationBinding::bind)
    /**
     * Filled by initArgs, which onViewCreated runs before initHeaderView reads the value.
     */
    private var title = ""

    /**
     * Set together with currentPhotoPath by createImageFile when the camera intent is built, and
     * read back by onRequestPhoto when the camera returns. Both are plain fields, so a new
     * fragment instance starts with them null and onRequestPhoto then reports a failed load.
     */
    private var currentPhotoFileName: String? = null
    private var currentPhotoPath: String? = null
    /**
     * Chooses which adapter and which view-model list an action targets. It is lateinit, so each
     * path must assign it before calling code that reads it: the adapter click listeners, the
     * diagram observers and the sendFileLV success branch do this.
     */
    private lateinit var currentMediaType: MediaType
    /**
     * Collects the text-change subscriptions created in initListeners, so that onDestroyView and
     * onDestroy can clear them.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Created in initViews only when an activity is attached, which is why every use goes through
     * a safe call.
     */
    private var appProgress: AppProgress? = null

    /**
     * The five adapters are lateinit and created in initRecyclerFromData(false). onViewCreated
     * runs initFromData before setEditMode and initListeners, and both of those dereference every
     * adapter.
     */
    private lateinit var accidentDiagramImageAdapter: ImageAdapter
    private lateinit var impactSiteDiagramImageAdapter: ImageAdapter
    private lateinit var generalImageAdapter: ImageAdapter
    private lateinit var elementImageAdapter: ImageAdapter
    private lateinit var vehicleImageAdapter: ImageAdapter

    /**
     * Launcher for DiagramActivity, registered as a property initializer. Activity-result
     * launchers must be registered before the fragment is created. Only RESULT_OK results are
     * handled; a cancelled diagram leaves the lists unchanged.
     */
    private val resultRoadsideDiagram = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The result extras must hold diagram_type, and its value must be a MediaType constant
            // name, because valueOf throws for any other string.
            val bundle = result.data?.extras!!
            val diagramTypeStr = bundle.getString("diagram_type")
            val diagramType = MediaType.valueOf(diagramTypeStr!!)
            // Missing name, path or mimeType extras become empty strings, while uri is read as a
            // Uri with a hard cast.
            val data = RoadsideAccidentDiagramData(
                name = bundle.getString("name") ?: "",
                uri = bundle["uri"] as Uri,
                path = bundle.getString("path") ?: "",
                mimeType = bundle.getString("mimeType") ?: ""
            )
            // The result is posted to view-model LiveData instead of being uploaded here. The
            // observers in initObservers then set currentMediaType and upload it, once the view is
            // observing again.
            when (diagramType) {
                MediaType.ACCIDENT_DIAGRAM_IMAGE -> {
                    // Closes the diagram log entry that openDiagram opened with
                    // startAccidentDiagram.
                    AccidentLoggerImpl.get().finishAccidentDiagram()
                    simplifiedAccidentViewModel.roadsideAccidentDiagramDataLV.value =
                        ResultOf.Success(data)
                }
                MediaType.IMPACT_SITE_DIAGRAM_IMAGE -> {
                    simplifiedAccidentViewModel.impactSiteDiagramDataLV.value = ResultOf.Success(data)
                }
                else -> {}
            }
        }
    }

    /**
     * Stuff for adding components
     */
    private val operatorPanelComponent: OperatorPanelComponent = OperatorPanelComponent()


    /**
     * ViewModels
     */
    private val viewModelFactory = OperatorOnlineViewModelFactory(WebRTCAccidentFacadeImpl.instance)
    private val operatorOnlineViewModel: OperatorOnlineViewModel by activityViewModels { viewModelFactory }
    private val simplifiedAccidentViewModel: SimplifiedAccidentViewModel by activityViewModels()


    /**
     * Order matters here. initArgs must run before initViews builds the toolbar title, and
     * initFromData must create the adapters before setEditMode and initListeners use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initViews()
        initFromData()
        initOperatorPanelComponent()
        setEditMode()
        initObservers()
        initListeners()
    }

    /**
     * Handles results from startActivityForResult, which serves the camera and the gallery picker
     * only. The diagram result arrives through resultRoadsideDiagram instead.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("ParkingViolationFragment onActivityResult()")
        // A cancelled camera or picker result is dropped without any message, and currentPhotoPath
        // keeps its last value.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CAMERA_IMAGE -> {
                onRequestPhoto()
            }
            REQUEST_GALLERY_IMAGE -> {
                onRequestGallery(data)
            }
        }
    }

    /**
     * clear() disposes the text-change subscriptions but leaves the container usable, unlike
     * dispose(). onDestroyView clears them as well, together with the views they hold.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    /**
     * Each request asks for one permission, so only grantResults[0] is checked. A denial falls
     * through both branches and does nothing, with no message to the user.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION_CAMERA &&
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            // Mirrors the granted branch of showCameraPermission, so granting now behaves like an
            // earlier grant. Diagram photos go straight to the camera, while the three photo types
            // first need a location. The impact-site diagram never asks for the camera, so it
            // lands in else.
            when (currentMediaType) {
                MediaType.ACCIDENT_DIAGRAM_IMAGE -> takePictureWithCamera()
                MediaType.GENERAL_IMAGE,
                MediaType.ELEMENT_IMAGE,
                MediaType.VEHICLE_IMAGE -> {
                    showGeoPermission()
                }
                else -> {}
            }
        }

        // Once location is granted, findLocation continues with the same currentMediaType that
        // started the request.
        if (requestCode == REQUEST_PERMISSION_GEO &&
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            findLocation()
        }
    }

    /**
     * Builds the toolbar title from the stage string. For a stage value S the title is check_data
     * + two spaces + S. When the key is missing entirely, the title is check_data alone. An empty
     * stage string still gets the two-space suffix.
     */
    private fun initArgs() {
        arguments?.let {
            title = it.getString(ARG_TITLE_STAGE)
                ?.let { stage ->
                    getString(R.string.check_data) + "  " + stage
                } ?: getString(R.string.check_data)
        }
    }

    /**
     * Sets the toolbar name from title and colours the member switcher for the view model's
     * current member.
     */
    private fun initHeaderView() {
        initToolbarWithName(binding.root, title)
        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
    }

    /**
     * Starts the progress helper before the header, which needs only binding and the view model.
     */
    private fun initViews() {
        activity?.let {
            appProgress = AppProgress(it)
        }
        initHeaderView()
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed. Both diagram
     * observers set currentMediaType before uploading by path. The sendFileLV observer shows the
     * saving progress while loading. On failure it shows the error's message, or
     * common_please_try_later if that message is null. On success it takes the media type from the
     * result, not from the field's earlier value, so the image lands in the list it was uploaded
     * for.
     */
    private fun initObservers() {
        // Обновляем UI статуса
        operatorOnlineViewModel.operatorSessionStatusData.observe(viewLifecycleOwner) { statusSession ->
            operatorPanelComponent.render(statusSession)
        }

        // Обновляем доступность перехода с формы "Информационная схема места удара (местоположение удара)"
        simplifiedAccidentViewModel.isEnabledImpactLocationInformationFormsLV.observe(viewLifecycleOwner,
            SingleObserver({ isEnable ->
                setEnabledImpactLocation(isEnable)
            }))

        // Обновляем данные диаграммы ДТП
        simplifiedAccidentViewModel.roadsideAccidentDiagramDataLV.observe(viewLifecycleOwner,
            SingleObserver({ result ->
                currentMediaType = MediaType.ACCIDENT_DIAGRAM_IMAGE
                // Copies the diagram result into a MyMediaFile that addImageFromFile uploads using
                // its path.
                val file = MyMediaFile().apply {
                    uri = result.uri
                    name = result.name
                    path = result.path
                    mimeType = result.mimeType
                }
                addImageFromFile(file)
            })
        )

        // Обновляем данные диаграммы места удара
        simplifiedAccidentViewModel.impactSiteDiagramDataLV.observe(viewLifecycleOwner,
            SingleObserver({ result ->
                currentMediaType = MediaType.IMPACT_SITE_DIAGRAM_IMAGE
                // Same conversion for the impact-site diagram; the media type set above sends it
                // to the impact-site adapter.
                val file = MyMediaFile().apply {
                    uri = result.uri
                    name = result.name
                    path = result.path
                    mimeType = result.mimeType
                }
                addImageFromFile(file)
            })
        )

        // Actions с фото
        simplifiedAccidentViewModel.sendFileLV.observe(
            viewLifecycleOwner,
            SingleObserver(
                onSuccess = { fileResult ->
                    hideProgress()
                    currentMediaType = fileResult.mediaType
                    val fileUri = fileResult.file.uri
                    val fileName = fileResult.file.name
                    val fileUrl = fileResult.url
                    addImage(fileUri, fileName, fileUrl)
                },
                onFailure = { failed ->
                    hideProgress()
                    val message = failed.message ?: getString(R.string.common_please_try_later)
                    showSnackBar(message)
                },
                onLoading = { showSaveProgress() }
            )
        )
    }

    /**
     * Wires member switching, checkbox saving, the text fields, the five adapters, the edit-mode
     * header and the generate button. It needs the adapters already built by initFromData.
     */
    private fun initListeners() {
        // View members
        binding.viewMembers.viewMemberAccidentOne.setOnClickListener {
            // Going back to member ONE needs no validation; changeMember still saves the current
            // data first.
            if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.ONE) {
                changeMember(AccidentMemberType.ONE, false)
            }
        }
        binding.viewMembers.viewMemberAccidentTwo.setOnClickListener {
            // Moving to member TWO requires the current form to pass checkFields. On failure,
            // checkFields scrolls to or focuses the field with the error and the member stays
            // unchanged.
            if (simplifiedAccidentViewModel.currentMemberType != AccidentMemberType.TWO) {
                // check fields
                if (checkFields()) {
                    changeMember(AccidentMemberType.TWO, false)
                }
            }
        }

        // Checkbox clicks save immediately, not only when edit mode is left.
        setCheckboxesSchemaListeners()

        // Information Fields
        binding.editTextInformationAboutNatureOfDefeatedParts.addObserverTextChangedAndClearError(
            500L,
            {
                // Each text emitted by the observer goes straight into the view model, so its
                // values follow typing. saveFields repeats this from the current text before
                // validation.
                simplifiedAccidentViewModel.aboutNatureOfDefeatedParts = it
            },
            {
                // The subscription is handed back so that compositeDisposable can clear it with
                // the view.
                compositeDisposable.add(it)
            }
        )
        // Same wiring for the participants' remarks field as for the field above.
        binding.editTextRemarksOfRoadAccidentParticipants.addObserverTextChangedAndClearError(
            500L,
            {
                simplifiedAccidentViewModel.remarksOfRoadAccidentParticipants = it
            },
            {
                compositeDisposable.add(it)
            }
        )

        // Recyclers
        accidentDiagramImageAdapter.setOnImageThumbClickListener(object : ImageAdapter.OnImageThumbClickListener {
            // The media type is set before saveRecyclerPhotos, because that method writes back
            // only the list matching currentMediaType. A null image string is ignored.
            override fun onDeleteImageClick(image: String?, position: Int) {
                image?.let {
                    currentMediaType = MediaType.ACCIDENT_DIAGRAM_IMAGE
                    accidentDiagramImageAdapter.deleteImage(uri = it, position = position)
                    saveRecyclerPhotos()
                }
            }

            // The accident diagram may be an uploaded image or a drawn diagram, so this opens a
            // choice dialog.
            override fun onAddNewClick() {
                currentMediaType = MediaType.ACCIDENT_DIAGRAM_IMAGE
                onAddNewDiagramClick()
            }
        })

        impactSiteDiagramImageAdapter.setOnImageThumbClickListener(object : ImageAdapter.OnImageThumbClickListener {
            // Deleting an impact-site diagram writes only that list back to the view model.
            override fun onDeleteImageClick(image: String?, position: Int) {
                image?.let {
                    currentMediaType = MediaType.IMPACT_SITE_DIAGRAM_IMAGE
                    impactSiteDiagramImageAdapter.deleteImage(uri = it, position = position)
                    saveRecyclerPhotos()
                }
            }

            // The impact-site diagram offers only the drawing screen and asks for no location.
            override fun onAddNewClick() {
                currentMediaType = MediaType.IMPACT_SITE_DIAGRAM_IMAGE
                onAddNewDiagramClick()
            }
        })

        generalImageAdapter.setOnImageThumbClickListener(object : ImageAdapter.OnImageThumbClickListener {
            // Deleting a general photo writes only that list back.
            override fun onDeleteImageClick(image: String?, position: Int) {
                image?.let {
                    currentMediaType = MediaType.GENERAL_IMAGE
                    generalImageAdapter.deleteImage(uri = it, position = position)
                    saveRecyclerPhotos()
                }
            }

            // The three photo lists go through the photo requirements dialog before the source
            // chooser.
            override fun onAddNewClick() {
                currentMediaType = MediaType.GENERAL_IMAGE
                onAddNewImageClick()
            }
        })

        elementImageAdapter.setOnImageThumbClickListener(object : ImageAdapter.OnImageThumbClickListener {
            // Deleting an element photo writes only that list back.
            override fun onDeleteImageClick(image: String?, position: Int) {
                image?.let {
                    currentMediaType = MediaType.ELEMENT_IMAGE
                    elementImageAdapter.deleteImage(uri = it, position = position)
                    saveRecyclerPhotos()
                }
            }

            override fun onAddNewClick() {
                currentMediaType = MediaType.ELEMENT_IMAGE
                onAddNewImageClick()
            }
        })

        vehicleImageAdapter.setOnImageThumbClickListener(object : ImageAdapter.OnImageThumbClickListener {
            // Deleting a vehicle photo writes only that list back.
            override fun onDeleteImageClick(image: String?, position: Int) {
                image?.let {
                    currentMediaType = MediaType.VEHICLE_IMAGE
                    vehicleImageAdapter.deleteImage(uri = it, position = position)
                    saveRecyclerPhotos()
                }
            }

            override fun onAddNewClick() {
                currentMediaType = MediaType.VEHICLE_IMAGE
                onAddNewImageClick()
            }
        })

        // Listeners change edit mode Information Schemes
        binding.layoutTitleImpactLocationInformation.setOnClickListener {
            // Tapping the header toggles edit mode. When leaving edit mode, it first saves
            // checkboxes, fields and prefs, and copies the edited text into the read-only text
            // views.
            if (simplifiedAccidentViewModel.checkInfoIsEnabledImpactLocationInformationEditMode) {
                saveData()
                updateTextViews()
            }
            simplifiedAccidentViewModel.switchCheckInfoIsEnabledImpactLocationInformationEditMode()
        }

        // Button Generate
        binding.buttonGenerateNotice.setOnClickListener {
            // Validates the form and either switches to member TWO or finishes the stage; see
            // nextStage.
            nextStage()
        }
    }

    /**
     * With isUpdate false it creates the adapters; with true it refills the existing ones, which
     * changeMember relies on.
     */
    private fun initFromData(isUpdate: Boolean = false) {
        initFieldsFromData()
        initCheckboxesFromData()
        initRecyclerFromData(isUpdate)
    }

    /**
     * Binds the operator panel views and events. Registering it as a lifecycle observer lets it
     * follow the fragment's lifecycle events.
     */
    private fun initOperatorPanelComponent() {
        operatorPanelComponent.init(binding.operatorPanelCardView, binding.operatorPanelView)
        operatorPanelComponent.setEvents(operatorOnlineViewModel.operatorPanelEvents)
        lifecycle.addObserver(operatorPanelComponent)
    }

    /**
     * Both the read-only text view and its edit text get the same value, so whichever one the
     * current mode shows is up to date.
     */
    private fun initFieldsFromData() {
        binding.textInformationAboutNatureOfDefeatedParts.setText(simplifiedAccidentViewModel.aboutNatureOfDefeatedParts)
        binding.editTextInformationAboutNatureOfDefeatedParts.setText(simplifiedAccidentViewModel.aboutNatureOfDefeatedParts)
        binding.textRemarksOfRoadAccidentParticipants.setText(simplifiedAccidentViewModel.remarksOfRoadAccidentParticipants)
        binding.editTextRemarksOfRoadAccidentParticipants.setText(simplifiedAccidentViewModel.remarksOfRoadAccidentParticipants)
    }

    /**
     * Unlike the text fields and image lists, the checkbox states are read from
     * AccidentProvider.instance.data, not from the view model.
     */
    private fun initCheckboxesFromData() {
        val accidentData = AccidentProvider.instance.data
        binding.checkboxRoadPlanWithStreetNames.isChecked = accidentData.checkboxRoadPlanWithStreetNames
        binding.checkboxDirectionOfMovementOfVehicles.isChecked = accidentData.checkboxDirectionOfMovementOfVehicles
        binding.checkboxLocationOfVehiclesAtTimeOfCollision.isChecked = accidentData.checkboxLocationOfVehiclesAtTimeOfCollision
        binding.checkboxEndPositionOfVehicles.isChecked = accidentData.checkboxEndPositionOfVehicles
        binding.checkboxRoadSignsDirectionSignsTrafficLightsMarkings.isChecked = accidentData.checkboxRoadSignsDirectionSignsTrafficLightsMarkings
    }

    /**
     * Reads all five lists from the view model. Which member's lists these are is decided by the
     * view model, so changeMember calls this again after switching.
     */
    private fun initRecyclerFromData(isUpdate: Boolean) {
        val impactSiteDiagramImageList = simplifiedAccidentViewModel.impactSiteDiagramImageList
        val accidentDiagramImageList = simplifiedAccidentViewModel.accidentDiagramImageList
        val generalImageList = simplifiedAccidentViewModel.generalImageList
        val elementImageList = simplifiedAccidentViewModel.elementImageList
        val vehicleImageList = simplifiedAccidentViewModel.vehicleImageList

        // Adapters are created only on first setup. Refills reuse them so the click listeners from
        // initListeners and the enabled state stay attached. A new view after onViewCreated builds
        // new adapters and new listeners.
        if (!isUpdate) {
            // Both diagram adapters use limit 1 with the PLUS add mode. A stored list seeds the
            // adapter; otherwise it starts empty.
            impactSiteDiagramImageAdapter = if (!impactSiteDiagramImageList.isNullOrEmpty()) {
                ImageAdapter(
                    myMediaFileList = MediaFileMapper.convertToMyMediaFileList(impactSiteDiagramImageList),
                    addImageMode = ImageAdapter.AddImageMode.PLUS,
                    limit = 1
                )
            } else {
                ImageAdapter(
                    addImageMode = ImageAdapter.AddImageMode.PLUS,
                    limit = 1
                )
            }
            binding.recyclerImpactSiteDiagramPhotos.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerImpactSiteDiagramPhotos.adapter = impactSiteDiagramImageAdapter

            accidentDiagramImageAdapter = if (!accidentDiagramImageList.isNullOrEmpty()) {
                ImageAdapter(
                    myMediaFileList = MediaFileMapper.convertToMyMediaFileList(accidentDiagramImageList),
                    addImageMode = ImageAdapter.AddImageMode.PLUS,
                    limit = 1
                )
            } else {
                ImageAdapter(
                    addImageMode = ImageAdapter.AddImageMode.PLUS,
                    limit = 1
                )
            }
            binding.recyclerAccidentDiagramPhotos.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerAccidentDiagramPhotos.adapter = accidentDiagramImageAdapter

            // The photo adapters use ImageAdapter's defaults for add mode and limit.
            generalImageAdapter = if (!generalImageList.isNullOrEmpty()) {
                ImageAdapter(myMediaFileList = MediaFileMapper.convertToMyMediaFileList(generalImageList))
            } else {
                ImageAdapter()
            }
            binding.recyclerGeneralPhotos.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerGeneralPhotos.adapter = generalImageAdapter

            elementImageAdapter = if (!elementImageList.isNullOrEmpty()) {
                ImageAdapter(myMediaFileList = MediaFileMapper.convertToMyMediaFileList(elementImageList))
            } else {
                ImageAdapter()
            }
            binding.recyclerElementPhotos.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerElementPhotos.adapter = elementImageAdapter

            vehicleImageAdapter = if (!vehicleImageList.isNullOrEmpty()) {
                ImageAdapter(myMediaFileList = MediaFileMapper.convertToMyMediaFileList(vehicleImageList))
            } else {
                ImageAdapter()
            }
            binding.recyclerVehiclePhotos.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerVehiclePhotos.adapter = vehicleImageAdapter

        } else {
            // Each adapter is refilled with the list the view model now holds for the newly
            // selected member.
            impactSiteDiagramImageAdapter.updateImages(
                MediaFileMapper.convertToMyMediaFileList(impactSiteDiagramImageList))
            accidentDiagramImageAdapter.updateImages(
                MediaFileMapper.convertToMyMediaFileList(accidentDiagramImageList))
            generalImageAdapter.updateImages(
                MediaFileMapper.convertToMyMediaFileList(generalImageList))
            elementImageAdapter.updateImages(
                MediaFileMapper.convertToMyMediaFileList(elementImageList))
            vehicleImageAdapter.updateImages(
                MediaFileMapper.convertToMyMediaFileList(vehicleImageList))
        }
    }

    /**
     * Only direct CheckBox children of the group get a listener; other child views, and anything
     * nested deeper, are skipped.
     */
    private fun setCheckboxesSchemaListeners() {
        for (i in 0 until binding.impactLocationInformationCheckBoxGroup.childCount) {
            when (val view = binding.impactLocationInformationCheckBoxGroup.getChildAt(i)) {
                is CheckBox -> {
                    // Each click saves all five checkbox states, not just the one clicked.
                    view.setOnClickListener { saveCheckboxes() }
                }
            }
        }
    }

    /**
     * Applies edit mode or read mode to the header icon, the checkboxes, the adapters and the text
     * fields together.
     */
    private fun setEnabledImpactLocation(isEnable: Boolean) {
        if (isEnable) {
            binding.imageTitleImpactLocationInformation.setImageResource(R.drawable.ic_jackdaw_in_white_circle)
        } else {
            binding.imageTitleImpactLocationInformation.setImageResource(R.drawable.ic_editing_24dp)
        }
        setEnabledCheckboxesSchema(isEnable)
        setEnabledAdapters(isEnable)
        setEnabledFields(isEnable)
    }

    /**
     * In read mode, unchecked boxes are hidden and checked ones stay visible but disabled. For
     * example, with two of five checked, read mode shows those two greyed out, and edit mode shows
     * all five again.
     */
    private fun setEnabledCheckboxesSchema(isEnable: Boolean) {
        binding.checkboxRoadPlanWithStreetNames.isEnabled = isEnable
        binding.checkboxDirectionOfMovementOfVehicles.isEnabled = isEnable
        binding.checkboxLocationOfVehiclesAtTimeOfCollision.isEnabled = isEnable
        binding.checkboxEndPositionOfVehicles.isEnabled = isEnable
        binding.checkboxRoadSignsDirectionSignsTrafficLightsMarkings.isEnabled = isEnable

        if (isEnable) {
            binding.checkboxRoadPlanWithStreetNames.visibility = View.VISIBLE
            binding.checkboxDirectionOfMovementOfVehicles.visibility = View.VISIBLE
            binding.checkboxLocationOfVehiclesAtTimeOfCollision.visibility = View.VISIBLE
            binding.checkboxEndPositionOfVehicles.visibility = View.VISIBLE
            binding.checkboxRoadSignsDirectionSignsTrafficLightsMarkings.visibility = View.VISIBLE
        } else {
            if (!binding.checkboxRoadPlanWithStreetNames.isChecked) {
                binding.checkboxRoadPlanWithStreetNames.visibility = View.GONE
            }
            if (!binding.checkboxDirectionOfMovementOfVehicles.isChecked) {
                binding.checkboxDirectionOfMovementOfVehicles.visibility = View.GONE
            }
            if (!binding.checkboxLocationOfVehiclesAtTimeOfCollision.isChecked) {
                binding.checkboxLocationOfVehiclesAtTimeOfCollision.visibility = View.GONE
            }
            if (!binding.checkboxEndPositionOfVehicles.isChecked) {
                binding.checkboxEndPositionOfVehicles.visibility = View.GONE
            }
            if (!binding.checkboxRoadSignsDirectionSignsTrafficLightsMarkings.isChecked) {
                binding.checkboxRoadSignsDirectionSignsTrafficLightsMarkings.visibility = View.GONE
            }
        }
    }

    /**
     * Passes the mode to every adapter so that all five lists enable or disable their actions
     * together.
     */
    private fun setEnabledAdapters(isEnable: Boolean) {
        accidentDiagramImageAdapter.setEnabledAction(isEnable)
        impactSiteDiagramImageAdapter.setEnabledAction(isEnable)
        generalImageAdapter.setEnabledAction(isEnable)
        elementImageAdapter.setEnabledAction(isEnable)
        vehicleImageAdapter.setEnabledAction(isEnable)
    }

    /**
     * Edit mode shows the cards holding the edit texts plus the remarks help text. Read mode hides
     * them and shows the plain text views filled by initFieldsFromData or updateTextViews.
     */
    private fun setEnabledFields(isEnable: Boolean) {
        if (isEnable) {
            binding.cardInformationAboutNatureOfDefeatedParts.visibility = View.VISIBLE
            binding.textInformationAboutNatureOfDefeatedParts.visibility = View.GONE

            binding.cardRemarksOfRoadAccidentParticipants.visibility = View.VISIBLE
            binding.textHelpRemarksOfRoadAccidentParticipants.visibility = View.VISIBLE
            binding.textRemarksOfRoadAccidentParticipants.visibility = View.GONE
        } else {
            binding.cardInformationAboutNatureOfDefeatedParts.visibility = View.GONE
            binding.textInformationAboutNatureOfDefeatedParts.visibility = View.VISIBLE

            binding.cardRemarksOfRoadAccidentParticipants.visibility = View.GONE
            binding.textHelpRemarksOfRoadAccidentParticipants.visibility = View.GONE
            binding.textRemarksOfRoadAccidentParticipants.visibility = View.VISIBLE
        }
    }

    /**
     * Working with Photo
     */
    private fun onAddNewDiagramClick() {
        // Called after an adapter listener has set currentMediaType. Other media types do nothing
        // here.
        if (currentMediaType == MediaType.ACCIDENT_DIAGRAM_IMAGE) {
            showDialogSelectDiagram()
        } else if (currentMediaType == MediaType.IMPACT_SITE_DIAGRAM_IMAGE) {
            openDiagram()
        }
    }

    /**
     * Option indices must follow the item order of R.array.load_diagram. Index 0 uploads an
     * existing image; index 1 draws a diagram, which first needs the device location.
     */
    private fun showDialogSelectDiagram() {
        if (!isVisible || activity == null) return
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.download_road_accident_diagram))
        builder.setItems(R.array.load_diagram) { _, option ->
            when (option) {
                0 -> {
                    showDialogSelectImage()
                }
                1 -> {
                    showGeoPermission()
                }
            }
        }
        builder.show()
    }

    /**
     * Callers reach this for the drawn accident diagram or for the three photo types. If
     * permission is missing, the flow resumes in onRequestPermissionsResult.
     */
    private fun showGeoPermission() {
        if (!isVisible || activity == null) return
        when {
            ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED -> {
                findLocation()
            }
            else -> {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_PERMISSION_GEO)
            }
        }
    }

    /**
     * The location is searched once and cached in the view model, so later calls skip the search.
     * What follows depends on currentMediaType: the accident diagram opens DiagramActivity, and
     * every other type opens the camera.
     */
    private fun findLocation() {
        if (simplifiedAccidentViewModel.currentLocation == null) {
            showGeoProgress()
            LocationTracker.get().oneSearch(activity, object : SearchLocationListener {
                // The callback may come after the user has left, so the diagram branch rechecks
                // visibility. takePictureWithCamera does its own check.
                override fun onLocationFound(location: Location) {
                    simplifiedAccidentViewModel.currentLocation = location
                    hideProgress()
                    if (currentMediaType == MediaType.ACCIDENT_DIAGRAM_IMAGE) {
                        if (isVisible && activity != null) openDiagram()
                    } else {
                        takePictureWithCamera()
                    }
                }

                override fun onProviderError(providerError: ProviderError) {
                    // Ignored while another provider can still give a fix.
                    if (LocationTracker.get().isAnyProviderAvailable(requireContext())) return
                    // Progress stops and the toast appears only after the tracker reports no
                    // provider left. The user then has to start again.
                    hideProgress()
                    Timber.d("getUserLocationAndUpdateData() LocationTracker onProviderError() message = %s", providerError.detailMessage)
                    showToastMessage(R.string.location_not_found)
                }
            })
        } else {
            // With a cached location, the next step runs without any progress indicator.
            if (currentMediaType == MediaType.ACCIDENT_DIAGRAM_IMAGE) {
                openDiagram()
            } else {
                takePictureWithCamera()
            }
        }
    }

    /**
     * DiagramActivity gets the media type name. Only the accident diagram also gets the location
     * as JSON, built with Gson from Utils.convertLocation.
     */
    private fun openDiagram() {
        AccidentLoggerImpl.get().startAccidentDiagram()
        val intent = Intent(requireActivity(), DiagramActivity::class.java)
        intent.putExtra("MEDIA_TYPE_NAME", currentMediaType.name)
        if (currentMediaType == MediaType.ACCIDENT_DIAGRAM_IMAGE) {
            // For the accident type this is reached only through findLocation, so currentLocation
            // has been set by then.
            val appLocation = Utils.convertLocation(simplifiedAccidentViewModel.currentLocation)
            val location = Gson().toJson(appLocation)
            intent.putExtra("EXTRA_APP_LOCATION", location)
        }
        resultRoadsideDiagram.launch(intent)
    }

    /**
     * The requirements dialog appears until the user ticks "do not show again", and that choice is
     * stored in the view model.
     */
    private fun onAddNewImageClick() {
        if (!simplifiedAccidentViewModel.isDoNotShowAgainPhotoRequirementsDialog) {
            showDialogPhotoRequirements()
        } else {
            showDialogSelectImage()
        }
    }

    /**
     * Uses the platform AlertDialog with a custom layout. The transparent window background leaves
     * only the inflated layout's own background visible.
     */
    private fun showDialogPhotoRequirements() {
        if (!isVisible || activity == null) return
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_photo_requirements, null)
        val dialog = android.app.AlertDialog
            .Builder(context)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        // The checkbox is read only when the button is pressed. Cancelling with back or an outside
        // tap neither stores the choice nor opens the source chooser.
        val buttonTakePicture = dialogView.findViewById<MaterialButton>(R.id.buttonTakePicture)
        buttonTakePicture.setOnClickListener {
            val checkboxDoNotShowAgain = dialogView.findViewById<MaterialCheckBox>(R.id.checkboxDoNotShowAgain)
            if (checkboxDoNotShowAgain.isChecked) {
                simplifiedAccidentViewModel.isDoNotShowAgainPhotoRequirementsDialog = true
            }
            dialog.dismiss()
            showDialogSelectImage()
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Option indices must follow R.array.load_photo: index 0 is the camera (after the permission
     * check), index 1 the gallery picker.
     */
    private fun showDialogSelectImage() {
        if (!isVisible || activity == null) return
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.choose_an_image)
        builder.setItems(R.array.load_photo) { _, option ->
            when (option) {
                0 -> {
                    showCameraPermission()
                }
                1 -> {
                    showGallery()
                }
            }
        }
        builder.show()
    }

    /**
     * Uses the path and name that createImageFile stored before the camera started. The MIME type
     * comes from the file name, so a .jpg name gives an image type. Any missing part ends with the
     * failed-load toast.
     */
    private fun onRequestPhoto() {
        if (!isVisible || activity == null) return
        val selectedImagePath: String? = currentPhotoPath
        val name: String? = currentPhotoFileName
        if (selectedImagePath.isNullOrEmpty() || name.isNullOrEmpty()) {
            showToastMessage(R.string.failed_load_file)
            return
        }
        val mimeType = FileUtils.getMIMEType(name)
        if (mimeType.isNullOrEmpty()) {
            showToastMessage(R.string.failed_load_file)
            return
        }

        val myMediaFile = MyMediaFile().apply {
            this.path = selectedImagePath
            this.name = name
            this.mimeType = mimeType
        }
        addImageFromFile(myMediaFile)
    }

    /**
     * Reads a MediaFile returned by the picker under media_file. Because the picker is configured
     * to show video as well, only MIME types containing "image" are accepted. For example,
     * image/jpeg is uploaded, while video/mp4 or a null type shows choose_an_image.
     */
    private fun onRequestGallery(data: Intent?) {
        val context = context
        if (!isVisible || activity == null || context == null) return
        if (data == null) {
            showToastMessage(R.string.failed_load_file)
            return
        }
        val mediaFile = data.getParcelableExtra<MediaFile>("media_file")
        if (mediaFile == null) {
            showToastMessage(R.string.failed_load_file)
            return
        }
        // Takes persistable read and write access to the picked URI, so it stays readable after
        // this result for the upload in addImageFromGallery.
        context.contentResolver.takePersistableUriPermission(mediaFile.uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val mimeType = mediaFile.mimeType
        if (mimeType != null) {
            if (mimeType.contains("image")) {
                addImageFromGallery(mediaFile)
            } else {
                showToastMessage(R.string.choose_an_image)
            }
        } else {
            showToastMessage(R.string.choose_an_image)
        }
    }

    /**
     * Same branching as the camera branch of onRequestPermissionsResult. Diagram photos need no
     * location, while general, element and vehicle photos get a location before the camera opens.
     */
    private fun showCameraPermission() {
        if (!isVisible || activity == null) return
        when {
            ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED -> {
                when (currentMediaType) {
                    MediaType.ACCIDENT_DIAGRAM_IMAGE -> {
                        takePictureWithCamera()
                    }
                    MediaType.GENERAL_IMAGE,
                    MediaType.ELEMENT_IMAGE,
                    MediaType.VEHICLE_IMAGE -> {
                        showGeoPermission()
                    }
                    else -> {

                    }
                }
            }
            else -> {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    REQUEST_PERMISSION_CAMERA
                )
            }
        }
    }

    /**
     * Opens the picker with images and video shown. The result comes back to onActivityResult
     * under REQUEST_GALLERY_IMAGE.
     */
    private fun showGallery() {
        val intent = Intent(activity, FilePickerActivity::class.java)
        val configs = Configurations.Builder().setShowImagesAndVideo(true).build()
        intent.putExtra("configs", configs)
        startActivityForResult(intent, REQUEST_GALLERY_IMAGE)
    }

    private fun addImageFromGallery(mediaFile: MediaFile) {
        // Gallery files are uploaded without isUsingPath, unlike the camera and diagram files in
        // addImageFromFile, which are uploaded from their path.
        val fileModel: MyMediaFile = MediaFileMapper.convertToMyMediaFile(mediaFile)
        simplifiedAccidentViewModel.sendFileToServer(currentMediaType, fileModel)
    }

    private fun addImageFromFile(myMediaFile: MyMediaFile) {
        // Used for camera photos and diagrams, which exist as files with a path.
        simplifiedAccidentViewModel.sendFileToServer(currentMediaType, myMediaFile, isUsingPath = true)
    }

    /**
     * Runs after a successful upload. The server URL is stored with the image in the adapter, and
     * the updated list is written back for the same media type.
     */
    private fun addImage(selectedImageUri: Uri, fileName: String, fileServerUrl: String? = null) {
        when (currentMediaType) {
            MediaType.ACCIDENT_DIAGRAM_IMAGE -> {
                accidentDiagramImageAdapter.addImage(
                    uri = selectedImageUri,
                    fileName = fileName,
                    serverUrl = fileServerUrl
                )
            }
            MediaType.IMPACT_SITE_DIAGRAM_IMAGE -> {
                impactSiteDiagramImageAdapter.addImage(
                    uri = selectedImageUri,
                    fileName = fileName,
                    serverUrl = fileServerUrl
                )
            }
            MediaType.GENERAL_IMAGE -> {
                generalImageAdapter.addImage(
                    uri = selectedImageUri,
                    fileName = fileName,
                    serverUrl = fileServerUrl
                )
            }
            MediaType.VEHICLE_IMAGE -> {
                vehicleImageAdapter.addImage(
                    uri = selectedImageUri,
                    fileName = fileName,
                    serverUrl = fileServerUrl
                )
            }
            MediaType.ELEMENT_IMAGE -> {
                elementImageAdapter.addImage(
                    uri = selectedImageUri,
                    fileName = fileName,
                    serverUrl = fileServerUrl
                )
            }
            else -> { }
        }
        saveRecyclerPhotos()
    }

    /**
     * The name follows IMG_ + yyyyMMdd_HHmmss + .jpg, with Locale.ENGLISH keeping the digits ASCII
     * on every device locale. The timestamp has one-second resolution, so two shots within the
     * same second get the same name. Only the path is built here; the camera app writes the file.
     */
    private fun createImageFile(activity: Activity): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val name = "IMG_" + timeStamp + ".jpg"
        val image = File(activity.cacheDir, name)
        // Recorded for onRequestPhoto, which reads both values after the camera returns.
        currentPhotoFileName = name
        currentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Returns quietly when the fragment is not visible, which covers late calls from the location
     * callback.
     */
    private fun takePictureWithCamera() {
        val activity = activity
        val context = context
        if (!isVisible || activity == null || context == null) return
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                .fromFile(createImageFile(activity)))
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider
                .getUriForFile(context, activity
                    .applicationContext.packageName, createImageFile(activity)))
        }
        // The result returns to onActivityResult under REQUEST_CAMERA_IMAGE.
        startActivityForResult(cameraIntent, REQUEST_CAMERA_IMAGE)
    }

    /**
     * Workers
     */
    private fun saveData() {
        saveCheckboxes()
        saveFields()
        AccidentProvider.instance.saveAccidentDataToPrefs()
    }

    /**
     * Copies all five states into AccidentProvider data, then calls the view model's
     * setImpactLocationInformationData. It runs on every checkbox click and from saveData.
     */
    private fun saveCheckboxes() {
        AccidentProvider.instance.data.apply {
            checkboxRoadPlanWithStreetNames = binding.checkboxRoadPlanWithStreetNames.isChecked
            checkboxDirectionOfMovementOfVehicles = binding.checkboxDirectionOfMovementOfVehicles.isChecked
            checkboxLocationOfVehiclesAtTimeOfCollision = binding.checkboxLocationOfVehiclesAtTimeOfCollision.isChecked
            checkboxEndPositionOfVehicles = binding.checkboxEndPositionOfVehicles.isChecked
            checkboxRoadSignsDirectionSignsTrafficLightsMarkings = binding.checkboxRoadSignsDirectionSignsTrafficLightsMarkings.isChecked
        }
        simplifiedAccidentViewModel.setImpactLocationInformationData()
    }

    /**
     * Copies the current edit text contents into the view model. A null Editable leaves the stored
     * value unchanged.
     */
    private fun saveFields() {
        val edtTextAboutNatureOfDefeatedParts = binding.editTextInformationAboutNatureOfDefeatedParts.text
        val edtTextRemarksOfRoadAccidentParticipants = binding.editTextRemarksOfRoadAccidentParticipants.text
        edtTextAboutNatureOfDefeatedParts?.let {
            simplifiedAccidentViewModel.aboutNatureOfDefeatedParts = it.toString()
        }
        edtTextRemarksOfRoadAccidentParticipants?.let {
            simplifiedAccidentViewModel.remarksOfRoadAccidentParticipants = it.toString()
        }
    }

    /**
     * Writes back only the list for currentMediaType, so callers must set the type first. Other
     * media types write nothing.
     */
    private fun saveRecyclerPhotos() {
        when (currentMediaType) {
            MediaType.ACCIDENT_DIAGRAM_IMAGE -> simplifiedAccidentViewModel.accidentDiagramImageList = accidentDiagramImageAdapter.getItemMediaFiles()
            MediaType.IMPACT_SITE_DIAGRAM_IMAGE -> simplifiedAccidentViewModel.impactSiteDiagramImageList = impactSiteDiagramImageAdapter.getItemMediaFiles()
            MediaType.GENERAL_IMAGE -> simplifiedAccidentViewModel.generalImageList = generalImageAdapter.getItemMediaFiles()
            MediaType.VEHICLE_IMAGE -> simplifiedAccidentViewModel.vehicleImageList = vehicleImageAdapter.getItemMediaFiles()
            MediaType.ELEMENT_IMAGE -> simplifiedAccidentViewModel.elementImageList = elementImageAdapter.getItemMediaFiles()
            else -> { }
        }
    }

    /**
     * Loaders and messages
     */
    private fun showSaveProgress() {
        if (!isVisible || activity == null) return
        val message: String = getString(R.string.saving_data_text)
        appProgress?.start(
            view as ViewGroup?,
            true,
            message
        )
    }

    /**
     * Shown while findLocation's search runs, and stopped by hideProgress in either callback.
     */
    private fun showGeoProgress() {
        if (!isVisible || activity == null) return
        val message: String = getString(R.string.location_determination)
        appProgress?.start(
            view as ViewGroup?,
            true,
            message
        )
    }

    /**
     * Stops whichever progress is showing, since upload and location share one AppProgress.
     */
    private fun hideProgress() {
        if (!isVisible || activity == null) return
        appProgress?.stop(view as ViewGroup?)
    }

    private fun showSnackBar(message: String) {
        if (!isVisible || activity == null) return
        binding.root.createSnackBar(message)
    }

    /**
     * Mirrors the edit texts into the read-only views before edit mode is turned off.
     */
    private fun updateTextViews() {
        val informationAboutNatureOfDefeatedParts = binding.editTextInformationAboutNatureOfDefeatedParts.text.toString()
        val remarksOfRoadAccidentParticipants = binding.editTextRemarksOfRoadAccidentParticipants.text.toString()
        binding.textInformationAboutNatureOfDefeatedParts.setText(informationAboutNatureOfDefeatedParts)
        binding.textRemarksOfRoadAccidentParticipants.setText(remarksOfRoadAccidentParticipants)
    }

    /**
     * The active member's card is red with white text, and the other is gray_14 with black text.
     * It does nothing when no context is attached, and any other member type leaves the colours
     * unchanged.
     */
    private fun updateActiveAccidentMember(accidentMemberType: AccidentMemberType) {
        val context: Context = context ?: return
        val viewMemberAccidentTitleActiveColor: Int = ContextCompat.getColor(context, R.color.white)
        val viewMemberAccidentBackgroundActiveColor: Int = ContextCompat.getColor(context, R.color.red)
        val titleNotActiveColor: Int = ContextCompat.getColor(context, R.color.black)
        val backgroundNotActiveColor: Int = ContextCompat.getColor(context, R.color.gray_14)
        when (accidentMemberType) {
            AccidentMemberType.ONE -> {
                binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(viewMemberAccidentBackgroundActiveColor)
                binding.viewMembers.textMemberAccidentOne.setTextColor(viewMemberAccidentTitleActiveColor)
                binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(backgroundNotActiveColor)
                binding.viewMembers.textMemberAccidentTwo.setTextColor(titleNotActiveColor)
            }
            AccidentMemberType.TWO -> {
                binding.viewMembers.viewMemberAccidentOne.setCardBackgroundColor(backgroundNotActiveColor)
                binding.viewMembers.textMemberAccidentOne.setTextColor(titleNotActiveColor)
                binding.viewMembers.viewMemberAccidentTwo.setCardBackgroundColor(viewMemberAccidentBackgroundActiveColor)
                binding.viewMembers.textMemberAccidentTwo.setTextColor(viewMemberAccidentTitleActiveColor)
            }
            else -> { }
        }
    }

    /**
     * Applies the view model's stored mode, so the view matches it after creation or after a
     * member switch.
     */
    private fun setEditMode() {
        val isEnableEdit = simplifiedAccidentViewModel.checkInfoIsEnabledImpactLocationInformationEditMode
        setEnabledImpactLocation(isEnableEdit)
    }

    /**
     * The outgoing member's data is saved before the switch, because initFromData(true) then
     * overwrites the fields and lists with the new member's values. setEditMode runs last to
     * reapply visibility and enabled state to the refreshed views.
     */
    private fun changeMember(newAccidentMemberType: AccidentMemberType, isScrollToTop: Boolean) {
        saveData()
        simplifiedAccidentViewModel.currentMemberType  = newAccidentMemberType
        updateActiveAccidentMember(simplifiedAccidentViewModel.currentMemberType)
        if (isScrollToTop) {
            // Posted so the scroll happens after the refilled views have been laid out.
            binding.scrollContainer.post {
                binding.scrollContainer.smoothScrollTo(0, 0)
            }
        }
        Utils.hideSoftKeyboard(requireActivity())
        initFromData(true)
        setEditMode()
    }

    /**
     * Calls saveFields first so that the view model validates the text as typed.
     * checkImpactLocation returns at most one error, so each call reports one problem: image
     * errors scroll to their list and show a toast, and text errors focus the field with an error
     * message.
     */
    private fun checkFields(): Boolean {
        saveFields()
        var result = true

        val errorImpactLocation = simplifiedAccidentViewModel.checkImpactLocation()

        errorImpactLocation?.let { error ->
            when (error) {
                is ImpactLocationError.AccidentDiagramImageListEmptyError -> {
                    // Scrolls to the recycler's top offset within its parent.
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
                    binding.editTextInformationAboutNatureOfDefeatedParts.requestFocusWithError(getString(error.errorStringId))
                }
                is ImpactLocationError.RemarksOfRoadAccidentParticipantsEmptyError -> {
                    binding.editTextRemarksOfRoadAccidentParticipants.requestFocusWithError(getString(error.errorStringId))
                }
            }
            // Any error makes the result false, including error types the when does not list.
            result = false
        }
        return result
    }

    /**
     * For member ONE, a valid form switches to member TWO, scrolled to the top. For member TWO, it
     * saves and asks the view model to advance the stage. An invalid form stays where it is, with
     * the error shown by checkFields.
     */
    private fun nextStage() {
        if (checkFields()) {
            if (simplifiedAccidentViewModel.currentMemberType  == AccidentMemberType.ONE) {
                changeMember(AccidentMemberType.TWO, true)
            } else {
                saveData()
                simplifiedAccidentViewModel.nextStage()
            }
        }
    }

    /**
     * The request codes differ from one another so that onActivityResult and
     * onRequestPermissionsResult can route by code.
     */
    companion object {
        private const val ARG_TITLE_STAGE = "accident_stage_title"
        private const val REQUEST_CAMERA_IMAGE = 18274
        private const val REQUEST_GALLERY_IMAGE = 18275
        private const val REQUEST_PERMISSION_CAMERA = 18278
        private const val REQUEST_PERMISSION_GEO = 19999

        /**
         * A null stage value is stored as an empty string. initArgs falls back only on a missing
         * key, so the title then ends in two trailing spaces.
         */
        fun getInstance(accidentStage: AccidentStage): CheckImpactLocationFragment {
            return CheckImpactLocationFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE_STAGE, accidentStage.value ?: "")
                }
            }
        }
    }
}
