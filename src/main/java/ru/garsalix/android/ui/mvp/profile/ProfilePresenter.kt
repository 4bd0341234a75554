/*
 * Runs the profile screen. It receives avatar loading events and passes them to the view on the
 * main thread. It loads user data through a use case and then reads the stored user from the
 * repository to decide what the view shows. A loading flag keeps two requests from running at
 * once, and destroying the presenter cancels any view updates still pending.
 */
package ru.garsalix.android.ui.mvp.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.garsalix.android.data.network.exceptions.UnAuthenticatedException
import ru.garsalix.android.data.realm.ProfileRepository
import ru.garsalix.android.domain.account.GetUserDataUseCase
import ru.garsalix.android.domain.base.UseCaseWithoutPrm
import ru.garsalix.android.domain.cache.avatar.AvatarLoadingCache
import ru.garsalix.android.domain.cache.avatar.AvatarObserver
import ru.garsalix.android.domain.model.realm.User
import ru.garsalix.android.domain.model.response.user.UserData
import ru.garsalix.android.ui.mvp.base.BasePresenter

class ProfilePresenter : BasePresenter<ProfileView>(), AvatarObserver {

    private val profileRepository = ProfileRepository()
    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and Main.immediate runs a
     * block at once when already on the main thread, so view calls from avatar callbacks always
     * run on the main thread.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Set by getUserData and cleared in loadUserFromCache or on the unauthenticated branch, so a
     * second request is refused while one is running.
     */
    private var isUserDataLoading = false


    /**
     * Reads through to the repository on each access, so it reflects whatever user was saved last.
     */
    val user: User
        get() = profileRepository.user


    //Avatar
    override fun onDestroy() {
        super.onDestroy()
        // Drops avatar updates still queued after the presenter is gone.
        uiScope.cancel()
    }

    override fun onLoadingBegan() {
        uiScope.launch {
            viewState?.showAvatarProgressBar()
        }
    }

    override fun onLoadingSuccess(avatarPath: String) {
        uiScope.launch {
            viewState?.showUserAvatar(avatarPath)
        }

    }

    override fun onLoadingFailed() {
        uiScope.launch {
            viewState?.showEmptyAvatar()
        }
    }

    override fun detachView(view: ProfileView) {
        super.detachView(view)
        // Uses the same key as avatarRegisterObserver, so the registration made there is removed
        // when the view detaches.
        AvatarLoadingCache.getInstance().removeObserver(ProfileFragment::class.java.simpleName)
    }

    fun avatarRegisterObserver(){
        AvatarLoadingCache.getInstance().registerObserver(ProfileFragment::class.java.simpleName, this)
    }

    //Info
    fun saveUser(user: User) {
        profileRepository.saveUser(user)
    }

    fun bindUserDataIfExistInCache() {
        val user = profileRepository.user
        // A stored user is bound only when it has a non-empty access token, and nothing happens
        // otherwise.
        if (user != null && !user.accessToken.isNullOrEmpty()) {
            uiScope.launch {
                viewState?.bindUserData(user)
            }
        }
    }

    fun getUserData(isRefresh: Boolean) {
        // A call made during a load is ignored, but a pull-to-refresh call first hides its spinner
        // so the spinner does not stay visible.
        if (isUserDataLoading) {
            if (isRefresh) {
                viewState?.hideSwipeRefresh()
                return
            }
            return
        }
        isUserDataLoading = true
        // Pull-to-refresh shows its own indicator, so the full progress view appears only for a
        // normal load.
        if (!isRefresh) {
            viewState?.showProgress()
        }
        viewState?.hideInfoLayouts()

        GetUserDataUseCase().execute(object : UseCaseWithoutPrm.Callback<UserData> {
            override fun onSuccess(result: UserData?) {
                // The view is bound from the repository, not from result, and the flag only
                // records whether the server returned data: a null result gives false, but a
                // stored user is still shown.
                loadUserFromCache(result != null, null)
            }

            override fun onError(e: Throwable?) {
                // An unauthenticated error ends the load without reading the stored user and moves
                // the view to its unauthenticated state.
                if (e is UnAuthenticatedException) {
                    isUserDataLoading = false
                    viewState?.hideProgress()
                    viewState?.unAuthenticated()
                } else {
                    // Any other error falls back to the stored user and reports it as not loaded
                    // from the server.
                    loadUserFromCache(false, e)
                }
            }
        })
    }

    private fun loadUserFromCache(isSuccessLoaded: Boolean, e: Throwable?) {
        // The guard is cleared before the view is notified, so a later getUserData call can start
        // a new load.
        isUserDataLoading = false
        viewState?.hideProgress()

        val user = profileRepository.user
        if (user != null && !user.accessToken.isNullOrEmpty()) {
            viewState?.userLoadedFromServer(user, isSuccessLoaded)
        } else {
            viewState?.userLoadFailure()
        }
    }

}
