/*
 * Runs a runtime-permission check for an AppCompatActivity and calls a caller-supplied callback
 * once every permission in a PermissionRequest is granted. init must run first, since it stores
 * the request and registers the two result launchers the other methods use. check does nothing
 * until both the activity and a root view are set. A denial leads either to the request's onDenied
 * callback or to a snackbar whose button opens the settings screen, and returning from settings
 * re-checks the permissions. Lifecycle events dismiss the dialog on stop and drop the activity and
 * view references on destroy.
 */
package ru.garsalix.android.ui.mvvm.base

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ru.garsalix.android.R
import ru.garsalix.android.utils.extention.createSnackBar

class PermissionComponent : LifecycleObserver {

    private lateinit var permissionRequest: PermissionRequest
    private var targetActivity: AppCompatActivity? = null
    private var rootView: View? = null
    private var rationaleDialog: AlertDialog? = null
    /**
     * Holds the callback from the latest check call; both launcher callbacks invoke it, so a later
     * check replaces a pending one.
     */
    private var onGranted: () -> Unit = {}
    private lateinit var permissionsLauncher : ActivityResultLauncher<Array<String>>
    private lateinit var openSettingsLauncher : ActivityResultLauncher<String>

    fun init(activity: AppCompatActivity, request: PermissionRequest) {
        targetActivity = activity
        permissionRequest = request
        permissionsLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val allGranted = result.all { it.value }
            if (allGranted) {
                onGranted()
            } else {
                onDenied()
            }
        }
        // Returning from the app settings screen: re-check whether the user granted the permissions there
        openSettingsLauncher = activity.registerForActivityResult(OpenSettingsContract()) {
            if (hasPermissions()) {
                onGranted()
            }
        }
    }

    fun setRootView(rootView: View) {
        this.rootView = rootView
    }

    fun check(granted: () -> Unit) {
        onGranted = granted
        // Before setRootView or after ON_DESTROY this check fails, so the callback is stored but
        // never run.
        if (targetActivity != null && rootView != null) {
            if (hasPermissions()) {
                onGranted()
            } else {
                // When any permission needs a rationale and a message id exists, the request only
                // starts after the user taps accept in the dialog.
                if (hasPermissionRationale()) {
                    val rationaleMsgId = permissionRequest.rationaleMsgId
                    if (rationaleMsgId == null) {
                        askPermissions()
                    } else {
                        showRationaleDialog(rationaleMsgId) {
                            askPermissions()
                        }
                    }
                } else {
                    askPermissions()
                }
            }
        }
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        rationaleDialog?.dismiss()
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // With the activity cleared, hasPermissions returns false and check becomes a no-op.
        rationaleDialog = null
        targetActivity = null
        rootView = null
    }

    private fun showRationaleDialog(@StringRes msgId: Int, callback: () -> Unit) {
        val targetActivity = targetActivity ?: return
        rationaleDialog = AlertDialog.Builder(targetActivity)
            .setTitle(R.string.attention)
            .setMessage(msgId)
            .setPositiveButton(R.string.btn_accept) { dialog, _ ->
                dialog.dismiss()
                callback()
            }
            .setNegativeButton(R.string.close) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun askPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 nothing is launched here.
            permissionsLauncher.launch(permissionRequest.permissions.toTypedArray())
        }
    }

    private fun openSettings() {
        val targetActivity = targetActivity ?: return
        openSettingsLauncher.launch(targetActivity.packageName)
    }

    private fun hasPermissions(): Boolean {
        val targetActivity = targetActivity ?: return false
        // An empty permission set passes this check, so check calls onGranted at once.
        return permissionRequest.permissions.all {
            ActivityCompat.checkSelfPermission(targetActivity, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun hasPermissionRationale(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }
        val targetActivity = targetActivity ?: return false
        return permissionRequest.permissions.any {
            ActivityCompat.shouldShowRequestPermissionRationale(targetActivity, it)
        }
    }

    /**
     * Called after the request result arrives, so having no rationale at that point is read as a
     * permanent denial.
     */
    private fun hasForeverDenied(): Boolean {
        return !hasPermissionRationale()
    }

    private fun onDenied() {
        if (hasForeverDenied()) {
            val context = rootView?.context
            rootView?.let {
                val message = context?.getString(permissionRequest.deniedForeverMsgId) ?: ""
                val button = context?.getString(R.string.settings)
                // The snackbar action launches the settings contract, whose result callback in
                // init re-checks the permissions.
                it.createSnackBar(message, false, button) {
                    openSettings()
                }
            }
        } else {
            permissionRequest.onDenied()
        }
    }
}
