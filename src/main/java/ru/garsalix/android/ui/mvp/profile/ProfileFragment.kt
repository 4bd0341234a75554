/*
 * Shows the user's profile screen. It fills in the name, the avatar and the rows that depend on
 * access rights, and a tapped row opens a child screen through MainActivity.setFragmentChild.
 * ProfilePresenter drives the screen through the ProfileView callbacks. onViewCreated first binds
 * any cached user and then requests fresh data, so bindUserData can run before
 * userLoadedFromServer. The avatar comes either from a local file path or from a URL that Glide
 * downloads and passes to AvatarLoadingCache. Coordinate sharing reruns itself once the location
 * permission check passes, then sends a map link through a share chooser.
 */
package ru.garsalix.android.ui.mvp.profile

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yandex.mapkit.geometry.Point
import java.io.File
import moxy.presenter.InjectPresenter
import ru.garsalix.android.App
import ru.garsalix.android.R
import ru.garsalix.android.databinding.FragmentProfileBinding
import ru.garsalix.android.domain.accident.EsiaLoggerImpl
import ru.garsalix.android.domain.cache.avatar.AvatarLoadingCache
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.ui.UserAccessType
import ru.garsalix.android.ui.mvp.base.BaseFragment
import ru.garsalix.android.ui.mvp.contacts.points.AddMonitoringPointFragment.Companion.LOCATION_DIALOG_REQUEST_CODE
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvp.profile.about.InfoFragment
import ru.garsalix.android.ui.mvp.profile.contacts.ext.AllExtContactsFragment
import ru.garsalix.android.ui.mvp.profile.edit.EditProfileFragment
import ru.garsalix.android.ui.mvp.profile.inquiries.InquiriesFragment
import ru.garsalix.android.ui.mvp.profile.medical.MedicalDataFragment
import ru.garsalix.android.ui.mvp.profile.push.PushSettingsFragment
import ru.garsalix.android.ui.mvp.profile.tests.MyTestsFragment
import ru.garsalix.android.ui.mvvm.fragment.checklist.ChecklistsFragment
import ru.garsalix.android.ui.mvvm.fragment.esia.BindESIAFragment
import ru.garsalix.android.ui.mvvm.fragment.evacuation.EvacuatedVehicleDetailFragment
import ru.garsalix.android.ui.mvvm.fragment.notice.MyNoticesFragment
import ru.garsalix.android.ui.mvvm.fragment.profile.VehicleProfileFragment
import ru.garsalix.android.ui.mvvm.fragment.tasks.TasksFragment
import ru.garsalix.android.ui.mvvm.fragment.video_call.VideoCallHistoryFragment
import ru.garsalix.android.utils.Dialogs
import ru.garsalix.android.utils.Utils
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.location.LocationTracker
import ru.garsalix.android.utils.location.ProviderError
import ru.garsalix.android.utils.location.SearchLocationListener
import ru.garsalix.android.utils.metrics.AppAnalyticsHelper
import ru.garsalix.android.utils.permission.PermissionController
import ru.garsalix.android.utils.permission.PermissionMode
import ru.garsalix.android.utils.permission.PermissionRequest
import timber.log.Timber

class ProfileFragment :
    BaseFragment(),
    ProfileView {

    /**
     * _binding is non-null only between onCreateView and onDestroyView, and binding throws outside
     * that window. Callbacks that can arrive late therefore check isVisible first, or read
     * _binding directly as getRootView does.
     */
    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding!!

    /**
     * Stays null when PermissionController.getPermissionRequest returns null.
     * attemptShareCoordinates passes it on unchanged either way.
     */
    private var permissionLocationRequest: PermissionRequest? = null

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    /**
     * Holds the server avatar URL that bindUserData saw last. loadAvatar compares against it to
     * decide whether a download is needed.
     */
    private var currentAvatarUrl: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point presenter callbacks must not reach binding, because it would throw on
        // the null field.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.hideBottomAppBar()
        this.initToolbar(view)
        this.setBindESIAButtons()
        // Location permissions are registered here during view setup, before any tap on the share
        // row can check them.
        this.initPermissionRequest()
        this.presenter.avatarRegisterObserver()
        this.initListeners()
        // The cached user is bound first so the screen fills at once. The false passed to
        // getUserData next marks an ordinary load, while pull-to-refresh passes true.
        this.bindUserDataIfExistInCache()
        this.getUserData(false)
    }

    /**
     * Once the view binding is gone, this falls back to the base implementation.
     */
    override fun getRootView(): View? = this._binding?.root ?: super.getRootView()

    override fun showProgress() {
        // The isVisible and activity checks keep a late presenter call from touching binding after
        // the view is destroyed or while the fragment is hidden.
        if (this.isVisible) {
            this.activity?.let {
                this.binding.viewLoading.loadingUiLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun hideProgress() {
        if (this.isVisible) {
            this.activity?.let {
                // The pull-to-refresh spinner is stopped here too, because a refresh-triggered
                // load also ends with hideProgress.
                this.binding.swipeRefreshLayout.isRefreshing = false
                this.binding.viewLoading.loadingUiLayout.visibility = View.GONE
            }
        }
    }

    override fun bindUserData(user: User?) {
        if (user == null) return
        // The URL is stored before any early return, so a later loadAvatar can tell whether the
        // server URL changed.
        this.currentAvatarUrl = user.getUserPhotoUrlFromServer()
        this.bindUserName(user)
        this.showProfileLayout(user)

        // With a local photo URI, an avatar load in progress shows the spinner and a successful
        // load shows the local file. Any other case shows the placeholder. Both early returns skip
        // the ESIA refresh below, which then runs only on the placeholder paths.
        when {
            user.getUserPhotoStringUri() != null -> when {
                AvatarLoadingCache.getInstance().isAvatarLoading -> {
                    this.showAvatarProgressBar()
                    return
                }
                AvatarLoadingCache.getInstance().isAvatarLoadingSuccess -> {
                    this.showUserAvatar(user.getUserPhotoStringUri())
                    return
                }
                else -> this.showEmptyAvatar()
            }
            else -> this.showEmptyAvatar()
        }

        this.setBindESIAButtons()
    }

    /**
     * A failed load still binds the given user, but a toast is shown first. The avatar then goes
     * through loadAvatar, which may skip the download.
     */
    override fun userLoadedFromServer(user: User, isSuccessLoaded: Boolean) {
        if (!isSuccessLoaded) this.showToastMessage(R.string.whoops_try_later_cache)
        this.bindUserName(user)
        this.showProfileLayout(user)
        this.loadAvatar(user.getUserPhotoUrlFromServer(), user.getUserPhotoStringUri())
        this.setBindESIAButtons()
    }

    override fun userLoadFailure() {
        val message = App.getContext().getString(R.string.common_please_try_later)
        // The error layout's try-again button calls getUserData(false) and requests the data
        // again.
        this.hideProfileLayout()
        this.showErrorLayout(message)
    }

    override fun showUserAvatar(avatarPath: String) {
        this.binding.avatarProgressBar.visibility = View.GONE
        this.binding.profileNoAvatarLayout.visibility = View.GONE
        this.binding.profileAvatarImageView.visibility = View.VISIBLE
        // With both caches skipped, Glide decodes the file anew on each call, so a photo rewritten
        // at the same path is not served stale.
        Glide.with(this)
            .asBitmap()
            .load(File(avatarPath))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(this.binding.profileAvatarImageView)
    }

    override fun showEmptyAvatar() {
        this.binding.avatarProgressBar.visibility = View.GONE
        this.binding.profileNoAvatarLayout.visibility = View.VISIBLE
        this.binding.profileAvatarImageView.visibility = View.GONE
    }

    override fun showErrorLayout(message: String) {
        // The error and empty layouts are shown one at a time, and hideInfoLayouts hides both.
        this.binding.viewLoading.emptyUiLayout.visibility = View.GONE
        this.binding.viewLoading.errorUiLayout.visibility = View.VISIBLE
        this.binding.viewLoading.errorUiTextView.text = message
    }

    /**
     * This overload resolves the text with the fragment's getString, which needs the fragment
     * attached.
     */
    override fun showErrorLayout(messageId: Int) { this.showErrorLayout(getString(messageId)) }

    override fun hideSwipeRefresh() {
        if (this.isVisible) {
            this.activity?.let {
                this.binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    override fun hideInfoLayouts() {
        this.binding.viewLoading.errorUiLayout.visibility = View.GONE
        this.binding.viewLoading.emptyUiLayout.visibility = View.GONE
    }

    /**
     * After each of showUserAvatar, showEmptyAvatar and showAvatarProgressBar, exactly one of the
     * three avatar views is visible.
     */
    override fun showAvatarProgressBar() {
        this.binding.avatarProgressBar.visibility = View.VISIBLE
        this.binding.profileNoAvatarLayout.visibility = View.GONE
        this.binding.profileAvatarImageView.visibility = View.GONE
    }

    private fun initToolbar(view: View) {
        super.initToolbarWithName(view, R.string.profile)
        this.binding.toolbar.inflateMenu(R.menu.menu_profile)

        // Every item, logout included, returns false, so the click is never reported as consumed.
        this.binding.toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.actionLogout) {
                // Without a host activity no dialog is built and the listener reports false.
                val activity = this.activity ?: return@setOnMenuItemClickListener false

                val builder = AlertDialog.Builder(activity)
                    .setMessage(R.string.want_exit)
                    .setPositiveButton(R.string.yes) { _, _ -> this.logOut() }
                    .setNegativeButton(R.string.no, null)
                builder.create().show()
            }
            false
        }
    }

    /**
     * Most rows open a child screen through setFragmentChild. When the fragment has no activity,
     * the safe cast yields null and the tap does nothing.
     */
    private fun initListeners() {
        this.binding.pushSettingsLayout.setOnClickListener { this.openPushSettings() }

        this.binding.vehiclesLayout.setOnClickListener { this.openMyVehicles() }

        this.binding.emergencyContactsLayout.setOnClickListener {
            (this.activity as MainActivity?)?.setFragmentChild(AllExtContactsFragment())
        }

        this.binding.editProfileLayout.setOnClickListener {
            (this.activity as MainActivity?)?.setFragmentChild(EditProfileFragment())
        }

        this.binding.myMedicalDataLayout.setOnClickListener {
            (this.activity as MainActivity?)?.setFragmentChild(MedicalDataFragment())
        }

        this.binding.aboutProgramLayout.setOnClickListener {
            (this.activity as MainActivity?)?.setFragmentChild(InfoFragment())
        }

        this.binding.myTestsLayout.setOnClickListener {
            (this.activity as MainActivity?)?.setFragmentChild(MyTestsFragment())
        }

        this.binding.myNoticesLayout.setOnClickListener {
            (this.activity as MainActivity?)?.setFragmentChild(MyNoticesFragment())
        }

        this.binding.checklistLayout.setOnClickListener {
            (this.activity as MainActivity?)?.setFragmentChild(ChecklistsFragment())
        }

        this.binding.videoCallHistoryLayout.setOnClickListener {
            (this.activity as MainActivity?)?.setFragmentChild(VideoCallHistoryFragment())
        }

        this.binding.myIncidentsLayout.setOnClickListener {
            (this.activity as MainActivity?)?.setFragmentChild(InquiriesFragment())
        }

        this.binding.shareCoordsLayout.setOnClickListener { this.attemptShareCoordinates() }

        // Pull-to-refresh passes true, while the error retry button passes false.
        this.binding.swipeRefreshLayout.setOnRefreshListener { this.getUserData(true) }

        this.binding.viewLoading.errorUiTryAgainButton.setOnClickListener { this.getUserData(false) }

        this.binding.linkESIAButton.setOnClickListener { this.openESIABind() }

        this.binding.myTasksLayout.setOnClickListener {
            (this.activity as MainActivity?)?.setFragmentChild(TasksFragment())
        }

        this.binding.linkESIAButton.setOnClickListener { this.openESIABind() }

        this.binding.evacuationLayout.setOnClickListener {
            (this.activity as MainActivity?)?.setFragmentChild(EvacuatedVehicleDetailFragment())
        }
    }

    private fun initPermissionRequest() {
        // Fine and coarse location are requested together as a single request.
        val permissionList = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        val permissionRequest = PermissionController.getPermissionRequest(this, permissionList)
        this.permissionLocationRequest = permissionRequest

        // If no request object could be built, registration is skipped and
        // permissionLocationRequest stays null.
        if (permissionRequest == null) return
        this.permissionController.registerPermissions(listOf(permissionRequest))
    }

    private fun openPushSettings() {
        // A tap that arrives while the fragment is not visible is ignored.
        if (!this.isVisible) return
        (this.getActivity() as MainActivity?)?.setFragmentChild(PushSettingsFragment())
    }

    private fun openMyVehicles() {
        if (!this.isVisible) return
        (this.getActivity() as MainActivity?)?.setFragmentChild(VehicleProfileFragment())
    }

    private fun bindUserDataIfExistInCache() {
        this.presenter.bindUserDataIfExistInCache()
    }

    private fun getUserData(isRefresh: Boolean) {
        this.presenter.getUserData(isRefresh)
    }

    private fun bindUserName(user: User) {
        // A null last name becomes an empty string, which leaves a leading space. trimIndent on
        // this one-line string removes that space. Example: null, "Anna", "Sergeevna" gives " Anna
        // Sergeevna", which becomes "Anna Sergeevna".
        val userName: String =
            "${user.getLastName() ?: ""} ${user.getName()} ${user.getPatronymicName()}".trimIndent()

        this.binding.userNameTextView.text = userName
    }

    private fun loadAvatar(url: String?, userPhotoStringUri: String?) {
        // Empty URLs are skipped. The download is also skipped when the URL matches the one
        // bindUserData stored and a local photo exists. Example: stored U, server U with a local
        // URI means no request. Server V means the placeholder is shown and then V is downloaded.
        if (url.isNullOrEmpty()) return
        if (this.currentAvatarUrl == url && userPhotoStringUri != null) return

        this.showEmptyAvatar()

        // Caching is off, so every call performs a fresh network fetch. The result goes into the
        // image view and to AvatarLoadingCache.saveAvatar with a null first argument.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    this@ProfileFragment.binding.profileAvatarImageView.setImageBitmap(resource)
                    AvatarLoadingCache.getInstance().saveAvatar(null, resource)
                }

                // Nothing is cleaned up when Glide clears this target.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * The checklist and evacuation rows are only ever made visible here, never hidden again. A
     * user with ACCESS_112 gets the checklist row, one with ACCESS_EVACUATION gets the evacuation
     * row, and a user with both gets both.
     */
    private fun showProfileLayout(user: User) {
        this.binding.profileLayout.visibility = View.VISIBLE
        when {
            user.accesses.any { it.userAccessType == UserAccessType.ACCESS_112 } -> {
                this.binding.checklistLayout.visibility = View.VISIBLE
            }
        }
        when {
            user.accesses.any { it.userAccessType == UserAccessType.ACCESS_EVACUATION } -> {
                this.binding.evacuationLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun hideProfileLayout() {
        this.binding.profileLayout.visibility = View.GONE
    }

    /**
     * The method first checks visibility and the activity, then the permission. When the
     * permission is missing, check() gets this method as its callback so it reruns after a grant.
     * Next at least one location provider must be on. The last known point is shared at once, and
     * a one-shot location search runs only when no such point exists.
     */
    private fun attemptShareCoordinates() {
        if (!this.isVisible) return
        if (this.activity == null) return
        // permissionLocationRequest may be null here and is passed to both permission calls as it
        // is.
        if (!this.permissionController.isExistPermissions(this.permissionLocationRequest, PermissionMode.LOCATION)) {
            this.permissionController.check(
                this.permissionLocationRequest,
                { this.attemptShareCoordinates() },
                PermissionMode.LOCATION
            )
            return
        }
        if (!this.isLocationAvailable()) return

        AppAnalyticsHelper.get().logEvent(
            "Количество использования функции «Поделиться моими координатами» за выбранный временной период",
            "Настройки_Профиля", null, null)

        // This return leaves attemptShareCoordinates itself, not just the let block, so no
        // location search starts.
        Utils.getPointAtLastKnownLocation()?.let { point: Point ->
            this.shareCoordinates(point)
            return
        }

        val searchLocationListener = object : SearchLocationListener {
            override fun onLocationFound(location: Location) {
                val point = Point(location.latitude, location.longitude)
                this@ProfileFragment.shareCoordinates(point)
            }

            // Provider errors are only logged, so the user gets no share and no message.
            override fun onProviderError(providerError: ProviderError) {
                Timber.d("attemptShareCoordinates() LocationTracker onProviderError() message = %s",
                    providerError.detailMessage)
            }
        }

        LocationTracker.get().oneSearch(activity, searchLocationListener)
    }

    private fun shareCoordinates(point: Point) {
        // The checks are repeated because the location search callback can arrive after the
        // fragment is hidden or detached.
        if (!this.isVisible) return
        if (this.activity == null) return
        // Latitude comes first. Example: a point at 55.75, 37.61 yields text=55.75,37.61 in the
        // link.
        val shareText: String = """http://maps.yandex.ru/?text=${point.latitude},${point.longitude}"""
        // createChooserIntent makes the system show an app picker instead of sending the text
        // straight to a default app.
        val shareIntent = ShareCompat.IntentBuilder.from (this.requireActivity())
            .setType("text/plain")
            .setText(shareText)
            .createChooserIntent()
        this.startActivity(shareIntent)
    }

    private fun isLocationAvailable(): Boolean {
        if (!this.isVisible) return false
        if (this.activity == null) return false
        // Returns whether any provider is available. As a side effect, when none is, it shows the
        // prompt to enable GPS, and that prompt's result comes back under
        // LOCATION_DIALOG_REQUEST_CODE.
        return LocationTracker.get().isAnyProviderAvailable(this.requireActivity())
            .also { isLocationAvailable ->
                if (!isLocationAvailable) {
                    // 2020 is the request code for the GPS settings prompt
                    Dialogs.displayPromptForEnablingGPS(this.requireActivity(), LOCATION_DIALOG_REQUEST_CODE)
                }
            }
    }

    /**
     * When ESIA is linked, the flag shows and the link button hides. When it is not linked, only
     * the flag hides, so the button keeps whatever visibility it already had.
     */
    private fun setBindESIAButtons() {
        when {
            AuthManagerImpl.get().isESIALinked -> {
                binding.linkedESIAFlagLayout.visibility = View.VISIBLE
                binding.linkESIAButton.visibility = View.GONE
            }
            else -> binding.linkedESIAFlagLayout.visibility = View.GONE
        }
    }

    private fun openESIABind() {
        if (!this.isVisible) return
        if (this.activity == null) return

        (this.getActivity() as MainActivity?)?.let { activity ->
            EsiaLoggerImpl.get().startAuthInProfile()

            // ESIA auth logging is started before the bind screen opens.
            activity.setFragmentChild(BindESIAFragment.getInstance())
        }
    }
}
