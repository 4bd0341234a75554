/*
 * Runs a runtime-permission flow for one current PermissionRequest at a time, and hands the actual
 * permission checks, the request and the settings launch to that request's PermissionHandler.
 * check either runs onGranted, asks at once, or first shows a rationale dialog whose accept button
 * asks. The host must forward onRequestPermissionsResult and onActivityResult; these re-check the
 * request and either run onGranted, or run onDenied and offer a dialog that opens the app's
 * settings screen. Registered requests get ids so the current one survives state saving, and as a
 * lifecycle observer the controller dismisses open dialogs on stop.
 */
package ru.garsalix.android.utils.permission

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.button.MaterialButton
import ru.garsalix.android.App
import ru.garsalix.android.R
import timber.log.Timber

class PermissionController : LifecycleObserver {

    /**
     * Registered requests with ids set by registerPermissions; only used to find the request whose
     * id onRestoreState reads back.
     */
    private var requests: List<PermissionRequest>? = null
    /**
     * The request every callback acts on; check and isExistPermissions overwrite it, even with
     * null, so results are matched against whatever was checked last.
     */
    private var request: PermissionRequest? = null

    /**
     * Both dialogs are kept only so onStop can dismiss them.
     */
    private var rationaleDialog: AlertDialog? = null
    private var foreverDeniedDialog: AlertDialog? = null

    /**
     * Only fires once the controller is added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        rationaleDialog?.dismiss()
        foreverDeniedDialog?.dismiss()
    }

    /**
     * A null or empty list stores an empty list, so onRestoreState finds nothing. Ids follow list
     * position from 1, e.g. three requests get 1, 2, 3; 0 therefore means "not registered" and is
     * skipped on restore.
     */
    fun registerPermissions(requests: List<PermissionRequest>?) {
        if (requests.isNullOrEmpty()) {
            this.requests = mutableListOf()
            return
        }
        requests.forEachIndexed { index, request ->
            request.id = index + 1
        }
        this.requests = requests
    }

    /**
     * A null callback keeps the request's existing onGranted. Order matters: granted runs
     * onGranted, no rationale asks directly, otherwise the rationale dialog asks on accept. With
     * no required permissions for the mode, hasPermissions(mode) is false and
     * hasPermissionRationale is true, so the rationale dialog is the branch taken.
     */
    fun check(request: PermissionRequest?, callbackPermissionGranted: Runnable?, mode: PermissionMode) {
        this.request = request
        request ?: return

        if (callbackPermissionGranted != null) {
            request.onGranted = callbackPermissionGranted
        }
        when {
            hasPermissions(mode) -> {
                request.onGranted?.run()
            }
            // Asks directly unless every required permission needs a rationale.
            !hasPermissionRationale(mode) -> askPermissions()
            else -> {
                // If getDialog returns null (no root view), nothing is shown and no request is
                // made.
                rationaleDialog = getDialog(request.rationaleMsgId, R.string.btn_accept, R.string.cancel) {
                    askPermissions()
                }
                rationaleDialog?.show()
            }
        }
    }

    /**
     * Side effect: makes this request the current one for later callbacks.
     */
    fun isExistPermissions(request: PermissionRequest?, mode: PermissionMode): Boolean {
        this.request = request
        return hasPermissions(mode)
    }

    /**
     * The outcome comes from re-checking every permission of the current request, not from
     * grantResults or the mode. E.g. a request of [FINE, COARSE] with only COARSE granted passes
     * check in LOCATION mode but takes the denied branch here.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION) {
            when {
                // Empty results mean the system dialog was cancelled; no callback runs.
                grantResults.isEmpty() ->
                    Timber.d("User interaction for location permission was cancelled.")
                hasPermissions() ->
                    request!!.onGranted?.run()
                else -> {
                    // onDenied runs before the settings dialog is built.
                    request!!.onDenied?.run()
                    foreverDeniedDialog = getDialog(request!!.deniedForeverMsgId, R.string.go_to_settings, R.string.cancel) {
                        startAppSettings()
                    }
                    foreverDeniedDialog?.show()
                }
            }
        }
    }

    /**
     * Called after returning from the settings screen; nothing runs unless every permission is now
     * granted.
     */
    fun onActivityResult(requestCode: Int) {
        if (requestCode == REQUEST_SETTINGS && hasPermissions()) {
            request!!.onGranted?.run()
        }
    }

    /**
     * Must run after registerPermissions, since the id is looked up in requests. A missing key
     * reads as 0 and is skipped; the found request keeps the callbacks set on the registered
     * object.
     */
    fun onRestoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && requests != null) {
            val requestId = savedInstanceState.getInt(REQUEST_ID)
            if (requestId > 0) {
                requests!!.firstOrNull { it.id == requestId }?.run {
                    request = this
                }
            }
        }
    }

    /**
     * Saves only the id; an unregistered request saves 0, which onRestoreState ignores.
     */
    fun onSaveState(outState: Bundle) {
        request?.run {
            outState.putInt(REQUEST_ID, id)
        }
    }

    @Suppress("SpellCheckingInspection")
    private fun askPermissions() {
        // Asks for all of the request's permissions, not the mode's subset; the answer comes back
        // through onRequestPermissionsResult with REQUEST_PERMISSION.
        request?.run { handler.askPermissions(permissions.toTypedArray(), REQUEST_PERMISSION) }
    }

    /**
     * True only if each permission in the request is granted; an empty list gives true, no current
     * request gives false.
     */
    private fun hasPermissions(): Boolean =
        request?.let { req ->
            req.permissions.all { singlePermission ->
                req.handler.verifyPermission(singlePermission) == PackageManager.PERMISSION_GRANTED
            }
        } ?: false

    /**
     * LOCATION_AND_CALL needs one location permission plus both phone permissions; other modes
     * need any one filtered permission. No current request gives false.
     */
    private fun hasPermissions(mode: PermissionMode): Boolean =
        request?.let {
            val requiredPermissions = filterRequiredPermissions(mode)
            requiredPermissions.let {
                when (mode) {
                    PermissionMode.LOCATION_AND_CALL -> verifyLocationAndCallPermission(requiredPermissions)
                    else -> verifyPermission(requiredPermissions)
                }
            }
        } ?: false

    /**
     * Expects all four permissions to be present in the filtered list, since each lookup is
     * unwrapped with !!.
     */
    private fun verifyLocationAndCallPermission(permissions: List<String>): Boolean {
        val accessCoarseLocation = permissions.firstOrNull { it == Manifest.permission.ACCESS_COARSE_LOCATION }
        val accessFineLocation = permissions.firstOrNull { it == Manifest.permission.ACCESS_FINE_LOCATION }
        val callPhone = permissions.firstOrNull { it == Manifest.permission.CALL_PHONE }
        val readPhoneState = permissions.firstOrNull { it == Manifest.permission.READ_PHONE_STATE }

        var locationPermissionGrated = false
        var callPhonePermissionGrated = false
        var readPhoneStatePermissionGrated = false

        request?.run {
            val isCoarseLocationGranted = handler.verifyPermission(accessCoarseLocation!!) == PackageManager.PERMISSION_GRANTED
            val isFineLocationGranted = handler.verifyPermission(accessFineLocation!!) == PackageManager.PERMISSION_GRANTED
            // Either coarse or fine location is enough.
            locationPermissionGrated = isCoarseLocationGranted || isFineLocationGranted
            callPhonePermissionGrated = handler.verifyPermission(callPhone!!) == PackageManager.PERMISSION_GRANTED
            readPhoneStatePermissionGrated = handler.verifyPermission(readPhoneState!!) == PackageManager.PERMISSION_GRANTED
        }

        return locationPermissionGrated && callPhonePermissionGrated && readPhoneStatePermissionGrated
    }



    /**
     * One granted permission is enough: e.g. in LOCATION mode, fine denied but coarse granted
     * gives true; an empty list gives false.
     */
    private fun verifyPermission(permissions: List<String>): Boolean =
        permissions.any { singlePermission ->
            request!!.handler.verifyPermission(singlePermission) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Keeps the request's order and drops permissions outside the mode; needs a current request.
     */
    private fun filterRequiredPermissions(mode: PermissionMode) =
        request!!.permissions.filter {
            when (mode) {
                PermissionMode.LOCATION -> it == Manifest.permission.ACCESS_FINE_LOCATION || it == Manifest.permission.ACCESS_COARSE_LOCATION
                PermissionMode.NOTIFICATION -> it == Manifest.permission.POST_NOTIFICATIONS
                PermissionMode.LOCATION_AND_CALL -> it == Manifest.permission.ACCESS_FINE_LOCATION ||
                        it == Manifest.permission.ACCESS_COARSE_LOCATION ||
                        it == Manifest.permission.CALL_PHONE ||
                        it == Manifest.permission.READ_PHONE_STATE
            }
        }

    /**
     * True only when each filtered permission reports a rationale is needed; with no current
     * request it is true.
     */
    private fun hasPermissionRationale(mode: PermissionMode): Boolean =
        request?.let { req ->
            filterRequiredPermissions(mode).all { singlePermission ->
                req.handler.isNeedPermissionRationale(singlePermission)
            }
        } ?: true

    private fun startAppSettings() {
        // The result returns to onActivityResult under REQUEST_SETTINGS.
        request!!.handler.startActivityForResult(getIntentSettings(), REQUEST_SETTINGS)
    }

    private fun getIntentSettings(): Intent {
        // A "package" URI with this app's package name points the details screen at this app.
        val uri = Uri.fromParts("package", App.context.packageName, null)
        return Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = uri
        }
    }

    /**
     * Returns null without a current request or root view; the root view supplies the context. The
     * inflated layout must contain the three ids looked up below. Both buttons dismiss; only the
     * positive one then runs the runnable.
     */
    private fun getDialog(msgId: Int, positiveButtonTextId: Int, negativeButtonTextId: Int, runnable: Runnable?): AlertDialog? {
        if (request != null && request!!.handler.getRootView() != null) {
            val mContext = request!!.handler.getRootView()!!.context ?: return null
            val message = mContext.getString(msgId)
            val positiveButtonText = mContext.getString(positiveButtonTextId)
            val negativeButtonText = mContext.getString(negativeButtonTextId)

            val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_policy, null)

            val dialog = AlertDialog.Builder(mContext)
                .setView(view)
                .create()

            val desc = view.findViewById<TextView>(R.id.desc_textView)
            val positiveButton = view.findViewById<MaterialButton>(R.id.positive_button)
            val negativeButton = view.findViewById<TextView>(R.id.negative_button_textView)

            desc.text = message
            positiveButton.text = positiveButtonText
            negativeButton.text = negativeButtonText

            positiveButton.setOnClickListener {
                dialog.dismiss()
                runnable?.run()
            }

            negativeButton.setOnClickListener {
                dialog.dismiss()
            }

            // Transparent window background and wrap-content size leave only the inflated layout
            // visible.
            val window = dialog.window
            if (window != null) {
                val colorDrawable = ColorDrawable(Color.TRANSPARENT)
                window.setBackgroundDrawable(colorDrawable)

                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(window.attributes)

                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = layoutParams
            }

            return dialog
        }
        return null
    }

    companion object {
        /**
         * Bundle key for the current request's id.
         */
        private const val REQUEST_ID = "ru.garsalix.android.utils.permission.permission_controller_request_id"
        /**
         * Request codes the result callbacks compare against to tell the permission result apart
         * from the settings return.
         */
        const val REQUEST_PERMISSION = 65535
        const val REQUEST_SETTINGS = 65534

        @JvmStatic
        fun isExistLocationPermission(context: Context?): Boolean {
            context ?: return false
            val accessCoarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            val accessFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

            val isCoarseLocationGranted = accessCoarseLocation == PackageManager.PERMISSION_GRANTED
            val isFineLocationGranted = accessFineLocation == PackageManager.PERMISSION_GRANTED

            return isCoarseLocationGranted || isFineLocationGranted
        }

        @JvmStatic
        fun getPermissionRequest(handler: PermissionHandler, permissions: List<String>): PermissionRequest {
            var rationaleMsgId = 0
            var deniedForeverMsgId = 0
            when {
                permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) && permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) -> {
                    when {
                        permissions.contains(Manifest.permission.POST_NOTIFICATIONS) -> {
                            rationaleMsgId = initLocationAndNotificationAlert().first
                            deniedForeverMsgId = initLocationAndNotificationAlert().second
                        }

                        permissions.contains(Manifest.permission.CALL_PHONE) &&
                                permissions.contains(Manifest.permission.READ_PHONE_STATE) -> {
                            rationaleMsgId = initLocationAndCallPhoneAlert().first
                            deniedForeverMsgId = initLocationAndCallPhoneAlert().second
                        }

                        else -> {
                            rationaleMsgId = initLocationAlert().first
                            deniedForeverMsgId = initLocationAlert().second
                        }
                    }
                }
            }
            return PermissionRequest(
                handler = handler,
                permissions = permissions,
                rationaleMsgId = rationaleMsgId,
                deniedForeverMsgId = deniedForeverMsgId,
                onGranted = null,
                onDenied = null
            )
        }

        /**
         * Pair is (rationale, denied forever); Q and later pick the _q strings.
         */
        private fun initLocationAlert(): Pair<Int, Int> {
            val rationaleMsgId: Int
            val deniedForeverMsgId: Int
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    rationaleMsgId = R.string.background_location_permission_is_needed_q
                    deniedForeverMsgId = R.string.location_permission_denied_explanation_q
                }
                else -> {
                    rationaleMsgId = R.string.background_location_permission_is_needed
                    deniedForeverMsgId = R.string.location_permission_denied_explanation
                }
            }
            return Pair(rationaleMsgId, deniedForeverMsgId)
        }

        /**
         * Same split as initLocationAlert, with the notification-and-location strings.
         */
        private fun initLocationAndNotificationAlert(): Pair<Int, Int> {
            val rationaleMsgId: Int
            val deniedForeverMsgId: Int
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    rationaleMsgId = R.string.notification_and_location_permission_is_needed_q
                    deniedForeverMsgId = R.string.notification_or_location_permission_denied_explanation_q
                }
                else -> {
                    rationaleMsgId = R.string.notification_and_location_permission_is_needed
                    deniedForeverMsgId = R.string.notification_or_location_permission_denied_explanation
                }
            }
            return Pair(rationaleMsgId, deniedForeverMsgId)
        }

        /**
         * Same split as initLocationAlert, with the call-phone-and-location strings.
         */
        private fun initLocationAndCallPhoneAlert(): Pair<Int, Int> {
            val rationaleMsgId: Int
            val deniedForeverMsgId: Int
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    rationaleMsgId = R.string.call_phone_and_location_permission_is_needed_q
                    deniedForeverMsgId = R.string.call_phone_or_location_permission_denied_explanation_q
                }
                else -> {
                    rationaleMsgId = R.string.call_phone_and_location_permission_is_needed
                    deniedForeverMsgId = R.string.call_phone_or_location_permission_denied_explanation
                }
            }
            return Pair(rationaleMsgId, deniedForeverMsgId)
        }
    }
}
