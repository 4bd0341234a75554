/*
 * Shows a read-only view of one tow-truck notice and lets the user send it by email or download it
 * as a PDF. The notice id arrives in the fragment arguments. In onCreate that id picks the
 * matching record out of the activity-scoped NoticesViewModel list and stores it in the
 * fragment-scoped view model. onViewCreated then fills the form from that record and observes the
 * media file list. Downloading first passes a storage-permission check, then queues an authorized
 * DownloadManager request into the public Downloads folder.
 */
package ru.garsalix.android.ui.mvvm.fragment.notice

import android.Manifest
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
import ru.garsalix.android.databinding.FragmentNoticeRoadsideAssistanceBinding
import ru.garsalix.android.ui.common.adapter.euro_protocol.MediaFileInfoAdapter
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.notice.NoticeRoadsideAssistanceViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.notice.NoticesViewModel
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.MaskUtils
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.extention.viewBinding

class NoticeRoadsideAssistanceFragment : BaseKtxFragment(R.layout.fragment_notice_roadside_assistance) {

    /**
     * Shared with the activity, so it holds the notice list loaded before this screen opened; this
     * fragment only reads from it.
     */
    private val noticesViewModel: NoticesViewModel by activityViewModels()
    /**
     * Scoped to this fragment; carries the selected id, the matched notice and the media file
     * LiveData from initArgs to the view setup.
     */
    private val noticeRoadsideAssistanceViewModel: NoticeRoadsideAssistanceViewModel by viewModels()
    private val binding: FragmentNoticeRoadsideAssistanceBinding by viewBinding(FragmentNoticeRoadsideAssistanceBinding::bind)
    /**
     * Created in initViews, so initObservers must run after initViews or its observer would touch
     * an uninitialized adapter.
     */
    private lateinit var mediaFileInfoAdapter: MediaFileInfoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the view model already holds the matched notice when
        // onViewCreated fills the fields.
        initArgs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        initToolbarWithName(view, R.string.tow_truck_call_notification)
        // Must stay ahead of initObservers, which feeds this adapter.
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
        // Only the answer to this fragment's own request starts the download; a denial or an empty
        // result, as from a cancelled dialog, does nothing.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                noticeDownload()
            }
        }
    }

    private fun initArgs() {
        // A missing argument becomes an empty id, which skips the lookup and leaves the data null,
        // so the form stays blank.
        noticeRoadsideAssistanceViewModel.towTruckId = arguments?.getString(EXTRA_NOTICE_ID) ?: ""
        if (noticeRoadsideAssistanceViewModel.towTruckId.isNotEmpty()) {
            // If the list is null or no entry has this id, the return leaves
            // roadsideAssistanceData unchanged and skips the media update.
            noticesViewModel.towTrackList?.firstOrNull { it.id ==  noticeRoadsideAssistanceViewModel.towTruckId }?.let {
                noticeRoadsideAssistanceViewModel.roadsideAssistanceData = it
            } ?: return
            noticeRoadsideAssistanceViewModel.updateMediaFilesInfo()
        }
    }

    private fun initViews() {
        mediaFileInfoAdapter = MediaFileInfoAdapter()
        binding.recyclerMediaFiles.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = mediaFileInfoAdapter
        }
        MaskUtils.initValidationAndMask(binding.formPhone, MaskUtils.Mask.PHONE_WITH_SEVEN, requireContext())
    }

    private fun initObservers() {
        // Each emission replaces the adapter's whole list; observing through viewLifecycleOwner
        // stops updates once the view is destroyed.
        noticeRoadsideAssistanceViewModel.mediaFilesInfoLV.observe(viewLifecycleOwner) {
            mediaFileInfoAdapter.setMediaFileInfoList(it)
        }
    }

    private fun initListeners() {
        binding.viewSendToEmail.setOnClickListener {
            openSendNotice(noticeRoadsideAssistanceViewModel.towTruckId)
        }

        binding.viewDownload.setOnClickListener {
            checkPermissionWriteStorage()
        }
    }


    private fun initFieldsFromData() {
        // With no matched notice nothing is filled and the fields keep their layout defaults.
        noticeRoadsideAssistanceViewModel.roadsideAssistanceData?.let { model ->
            val date = DateUtils.getDateStringFromISO8601DateString(model.createdAt)
            val time = DateUtils.getTimeStringFromISO8601DateString(model.createdAt)
            binding.textDate.setText(date)
            binding.textTime.setText(time)
            binding.formVehicleBrandEditText.setText(model.vehicle?.make ?: "")
            binding.formVehicleModelEditText.setText(model.vehicle?.model ?: "")
            binding.formVin.editText?.setText(model.vehicle?.vin ?: "")
            binding.formStateRegistrationPlate.editText?.setText(model.vehicle?.number ?: "")
            binding.formRegistrationCertificate.editText?.setText(model.vehicle?.registrationCertificate ?: "")
            binding.formOwnerFullName.editText?.setText(model.vehicle?.ownerName ?: "")
            binding.formOwnerRegistrationAddress.editText?.setText(model.vehicle?.ownerAddress ?: "")
            binding.formVehicleOwnershipDocument.editText?.setText(model.vehicle?.ownership ?: "")
            binding.formPhone.editText?.setText(model.vehicle?.ownerPhone ?: "")
            binding.formLocationOfVehicle.editText?.setText(model.address)
            // Code "1" ticks the first box and "2" the second; any other value is ignored, and
            // boxes are never unchecked here.
            model.circumstances?.let {
                for (circumstance in it) {
                    if (circumstance == "1") {
                        binding.checkBoxEmergencySituation.isChecked = true
                    } else if (circumstance == "2") {
                        binding.checkBoxVehicleBreakdown.isChecked = true
                    }
                }
            }
            binding.textEnterOtherInformation.setText(model.other)
            binding.textEnterOtherDetails.setText(model.description)
        }
    }

    private fun openSendNotice(noticeId: String) {
        val activity = activity as MainActivity?
        activity?.setFragmentChild(SendNoticeFragment().also {
            it.arguments = Bundle().apply {
                putString("notice_type", NoticeType.TOW_TRUCK.name)
                putString("notice_id", noticeId)
                putBoolean(
                    "notice_is_all_send_to_email",
                    false
                )
            }
        })
    }

    //Скачивание уведомления
    private fun checkPermissionWriteStorage() {
        // Ignores clicks while the fragment is hidden or detached, since requireActivity below
        // would throw without an activity.
        if (!isVisible || activity == null) {
            return
        }
        // On API 29 and above the check is skipped and the download starts at once; below that,
        // the permission is asked for and the flow resumes in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            noticeDownload()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSION_REQUEST_CODE
            )
        }
    }

    private fun noticeDownload() {
        // The id names the file, e.g. id "abc" gives "abc.pdf", used both as the notification
        // title and as the name in Downloads.
        val titleFile = noticeRoadsideAssistanceViewModel.towTruckId + ".pdf"
        val description = resources.getString(R.string.protocol)
        // The id is appended directly after the base path's trailing slash.
        val url =
            ServerConfig.url("https://api.service.example/api/euro112/assistant/v2/notification/") + noticeRoadsideAssistanceViewModel.towTruckId

        downloadFile(titleFile, description, url)
    }

    private fun downloadFile(fileName: String, desc: String, url: String) {
        // The token is read when the button is pressed and sent as a Bearer header, because the
        // system DownloadManager makes the request itself.
        val accessToken = AuthManagerImpl.get().accessToken

        // Allows Wi-Fi or mobile data, metered networks but not roaming, and keeps a notification
        // that also reports completion.
        val request = DownloadManager.Request(Uri.parse(url))
            .addRequestHeader("Authorization", "Bearer $accessToken")
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setTitle(fileName)
            .setDescription(desc)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(false)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                fileName
            )
        // The id returned by enqueue is not kept, so the fragment does not track progress; the
        // toast only says the download was queued.
        val manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        manager!!.enqueue(request)
        val msg =
            resources.getString(R.string.download_started)
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val EXTRA_NOTICE_ID = "EXTRA_NOTICE_ID"
        /**
         * The same code is checked in onRequestPermissionsResult to recognize this request.
         */
        private const val PERMISSION_REQUEST_CODE = 19978

        /**
         * Places the id under EXTRA_NOTICE_ID, the key initArgs reads; a fragment built with the
         * plain constructor has no id and shows an empty form.
         */
        fun getInstance(noticeId: String): NoticeRoadsideAssistanceFragment {
            val fragment = NoticeRoadsideAssistanceFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_NOTICE_ID, noticeId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
