/*
 * Shows one category of notices (accident, tow truck or parking violation), picked by the
 * "notice_type" argument, loading the list through an activity-scoped NoticesViewModel and
 * rendering it in a RecyclerView. The lifecycle order matters: onCreate reads the type, then
 * onViewCreated builds the views, subscribes to noticeLV, wires the listeners and requests the
 * list, so every later branch relies on noticeType already being set. Results arriving on noticeLV
 * switch the screen between progress, list, cached list with a toast, error layout and empty
 * layout. Row actions open a detail or send-to-email screen through MainActivity, or download the
 * notice as a PDF through DownloadManager, asking for storage permission first below Android 10.
 * currentNotice carries the tapped notice across the asynchronous permission request.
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
import androidx.recyclerview.widget.LinearLayoutManager
import ru.garsalix.android.R
import ru.garsalix.android.data.app.euro_protocol.enums.NoticeType
import ru.garsalix.android.data.app.euro_protocol.items.Notice
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.databinding.FragmentNoticesBinding
import ru.garsalix.android.ui.common.adapter.euro_protocol.NoticeAdapter
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.euro_protocol.notice.NoticesViewModel
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.extention.viewBinding

class NoticesFragment : BaseKtxFragment(R.layout.fragment_notices) {

    private val binding: FragmentNoticesBinding by viewBinding(FragmentNoticesBinding::bind)
    /**
     * Obtained with activityViewModels, so the host activity owns this view model and it outlives
     * the fragment's view.
     */
    private val noticesViewModel: NoticesViewModel by activityViewModels()

    private var noticeType = NoticeType.ACCIDENT
    private lateinit var noticeAdapter: NoticeAdapter
    private var notices: List<Notice>? = null
    /**
     * Last notice whose download was tapped; read again once storage permission is granted.
     */
    private var currentNotice: Notice? = null
    private var appProgress: AppProgress? = null

    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise this fragment's own storage request.
         */
        private const val CODE_REQ_WRITE_STORAGE = 19978

        /**
         * Stores the enum name, which initArgs turns back with valueOf, e.g. TOW_TRUCK ->
         * "TOW_TRUCK" -> NoticeType.TOW_TRUCK.
         */
        fun getInstance(type: NoticeType): NoticesFragment {
            val args = Bundle().also {
                it.putString("notice_type", type.name)
            }
            return NoticesFragment().also {
                it.arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the title, the loader and the empty text all see the final
        // noticeType.
        initArgs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initObservers()
        initListeners()
        // Passes false here and on retry; only swipe-to-refresh passes true.
        getNotices(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first result is checked because exactly one permission is requested; on denial
        // the tapped download is simply dropped.
        if (requestCode == CODE_REQ_WRITE_STORAGE
            && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            currentNotice?.let { noticeDownload(it) }
        }
    }

    private fun initArgs() {
        arguments?.let {
            // A missing bundle or key leaves ACCIDENT; a name that is not a NoticeType constant
            // makes valueOf throw IllegalArgumentException.
            noticeType = it.getString("notice_type")?.let { NoticeType.valueOf(it) } ?: NoticeType.ACCIDENT
        }
    }

    private fun initViews(view: View) {
        // The cast requires the host to be MainActivity; with no activity the progress helper
        // stays null and its calls are skipped.
        activity?.let {
            appProgress = AppProgress(it)
            (it as MainActivity).hideBottomAppBar()
        }

        initToolbarWithName(
            view,
            when (noticeType) {
                NoticeType.ACCIDENT -> R.string.accident_notifications_text
                NoticeType.TOW_TRUCK -> R.string.tow_truck_call_notifications
                NoticeType.PARKING_VIOLATION -> R.string.parking_violation_notices
            }
        )

        // Must be created before initListeners, which attaches the row listener to this lateinit
        // adapter.
        noticeAdapter = NoticeAdapter()
        binding.recyclerNotices.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerNotices.adapter = noticeAdapter
    }

    private fun initObservers() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding is only touched while the view exists.
        noticesViewModel.noticeLV.observe(viewLifecycleOwner) { noticeResult ->
            when (noticeResult) {
                is ResultOf.InProgress -> showProgress()
                is ResultOf.Success -> {
                    hideProgress()
                    noticeResult.data.also {
                        notices = it
                        showResult(it)
                    }
                }

                is ResultOf.FromCacheOnFailure<*> -> {
                    hideProgress()
                    showCacheToast()
                    showResult(noticeResult.data as List<Notice>)
                }

                is ResultOf.Failure -> {
                    hideProgress()
                    // A null message becomes "", which showErrorLayout takes as a cue to keep the
                    // text already in the layout.
                    showErrorLayout(noticeResult.message ?: "")
                }

                else -> {}
            }
        }
    }

    private fun initListeners() {
        binding.errorUiTryAgainButton.setOnClickListener { getNotices(false) }
        binding.swipeRefreshLayout.setOnRefreshListener { getNotices(true) }
        noticeAdapter.setOnNoticeListener(
            object : NoticeAdapter.OnNoticeListener {
                override fun onNoticeViewingClick(notice: Notice) {
                    noticeViewing(notice)
                }

                override fun onNoticeSendToEmailClick(notice: Notice) {
                    noticeSendToEmail(notice)
                }

                override fun onNoticeDownloadClick(notice: Notice) {
                    // Stored first because, when permission must be requested, the download
                    // resumes in a separate callback.
                    currentNotice = notice
                    checkPermissionWriteStorage()
                }
            }
        )
        // A null id with isAllSend true asks the send screen to cover all notices of the current
        // type.
        binding.buttonSendAllNoticesByEmail.setOnClickListener { openSendNotice(null, true) }
    }

    private fun openSendNotice(noticeId: String?, isAllSend: Boolean) {
        (activity as MainActivity?)?.let {
            val sendNoticeFragment = SendNoticeFragment().also {
                it.arguments = Bundle().also {
                    it.putString("notice_type", noticeType.name)
                    it.putString("notice_id", noticeId)
                    it.putBoolean("notice_is_all_send_to_email", isAllSend)
                }
            }

            it.setFragmentChild(sendNoticeFragment)
        }
    }

    private fun noticeViewing(notice: Notice) {
        // Each type opens its own detail fragment, keyed by the notice's serverId.
        when (noticeType) {
            NoticeType.ACCIDENT -> {
                val fragment = NoticeAccidentFragment.getInstance(notice.serverId)
                (activity as MainActivity?)?.setFragmentChild(fragment)
            }

            NoticeType.TOW_TRUCK -> {
                val fragment = NoticeRoadsideAssistanceFragment.getInstance(notice.serverId)
                (activity as MainActivity?)?.setFragmentChild(fragment)
            }

            NoticeType.PARKING_VIOLATION -> {
                val fragment = NoticeParkingViolationFragment.getInstance(notice.serverId)
                (activity as MainActivity?)?.setFragmentChild(fragment)
            }

            else -> {}
        }
    }

    private fun noticeSendToEmail(notice: Notice) {
        // Every type opens the same send screen for a single notice; the type travels through
        // noticeType inside openSendNotice.
        when (noticeType) {
            NoticeType.ACCIDENT -> openSendNotice(notice.serverId, false)

            NoticeType.TOW_TRUCK -> openSendNotice(notice.serverId, false)

            NoticeType.PARKING_VIOLATION -> openSendNotice(notice.serverId, false)

            else -> {}
        }
    }

    private fun checkPermissionWriteStorage() {
        // A tap while the fragment is hidden or detached does nothing.
        if (this.isVisible && activity != null) {
            // From Android 10 (Q) the permission is treated as present and the download starts
            // directly.
            val existPermissionWriteStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            if (existPermissionWriteStorage) {
                currentNotice?.let { noticeDownload(it) }
            } else {
                // The fragment-level request routes the answer back to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    CODE_REQ_WRITE_STORAGE
                )
            }
        }
    }

    private fun noticeDownload(notice: Notice) {
        // Types differ only in one path segment; every file is saved as serverId plus ".pdf", e.g.
        // serverId "42" gives "42.pdf", with the protocol string as description.
        when (noticeType) {
            NoticeType.ACCIDENT -> {
                val url = ServerConfig.url("https://api.notices.example/api/euro112/accidents/v2/notification/${notice.serverId}")
                downloadFile("${notice.serverId}.pdf", resources.getString(R.string.protocol), url)
            }

            NoticeType.TOW_TRUCK -> {
                val url = ServerConfig.url("https://api.notices.example/api/euro112/assistant/v2/notification/${notice.serverId}")
                downloadFile("${notice.serverId}.pdf", resources.getString(R.string.protocol), url)
            }

            NoticeType.PARKING_VIOLATION -> {
                val url = ServerConfig.url("https://api.notices.example/api/euro112/parking/v2/notification/${notice.serverId}")
                downloadFile("${notice.serverId}.pdf", resources.getString(R.string.protocol), url)
            }

            else -> {}
        }
    }

    private fun downloadFile(fileName: String, desc: String, url: String) {
        // The token is read at enqueue time and sent as a Bearer header with the download request.
        val token = AuthManagerImpl.get().accessToken

        val request = DownloadManager.Request(Uri.parse(url))
            .addRequestHeader("Authorization", "Bearer $token")
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE) // Также можно указать сеть
            .setTitle(fileName) // Заголовок уведомления
            .setDescription(desc) // Описание уведомления
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedOverMetered(true) // Разрешить загрузку через лимитные сети
            .setAllowedOverRoaming(false) // Запрет загрузки в роуминге
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName) // Папка для сохранения

        val mgr = requireActivity()
            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // The toast below only confirms queuing; the system notification, kept after completion,
        // reports the finished download.
        mgr.enqueue(request)

        Toast.makeText(requireContext(), resources.getString(R.string.download_started), Toast.LENGTH_SHORT).show()
    }

    private fun getNotices(isRefresh: Boolean) {
        // The loader is chosen by type; isRefresh is passed through unchanged.
        when (noticeType) {
            NoticeType.ACCIDENT -> noticesViewModel.getAccidentNoticeList(isRefresh)
            NoticeType.TOW_TRUCK -> noticesViewModel.getTowTrackList(isRefresh)
            NoticeType.PARKING_VIOLATION -> noticesViewModel.getParkingViolationList(isRefresh)
            else -> {}
        }
    }

    private fun showResult(notices: List<Notice>) {
        // An empty list shows the empty layout; a non-empty one brings back the list and bottom
        // buttons that showNoDataLayout hides.
        if (notices.isEmpty()) {
            showNoDataLayout()
        } else {
            binding.recyclerNotices.visibility = View.VISIBLE
            binding.bottomButtonsLayout.visibility = View.VISIBLE
            noticeAdapter.setNoticeList(notices)
        }
    }

    private fun showProgress() {
        // Same visibility and attachment guard as hideProgress, so start and stop run under the
        // same conditions.
        if (this.isVisible && activity != null) {
            appProgress?.start(view as ViewGroup, true)
            binding.errorUiLayout.visibility = View.GONE
            binding.noDataLayout.visibility = View.GONE
        }
    }

    private fun hideProgress() {
        if (this.isVisible && activity != null) {
            appProgress?.stop(view as ViewGroup)
            // Also ends the swipe spinner, so any final result (success, cache or failure) stops a
            // pull-to-refresh.
            hideSwipeRefresh()
        }
    }

    private fun showCacheToast() {
        showToastMessage(R.string.unable_to_load_theme_list_check_connection_cache_data)
    }

    /**
     * Only the error and empty layouts are switched; the list keeps whatever visibility it had.
     */
    private fun showErrorLayout(error: String) {
        binding.noDataLayout.visibility = View.GONE
        binding.errorUiLayout.visibility = View.VISIBLE
        // An empty message keeps the layout's existing error text.
        if (!TextUtils.isEmpty(error)) {
            binding.errorUiTextView.text = error
        }
    }

    private fun showNoDataLayout() {
        binding.errorUiLayout.visibility = View.GONE
        binding.recyclerNotices.visibility = View.GONE
        binding.bottomButtonsLayout.visibility = View.GONE
        binding.noDataLayout.visibility = View.VISIBLE
        getString(R.string.vehicle_accident_notification_not_found)

        // Exhaustive over the three types, so each one gets its own empty-state text.
        val noDateText = when (noticeType) {
            NoticeType.ACCIDENT -> getString(R.string.vehicle_accident_notification_not_found)
            NoticeType.TOW_TRUCK -> getString(R.string.tow_track_notification_not_found)
            NoticeType.PARKING_VIOLATION -> getString(R.string.parking_violation_not_found)
        }

        binding.noDataTextView.text = noDateText
    }

    /**
     * Public, so it can also be called from outside the fragment; it touches the binding, so the
     * view must exist.
     */
    fun hideSwipeRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
