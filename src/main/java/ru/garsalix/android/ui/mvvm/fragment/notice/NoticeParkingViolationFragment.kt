/*
 * Shows one stored parking-violation notice and lets the user email it or download it as a PDF.
 * The notice id comes in through the fragment arguments and is kept in a fragment-scoped view
 * model. The notice itself is looked up in the list held by the activity-scoped NoticesViewModel.
 * Setup in onViewCreated runs in a fixed order: initViews picks the notice and creates the adapter
 * that initFieldsFromData and initObservers then use. A download first passes a storage-permission
 * check, then is queued with the system DownloadManager using the current access token.
 */
package ru.garsalix.android.ui.mvvm.fragment.notice

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.NoticeType
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.databinding.FragmentNoticeParkingViolationBinding
import ru.garsalix.android.ui.common.adapter.euro_protocol.MediaFileInfoAdapter
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.notice.NoticeParkingViolationViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.notice.NoticesViewModel
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.extention.viewBinding

class NoticeParkingViolationFragment : BaseKtxFragment(R.layout.fragment_notice_parking_violation) {

    /**
     * Activity-scoped, so every fragment of the same activity gets this instance and its
     * parkingViolationList.
     */
    private val noticesViewModel by activityViewModels<NoticesViewModel>()
    /**
     * Fragment-scoped and kept across configuration changes, so the id and selected notice outlive
     * view recreation.
     */
    private val noticeParkingViolationViewModel by viewModels<NoticeParkingViolationViewModel>()
    private val binding by viewBinding(FragmentNoticeParkingViolationBinding::bind)

    /**
     * Assigned in initViews; initObservers must run after it.
     */
    private lateinit var mediaFileInfoAdapter: MediaFileInfoAdapter

    companion object {
        private const val EXTRA_PARKING_VIOLATION_ID = "EXTRA_PARKING_VIOLATION_ID"
        /**
         * Matched in onRequestPermissionsResult to recognise the answer to this fragment's storage
         * request.
         */
        private const val PERMISSION_REQUEST_CODE_STORAGE = 19978

        /**
         * The id travels in the arguments Bundle, so Android can recreate the fragment with it;
         * initArgs reads it back.
         */
        fun getInstance(noticeId: String): NoticeParkingViolationFragment {
            val fragment = NoticeParkingViolationFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_PARKING_VIOLATION_ID, noticeId)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any view exists, so the id is ready when onViewCreated looks up the notice.
        initArgs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the host is MainActivity.
        activity?.run {
            (this as MainActivity).hideBottomAppBar()
        }
        initToolbarWithName(view, R.string.parking_violation_notification)

        // initViews must come before initFieldsFromData, which reads the notice it selects.
        initViews()
        initFieldsFromData()
        initObservers()
        initListeners()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first result is checked because a single permission is requested; on denial
        // nothing happens.
        if (requestCode == PERMISSION_REQUEST_CODE_STORAGE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            noticeDownload()
        }
    }

    private fun initArgs() {
        // Copied only while empty, so after recreation the retained view-model id wins; a missing
        // argument becomes an empty string.
        if (noticeParkingViolationViewModel.parkingViolationId.isEmpty()) {
            noticeParkingViolationViewModel.parkingViolationId = arguments?.getString(EXTRA_PARKING_VIOLATION_ID).orEmpty()
        }
    }

    private fun initViews() {
        if (noticeParkingViolationViewModel.parkingViolationId.isNotEmpty()) {
            // Requires the shared list to be loaded and to contain a notice with this id.
            noticeParkingViolationViewModel.postParkingViolationData = noticesViewModel.parkingViolationList!!.find { it.id == noticeParkingViolationViewModel.parkingViolationId }!!
            // The refresh is requested before the observer is attached; LiveData hands the latest
            // value to a new observer, so an earlier result still reaches the adapter.
            noticeParkingViolationViewModel.updateMediaFilesInfo()
        }
        MaskUtils.initValidationAndMask(binding.formUserPhone, MaskUtils.Mask.PHONE_WITH_SEVEN, requireContext())
        mediaFileInfoAdapter = MediaFileInfoAdapter()
        binding.recyclerMediaFiles.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerMediaFiles.adapter = mediaFileInfoAdapter
    }

    private fun initObservers() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view rather than the
        // fragment.
        noticeParkingViolationViewModel.mediaFilesInfoLV.observe(viewLifecycleOwner) {
            mediaFileInfoAdapter.setMediaFileInfoList(it)
        }
    }

    private fun initListeners() {
        binding.viewSendToEmail.setOnClickListener {
            openSendNotice(noticeParkingViolationViewModel.parkingViolationId)
        }
        binding.viewDownload.setOnClickListener {
            checkPermissionWriteStorage()
        }
    }

    private fun initFieldsFromData() {
        // The same ISO 8601 createdAt value is formatted twice, once as a date and once as a time.
        val date = DateUtils.getDateStringFromISO8601DateString(noticeParkingViolationViewModel.postParkingViolationData!!.createdAt)
        val time = DateUtils.getTimeStringFromISO8601DateString(noticeParkingViolationViewModel.postParkingViolationData!!.createdAt)

        binding.textDate.setText(date)
        binding.textTime.setText(time)
        binding.formVehicleBrand.editText?.setText(noticeParkingViolationViewModel.postParkingViolationData!!.make)
        binding.formVehicleModel.editText?.setText(noticeParkingViolationViewModel.postParkingViolationData!!.model)
        binding.formStateRegistrationPlate.editText?.setText(noticeParkingViolationViewModel.postParkingViolationData!!.plate)
        binding.formDateAndTimeViolation.editText?.setText(DateUtils.getDateTimeStringFromISO8601DateString(noticeParkingViolationViewModel.postParkingViolationData!!.detected_at))
        binding.formPlaceOfViolation.editText?.setText(noticeParkingViolationViewModel.postParkingViolationData!!.place)
        binding.formUserFullName.editText?.setText(noticeParkingViolationViewModel.postParkingViolationData!!.reporterName)
        binding.formUserRegistrationAddress.editText?.setText(noticeParkingViolationViewModel.postParkingViolationData!!.reporterAddress)
        binding.formUserPhone.editText?.setText(noticeParkingViolationViewModel.postParkingViolationData!!.reporterPhone)
    }

    private fun openSendNotice(noticeId: String) {
        (activity as MainActivity?)?.run {
            val fragment = SendNoticeFragment()
            val bundle = Bundle()
            // The type is passed as the enum name, for example "PARKING_VIOLATION".
            bundle.putString("notice_type", NoticeType.PARKING_VIOLATION.name)
            bundle.putString("notice_id", noticeId)
            bundle.putBoolean("notice_is_all_send_to_email", false)
            fragment.arguments = bundle
            setFragmentChild(fragment)
        }
    }

    private fun checkPermissionWriteStorage() {
        // Only acts while the fragment is visible and attached, because requireActivity would
        // throw otherwise.
        if (isVisible && null != activity) {
            // From API 29 (Q) no runtime check is made and the download starts directly; below
            // that WRITE_EXTERNAL_STORAGE must already be granted or is requested.
            val isPermissionGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(requireActivity(), WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            if (isPermissionGranted) {
                noticeDownload()
            } else {
                requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE_STORAGE)
            }
        }
    }

    private fun noticeDownload() {
        // The id is the last path segment; for id "abc" the file is saved as "abc.pdf".
        val url = ServerConfig.url("https://api.service.example/api/euro112/parking/v2/notification/${noticeParkingViolationViewModel.parkingViolationId}")
        val fileName = "${noticeParkingViolationViewModel.parkingViolationId}.pdf"
        downloadFile(fileName, resources.getString(R.string.protocol), url)
    }

    private fun downloadFile(fileName: String, desc: String, url: String) {
        // The token is read at click time, so the current session's token goes into the header.
        val token = AuthManagerImpl.get().accessToken
        // The request runs over Wi-Fi or mobile data but not while roaming, shows a notification
        // while running and after completion, and saves under fileName in the public Downloads
        // directory.
        val request = DownloadManager.Request(Uri.parse(url))
            .addRequestHeader("Authorization", "Bearer $token")
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setTitle(fileName)
            .setDescription(desc)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(false)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val downloadManager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned download id is not kept, so the toast below only confirms that the download
        // was queued, not that it finished.
        downloadManager.enqueue(request)
        Toast.makeText(requireContext(), resources.getString(R.string.download_started), Toast.LENGTH_SHORT).show()
    }
}
