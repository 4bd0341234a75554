/*
 * Base class for the app's MVP fragments. It implements the shared view contract: alert dialogs,
 * toasts, a blocking progress dialog, keyboard control, toolbar setup and the permission calls
 * that PermissionController relies on. onCreate registers the controller as a lifecycle observer
 * and restores its state, and the fragment later forwards activity results, permission results and
 * saved state to it. Most UI calls check that the fragment is visible and attached, and silently
 * do nothing otherwise. Subclasses call initToolbarWithName once their view exists, and logOut
 * clears authentication before switching MainActivity to the welcome screen.
 */
package ru.garsalix.android.ui.mvp.base

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import moxy.MvpAppCompatFragment
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.fragment.esia.ESIAScreenManager
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.permission.PermissionController
import ru.garsalix.android.utils.permission.PermissionHandler

abstract class BaseFragment: MvpAppCompatFragment(), BaseView, PermissionHandler {

    /**
     * A new dialog is built each time the view is created and dismissed when the view is
     * destroyed. It is null only before the first onViewCreated, which is why the show methods
     * check it.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Gets lifecycle events through the observer added in initOnCreate. This fragment also hands
     * it activity results, permission results and the saved state bundle.
     */
    protected var permissionController: PermissionController = PermissionController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the controller is observing the lifecycle and has its saved state
        // back before any result callback can reach it.
        initOnCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets its own dialog tied to the activity that hosts the fragment at that
        // moment.
        progressDialog = ProgressDialog(activity)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard on pause so it does not stay open over whatever replaces this
        // fragment.
        hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the progress dialog together with the view so it is not left showing over a
        // fragment that has no UI.
        hideProgressDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is passed on; resultCode and data are not forwarded to the
        // controller.
        permissionController.onActivityResult(requestCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the controller store its state in the same bundle that initOnCreate later gives
        // back to onRestoreState.
        permissionController.onSaveState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and the grant results are forwarded; the permission names are
        // dropped.
        permissionController.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun showDialogMessage(message: String) {
        // A message sent while the fragment is hidden or detached is dropped, not queued.
        if (isVisible && activity != null) {
            var messageIn = message
            if (TextUtils.isEmpty(messageIn)) {
                messageIn = ""
            }
            // A null listener means the OK button only closes the dialog.
            AlertDialog.Builder(requireActivity())
                .setMessage(messageIn)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show()
        }
    }

    override fun showDialogMessage(@StringRes stringId: Int) {
        if (isVisible && activity != null) {
            AlertDialog.Builder(requireActivity())
                .setMessage(stringId)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show()
        }
    }

    /**
     * Same guard as the plain variant, but onClickListener runs when OK is pressed.
     */
    override fun showDialogMessage(messageIn: String, onClickListener: DialogInterface.OnClickListener) {
        if (isVisible && activity != null) {
            var message = messageIn
            if (TextUtils.isEmpty(message)) {
                message = ""
            }
            AlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setPositiveButton(R.string.ok, onClickListener)
                .create()
                .show()
        }
    }

    override fun showDialogMessage(stringId: Int, onClickListener: DialogInterface.OnClickListener) {
        if (isVisible && activity != null) {
            AlertDialog.Builder(requireActivity())
                .setMessage(stringId)
                .setPositiveButton(R.string.ok, onClickListener)
                .create()
                .show()
        }
    }

    /**
     * Toasts only need an attached activity, not a visible fragment, so they still appear while
     * the fragment is hidden.
     */
    override fun showToastMessage(message: String) {
        activity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    override fun showToastMessage(stringId: Int) {
        activity?.let { Toast.makeText(it, stringId, Toast.LENGTH_LONG).show() }
    }

    override fun showProgressDialog(message: String) {
        // The dialog is non-cancelable, so only hideProgressDialog closes it. For example,
        // showProgressDialog("Loading") on a hidden fragment shows nothing.
        if (isVisible && activity != null && progressDialog != null) {
            progressDialog!!.setMessage(message)
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
        }
    }

    override fun showProgressDialog(@StringRes stringId: Int) {
        if (isVisible && activity != null && progressDialog != null) {
            progressDialog!!.setMessage(getString(stringId))
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
        }
    }

    override fun hideProgressDialog() {
        // Also called from onDestroyView, so it can run when the dialog was never shown.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Empty by default. Subclasses with an inline loading view, such as ChatFragment, override
     * both progress methods.
     */
    override fun showProgress() {}

    override fun hideProgress() {}

    /**
     * The dialog cannot be cancelled, so pressing OK, which calls logOut, is the only way out of
     * it.
     */
    override fun unAuthenticated() {
        val context = activity
        if (isVisible && context != null) {
            AlertDialog.Builder(context)
                .setMessage(R.string.your_auth_is_no_valid_please_reauth)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ -> logOut() }
                .create()
                .show()
        }
    }

    override fun hideKeyboard() {
        // The keyboard is hidden through the view's window token, so nothing happens before
        // onCreateView or after onDestroyView.
        if (view != null && activity != null) {
            val requiredActivity = requireActivity()
            val imm = requiredActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.hideSoftInputFromWindow(view!!.windowToken, 0)
        }
    }

    override fun showKeyboard() {
        val context = activity
        if (context != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // toggleSoftInput flips the keyboard's current state, so if the keyboard is already
            // open this call hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    override fun askPermissions(permissions: Array<String>, requestCode: Int) {
        // When the fragment is hidden or detached no request is made, so no
        // onRequestPermissionsResult follows.
        if (isVisible && activity != null) {
            requestPermissions(permissions, requestCode)
        }
    }

    override fun verifyPermission(permission: String): Int {
        // Returns -1 when detached, the same value as PackageManager.PERMISSION_DENIED. Otherwise
        // it returns the platform's granted or denied code.
        return if (context == null) {
            -1
        } else {
            ContextCompat.checkSelfPermission(context!!, permission)
        }
    }

    override fun isNeedPermissionRationale(permission: String): Boolean {
        return shouldShowRequestPermissionRationale(permission)
    }

    override fun getRootView(): View? {
        // Null before onCreateView and after onDestroyView.
        return view
    }

    private fun initOnCreate(savedInstanceState: Bundle?) {
        // The observer is added before the state is restored, so the controller is already
        // registered when it gets its saved values.
        lifecycle.addObserver(permissionController)
        permissionController.onRestoreState(savedInstanceState)
    }

    protected fun logOut() {
        // The session is cleared first. The screen then switches only if the fragment is still
        // attached, so a detached fragment only clears authentication.
        AuthManagerImpl.get().logOut()
        val activity = activity as MainActivity?
        activity?.setFragment(ESIAScreenManager().welcomeScreen)
    }

    /**
     * The layout must contain a Toolbar with the id R.id.toolbar. Nothing happens unless the
     * fragment is added and attached.
     */
    protected fun initToolbarWithName(view: View, @StringRes stringId: Int) {
        val c = activity
        if (isAdded && c != null) {
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            initToolbar(toolbar)
            toolbar.setTitle(stringId)
        }
    }

    protected fun initToolbarWithName(view: View, title: String) {
        val c = activity
        if (isAdded && c != null) {
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            initToolbar(toolbar)
            toolbar.title = title
        }
    }

    /**
     * Sets a white title, a back-arrow icon and a navigation click that runs the activity's back
     * handling.
     */
    private fun initToolbar(toolbar: Toolbar) {
        val c = activity
        if (isAdded && c != null) {
            val homeIcon = ContextCompat.getDrawable(c, R.mipmap.ic_arrow_back_white)
            val whiteColor = ContextCompat.getColor(c, R.color.white)
            toolbar.setTitleTextColor(whiteColor)
            toolbar.navigationIcon = homeIcon
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
    }
}
