/*
 * Shows the history of video calls as a list that can be refreshed, and lets the user play the
 * recording of any entry. Once the view exists, setup runs in a fixed order: views, then
 * listeners, then observers, then the first load. Every load, whether from the retry button or
 * from pull-to-refresh, goes through the view model. The view model reports its state through one
 * observed value. Each state then sets which of the loading, error, no-data and list views is
 * visible.
 */
package ru.garsalix.android.ui.mvvm.fragment.video_call

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlavex.PlayerActivity
import ru.garsalix.android.R
import ru.garsalix.android.data.app.video_call.base.ResultOf
import ru.garsalix.android.data.app.video_call.history.VideoCallHistory
import ru.garsalix.android.data.network.ServerConfig
import ru.garsalix.android.databinding.FragmentVideoCallHistoryBinding
import ru.garsalix.android.ui.common.adapter.video_call.VideoCallEventAdapter
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.base.BaseKtxFragment
import ru.garsalix.android.ui.mvvm.vm.video_call.VideoCallHistoryViewModel
import ru.garsalix.android.utils.NetworkUtils
import ru.garsalix.android.utils.extention.viewBinding

class VideoCallHistoryFragment : BaseKtxFragment(R.layout.fragment_video_call_history) {

    /**
     * Scoped to this fragment through viewModels(), so the same instance and its observed history
     * survive a configuration change.
     */
    private val viewModel: VideoCallHistoryViewModel by viewModels()
    private val binding by viewBinding(FragmentVideoCallHistoryBinding::bind)
    /**
     * Assigned in initViews; the observer calls submitList on it, so it must be set before
     * initObservers runs.
     */
    lateinit var adapter: VideoCallEventAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the adapter and recycler must exist before observers deliver data,
        // and getHistory comes last so its first state finds every view ready.
        initViews(view)
        initListeners()
        initObservers()
        getHistory()
    }

    /**
     * Инициализация всех view
     */
    private fun initViews(view: View) {
        // Assumes the host activity is MainActivity; the bottom bar is hidden while this screen is
        // shown.
        activity?.let { (it as MainActivity).hideBottomAppBar() }
        initToolbarWithName(view, R.string.video_call_history)
        // Each row's play action calls back into onPlayVideoClick with that row's history item.
        adapter = VideoCallEventAdapter(this::onPlayVideoClick)
        binding.videoCallEventsRecycler.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.videoCallEventsRecycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.videoCallEventsRecycler.adapter = adapter
    }

    private fun onPlayVideoClick(videoCallHistory: VideoCallHistory) {

        // Picks the network check by platform level: on API 23 (M) or higher the newer helper is
        // used, and on API 21 the legacy one.
        val isNetworkAvailable = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                NetworkUtils.isNetworkAvailable(requireContext())
            }
            else -> NetworkUtils.isNetworkAvailableLegacy(requireContext())
        }

        when {
            // Offline, only a toast is shown and no player is started.
            isNetworkAvailable -> {
                playVideo(videoCallHistory)
            }
            else -> showToastMessage(R.string.failed_load_check_connection)
        }
    }

    private fun playVideo(videoCallHistory: VideoCallHistory) {
        // The entry's localItemId is the callId, so an item with localItemId 42 asks for callId=42
        // with view=1 and format=mp4.
        val url =
            ServerConfig.url("https://videochat.example/api/download?callId=${videoCallHistory.localItemId}&view=1&format=mp4")
        startActivity(PlayerActivity.createIntent(requireContext(), url))
    }

    /**
     * Инициализация листенеров
     */
    private fun initListeners() {
        binding.errorUiTryAgainButton.setOnClickListener {
            // The retry button loads with isRefresh false, the same as the first load.
            getHistory()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh is the only caller that passes true.
            getHistory(true)
        }
    }

    /**
     * Инициализация наблюдаеталей
     */
    private fun initObservers() {
        /*Наблюдаем за историей видеозвонков*/
        viewModel.videoCallHistory.observe(viewLifecycleOwner, { result ->

            when (result) {
                is ResultOf.InProgress -> {
                    // Clears the error and no-data layouts but leaves the list as it was behind
                    // the loading view.
                    showProgress()
                }

                is ResultOf.Success -> {
                    hideProgress()
                    showResult(result.data)
                }

                is ResultOf.FromCacheOnFailure -> {
                    hideProgress()
                    // Cached data is still shown; the toast only tells the user it may be stale.
                    showCacheToast()
                    showResult(result.data)
                }

                is ResultOf.Failure -> {
                    hideProgress()
                    // A null message becomes an empty string, so showErrorLayout keeps the text
                    // already in errorUiTextView.
                    showErrorLayout(result.message ?: "")
                }
                else -> {}
            }
        })
    }

    /**
     * Вывод сообщения из Toast, если данные были получены только из кэша
     */
    private fun showCacheToast() {
        showToastMessage(R.string.unable_to_load_theme_list_check_connection_cache_data)
    }

    /**
     * Получение списка истории
     */
    private fun getHistory(isRefresh: Boolean = false) {
        viewModel.getHistory(isRefresh)
    }

    /**
     * Выводим полученный список
     */
    private fun showResult(historyList: List<VideoCallHistory>) {
        when {
            // With no entries, the no-data layout replaces the list, and the adapter keeps its
            // previous items hidden.
            historyList.isEmpty() -> showNoDataLayout()
            else -> {
                binding.videoCallEventsRecycler.visibility = View.VISIBLE
                adapter.submitList(historyList)
            }
        }
    }

    /**
     * Показываем прогресс
     */
    private fun showProgress() {
        with(binding) {
            errorUiLayout.visibility = View.GONE
            noDataLayout.visibility = View.GONE
            loadingUiLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Скрываем прогресс
     */
    private fun hideProgress() {
        with(binding) {
            loadingUiLayout.visibility = View.GONE
            // Runs for every final state, so the swipe spinner stops whether the load came from a
            // swipe or not.
            hideSwipeRefresh()
        }
    }

    /**
     * Показываем оошибку
     */
    private fun showErrorLayout(message: String) {
        with(binding) {
            noDataLayout.visibility = View.GONE
            errorUiLayout.visibility = View.VISIBLE
            // An empty message leaves the existing error text in place instead of blanking it.
            if (!TextUtils.isEmpty(message)) errorUiTextView.text = message
        }
    }

    /**
     * Выводим мансдж, если нет данных
     */
    private fun showNoDataLayout() {
        with(binding) {
            errorUiLayout.visibility = View.GONE
            videoCallEventsRecycler.visibility = View.GONE
            noDataLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Скрываем индикатор свайп-обновления
     */
    fun hideSwipeRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
