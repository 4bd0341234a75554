/*
 * Shows one accident notice as an in-page PDF and lets the user email it or save it to the
 * Downloads folder. The accident id arrives as a fragment argument and is copied once into the
 * fragment's own view model. That id then drives two things: the lookup of the accident record in
 * the activity-wide notice list, and the PDF load. The load's results switch between the progress,
 * content and error views. The download path first settles the storage permission, then hands an
 * authorized request to the system download manager.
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
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import java.io.InputStream
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.Const
import ru.garsalix.android.data.app.euro_protocol.enums.NoticeType
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.databinding.FragmentNoticeAccidentBinding
import ru.garsalix.android.domain.model.request.vehicle.v2.PostAccident
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.notice.NoticeAccidentViewModel
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.notice.NoticesViewModel
import ru.garsalix.android.utils.DateUtils
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.extention.viewBinding

class NoticeAccidentFragment : BaseKtxFragment(R.layout.fragment_notice_accident) {

    /**
     * Scoped to the activity, so it holds the accident list filled before this screen opens.
     */
    private val noticesViewModel by activityViewModels<NoticesViewModel>()
    /**
     * Scoped to this fragment and kept across configuration changes, which is why initArgs fills
     * the id only while it is still empty.
     */
    private val noticeAccidentViewModel by viewModels<NoticeAccidentViewModel>()

    private val binding by viewBinding(FragmentNoticeAccidentBinding::bind)

    /**
     * Set in initViews from the shared list and read there for the date and time labels.
     */
    private var accident: PostAccident? = null
    private var appProgress: AppProgress? = null

    companion object {

        private const val EXTRA_ACCIDENT_ID = "EXTRA_ACCIDENT_ID"

        /**
         * Puts the accident id into the arguments, where initArgs reads it back in onCreate.
         */
        fun getInstance(accidentId: String): NoticeAccidentFragment {
            val fragment = NoticeAccidentFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_ACCIDENT_ID, accidentId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because initViews reads the id to find the accident and
        // start the load.
        initArgs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { (it as MainActivity).hideBottomAppBar() }
        initToolbarWithName(view, R.string.accident_notification)
        initViews()
        initObservers()
        initListeners()
    }

    /**
     * The download starts only for the write-storage request code with the first result granted; a
     * denial or an empty result array does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray
                                            ) {
        if (requestCode == Const.PERMISSION_WRITE_STORAGE && grantResults.isNotEmpty() && grantResults[0] == PackageManager
                .PERMISSION_GRANTED) noticeDownload()
    }

    private fun initArgs() {
        // An id already held by the view model, for example after rotation, is kept rather than
        // read again from the arguments.
        if (noticeAccidentViewModel.accidentId.isEmpty()) {
            noticeAccidentViewModel.accidentId = arguments?.getString(EXTRA_ACCIDENT_ID) ?: ""
        }
    }

    private fun initViews() {
        activity?.let { appProgress = AppProgress(it) }

        // Finds the record with this id in the shared list and starts the PDF fetch; the list must
        // already be loaded and contain the id.
        if (noticeAccidentViewModel.accidentId.isNotEmpty()) {
            accident = noticesViewModel.accidentList!!.firstOrNull { it.id ==
                    noticeAccidentViewModel.accidentId }!!
            noticeAccidentViewModel.loadPdfByAccidentId(noticeAccidentViewModel.accidentId)
        }

        // createdAt is an ISO 8601 string; its date and time parts are formatted separately into
        // two labels.
        val dateAccident = DateUtils.getDateStringFromISO8601DateString(accident!!.createdAt)
        val timeAccident = DateUtils.getTimeStringFromISO8601DateString(accident!!.createdAt)

        binding.textDate.text = dateAccident
        binding.textTime.text = timeAccident
    }

    private fun initObservers() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and a recreated
        // view receives the latest value.
        noticeAccidentViewModel.pdfInputStreamLV.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultOf.InProgress -> {
                    showProgress()

                    // While loading, INVISIBLE keeps the info block's space in the layout, while
                    // GONE collapses the PDF card.
                    binding.viewInfo.visibility = View.INVISIBLE
                    binding.viewCardPdf.visibility = View.GONE
                }
                is ResultOf.Success -> {
                    hideProgress()

                    binding.viewInfo.visibility = View.VISIBLE
                    binding.viewCardPdf.visibility = View.VISIBLE
                    // The success payload is cast to InputStream and rendered with antialiasing
                    // and double-tap zoom.
                    binding.pdfView.fromStream(result.data as InputStream)
                        .enableAntialiasing(true)
                        .enableDoubletap(true)
                        .load()
                }
                is ResultOf.Failure -> {
                    hideProgress()

                    // An auth failure is recognized by comparing the message text with the
                    // localized string; a match calls unAuthenticated, and any other message goes
                    // to the error view.
                    if (result.message == getString(R.string.your_auth_is_no_valid_please_reauth)) unAuthenticated()
                    else showErrorLayout(result.message ?: "")
                }
                is ResultOf.FromCacheOnFailure -> {}
            }
        }
    }

    private fun initListeners() {
        // Email opens the send screen, download goes through the permission check, and retry
        // repeats the PDF load for the same id.
        binding.viewSendToEmail.setOnClickListener { openSendNotice(noticeAccidentViewModel.accidentId) }
        binding.viewDownload.setOnClickListener { checkPermissionWriteStorage() }
        binding.buttonErrorAgain.setOnClickListener { noticeAccidentViewModel.loadPdfByAccidentId(
            noticeAccidentViewModel.accidentId) }
    }

    private fun openSendNotice(noticeId: String) {
        val mainActivity = activity as MainActivity?
        mainActivity?.let {
            // Passes the ACCIDENT type name, the accident id and false for the send-all flag under
            // literal keys.
            val sendNoticeFragment = SendNoticeFragment()

            val argsBundle = Bundle()
            argsBundle.putString("notice_type", NoticeType.ACCIDENT.name)
            argsBundle.putString("notice_id", noticeId)
            argsBundle.putBoolean("notice_is_all_send_to_email", false)
            sendNoticeFragment.arguments = argsBundle

            mainActivity.setFragmentChild(sendNoticeFragment)
        }
    }

    private fun checkPermissionWriteStorage() {
        // Returns early when the fragment is hidden or detached, since requireActivity below needs
        // an attached activity.
        if (!isVisible || activity == null)
            return
        // On Android 10 (Q) and later the permission is not checked and the download starts at
        // once. Below that, it starts only if granted; otherwise the system dialog is shown and
        // onRequestPermissionsResult continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            noticeDownload()
        else requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), Const.PERMISSION_WRITE_STORAGE)
    }

    private fun noticeDownload() {
        // The accident id is appended to the server endpoint, and the file is named after it, so
        // id 42 gives 42.pdf.
        val downloadUrl = ServerConfig.url("https://api.accident-service.example/api/euro112/accidents/v2/notification/") +
                noticeAccidentViewModel.accidentId
        val fileName = "${noticeAccidentViewModel.accidentId}.pdf"
        val downloadDesc = resources.getString(R.string.protocol)
        downloadFile(fileName, downloadDesc, downloadUrl)
    }

    private fun downloadFile(fileName: String, downloadDescription: String, downloadUrl: String) {
        // The download manager makes its own request, so the current access token is sent in a
        // Bearer Authorization header.
        val token = AuthManagerImpl.get().accessToken
        // The download is allowed on Wi-Fi and mobile data, metered but not while roaming. Its
        // notification stays after it completes, and the file is saved to the public Downloads
        // directory.
        val request = DownloadManager.Request(Uri.parse(downloadUrl))
            .addRequestHeader("Authorization", "Bearer $token")
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or
                    DownloadManager.Request.NETWORK_MOBILE)
            .setTitle(fileName)
            .setDescription(downloadDescription)
            .setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(false)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

        val manager = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // enqueue only queues the download, so the toast reports its start, not its completion.
        manager.enqueue(request)
        Toast.makeText(requireContext(), resources.getString(R.string.download_started), Toast.LENGTH_SHORT).show()
    }

    private fun showProgress() {
        // Attaches the progress overlay to the fragment's root view and hides the error view, so a
        // retry clears an earlier failure.
        appProgress?.start(view as ViewGroup?, true)
        binding.viewError.visibility = View.GONE
    }

    private fun hideProgress() {
        appProgress?.stop(view as ViewGroup?)
    }

    private fun showErrorLayout(message: String) {
        binding.viewError.visibility = View.VISIBLE
        // An empty message leaves the previous error text in place.
        if (!TextUtils.isEmpty(message)) binding.textError.text = message
    }
}
