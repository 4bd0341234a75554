/*
 * Runs a three-section form for reporting a parking violation: vehicle details, photos and videos,
 * and applicant details. Which section is expanded is read from flags in the activity-scoped
 * ParkingViolationViewModel. Field text reaches viewModel.parkingViolationData through text
 * watchers and saveFields, and initFieldsFromData writes it back, so the form survives the view
 * being rebuilt. Photos are uploaded through the view model and appear in an adapter only when
 * sendFileLV reports success; videos go through VideoCompressorFragment and return via
 * onActivityResult before the video adapter asks for their upload. The bottom button checks the
 * open section, moves to the next one, and from the applicant section opens
 * ParkingViolationAfterFragment.
 */
package ru.garsalix.android.ui.mvvm.fragment.parking

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quabetor.activity.FilePickerActivity
import com.quabetor.config.Configurations
import com.quabetor.model.MediaFile
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.MediaType
import ru.garsalix.android.data.app.euro_protocol.items.ParkingViolationData
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.base.SingleObserver
import ru.garsalix.android.databinding.FragmentParkingViolationBinding
import ru.garsalix.android.domain.model.search.SimpleSearchItem
import ru.garsalix.android.domain.model.video.MyMediaFile
import ru.garsalix.android.domain.vehicle.MediaFileMapper
import ru.garsalix.android.ui.common.adapter.euro_protocol.ImageAdapter
import ru.garsalix.android.ui.common.adapter.euro_protocol.VideoAdapter
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.emergency.event.address.PickAddressFragment
import ru.garsalix.android.ui.mvp.emergency.event.video.VideoCompressorFragment
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.activity.AddressBookSearchActivity
import ru.garsalix.android.ui.mvvm.activity.VehicleBookSearchActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.ParkingViolationViewModel
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.FileUtils
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.clearError
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.extention.setClearTextWatcher
import ru.garsalix.android.utils.extention.viewBinding
import ru.garsalix.android.utils.requestFocusWithError
import ru.garsalix.android.utils.slideToHide
import ru.garsalix.android.utils.slideToShow
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import ru.garsalix.android.Prefs

/**
 * Several lifecycle and navigation calls cast the activity to MainActivity, so this fragment can
 * only be hosted there. Results arrive by two routes: the older onActivityResult with the request
 * codes below, and the resultSearch launcher for the vehicle directory searches.
 */
class ParkingViolationFragment : BaseKtxFragment(R.layout.fragment_parking_violation) {

    /*
    | *******************************************************************************
    | Private static
    | ******************************************************************************/

    companion object {

        /**
         * Request codes matched in onActivityResult. Each value is distinct, so a result can only
         * match one branch. The two address codes are also given to PickAddressFragment as target
         * request codes, and PERMISSION_CAMERA is matched in onRequestPermissionsResult.
         */
        private const val REQUEST_VIOLATION_ADDRESS = 18272
        private const val REQUEST_REGISTRATION_ADDRESS = 18273
        private const val REQUEST_PHOTO = 18274
        private const val REQUEST_GALLERY = 18275
        private const val REQUEST_CODE_COMPRESSED_VIDEO = 18276
        private const val REQUEST_VIDEO = 18277
        private const val PERMISSION_CAMERA = 18278

        // Переданные параметры с сжатым видео
        const val EXTRA_COMPRESSED_VIDEO_PATH = "extra_compressed_video_path"
        const val EXTRA_COMPRESSED_VIDEO_SIZE = "extra_compressed_video_size"
        const val EXTRA_COMPRESSED_VIDEO_NAME = "extra_compressed_video_name"
        /**
         * onRequestCompressedVideo reads this flag first to pick a branch. When it is true, the
         * path is treated as a local file and the size is measured from that file. When it is
         * false, the path is parsed as a Uri string and the size comes from
         * EXTRA_COMPRESSED_VIDEO_SIZE.
         */
        const val EXTRA_COMPRESSED_VIDEO_SUCCESS = "extra_compressed_video_success"

        // search
        private const val SEARCH_VEHICLE_BRAND_REQUEST_CODE: Int = 778
        private const val SEARCH_VEHICLE_MODEL_REQUEST_CODE: Int = 779
        private const val SEARCH_VEHICLE_ADDRESS_REQUEST_CODE: Int = 780

        private const val SEARCH_VEHICLE_BRAND_TYPE = "VEHICLE_BRAND_TYPE"
        private const val SEARCH_VEHICLE_MODEL_TYPE = "VEHICLE_MODEL_TYPE"
        private const val SEARCH_VEHICLE_ADDRESS_TYPE = "SEARCH_VEHICLE_ADDRESS_TYPE"
    }

    // OnBackPressedDispatcher
    private val onBackListener: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        // Clears the activity-scoped view model so the next visit starts with an empty form. It
        // then turns off the fragment's back-handling flag in MainActivity before asking the
        // activity to go back. onResume turns the flag on again if the fragment returns to the
        // foreground.
        override fun handleOnBackPressed() {
            viewModel.clearViewModel()
            (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(false)
            (activity as MainActivity).onBackPressed()
        }
    }

    /**
     * Created in initViews only when an activity is attached. The progress helpers call it with
     * ?., so when it is null no overlay is shown.
     */
    private var appProgress: AppProgress? = null

    /**
     * Assigned in initAdapters, which onViewCreated runs before initListeners and initObservers.
     * Both of those touch these adapters, so that call order has to stay.
     */
    private lateinit var generalImageAdapter: ImageAdapter
    private lateinit var vehicleImageAdapter: ImageAdapter
    private lateinit var videoAdapter: VideoAdapter

    /**
     * Decides which list a new or deleted item belongs to. The adapter callbacks set it before any
     * picker opens, and a successful sendFileLV response sets it again. Because it is lateinit,
     * reading it before the first assignment throws. addImage, savePhotos, showCameraPermission
     * and the permission result all read it.
     */
    private lateinit var currentMediaType: MediaType
    /**
     * Path and name of the camera target file. createImageFile writes them just before the camera
     * starts, and onRequestPhoto reads them when the result returns, because the camera result
     * carries no image data.
     */
    private var currentPhotoPath: String? = null
    private var currentPhotoFileName: String? = null
    /**
     * Camera video target recorded by createVideoFile. onRequestVideo does nothing while this is
     * null.
     */
    private var currentVideoPath: String? = null
    private var currentVideoFileName: String? = null
    /**
     * Calendar built from the last date and time accepted in showSelectTimeDialog.
     */
    private var currentDateViolation: Calendar? = null

    // Address
    private var violationAddress = ""
    /**
     * Coordinates returned by PickAddressFragment for each kind of address. openPickAddressScreen
     * passes them back to the picker on the next visit. They live only in this fragment instance,
     * while the address text is also handed to the view model.
     */
    private var violationCoordinates = ""
    private var registrationAddress = ""
    private var registrationCoordinates = ""

    /**
     * One launcher serves the vehicle directory searches. A result is used only when it is
     * RESULT_OK, has extras and has a non-null EXTRA_SEARCH_TYPE. Only the "branch" and "model"
     * types are handled, and any other type string is ignored.
     */
    private val resultSearch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val bundle = data?.extras
            val type = bundle?.getString(
                "EXTRA_SEARCH_TYPE"
            )
            if (bundle != null && type != null) {
                when (type) {
                    "branch" -> {
                        // After the brand is set, both fields are refreshed from the view model.
                        // The model field therefore shows whatever currentModelName holds once the
                        // brand has changed, not the text it showed before.
                        val childItem: SimpleSearchItem? =
                            bundle.getParcelable("EXTRA_SEARCH_ITEM")
                        viewModel.setSelectedBrand(childItem)
                        binding.formVehicleBrand.editText?.setText(viewModel.currentBrandName)
                        binding.formVehicleModel.editText?.setText(viewModel.currentModelName)
                    }
                    "model" -> {
                        val childItem: SimpleSearchItem? =
                            bundle.getParcelable("EXTRA_SEARCH_ITEM")
                        // A model can be chosen before any brand. In that case the brand sent with
                        // the result in EXTRA_SEARCH_BRAND_ITEM is applied first, so
                        // setSelectedModel runs with a brand already set.
                        if (viewModel.currentBrandName.isNullOrEmpty()) {
                            val parentItem: SimpleSearchItem? =
                                bundle.getParcelable("EXTRA_SEARCH_BRAND_ITEM")
                            viewModel.setSelectedBrand(parentItem)
                            binding.formVehicleBrand.editText?.setText(viewModel.currentBrandName)
                        }
                        viewModel.setSelectedModel(childItem)
                        binding.formVehicleModel.editText?.setText(viewModel.currentModelName)
                    }
                }
            }
        }
    }

    /**
     * Scoped to the activity, so form data, media lists and section flags outlive this fragment's
     * view and instance. They remain until the back callback calls clearViewModel.
     */
    private val viewModel: ParkingViolationViewModel by activityViewModels()
    private val binding: FragmentParkingViolationBinding by viewBinding(FragmentParkingViolationBinding::bind)

    /*
        | *******************************************************************************
        | Overridden Methods
        | ******************************************************************************/

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Registered with the fragment as lifecycle owner, so the dispatcher removes the
            // callback when the fragment is destroyed. onResume and onStop toggle its enabled
            // state.
            activity?.onBackPressedDispatcher?.addCallback(this, onBackListener)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            //hide navigation
            activity?.let {
                (it as MainActivity).hideBottomAppBar()
            }

            initToolbarWithName(view, R.string.parking_violation)

            // Order matters here. initAdapters must run before initListeners, which attaches click
            // handlers to the adapters. initViews copies the profile phone into the data before
            // initFieldsFromData writes the fields. initFlow needs the bindings that the earlier
            // steps configure.
            initViews()
            initAdapters()
            initObservers()
            initListeners()
            initChangeListeners()
            initFlow()

            // Fills the views from the view model at once. loadProfileData then starts a load
            // whose Success or FromCacheOnFailure result fills them a second time through the
            // observer.
            initFieldsFromData()
            loadProfileData()
        }

        override fun onResume() {
            super.onResume()
            (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(true)
            // Turned on again at every resume because onStop turns it off. Back handling is
            // therefore active only while this fragment is in the foreground.
            onBackListener.isEnabled = true
        }

        override fun onStop() {
            super.onStop()
            // Captures the current view text into the view model whenever the fragment leaves the
            // screen, for example when the camera, gallery, compressor or address picker opens
            // over it.
            saveFields()

            onBackListener.isEnabled = false
            (activity as MainActivity).setEnabledBackPressedDispatcherInFragment(false)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Cancelled or failed results are dropped for every request code, including the
            // compressor result. onRequestCompressedVideo therefore runs only on RESULT_OK.
            if (resultCode != Activity.RESULT_OK) return
            when (requestCode) {
                REQUEST_VIOLATION_ADDRESS -> onRequestAddress(
                    data,
                    REQUEST_VIOLATION_ADDRESS
                )
                REQUEST_REGISTRATION_ADDRESS -> onRequestAddress(
                    data,
                    REQUEST_REGISTRATION_ADDRESS
                )
                // The capture results carry nothing that is read here. The photo and video
                // branches use the file paths recorded before the camera was launched.
                REQUEST_PHOTO -> onRequestPhoto()
                REQUEST_GALLERY -> onRequestGallery(data)
                REQUEST_CODE_COMPRESSED_VIDEO -> onRequestCompressedVideo(data)
                REQUEST_VIDEO -> onRequestVideo()
            }
        }

        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            Timber.d("newViolationFragment onRequestPermissionsResult()")
            if (requestCode == PERMISSION_CAMERA) {
                // Only the first entry is checked, because CAMERA is the only permission
                // requested. The media type that led to the request chooses video or photo
                // capture. A denial leaves nothing further to do.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (currentMediaType == MediaType.VIDEO) takeVideoWithCamera() else takePictureWithCamera()
                }
                // Мы не можем ничего сделать в том случае если человек отказал в предоставлении разрешения
            }
        }

        private fun initViews() {
            activity?.let {
                appProgress = AppProgress(it)
            }

            // The test-data button is hidden every time the view is created.
            binding.loadTestDataButton.visibility = View.GONE

            // The plate and phone inputs get masking and validation from MaskUtils. The phone uses
            // the PHONE_WITH_SEVEN variant.
            MaskUtils.initValidationAndMask(
                binding.formStateRegistrationPlate,
                MaskUtils.Mask.STATE_REGISTRATION_PLATE,
                requireContext()
            )

            MaskUtils.initValidationAndMask(
                binding.formUserPhone,
                MaskUtils.Mask.PHONE_WITH_SEVEN,
                requireContext()
            )

            // phone from the user profile
            val user = viewModel.user
            // A non-empty profile phone replaces whatever phone the data held. This runs before
            // initFieldsFromData, so the phone field shows the profile value.
            if (user != null && user.phone != null && user.phone!!.isNotEmpty()) {
                viewModel.parkingViolationData.userPhone = user.phone!!
            }

            // address violation
            if (!TextUtils.isEmpty(violationAddress)) {
                // These address fields start empty in a new fragment instance. In that case
                // nothing is written here, and the text comes from initFieldsFromData instead.
                binding.formPlaceOfViolation.editText?.setText(violationAddress)
            }

            // address registration
            if (!TextUtils.isEmpty(registrationAddress)) {
                binding.formUserRegistrationAddress.editText?.setText(registrationAddress)
            }
        }

        /**
         * Each adapter is seeded from the matching list in viewModel.mediaData, converted with
         * MediaFileMapper, so media chosen before the view was rebuilt appear again. A null list
         * and an empty list both give an empty adapter. For a non-null list, isNotEmpty() != false
         * is true only when the list has at least one item. All three lists scroll horizontally.
         */
        private fun initAdapters() {
            // general
            generalImageAdapter = if (viewModel.mediaData.generalImageList != null) {
                if (viewModel.mediaData.generalImageList?.isNotEmpty() != false) {
                    ImageAdapter(
                        MediaFileMapper.convertToMyMediaFileList(viewModel.mediaData.generalImageList!!)
                    )
                } else {
                    ImageAdapter()
                }
            } else {
                ImageAdapter()
            }
            binding.recyclerGeneralPhotos.run {
                layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                adapter = generalImageAdapter
            }

            // vehicle
            vehicleImageAdapter = if (viewModel.mediaData.vehicleImageList != null) {
                if (viewModel.mediaData.vehicleImageList?.isNotEmpty() != false) {
                    ImageAdapter(
                        MediaFileMapper.convertToMyMediaFileList(viewModel.mediaData.vehicleImageList!!)
                    )
                } else {
                    ImageAdapter()
                }
            } else {
                ImageAdapter()
            }
            binding.recyclerVehiclePhotos.run {
                layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                adapter = vehicleImageAdapter
            }

            // video
            videoAdapter = if (viewModel.mediaData.videoList != null) {
                if (viewModel.mediaData.videoList?.isNotEmpty() != false) {
                    VideoAdapter(
                        MediaFileMapper.convertToMyMediaFileList(viewModel.mediaData.videoList!!)
                    )
                } else {
                    VideoAdapter()
                }
            } else {
                VideoAdapter()
            }
            binding.recyclerVideo.run {
                layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                adapter = videoAdapter
            }
        }

        /**
         * Restores which sections are expanded from the view model flags. Each setter also writes
         * its flag back and hides the keyboard, so restoring looks the same as a header click.
         */
        private fun initFlow() {
            // init visible closing or opening views
            setVisibleAboutVehicle(viewModel.isVisibleAboutVehicle)
            setVisiblePhotosAndVideos(viewModel.isVisiblePhotosAndVideos)
            setVisibleApplicantInformation(viewModel.isVisibleApplicantInformation)
        }

        private fun initObservers() {
            // Result of a photo upload started by sendFileToServer. On success the media type
            // comes with the response and is copied into currentMediaType, so the photo lands in
            // the list it was taken for. The server URL is stored with the thumbnail. Failure
            // shows the error message, or a generic retry text when it is null. The last handler
            // shows the saving overlay.
            viewModel.sendFileLV.observe(
                viewLifecycleOwner,
                SingleObserver(
                    { response ->
                        hideProgress()
                        currentMediaType = response.mediaType
                        addImage(response.file.uri, response.file.name, response.url)
                    },
                    {
                        hideProgress()
                        showSnackBar(
                            it?.message ?: getString(R.string.common_please_try_later)
                        )
                    },
                    {},
                    {
                        showSaveProgress()
                    })
            )

            // Per-position progress for video uploads. Updates stop once videoUploadedLV sets
            // isDoneUploadVideo. That single flag covers every video in the adapter, not one item.
            viewModel.uploadFileProgressLV.observe(viewLifecycleOwner, {
                it?.let { info ->
                    if (!viewModel.isDoneUploadVideo) {
                        videoAdapter.updateProgress(info.position, info.progress)
                    }
                }
            })

            // Null emissions are skipped. Otherwise both parts of the pair are passed to the
            // adapter unchanged.
            viewModel.saveVideoCallLV.observe(viewLifecycleOwner, {
                it ?: return@observe
                videoAdapter.saveVideoCall(it.first, it.second)
            })

            // The finished upload is marked in the adapter first. The adapter's current list is
            // then written back to mediaData, so the uploaded state survives a rebuilt view.
            viewModel.videoUploadedLV.observe(viewLifecycleOwner, {
                it ?: return@observe
                videoAdapter.videoUploaded(it.first, it.second)
                viewModel.isDoneUploadVideo = true
                saveVideos()
            })

            // Shows a generic upload-failed snackbar and passes the failure value straight to the
            // adapter.
            viewModel.videoFailedLV.observe(viewLifecycleOwner, {
                it ?: return@observe
                showSnackBar(getString(R.string.video_upload_failed))
                videoAdapter.videoUploadFailed(it)
            })

            // Profile load states drive the loading overlay. Success and FromCacheOnFailure both
            // refill the fields from the view model, and the cache case also warns about the
            // connection. A Failure with a null message shows an empty snackbar text.
            viewModel.profileDriverLicenseDataLV.observe(viewLifecycleOwner, {
                when (it) {
                    is ResultOf.InProgress -> showLoadProgress()
                    is ResultOf.Success -> {
                        initFieldsFromData()
                        hideProgress()
                    }
                    is ResultOf.FromCacheOnFailure -> {
                        initFieldsFromData()
                        hideProgress()
                        showSnackBar(getString(R.string.common_error_please_check_connection_cache))
                    }
                    is ResultOf.Failure -> {
                        hideProgress()
                        showSnackBar(it.message ?: "")
                    }
                }
            })
        }

        // debug test load data
        private fun onLoadTestDataClick(view: View) {
            initFieldsFromData(viewModel.getTestParkingViolationData())
        }

        @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
        private fun initListeners() {
            // Opening a closed section first checks the section that is open, and switches only
            // when that check passes. The checks read viewModel.parkingViolationData, which the
            // text watchers keep current. The other two headers also call saveFields before
            // checking. A click on a header that is already open does nothing.
            binding.viewTitleAboutVehicle.setOnClickListener {
                if (!viewModel.isVisibleAboutVehicle) {
                    if (viewModel.isVisiblePhotosAndVideos) {
                        // checkPhotosAndVideos always returns true, so leaving the media section
                        // never blocks.
                        if (checkPhotosAndVideos()) {
                            setVisiblePhotosAndVideos(false)
                            setVisibleAboutVehicle(true)
                        }
                    } else if (viewModel.isVisibleApplicantInformation) {
                        if (checkAboutApplicant()) {
                            setVisibleApplicantInformation(false)
                            setVisibleAboutVehicle(true)
                        }
                    }
                }
            }

            binding.viewTitlePhotosAndVideos.setOnClickListener {
                saveFields()
                if (!viewModel.isVisiblePhotosAndVideos) {
                    if (viewModel.isVisibleAboutVehicle) {
                        if (checkAboutVehicle()) {
                            setVisibleAboutVehicle(false)
                            setVisiblePhotosAndVideos(true)
                        }
                    } else if (viewModel.isVisibleApplicantInformation) {
                        if (checkAboutApplicant()) {
                            setVisibleApplicantInformation(false)
                            setVisiblePhotosAndVideos(true)
                        }
                    }
                }
            }

            binding.viewTitleApplicantInformation.setOnClickListener {
                saveFields()
                if (!viewModel.isVisibleApplicantInformation) {
                    if (viewModel.isVisibleAboutVehicle) {
                        if (checkAboutVehicle()) {
                            setVisibleAboutVehicle(false)
                            setVisibleApplicantInformation(true)
                        }
                    } else if (viewModel.isVisiblePhotosAndVideos) {
                        if (checkPhotosAndVideos()) {
                            setVisiblePhotosAndVideos(false)
                            setVisibleApplicantInformation(true)
                        }
                    }
                }
            }

            // The brand and model fields act as buttons. A tap on the text or the end icon saves
            // the form, so the search reads the current names from the data, and then opens the
            // directory search.
            binding.formVehicleBrand.run {
                setEndIconOnClickListener {
                    saveFields()
                    openSearchBrand()
                }
                editText?.setOnClickListener {
                    saveFields()
                    openSearchBrand()
                }
            }

            binding.formVehicleModel.run {
                setEndIconOnClickListener {
                    saveFields()
                    openSearchModel()
                }
                editText?.setOnClickListener {
                    saveFields()
                    openSearchModel()
                }
            }

            // Tapping the date field or its icon opens the date picker and then the time picker.
            // The chosen value is written into the field text.
            binding.formDateAndTimeViolation.run {
                editText?.setOnClickListener {
                    clickSelectDateTime()
                }

                setEndIconOnClickListener {
                    clickSelectDateTime()
                }
            }

            // Opens PickAddressFragment for the violation address. The result returns through
            // onActivityResult under REQUEST_VIOLATION_ADDRESS.
            binding.formPlaceOfViolation.setEndIconOnClickListener {
                openPickAddressScreen(REQUEST_VIOLATION_ADDRESS)
            }

            // adapters image
            generalImageAdapter.setOnImageThumbClickListener(object :
                ImageAdapter.OnImageThumbClickListener {
                // The type is set after deleting because savePhotos picks the list to write back
                // from currentMediaType. Without it, a delete could save the other image list and
                // leave this one stale in the view model.
                override fun onDeleteImageClick(image: String?, position: Int) {
                    image ?: return
                    generalImageAdapter.deleteImage(image, position)
                    currentMediaType = MediaType.GENERAL_IMAGE

                    savePhotos()
                }

                // Set before the chooser opens, so the camera or gallery result and the later
                // savePhotos target the general list.
                override fun onAddNewClick() {
                    currentMediaType = MediaType.GENERAL_IMAGE
                    onAddNewImageClick()
                }
            })

            vehicleImageAdapter.setOnImageThumbClickListener(object :
                ImageAdapter.OnImageThumbClickListener {
                override fun onDeleteImageClick(image: String?, position: Int) {
                    image ?: return
                    vehicleImageAdapter.deleteImage(image, position)
                    currentMediaType = MediaType.VEHICLE_IMAGE

                    savePhotos()
                }

                override fun onAddNewClick() {
                    currentMediaType = MediaType.VEHICLE_IMAGE
                    onAddNewImageClick()
                }
            })

            // adapter videos
            videoAdapter.setOnImageThumbClickListener(object :
                VideoAdapter.OnImageThumbClickListener {
                // Deleting writes the remaining videos back to mediaData. currentMediaType is left
                // alone because saveVideos does not read it.
                override fun onDeleteVideoClick(path: String, position: Int) {
                    path ?: return
                    videoAdapter.deleteVideo(path, position)

                    saveVideos()
                }

                override fun onAddNewClick() {
                    currentMediaType = MediaType.VIDEO
                    onAddNewVideoClick()
                }

                // Cancelling is handled inside the adapter. The view model is not notified here.
                override fun onCancelUploadVideoClick(position: Int, path: String) {
                    path ?: return
                    videoAdapter.cancelVideoRequest(position, path)
                }

                // A retry is sent only when the item still has both a uri and a name. The position
                // and id from the adapter are passed through unchanged.
                override fun onReloadVideoClick(
                    position: Int,
                    uniqueVideoId: Long,
                    myMediaFile: MyMediaFile
                ) {
                    if (myMediaFile.uri != null && myMediaFile.name != null) {
                        viewModel.sendVideoWithProgress(myMediaFile, position, uniqueVideoId)
                    }
                }
            })

            // The adapter requests uploads through this listener. The view model reports progress,
            // success and failure back through the LiveData observed in initObservers.
            videoAdapter.setOnUploadVideoWithProgressListener(object :
                VideoAdapter.OnUploadVideoWithProgressListener {
                override fun onUploadVideo(
                    position: Int,
                    uniqueVideoId: Long,
                    myMediaFile: MyMediaFile
                ) {
                    viewModel.sendVideoWithProgress(myMediaFile, position, uniqueVideoId)
                }
            })

            binding.formUserRegistrationAddress.setEndIconOnClickListener {
                openPickAddressScreen(REQUEST_REGISTRATION_ADDRESS)
            }

            // The same button reads Continue or Generate notice depending on the open section, as
            // set by setVisibleApplicantInformation.
            binding.buttonGenerateNotice.setOnClickListener {
                generateNotice()
            }
        }

        /**
         * Keeps parkingViolationData in step with typing for the plate, date, place and applicant
         * fields. The brand and model watchers do nothing, because those values are set from
         * search results and from saveFields.
         */
        fun initChangeListeners() {
            // car: brand and model are filled from the search screen
            binding.formVehicleBrand.setClearTextWatcher { }
            binding.formVehicleModel.setClearTextWatcher { }
            binding.formStateRegistrationPlate.setClearTextWatcher { inputText ->
                viewModel.parkingViolationData.registrationPlate = inputText
            }
            binding.formDateAndTimeViolation.setClearTextWatcher { inputText ->
                viewModel.parkingViolationData.dateAndTimeViolation = inputText
            }
            binding.formPlaceOfViolation.setClearTextWatcher { inputText ->
                viewModel.parkingViolationData.placeOfViolation = inputText
            }

            binding.formUserFullName.setClearTextWatcher { inputText ->
                viewModel.parkingViolationData.userFullName = inputText
            }
            binding.formUserRegistrationAddress.setClearTextWatcher { inputText ->
                viewModel.parkingViolationData.userAddress = inputText
            }
            binding.formUserPhone.setClearTextWatcher { inputText ->
                viewModel.parkingViolationData.userPhone = inputText
            }
        }

        @SuppressLint("SetTextI18n")
        private fun initFieldsFromData(testData: ParkingViolationData? = null) {
            val data: ParkingViolationData = viewModel.parkingViolationData

            binding.formVehicleBrand.editText?.setText(data.brandName)
            binding.formVehicleModel.editText?.setText(data.modelName)
            binding.formStateRegistrationPlate.editText?.setText(data.registrationPlate)
            binding.formDateAndTimeViolation.editText?.setText(data.dateAndTimeViolation)
            binding.formPlaceOfViolation.editText?.setText(data.placeOfViolation)

            binding.formUserFullName.editText?.setText(data.userFullName)
            binding.formUserRegistrationAddress.editText?.setText(data.userAddress)
            binding.formUserPhone.editText?.setText(data.userPhone)
        }

        private fun loadProfileData() {
            viewModel.loadProfileData()
        }

        private fun clickSelectDateTime() {
            // Opens the pickers at the date already in the field when DateUtils can parse it, and
            // otherwise at the current moment. The field text is usually what showSelectTimeDialog
            // wrote, or text restored from the data.
            val dateString = binding.formDateAndTimeViolation.editText?.text.toString()
            val date = DateUtils.getDateTimeFromString(dateString)
            if (date != null) {
                showSelectDateDialog(
                    date.date.year,
                    date.date.month,
                    date.date.day,
                    date.time.hour,
                    date.time.minute
                )
            } else {
                // Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
                val calendar = Calendar.getInstance()
                showSelectDateDialog(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH],
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE]
                )
            }
        }

        private fun showSelectDateDialog(
            dateCallYear: Int,
            dateCallMonth: Int,
            dateCallDay: Int,
            hour: Int,
            minute: Int
        ) {
            // Skipped while the fragment is hidden or detached, because the dialog needs the
            // activity.
            if (isVisible && activity != null) {
                val datePickerDialog = DatePickerDialog(
                    requireActivity(),
                    { _, year, month, dayOfMonth ->
                        showSelectTimeDialog(
                            year,
                            month,
                            dayOfMonth,
                            hour,
                            minute
                        )
                    },
                    dateCallYear,
                    dateCallMonth,
                    dateCallDay
                )
                // Both bounds are set to the same instant, so only today can be selected and the
                // violation date is always the current day. The time check in showSelectTimeDialog
                // relies on this and compares only hours and minutes.
                val currentTime = Date().time
                datePickerDialog.datePicker.maxDate = currentTime
                datePickerDialog.datePicker.minDate = currentTime
                datePickerDialog.setTitle(resources.getString(R.string.date_and_time_violation))
                datePickerDialog.show()
            }
        }

        /**
         * The dialog opens at the hour and minute first passed to showSelectDateDialog, in 24-hour
         * mode. It writes the field only when the chosen time passes the check.
         */
        private fun showSelectTimeDialog(
            year: Int,
            month: Int,
            day: Int,
            hour: Int,
            minute: Int
        ) {
            val timePickerDialog = TimePickerDialog(
                requireActivity(),
                { _, hourOfDay, minuteOfHour ->
                    val cal = Calendar.getInstance()
                    // Accepts only a time that is not later than now, comparing hours and minutes
                    // and relying on the date picker to fix the day as today. At 14:30, a choice
                    // of 14:30 or 13:59 is accepted. A choice of 14:31 is ignored without a
                    // message, and the field keeps its old text.
                    val currentHour: Int = cal[Calendar.HOUR_OF_DAY]
                    val currentMinute: Int = cal[Calendar.MINUTE]
                    // only a time not later than now is accepted
                    if (hourOfDay < currentHour ||
                        (hourOfDay == currentHour && minuteOfHour <= currentMinute)
                    ) {
                        // GregorianCalendar takes the zero-based month exactly as the date picker
                        // delivered it.
                        val calendar = GregorianCalendar(
                            year,
                            month,
                            day,
                            hourOfDay,
                            minuteOfHour
                        )
                        currentDateViolation = calendar
                        binding.formDateAndTimeViolation.clearError()
                        // This pattern puts two spaces between the date and the time. The text is
                        // what clickSelectDateTime parses the next time the dialog opens. Any
                        // earlier required-field error is cleared before the text is set.
                        binding.formDateAndTimeViolation.editText?.setText(
                            DateFormat.format(
                                "dd.MM.yyyy  HH:mm",
                                calendar.time
                            )
                        )
                    }
                },
                hour,
                minute,
                true
            )
            timePickerDialog.setTitle(resources.getString(R.string.date_and_time_violation))
            timePickerDialog.show()
        }

        private fun onAddNewImageClick() {
            if (isVisible && activity != null) {
                AlertDialog.Builder(requireActivity()).apply {
                    setTitle(R.string.choose_an_image)
                    // Item 0 of the array starts camera capture and item 1 opens the gallery.
                    // Which photo list receives the result was fixed by the adapter listener that
                    // set currentMediaType.
                    setItems(R.array.load_photo) { _, which ->
                        when (which) {
                            0 -> showCameraPermission()
                            1 -> showGallery()
                        }
                    }
                }.show()
            }
        }

        private fun onAddNewVideoClick() {
            if (isVisible && activity != null) {
                AlertDialog.Builder(requireActivity()).apply {
                    setTitle(R.string.choose_an_video)
                    // Same two choices for video. showCameraPermission and onRequestGallery read
                    // currentMediaType, which is already VIDEO here, to choose video capture and
                    // to require a video MIME type.
                    setItems(R.array.load_video) { _, which ->
                        when (which) {
                            0 -> showCameraPermission()
                            1 -> showGallery()
                        }
                    }
                }.show()
            }
        }

        /**
         * Appends to the list named by currentMediaType, then saves the lists for that type to the
         * view model. With VIDEO or any other type nothing is added, and savePhotos ignores that
         * type as well.
         */
        private fun addImage(selectedImageUri: Uri, fileName: String, serverUrl: String? = null) {
            when (currentMediaType) {
                MediaType.GENERAL_IMAGE -> generalImageAdapter.addImage(
                    selectedImageUri,
                    fileName,
                    serverUrl
                )
                MediaType.VEHICLE_IMAGE -> vehicleImageAdapter.addImage(
                    selectedImageUri,
                    fileName,
                    serverUrl
                )
                else -> {
                }
            }

            savePhotos()
        }

        /**
         * Videos are not added directly. The source uri, name and size go to
         * VideoCompressorFragment, shown through MainActivity, with this fragment as target under
         * REQUEST_CODE_COMPRESSED_VIDEO. The outcome therefore returns through onActivityResult to
         * onRequestCompressedVideo.
         */
        private fun addVideo(videoUri: Uri, videoName: String, videoSize: Long) {
            if (isVisible && activity != null) {
                if (currentMediaType != MediaType.VIDEO) return

                val videoCompressorFragment = VideoCompressorFragment()

                val bundle = Bundle()

                bundle.putString("extra_video_path", videoUri.toString())
                bundle.putString("extra_video_name", videoName)
                bundle.putLong("extra_video_size", videoSize)

                videoCompressorFragment.arguments = bundle
                videoCompressorFragment.setTargetFragment(
                    this,
                    REQUEST_CODE_COMPRESSED_VIDEO
                )

                (activity as MainActivity).setFragmentChild(videoCompressorFragment)
            }
        }

        private fun takePictureWithCamera() {
            val activity: Activity? = activity
            val context: Context? = this.context
            if (isVisible && activity != null && context != null) {

                // The camera app writes the photo into the file created here, so no image data
                // comes back in the result. Up to API 23 a plain file Uri is passed. Newer
                // versions get a content Uri from FileProvider, whose authority here is the
                // application package name and must match the provider declared under that
                // authority.
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                    intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(createImageFile(activity))
                    )
                else
                    intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                            context,
                            activity.applicationContext.packageName,
                            createImageFile(activity)
                        )
                    )

                startActivityForResult(intent, REQUEST_PHOTO)
            }
        }

        private fun takeVideoWithCamera() {
            val activity: Activity? = activity
            val context: Context? = this.context
            if (isVisible && activity != null && context != null) {

                // Same scheme as takePictureWithCamera, writing to a cache file from
                // createVideoFile. onRequestVideo later checks that this file exists.
                val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                    intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(createVideoFile(activity))
                    )
                else
                    intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                            context,
                            activity.applicationContext.packageName,
                            createVideoFile(activity)
                        )
                    )

                startActivityForResult(intent, REQUEST_VIDEO)
            }
        }

        @SuppressLint("SimpleDateFormat")
        private fun createImageFile(activity: Activity): File {
            // The name is built from the capture time to the second, IMG_ followed by the
            // timestamp and .jpg. Two captures in the same second therefore share one file in the
            // cache directory. The path and name are stored here for onRequestPhoto.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
            val imageFileName = "IMG_${timeStamp}.jpg"
            val cache = activity.cacheDir
            val image = File(cache, imageFileName)
            currentPhotoFileName = imageFileName
            currentPhotoPath = image.absolutePath
            return image
        }

        @SuppressLint("SimpleDateFormat")
        private fun createVideoFile(activity: Activity): File {
            // Same naming as createImageFile, with a VIDEO_ prefix and .mp4. The path stored here
            // is the only link between the capture result and onRequestVideo.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(
                Date()
            )
            val videoFileName = "VIDEO_${timeStamp}.mp4"
            val cache = activity.cacheDir
            val videoFile = File(cache, videoFileName)
            currentVideoPath = videoFile.absolutePath
            currentVideoFileName = videoFileName
            return videoFile
        }

        private fun showCameraPermission() {
            if (isVisible && activity != null) {
                when {
                    // When the permission is already granted, capture starts at once. Otherwise
                    // the answer comes back in onRequestPermissionsResult, which chooses the same
                    // capture from currentMediaType.
                    ContextCompat.checkSelfPermission(
                        requireActivity(), Manifest.permission.CAMERA
                    )
                            == PackageManager.PERMISSION_GRANTED -> {
                        if (currentMediaType != MediaType.VIDEO)
                            takePictureWithCamera()
                        else
                            takeVideoWithCamera()
                    }
                    else -> {
                        requestPermissions(
                            arrayOf<String>(Manifest.permission.CAMERA), PERMISSION_CAMERA
                        )
                    }
                }
            }
        }

        private fun showGallery() {
            // The picker shows both images and videos whatever the current type. onRequestGallery
            // then rejects a file whose MIME type does not fit currentMediaType.
            val intent = Intent(activity, FilePickerActivity::class.java).apply {
                this.putExtra(
                    "configs",
                    Configurations.Builder().setShowImagesAndVideo(true).build()
                )
            }
            startActivityForResult(intent, REQUEST_GALLERY)
        }

        private fun onRequestPhoto() {
            if (isVisible && activity != null) {
                val filePath = currentPhotoPath
                val fileName = currentPhotoFileName
                // Builds the file record from the path saved before the camera started. The MIME
                // type is derived from the file name. A missing path or name, or an unknown MIME
                // type, ends in a failure toast.
                if (!filePath.isNullOrEmpty() && !fileName.isNullOrEmpty()) {
                    val mimeType: String? = FileUtils.getMIMEType(fileName)
                    if (mimeType.isNullOrEmpty()) {
                        showToastMessage(R.string.failed_load_file)
                        return
                    }
                    val myFile = MyMediaFile().apply {
                        path = filePath
                        name = fileName
                        this.mimeType = mimeType
                    }
                    // The photo is uploaded first. It reaches an adapter only when sendFileLV
                    // reports success.
                    addImageFromFile(myFile)
                } else {
                    showToastMessage(R.string.failed_load_file)
                }
            }
        }

        private fun onRequestGallery(data: Intent?) {
            val context: Context? = this.context
            if (isVisible && activity != null && context != null) {
                if (data == null) {
                    showToastMessage(R.string.failed_load_file)
                    return
                }

                // The picker returns the chosen file under the media_file extra. A missing intent
                // or extra ends in the same failure toast.
                val mediaFile: MediaFile? = data.getParcelableExtra("media_file")

                if (mediaFile == null) {
                    showToastMessage(R.string.failed_load_file)
                    return
                }

                // A persistable read and write grant is taken before the type check, so it is kept
                // even when the file is then rejected.
                context.contentResolver.takePersistableUriPermission(
                    mediaFile.uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                val mimeType: String? = mediaFile.mimeType
                // MIME matching is by substring. With VIDEO, any type containing video, such as
                // video/mp4, goes to the compressor. Every other media type needs a type
                // containing image, and the two rejections show different toasts.
                when (currentMediaType) {
                    MediaType.VIDEO -> if (mimeType != null && mimeType.contains("video")) {
                        addVideo(mediaFile.uri, mediaFile.name, mediaFile.size)
                    } else {
                        showToastMessage(R.string.choose_video)
                    }
                    else -> if (mimeType != null && mimeType.contains("image")) {
                        addImageFromGallery(mediaFile)
                    } else {
                        showToastMessage(R.string.choose_an_image)
                    }
                }
            }
        }

        private fun onRequestVideo() {
            // Works from the path recorded by createVideoFile. When the camera left no file, a
            // failure toast is shown. When no capture was started, nothing happens.
            currentVideoPath?.let {
                val videoFile = File(it)

                if (videoFile.exists()) {
                    val uri = Uri.fromFile(videoFile)
                    addVideo(uri, videoFile.name, videoFile.length())
                } else {
                    showToastMessage(R.string.failed_load_file)
                }
            }
        }

        private fun onRequestCompressedVideo(data: Intent?) {
            val success = data?.getBooleanExtra(
                EXTRA_COMPRESSED_VIDEO_SUCCESS,
                false
            ) ?: false

            val path = data?.getStringExtra(
                EXTRA_COMPRESSED_VIDEO_PATH
            ) ?: ""

            val name = data?.getStringExtra(
                EXTRA_COMPRESSED_VIDEO_NAME
            ) ?: ""

            // Both outcomes need a non-empty path and name, then check the size against
            // Prefs.videoSizeInMb in whole mebibytes. Integer division truncates: with a limit of
            // 50, a 53,000,000-byte file gives 53,000,000 / 1024 = 51,757, then 51,757 / 1024 =
            // 50. Since 50 is not greater than 50, it passes. On success the size is measured from
            // the local file and usingPath is true.
            if (success) {
                if (path.isEmpty() || name.isEmpty()) return

                val video = File(path)
                val videoSize = video.length() / 1024 / 1024
                if (videoSize > Prefs.videoSizeInMb) {
                    showDialogMessage(R.string.max_video_size_error)
                    return
                }
                val uri = Uri.fromFile(video)
                val myFile = MyMediaFile().apply {
                    this.name = name
                    this.uri = uri
                    this.path = path
                    mimeType = "video/*"
                    usingPath = true
                }

                videoAdapter.addVideo(myFile)
            } else {
                // Otherwise the path extra is parsed as a Uri string, and the size is taken from
                // the size extra, which is 0 when missing. usingPath is false for this item.
                val videoSize = data?.getLongExtra(
                    EXTRA_COMPRESSED_VIDEO_SIZE,
                    0L
                ) ?: 0L

                if (path.isEmpty() || name.isEmpty()) return
                if (videoSize / 1024 / 1024 > Prefs.videoSizeInMb) {
                    showDialogMessage(R.string.max_video_size_error)
                    return
                }

                val uri = Uri.parse(path)
                val myFile = MyMediaFile().apply {
                    this.name = name
                    this.uri = uri
                    this.path = path
                    mimeType = "video/*"
                    usingPath = false
                }

                videoAdapter.addVideo(myFile)
            }

            // Reached only after a video was added. The early returns above skip saving.
            saveVideos()
        }

        private fun addImageFromFile(myMediaFile: MyMediaFile) {
            // Camera photos are sent with isUsingPath set, because their record holds a file path
            // and no uri. Gallery picks, converted by MediaFileMapper, leave that argument at its
            // default.
            viewModel.sendFileToServer(
                mediaType = currentMediaType,
                file = myMediaFile,
                isUsingPath = true
            )
        }

        private fun addImageFromGallery(mediaFile: MediaFile) {
            val myMediaFile = MediaFileMapper.convertToMyMediaFile(mediaFile)
            viewModel.sendFileToServer(
                mediaType = currentMediaType,
                file = myMediaFile
            )
        }

        @SuppressLint("SetTextI18n")
        private fun setVisibleAboutVehicle(isVisible: Boolean) {
            // The flag is stored first so initFlow can restore it later. An expanded header turns
            // red with white text and an up arrow; a collapsed one turns white with black text and
            // a down arrow. The same pattern holds for all three sections.
            viewModel.isVisibleAboutVehicle = isVisible
            Utils.hideSoftKeyboard(requireActivity())
            if (isVisible) {
                binding.viewTitleAboutVehicle.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                binding.textTitleAboutVehicle.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.imageTitleAboutVehicle.setImageResource(R.drawable.ic_arrow_top)
                binding.viewBodyAboutVehicle.slideToShow()
            } else {
                binding.viewTitleAboutVehicle.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.textTitleAboutVehicle.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                binding.imageTitleAboutVehicle.setImageResource(R.drawable.ic_arrow_bottom)
                binding.viewBodyAboutVehicle.slideToHide()
            }
        }

        @SuppressLint("SetTextI18n")
        private fun setVisiblePhotosAndVideos(isVisible: Boolean) {
            viewModel.isVisiblePhotosAndVideos = isVisible
            Utils.hideSoftKeyboard(requireActivity())
            if (isVisible) {
                binding.viewTitlePhotosAndVideos.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                binding.textTitlePhotosAndVideos.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.imageTitlePhotosAndVideos.setImageResource(R.drawable.ic_arrow_top)
                binding.viewBodyPhotosAndVideos.slideToShow()
            } else {
                binding.viewTitlePhotosAndVideos.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.textTitlePhotosAndVideos.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                binding.imageTitlePhotosAndVideos.setImageResource(R.drawable.ic_arrow_bottom)
                binding.viewBodyPhotosAndVideos.slideToHide()
            }
        }

        @SuppressLint("SetTextI18n")
        private fun setVisibleApplicantInformation(isVisible: Boolean) {
            viewModel.isVisibleApplicantInformation = isVisible
            Utils.hideSoftKeyboard(requireActivity())
            if (isVisible) {
                // The applicant section is the last step. The bottom button therefore reads
                // Generate notice while it is open and Continue otherwise.
                binding.buttonGenerateNotice.text =
                    resources.getString(R.string.generate_notice)
                binding.viewTitleApplicantInformation.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red
                    )
                )
                binding.textTitleApplicantInformation.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.imageTitleApplicantInformation.setImageResource(R.drawable.ic_arrow_top)
                binding.viewBodyApplicantInformation.slideToShow()
            } else {
                binding.buttonGenerateNotice.text =
                    resources.getString(R.string.continue_string)

                binding.viewTitleApplicantInformation.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.textTitleApplicantInformation.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                binding.imageTitleApplicantInformation.setImageResource(R.drawable.ic_arrow_bottom)

                binding.viewBodyApplicantInformation.slideToHide()
            }
        }

        /**
         * Сохранение списка фото объектов в vm, при добавлении/удалении
         */
        private fun savePhotos() {
            // Saves both the path list and the media file list for the list named by
            // currentMediaType, and leaves the other list as it was. That is why each caller sets
            // the type before calling.
            when (currentMediaType) {
                MediaType.GENERAL_IMAGE -> {
                    viewModel.mediaData.generalImagePathForImageList =
                        generalImageAdapter.imagesPath
                    viewModel.mediaData.generalImageList = generalImageAdapter.getItemMediaFiles()
                }

                MediaType.VEHICLE_IMAGE -> {
                    viewModel.mediaData.vehicleImagePathForImageList = vehicleImageAdapter.imagesPath
                    viewModel.mediaData.vehicleImageList = vehicleImageAdapter.getItemMediaFiles()
                }
                else -> {
                }
            }
        }

        /**
         * Сохранение списка видео в vm, при добавлении/удалении
         */
        private fun saveVideos() {
            // Replaces the stored video list with the adapter's items, so adds, deletes and
            // finished uploads all persist through this one call.
            viewModel.mediaData.videoList = videoAdapter.getItemMediaFiles()
        }

        /**
         * Сохранение полей[binding] данных в vm
         */
        private fun saveFields() {
            // Copies all eight fields from the views into the data. It is called from most header
            // clicks, the search launches, generateNotice and onStop, so the checks and searches
            // read what is on screen.
            viewModel.parkingViolationData.run {
                brandName = binding.formVehicleBrand.editText?.text.toString()
                modelName = binding.formVehicleModel.editText?.text.toString()
                registrationPlate = binding.formStateRegistrationPlate.editText?.text.toString()
                dateAndTimeViolation = binding.formDateAndTimeViolation.editText?.text.toString()
                placeOfViolation = binding.formPlaceOfViolation.editText?.text.toString()

                userFullName = binding.formUserFullName.editText?.text.toString()
                userAddress = binding.formUserRegistrationAddress.editText?.text.toString()
                userPhone = binding.formUserPhone.editText?.text.toString()
            }
        }

        /**
         * [ProgressBar] процесс загрузки "получение данных"
         */
        private fun showLoadProgress() {
            // Both overlays use the same AppProgress on the fragment root and differ only in their
            // message. hideProgress stops whichever one is running. Calls made while the fragment
            // is hidden or detached are dropped.
            if (isVisible && activity != null) {
                val message = getString(R.string.loading)
                appProgress?.start(view as ViewGroup?, true, message)
            }
        }

        /**
         * [ProgressBar] процесс оповещением "сохранение данных"
         */
        private fun showSaveProgress() {
            if (isVisible && activity != null) {
                val message = getString(R.string.saving_data_text)
                appProgress?.start(
                    view as ViewGroup?,
                    true,
                    message
                )
            }
        }

        /**
         * Скрытие [ProgressBar]
         */
        private fun hideProgress() {
            if (isVisible && activity != null) {
                appProgress?.stop(view as ViewGroup?)
            }
        }

        /**
         * [Snackbar]
         * @param message [String] оповещение
         */
        private fun showSnackBar(message: String) {
            if (isVisible && activity != null) {
                binding.root.createSnackBar(message)
            }
        }

        /**
         * Поиск/выбор марки в справочнике
         * @see [openSearchModel]
         * @see [resultSearch] обработка результата при выборе марки
         */
        private fun openSearchBrand() {
            val activity: Activity? = activity
            if (isVisible && activity != null) {
                // The current brand name is passed so the search can start from it. The choice
                // returns to resultSearch.
                val brandName: String = viewModel.parkingViolationData.brandName
                val intent: Intent =
                    VehicleBookSearchActivity.getSearchBrandIntent(
                        activity,
                        brandName
                    )
                resultSearch.launch(intent)
            }
        }

        /**
         * Поиск/выбор модели в справочнике
         * @see [openSearchBrand]
         * @see [resultSearch] обработка результата при выборе модели
         */
        private fun openSearchModel() {
            val activity: Activity? = activity
            if (isVisible && activity != null) {
                // The model search receives both names. resultSearch accepts a model even when no
                // brand has been set yet.
                val brandName: String = viewModel.parkingViolationData.brandName
                val modelName: String = viewModel.parkingViolationData.modelName
                val intent: Intent =
                    VehicleBookSearchActivity.getSearchModelIntent(
                        activity,
                        brandName,
                        modelName
                    )
                resultSearch.launch(intent)
            }
        }

        private fun openSearchAddress(type: String, defaultValue: String) {
            // Uses the same resultSearch launcher, with the query and type as extras. resultSearch
            // acts only on the branch and model types.
            val intent = Intent(requireActivity(), AddressBookSearchActivity::class.java)
            intent.putExtra("EXTRA_SEARCH_QUERY", defaultValue)
            intent.putExtra("EXTRA_SEARCH_TYPE", type)
            resultSearch.launch(intent)
        }

        /**
         * Last step of generateNotice, reached only after the applicant check passes. MainActivity
         * shows the next screen as a child fragment.
         */
        private fun openCarValetAfterFragment() {
            (activity as MainActivity?)?.setFragmentChild(ParkingViolationAfterFragment())
        }

        /**
         * Проверка полей блока "about vehicle"
         */
        private fun checkAboutVehicle(): Boolean {
            // Stops at the first empty field in form order and marks only that one: brand, model,
            // plate, date, place. Most fields are scrolled into view by their top offset; the
            // plate instead takes focus with the error. The values come from the view model, so
            // text that never reached the data counts as empty.
            viewModel.parkingViolationData.run {
                when {
                    brandName.isEmpty() -> {
                        binding.formVehicleBrand.error = getString(R.string.required_field)
                        binding.scrollContainer.smoothScrollTo(
                            0, binding.formVehicleBrand.top
                        )
                        return false
                    }
                    modelName.isEmpty() -> {
                        binding.formVehicleModel.error = getString(R.string.required_field)
                        binding.scrollContainer.smoothScrollTo(
                            0, binding.formVehicleModel.top
                        )
                        return false
                    }
                    registrationPlate.isEmpty() -> {
                        binding.formStateRegistrationPlate.requestFocusWithError(getString(R.string.required_field))
                        return false
                    }
                    dateAndTimeViolation.isEmpty() -> {
                        binding.formDateAndTimeViolation.error =
                            getString(R.string.required_field)
                        binding.scrollContainer.smoothScrollTo(
                            0, binding.formDateAndTimeViolation.top
                        )
                        return false
                    }
                    placeOfViolation.isEmpty() -> {
                        binding.formPlaceOfViolation.error = getString(R.string.required_field)
                        binding.scrollContainer.smoothScrollTo(
                            0, binding.formPlaceOfViolation.top
                        )
                        return false
                    }
                    else -> return true
                }
            }
        }

        private fun checkPhotosAndVideos(): Boolean {
            return true
        }

        /**
         * Проверка полей блока "about applicant"
         */
        private fun checkAboutApplicant(): Boolean {
            // Checks name, address and phone in that order, and focuses the first empty one with
            // the required-field error.
            viewModel.parkingViolationData.run {
                when {
                    userFullName.isEmpty() -> {
                        binding.formUserFullName.requestFocusWithError(getString(R.string.required_field))
                        return false
                    }
                    userAddress.isEmpty() -> {
                        binding.formUserRegistrationAddress.requestFocusWithError(getString(R.string.required_field))
                        return false
                    }
                    userPhone.isEmpty() -> {
                        binding.formUserPhone.requestFocusWithError(getString(R.string.required_field))
                        return false
                    }
                    else -> return true
                }
            }
        }

        private fun generateNotice() {
            // Saves first so the checks see the current text. Then it advances from whichever
            // section is open: vehicle to media, media to applicant, and applicant to the next
            // screen. Each branch needs both the open flag and a passing check. When the check
            // fails, its error is shown and the section stays open.
            saveFields()
            // проверка открытого блока
            when {
                // блок "about vehicle" - открыт
                viewModel.isVisibleAboutVehicle && checkAboutVehicle() -> {
                    setVisibleAboutVehicle(false)
                    setVisiblePhotosAndVideos(true)
                }
                // блок "фото и видео" - открыт
                viewModel.isVisiblePhotosAndVideos && checkPhotosAndVideos() -> {
                    setVisiblePhotosAndVideos(false)
                    setVisibleApplicantInformation(true)
                }
                // блок "about applicant" - открыт
                viewModel.isVisibleApplicantInformation && checkAboutApplicant() -> {
                    openCarValetAfterFragment()
                }
            }
        }

        private fun openPickAddressScreen(requestCode: Int) {
            if (isVisible && activity != null) {
                val pickAddressFragment = PickAddressFragment()

                var coordinate = ""
                // если координаты есть
                when (requestCode) {
                    // Stored coordinates for the requested address are passed as the coordinates
                    // argument. When none are stored, the picker gets no arguments. The result
                    // returns through onActivityResult under the same request code.
                    REQUEST_VIOLATION_ADDRESS -> if (violationCoordinates.isNotEmpty()) {
                        coordinate = violationCoordinates
                    }
                    REQUEST_REGISTRATION_ADDRESS -> if (registrationCoordinates.isNotEmpty()) {
                        coordinate = registrationCoordinates
                    }
                }
                if (!TextUtils.isEmpty(coordinate)) {
                    pickAddressFragment.arguments = bundleOf(
                        "coordinates" to coordinate
                    )
                }

                pickAddressFragment.setTargetFragment(this, requestCode)
                (activity as MainActivity?)?.setFragmentChild(pickAddressFragment)
            }
        }

        private fun onRequestAddress(data: Intent?, requestCode: Int) {
            // Both extras must be present, since a missing one throws at the !! operator.
            // Coordinates stay in this fragment for the next picker visit, while the address text
            // is handed to the view model.
            if (data == null) return
            val coordinates = data.getStringExtra("coordinates")!!
            val address = data.getStringExtra("locationName")!!
            when (requestCode) {
                REQUEST_VIOLATION_ADDRESS -> {
                    violationCoordinates = coordinates
                    violationAddress = address
                    viewModel.setSelectedPlaceOfViolation(violationAddress)
                }
                REQUEST_REGISTRATION_ADDRESS -> {
                    registrationCoordinates = coordinates
                    registrationAddress = address
                    viewModel.setSelectedUserAddress(registrationAddress)
                }
            }
        }
    }
