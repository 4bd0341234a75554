/*
 * Drives a three-panel roadside assistance form (vehicle, user details, vehicle location with
 * photos) whose state lives in an activity-scoped view model, so a rebuilt view reads its field
 * values, photo lists and open panel back from it. Text edits flow into roadsideAssistanceData
 * through timed observers, and check boxes write to it at once. One result launcher serves both
 * the vehicle search and the geo address picker and branches on EXTRA_SEARCH_TYPE, while the
 * camera and the gallery use the older request-code callbacks. A chosen photo is uploaded through
 * the view model; its result is added to the adapter for currentMediaType and then copied back to
 * the view model by savePhotos. Moving between panels, by title click or by the generate button,
 * first validates the panel being left, and the last step opens RoadsideAssistanceAfterFragment.
 */
package ru.garsalix.android.ui.mvvm.fragment.roadside_assistance

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quabetor.activity.FilePickerActivity
import com.quabetor.config.Configurations
import com.quabetor.model.MediaFile
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.Const
import ru.garsalix.android.data.app.euro_protocol.enums.MediaType
import ru.garsalix.android.data.app.euro_protocol.items.ItemMediaFile
import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.databinding.FragmentRoadsideAssistanceBinding
import ru.garsalix.android.domain.accident.RoadsideAssistanceLoggerImpl
import ru.garsalix.android.domain.model.video.MyMediaFile
import ru.garsalix.android.domain.vehicle.MediaFileMapper
import ru.garsalix.android.ui.common.adapter.euro_protocol.ImageAdapter
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.MyVehicleSearchActivity
import ru.garsalix.android.ui.mvvm.activity.PickGeoAddressActivity
import ru.garsalix.android.ui.mvvm.activity.VehicleSearchMode
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.RoadsideAssistanceViewModel
import ru.garsalix.android.utils.FileUtils
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.addObserverTextChangedAndClearError
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener
import ru.garsalix.android.utils.requestFocusWithError
import ru.garsalix.android.utils.slideToHide
import ru.garsalix.android.utils.slideToShow
import timber.log.Timber

/**
 * The layout is passed to the base constructor, so the view exists before onViewCreated and the
 * binding is taken from it there.
 */
class RoadsideAssistanceFragment : BaseKtxFragment(R.layout.fragment_roadside_assistance) {

    /**
     * The binding comes from the fragment's view, so it is only touched from onViewCreated onward
     * and in callbacks that arrive while the view exists.
     */
    private val binding: FragmentRoadsideAssistanceBinding by viewBinding { FragmentRoadsideAssistanceBinding.bind(it) }
    /**
     * Scoped to the activity, so form data, image lists, panel flags and the vehicle list outlive
     * this fragment's view; clearViewModel is called explicitly on back press and on a cancelled
     * first vehicle search to drop them.
     */
    private val viewModel: RoadsideAssistanceViewModel by activityViewModels()

    // Адаптер основных изображений
    private lateinit var generalImageAdapter: ImageAdapter

    // Адаптер изображений внешнего вида ТС
    private lateinit var vehicleImageAdapter: ImageAdapter

    /**
     * Created in initViews only when an activity is attached; every start and stop goes through a
     * safe call, so a missing instance just shows no progress.
     */
    private var appProgress: AppProgress? = null

    // Тип текущего медиа файла
    private lateinit var currentMediaType: MediaType

    // Путь изображений с камеры
    private var currentPhotoPath: String? = null
    /**
     * Set together with currentPhotoPath by createImageFile just before the camera starts, and
     * read back in onRequestPhoto; while either is still null the camera result only shows
     * failed_load_file.
     */
    private var currentPhotoFileName: String? = null

    // Признак нажатия на кнопку загрузки ТС пользователя
    private var isClickLoadVehicles = false

    /**
     * Collects the text observers' subscriptions; clear() disposes them but leaves the container
     * usable, so the same instance can take the next view's subscriptions.
     */
    private val compositeDisposable = CompositeDisposable()

    /** Диспетчер для работы кнопки назад **/
    private val onBackListener = object : OnBackPressedCallback(true) {
        // The form data is cleared first so that a later opening starts empty, then the
        // MainActivity back-dispatch flag is turned off before the activity's own back handling
        // runs.
        override fun handleOnBackPressed() {
            viewModel.clearViewModel()

            // Возврат к предыдущему фрагменту
            (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(false)
            (activity as MainActivity).onBackPressed()
        }
    }

    /** Лаунчер для работы с результатом поиска **/
    private val resultSearch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val bundle = result.data?.extras
        // Only the two search types set by the launched activities are handled; a missing or
        // unknown EXTRA_SEARCH_TYPE is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            when (bundle?.getString("EXTRA_SEARCH_TYPE")) {
                "GEO_ADDRESS" -> {
                    val coordinates = bundle.getString("coordinates")
                    val geoAddress = bundle.getString("locationName")

                    // Coordinates are replaced only when the picker returned them, so an
                    // address-only result keeps the previous point; the address text is always
                    // set, falling back to an empty string.
                    if (coordinates != null) {
                        viewModel.roadsideAssistanceData.locationOfVehicle = coordinates
                    }
                    binding.formLocationOfVehicle.editText?.setText(geoAddress ?: "")
                }
                "VEHICLE" -> {
                    val vehicle = bundle.getParcelable<VehicleProfileData>("EXTRA_SEARCH_ITEM")
                    if (vehicle != null) {
                        // The view already exists here, so after copying the chosen vehicle into
                        // the view model every field is re-rendered from it.
                        viewModel.setVehicleFieldsFromVehicleProfile(vehicle)
                        initFieldsFromData()
                    }
                }
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // A missing bundle or type becomes an empty string, which matches no branch and leaves
            // the screen as it is.
            val type = bundle?.getString("EXTRA_SEARCH_TYPE") ?: ""
            when (type) {
                "VEHICLE" -> {
                    // isClickLoadVehicles is false only when the search was opened automatically
                    // because several vehicles were found, so cancelling leaves no vehicle chosen
                    // and the screen is popped; after the add-vehicle button was pressed,
                    // cancelling keeps the vehicle already shown.
                    if (!isClickLoadVehicles) {
                        // Если отменен поиск ТС и это первый открытый поиск - возвращаем фрагмент на уровень выше
                        viewModel.clearViewModel()
                        (activity as MainActivity).popBackStackFragment()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed; onResume and onStop switch it on and off.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.roadside_assistance)

        // The order matters: initViews creates the lateinit adapters that initClickListeners
        // attaches to, and initFieldsFromData runs last so the text it sets meets the masks and
        // change listeners already in place.
        initViews()
        initObservers()
        initClickListeners()
        initChangeListeners()
        initArgs()
        initFlow()
        initFieldsFromData()
    }

    override fun onResume() {
        super.onResume()

        (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(true)
        // Enabled on every resume because onStop turns it off, so the callback intercepts back
        // presses only while this screen is in the foreground.
        onBackListener.isEnabled = true
    }

    override fun onStop() {
        super.onStop()

        // Turned off when the screen stops so that a fragment shown over it handles back presses
        // itself.
        onBackListener.isEnabled = false
        (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the text-change subscriptions collected in initChangeListeners; onViewCreated makes
        // them again for the new view.
        compositeDisposable.clear()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled camera or gallery results are ignored, leaving currentMediaType as set by the
        // last add click.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Снимок с камеры
                Const.REQUEST_PHOTO -> onRequestPhoto()
                // Выбор из галереи
                Const.REQUEST_GALLERY -> onRequestGallery(data)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Each request asks for one permission, so only the first grant result is checked; a
        // denial does nothing, and the user can tap again to be asked again.
        when (requestCode) {
            // Разрешение на камеру
            Const.PERMISSION_CAMERA -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePictureWithCamera()
                }
            }
            // Разрешение на геолокацию
            Const.PERMISSION_ACCESS_FINE_LOCATION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openSearchGeoAddress()
                }
            }
        }
    }

    /**
     *  Инициализация данных аргументов
     */
    private fun initArgs() {
        // Runs only while no vehicle is chosen, so after a selection a recreated view does not
        // re-read the arguments or reopen the vehicle search; without the vehicles argument
        // supplied by getInstance it throws.
        if (viewModel.roadsideAssistanceData.vehicleId.isEmpty()) {
            arguments?.let {
                val vehicles = it.getParcelableArrayList<VehicleProfileData>(VEHICLES)
                if (vehicles != null) {
                    checkVehicles(vehicles.toList())
                } else {
                    throw Exception("arguments должны содержать vehicles")
                }
            }?: throw Exception("arguments должны содержать vehicles")
        }
    }

    private fun initViews() {
        // Needs the activity as its context, so it stays null when the fragment is detached.
        activity?.let {
            appProgress = AppProgress(it)
        }
        initMasks()
        initAdapters()
    }

    /**
     * Binds input masks and validation to the plate, certificate and phone fields;
     * checkFieldsUserDetails relies on the phone mask's formatted length.
     */
    private fun initMasks() {
        // Маска государственного регистрационного знака
        MaskUtils.initValidationAndMask(
            binding.formStateRegistrationPlate,
            MaskUtils.Mask.STATE_REGISTRATION_PLATE,
            requireContext()
        )

        // Маска серии и номера свидетельства о регистрации ТС
        MaskUtils.initValidationAndMask(
            binding.formRegistrationCertificate,
            MaskUtils.Mask.VEHICLE_REGISTRATION_CERTIFICATE,
            requireContext()
        )

        // Маска телефона с 7
        MaskUtils.initValidationAndMask(
                binding.formPhone,
                MaskUtils.Mask.PHONE_WITH_SEVEN,
                requireContext()
        )
    }

    private fun initAdapters() {
        // Rebuilt from the view model's lists on each view creation, so uploaded photos survive
        // rotation and navigation; a null or empty list gives an empty adapter.
        generalImageAdapter = viewModel.generalImageList?.let {
            if (it.isNotEmpty()) {
                ImageAdapter(MediaFileMapper.convertToMyMediaFileList(it))
            } else {
                ImageAdapter()
            }
        } ?: ImageAdapter()
        binding.recyclerGeneralPhotos.run {
            // Horizontal strip of thumbnails; the adapter's add item is what starts a new upload.
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = generalImageAdapter
        }

        // Same restore rule as the general list, but for the vehicle exterior photos.
        vehicleImageAdapter = viewModel.vehicleImageList?.let {
            if (it.isNotEmpty()) {
                ImageAdapter(MediaFileMapper.convertToMyMediaFileList(it))
            } else {
                ImageAdapter()
            }
        } ?: ImageAdapter()
        binding.recyclerVehiclePhotos.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = vehicleImageAdapter
        }
    }

    private fun initFlow() {
        // Restores the open panel from the view model flags; each call also applies the matching
        // header colours and hides the keyboard.
        setVisibleAboutVehicle(viewModel.isVisibleAboutVehicle)
        setVisibleUserDetails(viewModel.isVisibleUserDetails)
        setVisibleLocationOfVehicle(viewModel.isVisibleLocationOfVehicle)
    }

    private fun initObservers() {
        // SingleObserver receives loading, success and failure callbacks; loading shows the saving
        // overlay and the other two hide it.
        viewModel.sendFileLV.observe(viewLifecycleOwner, SingleObserver(
                { result ->
                    hideLoading()

                    // The type is taken from the upload result, so the image lands in the list it
                    // was sent for even if the user clicked the other list meanwhile.
                    currentMediaType = result.mediaType
                    val savedImageUri = result.file.uri
                    val savedImageName = result.file.name
                    addImage(savedImageUri, savedImageName, result.url)
                },
                { failure ->
                    hideLoading()

                    // Falls back to a generic try-later text when the failure carries no message.
                    val errorMessage = failure.message ?: getString(R.string.common_please_try_later)
                    showSnackBar(errorMessage)
                },
                onLoading = { showSaveProgress() }
        ))
    }

    private fun initClickListeners() {
        // Opens the vehicle panel only when it is closed; leaving user details needs
        // checkFieldsUserDetails and leaving location needs checkFieldsLocationOfVehicle, and if
        // no panel is open nothing happens.
        binding.viewTitleAboutVehicle.setOnClickListener {
            if (!viewModel.isVisibleAboutVehicle) {
                if (viewModel.isVisibleUserDetails) {
                    if (checkFieldsUserDetails()) {
                        setVisibleAboutVehicle(true)
                        setVisibleUserDetails(false)
                    }
                } else if (viewModel.isVisibleLocationOfVehicle) {
                    if (checkFieldsLocationOfVehicle()) {
                        setVisibleAboutVehicle(true)
                        setVisibleLocationOfVehicle(false)
                    }
                }
            }
        }

        binding.imageAddVehicle.setOnClickListener {
            // Set before checkVehicles so that cancelling the search that may follow does not pop
            // the screen.
            isClickLoadVehicles = true

            // Uses the list stored by the first checkVehicles call; the button is only visible
            // when several vehicles were found, so this reopens the vehicle search.
            checkVehicles(viewModel.vehicles!!)
        }

        binding.viewTitleUserDetails.setOnClickListener {
            // Leaving the vehicle panel for user details needs no validation, while leaving the
            // location panel does.
            if (!viewModel.isVisibleUserDetails) {
                if (viewModel.isVisibleAboutVehicle) {
                    setVisibleUserDetails(true)
                    setVisibleAboutVehicle(false)
                } else if (viewModel.isVisibleLocationOfVehicle) {
                    if (checkFieldsLocationOfVehicle()) {
                        setVisibleUserDetails(true)
                        setVisibleLocationOfVehicle(false)
                    }
                }
            }
        }

        binding.viewTitleLocationOfVehicle.setOnClickListener {
            // The switchingVehicleLocation event is logged on each entry into the location panel,
            // here and in generateNotice.
            if (!viewModel.isVisibleLocationOfVehicle) {
                if (viewModel.isVisibleAboutVehicle) {
                    RoadsideAssistanceLoggerImpl.get().switchingVehicleLocation()
                    setVisibleLocationOfVehicle(true)
                    setVisibleAboutVehicle(false)
                } else if (viewModel.isVisibleUserDetails) {
                    if (checkFieldsUserDetails()) {
                        RoadsideAssistanceLoggerImpl.get().switchingVehicleLocation()
                        setVisibleLocationOfVehicle(true)
                        setVisibleUserDetails(false)
                    }
                }
            }
        }

        // Each list sets currentMediaType before acting, which both savePhotos and the later
        // camera or gallery result depend on to pick the right list.
        generalImageAdapter.setOnImageThumbClickListener(object : ImageAdapter.OnImageThumbClickListener {
            override fun onDeleteImageClick(image: String?, position: Int) {
                image?.let {
                    currentMediaType = MediaType.GENERAL_IMAGE
                    generalImageAdapter.deleteImage(it, position)
                    // Copies the adapter's list into the view model right after the deletion, so a
                    // rebuilt view does not bring the photo back.
                    savePhotos()
                }
            }

            override fun onAddNewClick() {
                currentMediaType = MediaType.GENERAL_IMAGE
                // Remembers which list the new photo is for before the source dialog opens.
                onAddNewImageClick()
            }
        })

        vehicleImageAdapter.setOnImageThumbClickListener(object : ImageAdapter.OnImageThumbClickListener {
            override fun onDeleteImageClick(image: String?, position: Int) {
                image?.let {
                    currentMediaType = MediaType.VEHICLE_IMAGE
                    vehicleImageAdapter.deleteImage(it, position)
                    savePhotos()
                }
            }

            override fun onAddNewClick() {
                currentMediaType = MediaType.VEHICLE_IMAGE
                onAddNewImageClick()
            }
        })

        binding.formLocationOfVehicle.apply {
            // Both the end icon and a tap on the field go through the permission check before the
            // picker opens.
            setEndIconOnClickListener { showGeoPermission() }
            editText?.setOnClickListener { showGeoPermission() }
        }

        binding.buttonGenerateNotice.setOnClickListener {
            generateNotice()
        }
    }

    private fun initChangeListeners() {
        // Writes go to the view model's data object, so values persist beyond this view and are
        // read by the validators.
        val notice = viewModel.roadsideAssistanceData

        // Each text field feeds the shared data through a 500 ms observer. The returned
        // subscriptions are kept so onDestroyView can release them.
        binding.formPhone.addObserverTextChangedAndClearError(timeoutMillis = 500L,
            doAfter = {
                notice.phone = it
            }, connectionHandler = {
                compositeDisposable.add(it)
            })

        binding.formLocationOfVehicle.addObserverTextChangedAndClearError(
            timeoutMillis = 500L, doAfter = {
                notice.addressOfVehicle = it
            }, connectionHandler = {
                compositeDisposable.add(it)
            })

        // Check boxes update the data at once, with no timeout; checkFieldsLocationOfVehicle
        // requires at least one of them.
        binding.checkBoxEmergencySituation.setOnCheckedChangeListener { _, checked ->
            notice.emergencySituation = checked
        }

        binding.checkBoxVehicleBreakdown.setOnCheckedChangeListener { _, checked ->
            notice.vehicleBreakdown = checked
        }

        binding.editTextOtherInformation.addObserverTextChangedAndClearError(timeoutMillis = 500L,
            doAfter = {
                notice.otherInformation = it
            }, connectionHandler = {
                compositeDisposable.add(it)
            })

        binding.editTextOtherDetails.addObserverTextChangedAndClearError(timeoutMillis = 500L,
            doAfter = {
                notice.otherDetails = it
            }, connectionHandler = {
                compositeDisposable.add(it)
            })
    }

    /**
     * The add-vehicle button is only shown when the profile had more than one vehicle.
     */
    private fun initFieldsFromData() {
        setVisibleButtonLoadUserVehicles(viewModel.isDetectedSeveralVehicles)

        binding.formVehicleBrand.editText?.setText(viewModel.roadsideAssistanceData.brandName)
        binding.formVehicleModel.editText?.setText(viewModel.roadsideAssistanceData.modelName)

        // VIN and ownership document fields are hidden when empty rather than shown blank.
        if (viewModel.roadsideAssistanceData.vin.isEmpty()) {
            binding.formVin.visibility = View.GONE
        } else {
            binding.formVin.visibility = View.VISIBLE
            binding.formVin.editText?.setText(viewModel.roadsideAssistanceData.vin)
        }

        binding.formStateRegistrationPlate.editText?.setText(viewModel.roadsideAssistanceData.registrationPlate)
        binding.formRegistrationCertificate.editText?.setText(viewModel.roadsideAssistanceData.registrationCertificate)
        binding.formOwnerFullName.editText?.setText(viewModel.roadsideAssistanceData.ownerFullName)
        binding.formOwnerRegistrationAddress.editText?.setText(viewModel.roadsideAssistanceData.ownerRegistrationAddress)

        if (viewModel.roadsideAssistanceData.vehicleOwnershipDocument.isEmpty()) {
            binding.formVehicleOwnershipDocument.visibility = View.GONE
        } else {
            binding.formVehicleOwnershipDocument.visibility = View.VISIBLE
            binding.formVehicleOwnershipDocument.editText?.setText(viewModel.roadsideAssistanceData.vehicleOwnershipDocument)
        }

        // When the form has no phone yet, the profile's phone is shown instead; for example an
        // empty value on first opening displays the user's profile number.
        val phone = viewModel.roadsideAssistanceData.phone.let {
            if (it.isEmpty()) ProfileRepository().user.phone else it
        }
        binding.formPhone.editText?.setText(phone)

        binding.formLocationOfVehicle.editText?.setText(viewModel.roadsideAssistanceData.addressOfVehicle)
        binding.checkBoxEmergencySituation.isChecked = viewModel.roadsideAssistanceData.emergencySituation
        binding.checkBoxVehicleBreakdown.isChecked = viewModel.roadsideAssistanceData.vehicleBreakdown
        binding.editTextOtherInformation.setText(viewModel.roadsideAssistanceData.otherInformation)
        binding.editTextOtherDetails.setText(viewModel.roadsideAssistanceData.otherDetails)
    }

    /**
     * Last step of the flow, reached only after checkFieldsLocationOfVehicle passes.
     */
    private fun openRoadsideAssistanceAfterFragment() {
        (activity as MainActivity?)?.setFragmentChild(RoadsideAssistanceAfterFragment())
    }

    private fun openSearchGeoAddress() {
        // The picker gets the starting point as a "latitude,longitude" string, e.g. "55.75,37.61".
        val intent = Intent(requireActivity(), PickGeoAddressActivity::class.java)

        val coordinates = viewModel.roadsideAssistanceData.locationOfVehicle
        // With no stored coordinates a single location fix is requested first, under a progress
        // overlay, and the picker opens from its callback.
        if (coordinates.isEmpty()) {
            showGeoProgress()
            LocationTracker.get().oneSearch(
                activity,
                object : SearchLocationListener{
                    override fun onLocationFound(location: Location) {
                        intent.putExtra(
                            "coordinates",
                            "${location.latitude},${location.longitude}"
                        )
                        hideLoading()
                        resultSearch.launch(intent)
                    }

                    override fun onProviderError(providerError: ProviderError) {
                        Timber.d("getUserLocationAndUpdateData() LocationTracker onProviderError() message = %s",
                            providerError.detailMessage)
                        // Ignored while another provider can still give a fix.
                        if (LocationTracker.get().isAnyProviderAvailable(requireContext())) return
                        // When no provider can answer, the user is told and the picker still
                        // opens, just without starting coordinates.
                        showToastMessage(R.string.location_not_found)
                        hideLoading()
                        resultSearch.launch(intent)
                    }
                })
        } else {
            // Stored coordinates let the picker start at the point chosen earlier.
            intent.putExtra("coordinates", coordinates)
            resultSearch.launch(intent)
        }
    }

    private fun openSearchVehicle(vehicles: List<VehicleProfileData>) {
        // WITHOUT_BUTTON is passed as the search mode; the result comes back through resultSearch
        // as type "VEHICLE".
        val intent = MyVehicleSearchActivity.getIntent(
            requireContext(),
            vehicles,
            VehicleSearchMode.WITHOUT_BUTTON
        )

        resultSearch.launch(intent)
    }

    private fun checkVehicles(vehicles: List<VehicleProfileData>) {
        // Only the first list is kept, so later calls from the add-vehicle button reuse it.
        if (viewModel.vehicles == null) viewModel.vehicles = vehicles
        when {
            // One vehicle is applied directly with no search; several open the search, whose
            // result or cancel arrives in resultSearch; none shows a toast and leaves the screen.
            vehicles.size == 1 -> {
                viewModel.isDetectedSeveralVehicles = false
                viewModel.setVehicleFieldsFromVehicleProfile(vehicles[0])
                initFieldsFromData()
            }
            vehicles.size > 1 -> {
                viewModel.isDetectedSeveralVehicles = true

                openSearchVehicle(vehicles)
            }
            else -> {
                showToastMessage(resources.getString(R.string.vehicles_not_found_fill_in_vehicle_data_in_profile))
                activity?.onBackPressed()
            }
        }
    }

    private fun showGeoPermission() {
        // The permission result is handled in onRequestPermissionsResult, which opens the picker
        // on grant.
        if (isVisible && activity != null) {
            val permissionCheck = ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                openSearchGeoAddress()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    Const.PERMISSION_ACCESS_FINE_LOCATION
                )
            }
        }
    }

    private fun showDialogSelectImage() {
        if (isVisible && activity != null) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(R.string.choose_an_image)
            // Item positions must match R.array.load_photo: 0 is the camera, 1 the gallery, and
            // any other index is ignored.
            builder.setItems(R.array.load_photo) { _, which ->
                when (which) {
                    0 -> showCameraPermission()
                    1 -> showGallery()
                }
            }
            builder.show()
        }
    }

    private fun onAddNewImageClick() {
        showDialogSelectImage()
    }

    /**
     * Метод для работы фотографирования
     * */
    private fun onRequestPhoto() {
        // Reads the path and name stored by createImageFile; the MIME type is derived from the
        // file name, and when it cannot be found the photo is dropped with a toast.
        if (isVisible && activity != null) {
            val findPath = currentPhotoPath
            val fileName = currentPhotoFileName
            if (!findPath.isNullOrEmpty() && !fileName.isNullOrEmpty()) {
                val mime = FileUtils.getMIMEType(fileName)
                if (mime.isNullOrEmpty()) {
                    showToastMessage(R.string.failed_load_file)
                    return
                }

                val file = MyMediaFile().apply {
                    path = findPath
                    name = fileName
                    mimeType = mime
                }
                addImageFromFile(file)
            } else {
                showToastMessage(R.string.failed_load_file)
            }
        }
    }

    private fun addImageFromFile(myMediaFile: MyMediaFile) {
        // The upload result returns through sendFileLV, which adds the image to the matching
        // adapter.
        viewModel.sendFileToServer(currentMediaType, myMediaFile, true)
    }

    /**
     * Метод для работы с галереей
     * */
    private fun onRequestGallery(data: Intent?) {
        val context = context
        // The picker result carries a MediaFile under "media_file"; a missing intent or extra
        // gives a toast.
        if (isVisible && activity != null && context != null) {
            if (data == null) { //Display an error
                showToastMessage(R.string.failed_load_file)
                return
            }
            val returnValue = data.getParcelableExtra<MediaFile?>("media_file")
            when {
                returnValue == null -> { //Display an error
                    showToastMessage(R.string.failed_load_file)
                }
                else -> {
                    // Read and write access to the chosen Uri is persisted before the type check,
                    // so it outlives this process.
                    context.contentResolver.takePersistableUriPermission(
                        returnValue.uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    val mimeType = returnValue.mimeType
                    if (mimeType != null) {
                        // Any MIME type containing "image" is accepted; since the picker also
                        // lists video, a video choice ends in the choose_an_image toast.
                        if (mimeType.contains("image")) {
                            addImageFromGallery(returnValue)
                        } else {
                            showToastMessage(R.string.choose_an_image)
                        }
                    } else {
                        showToastMessage(R.string.choose_an_image)
                    }
                }
            }
        }
    }

    private fun addImageFromGallery(mediaFile: MediaFile) {
        // The picker's MediaFile is mapped to the app's own type before upload; unlike the camera
        // path, no extra flag is passed.
        val myMediaFile = MediaFileMapper.convertToMyMediaFile(mediaFile)
        viewModel.sendFileToServer(currentMediaType, myMediaFile)
    }

    private fun showCameraPermission() {
        if (isVisible && activity != null) {
            val permissionCheck = ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.CAMERA
            )
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                takePictureWithCamera()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    Const.PERMISSION_CAMERA
                )
            }
        }
    }

    private fun showGallery() {
        // The picker is set to show images and video; non-images are rejected in onRequestGallery.
        val intent = Intent(activity, FilePickerActivity::class.java)
        intent.putExtra(
            "configs",
            Configurations.Builder()
                .setShowImagesAndVideo(true)
                .build()
        )

        startActivityForResult(intent, Const.REQUEST_GALLERY)
    }

    private fun addImage(selectedImageUri: Uri, fileName: String, serverUrl: String?) {
        // Media types other than the two lists add nothing, but savePhotos still runs.
        when (currentMediaType) {
            MediaType.GENERAL_IMAGE -> generalImageAdapter.addImage(selectedImageUri, fileName, serverUrl)
            MediaType.VEHICLE_IMAGE -> vehicleImageAdapter.addImage(selectedImageUri, fileName, serverUrl)
            else -> {
            }
        }
        savePhotos()
    }

    private fun createImageFile(activity: Activity): File {
        // The name is "IMG_" plus a yyyyMMdd_HHmmss timestamp and ".jpg", so two shots within the
        // same second share one file name in the cache directory.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val imageFileName = "IMG_" + timeStamp + ".jpg"

        val storageDir = activity.cacheDir
        val image = File(storageDir, imageFileName)

        // Stored as a side effect for onRequestPhoto, which only gets a result code from the
        // camera.
        currentPhotoFileName = imageFileName
        currentPhotoPath = image.absolutePath

        return image
    }

    private fun takePictureWithCamera() {
        val activity = activity
        val context = context
        if (isVisible && activity != null && context != null) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Up to API 23 a plain file Uri is handed to the camera; newer versions reject file
            // Uris shared with other apps, so a FileProvider Uri is used, whose authority is the
            // package name and must match the manifest's provider.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile(activity)))
            } else {
                intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                        context,
                        activity.applicationContext.packageName,
                        createImageFile(activity)
                    )
                )
            }

            startActivityForResult(intent, Const.REQUEST_PHOTO)
        }
    }

    /**
     * Keeps only items with a non-empty serverUrl, i.e. already uploaded ones; for example five
     * photos with one still lacking a URL give four.
     */
    private fun filterMediaList(list: List<ItemMediaFile>?): List<ItemMediaFile> {
        val resultList = mutableListOf<ItemMediaFile>()
        if (list.isNullOrEmpty()) return resultList

        list.forEach {
            if (it.serverUrl.isNullOrEmpty()) {
                return@forEach
            } else {
                resultList.add(it)
            }
        }

        return resultList
    }

    private fun setVisibleAboutVehicle(isVisible: Boolean) {
        // The flag is saved first so initFlow can restore the panel; open panels get a red header
        // with white text and an up arrow, closed ones a white header with black text and a down
        // arrow.
        viewModel.isVisibleAboutVehicle = isVisible
        Utils.hideSoftKeyboard(requireActivity())
        if (isVisible) {
            binding.viewTitleAboutVehicle
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
            binding.textTitleAboutVehicle
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            // Only the vehicle panel also swaps the add-vehicle icon to suit the header colour.
            binding.imageAddVehicle.setImageResource(R.drawable.ic_plus_in_white_circle)
            binding.imageTitleAboutVehicle.setImageResource(R.drawable.ic_arrow_top)
            binding.viewBodyAboutVehicle.slideToShow()
        } else {
            binding.viewTitleAboutVehicle
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.textTitleAboutVehicle
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.imageAddVehicle.setImageResource(R.drawable.ic_plus_in_red_circle)
            binding.imageTitleAboutVehicle.setImageResource(R.drawable.ic_arrow_bottom)
            binding.viewBodyAboutVehicle.slideToHide()
        }
    }

    private fun setVisibleUserDetails(isVisible: Boolean) {
        // Same open and closed styling as the vehicle panel, without the add icon.
        viewModel.isVisibleUserDetails = isVisible
        Utils.hideSoftKeyboard(requireActivity())
        if (isVisible) {
            binding.viewTitleUserDetails
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
            binding.textTitleUserDetails
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.imageTitleUserDetails.setImageResource(R.drawable.ic_arrow_top)
            binding.viewBodyUserDetails.slideToShow()
        } else {
            binding.viewTitleUserDetails
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.textTitleUserDetails
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.imageTitleUserDetails.setImageResource(R.drawable.ic_arrow_bottom)
            binding.viewBodyUserDetails.slideToHide()
        }
    }

    private fun setVisibleLocationOfVehicle(isVisible: Boolean) {
        // Same styling rules again, for the location panel that holds the photos.
        viewModel.isVisibleLocationOfVehicle = isVisible
        Utils.hideSoftKeyboard(requireActivity())
        if (isVisible) {
            binding.viewTitleLocationOfVehicle
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
            binding.textTitleLocationOfVehicle
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.imageTitleLocationOfVehicle.setImageResource(R.drawable.ic_arrow_top)
            binding.viewBodyLocationOfVehicle.slideToShow()
        } else {
            binding.viewTitleLocationOfVehicle
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.textTitleLocationOfVehicle
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.imageTitleLocationOfVehicle.setImageResource(R.drawable.ic_arrow_bottom)
            binding.viewBodyLocationOfVehicle.slideToHide()
        }
    }

    private fun setVisibleButtonLoadUserVehicles(isVisible: Boolean) {
        // Driven by isDetectedSeveralVehicles, so the button only appears when there is more than
        // one vehicle to choose from.
        if (isVisible) binding.imageAddVehicle.visibility = View.VISIBLE
        else binding.imageAddVehicle.visibility = View.GONE
    }

    private fun showGeoProgress() {
        if (isVisible && activity != null) {
            val progressTitle = getString(R.string.location_determination)
            // The overlay is attached to the fragment's root view with a titled message.
            appProgress?.start(view as ViewGroup?, true, progressTitle)
        }
    }

    private fun showSaveProgress() {
        if (isVisible && activity != null) {
            val progressTitle = getString(R.string.saving_data_text)
            appProgress?.start(view as ViewGroup?, true, progressTitle)
        }
    }

    private fun hideLoading() {
        // Skipped when the fragment is not visible, since the view may be gone.
        if (isVisible && activity != null) {
            appProgress?.stop(view as ViewGroup?)
        }
    }

    private fun showSnackBar(message: String) {
        if (isVisible && activity != null) {
            // Only shown while the fragment is visible, because the binding needs a live view.
            binding.root.createSnackBar(message)
        }
    }

    /**
     * Метод для работы с сохранением изображений
     */
    private fun savePhotos() {
        // Copies the whole adapter list for currentMediaType into the view model, so that value
        // must be set before this runs.
        when (currentMediaType) {
            MediaType.GENERAL_IMAGE -> viewModel.generalImageList = generalImageAdapter.getItemMediaFiles()
            MediaType.VEHICLE_IMAGE -> viewModel.vehicleImageList = vehicleImageAdapter.getItemMediaFiles()
            else -> {
            }
        }
    }

    private fun checkFieldsUserDetails(): Boolean {
        // An empty phone and a wrong length give different errors; the length check assumes the
        // masked text is 18 characters, as a layout like "+7 (XXX) XXX-XX-XX" is.
        val phone = viewModel.roadsideAssistanceData.phone
        when {
            phone.isEmpty() -> {
                binding.formPhone.requestFocusWithError(getString(R.string.required_field))
                return false
            }
            phone.length != 18 -> {
                binding.formPhone.requestFocusWithError(getString(R.string.error_incorrect_phone))
                return false
            }
        }

        return true
    }

    private fun checkFieldsLocationOfVehicle(): Boolean {
        val notice = viewModel.roadsideAssistanceData

        // Checks run in order and stop at the first failure, scrolling to it: coordinates, at
        // least one circumstance, at least four uploaded general photos, at least one uploaded
        // vehicle photo, then other details.
        when {
            notice.locationOfVehicle.isEmpty() -> {
                binding.formLocationOfVehicle.error = getString(R.string.required_field)
                binding.scrollContainer.smoothScrollTo(0, binding.formLocationOfVehicle.top)
                return false
            }
            !notice.emergencySituation && !notice.vehicleBreakdown -> {
                showToastMessage(R.string.error_circumstance_for_calling_tow_truck)
                binding.scrollContainer.smoothScrollTo(0, binding.textCircumstancesOfCallingTowTruck.top)
                return false
            }
            // Only uploaded photos count, so four thumbnails where one has no server URL yet give
            // three and fail.
            filterMediaList(notice.generalImageList).size < 4 -> {
                showToastMessage(R.string.error_general_plan_location_photos)
                binding.scrollContainer.smoothScrollTo(0, binding.recyclerGeneralPhotos.top)
                return false
            }
            filterMediaList(notice.vehicleImageList).isEmpty() -> {
                showToastMessage(R.string.error_vehicle_photo_not_uploaded)
                binding.scrollContainer.smoothScrollTo(0, binding.recyclerVehiclePhotos.top)
                return false
            }
            notice.otherDetails.isEmpty() -> {
                binding.editTextOtherDetails.requestFocusWithError(getString(R.string.required_field))
                return false
            }
        }

        return true
    }

    private fun generateNotice() {
        // Each press moves one panel forward: vehicle to user details without a check, user
        // details to location after checkFieldsUserDetails, and location to the next screen after
        // checkFieldsLocationOfVehicle; a failed check keeps the current panel.
        when {
            viewModel.isVisibleAboutVehicle -> {
                setVisibleAboutVehicle(false)
                setVisibleUserDetails(true)
            }
            viewModel.isVisibleUserDetails && checkFieldsUserDetails() -> {
                RoadsideAssistanceLoggerImpl.get().switchingVehicleLocation()
                setVisibleUserDetails(false)
                setVisibleLocationOfVehicle(true)
            }
            viewModel.isVisibleLocationOfVehicle && checkFieldsLocationOfVehicle() -> {
                RoadsideAssistanceLoggerImpl.get().completingForm()
                openRoadsideAssistanceAfterFragment()
            }
        }
    }

    companion object {
        /**
         * Bundle key shared by getInstance and initArgs.
         */
        private const val VEHICLES = "vehicles"

        /**
         * Функция для получения данного фрагмента
         **/
        fun getInstance(vehicles: List<VehicleProfileData>): RoadsideAssistanceFragment =
            RoadsideAssistanceFragment().apply {
                // putParcelableArrayList needs an ArrayList, so the given list is copied into one.
                val vehicleParcelables = ArrayList<VehicleProfileData>()
                vehicleParcelables.addAll(vehicles)

                arguments = Bundle().apply {
                    // Добавлен список ТС
                    putParcelableArrayList(VEHICLES, vehicleParcelables)
                }
            }
    }
}
