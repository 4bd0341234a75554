/*
 * Runs a Play Core in-app update check and keeps what is needed to launch an immediate update
 * later. checkForUpdate creates the AppUpdateManager and asks for update info. When an immediate
 * update is available, it stores the info and calls needUpdateRunnable. In every other case,
 * including failure, it clears the manager and calls continueRunnable. startUpdate acts only after
 * a check has reached needUpdateRunnable.
 */
package ru.garsalix.android.utils.inappupdate

import android.app.Activity

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import timber.log.Timber

class AppUpdateHelper private constructor() {

    companion object { // Синглтон
        private val instance = AppUpdateHelper()

        @JvmStatic fun get() = instance
    }

    /**
     * Both methods of the single instance share these fields. A later check that finds no update
     * clears the manager but keeps the old info, so startUpdate then does nothing.
     */
    private var appUpdateManager: AppUpdateManager? = null
    private var appUpdateInfo: AppUpdateInfo? = null

    @Suppress("ComplexCondition")
    fun checkForUpdate(activity: Activity, needUpdateRunnable: () -> Unit, continueRunnable: () -> Unit) {
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        Timber.d("in_app_update Checking for updates")
        val installTask = appUpdateManager?.appUpdateInfo
        installTask
            ?.addOnFailureListener {
                Timber.d("in_app_update Check Update error")
                appUpdateManager = null
                continueRunnable.invoke()
            }
        installTask
            ?.addOnSuccessListener {
                if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    Timber.d("in_app_update Update available")
                    appUpdateInfo = it
                    needUpdateRunnable.invoke()
                } else {
                    Timber.d("in_app_update No Update available")
                    appUpdateManager = null
                    continueRunnable.invoke()
                }
            }
    }

    /**
     * The code is passed to startUpdateFlowForResult as the request code that comes back with the
     * activity result.
     */
    fun startUpdate(activity: Activity, updateActivityResultCode: Int) {
        appUpdateInfo?.let { info ->
            appUpdateManager?.startUpdateFlowForResult(
                info,
                AppUpdateType.IMMEDIATE,
                activity,
                updateActivityResultCode
            )
        }
    }
}
