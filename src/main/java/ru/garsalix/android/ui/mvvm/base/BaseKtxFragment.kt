/*
 * Base fragment that inflates its layout from the constructor id, passes permission and activity
 * results to its own PermissionController, and offers dialog, toast, progress and toolbar helpers.
 * onCreate registers the controller as a lifecycle observer and restores its state, so calls
 * through the controller depend on that having run. Most helpers first check that the fragment is
 * attached, and often that it is visible, and return silently otherwise. The logout helpers reset
 * authentication and, when the host is a MainActivity, send it to the ESIA welcome screen.
 */
package ru.garsalix.android.ui.mvvm.base

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import ru.garsalix.android.R
import ru.garsalix.android.ui.common.component.AppProgress
import ru.garsalix.android.ui.mvp.main.MainActivity
import ru.garsalix.android.ui.mvvm.fragment.esia.ESIAScreenManager
import ru.garsalix.android.utils.auth.AuthManagerImpl
import ru.garsalix.android.utils.extention.createSnackBar
import ru.garsalix.android.utils.permission.PermissionController
import ru.garsalix.android.utils.permission.PermissionHandler

/**
 * The layout id goes to Fragment(contentLayoutId), which inflates it in the default onCreateView.
 */
abstract class BaseKtxFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId), PermissionHandler {

    /**
     * Protected, so subclasses can reach it; it is saved and restored across recreation with the
     * fragment's own Bundle.
     */
    protected var permissionController = PermissionController()


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initOnCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code reaches the controller.
        permissionController.onActivityResult(requestCode)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        permissionController.onSaveState(outState)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Grant results go to the controller by request code; permission names are not passed.
        permissionController.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * A request made while hidden or detached is dropped, so no result comes back for that
     * requestCode.
     */
    override fun askPermissions(permissions: Array<String>, requestCode: Int) {
        if (!isVisible || activity == null) return
        requestPermissions(permissions, requestCode)
    }

    /**
     * When detached, the permission counts as PERMISSION_DENIED, since no context is available to
     * check it.
     */
    override fun verifyPermission(permission: String): Int {
        return if (context == null) PackageManager.PERMISSION_DENIED
        else ContextCompat.checkSelfPermission(requireContext(), permission)
    }


    override fun isNeedPermissionRationale(permission: String): Boolean {
        return shouldShowRequestPermissionRationale(permission)
    }

    /**
     * Throws IllegalStateException before onCreateView or after onDestroyView, as requireView
     * does.
     */
    override fun getRootView(): View {
        return requireView()
    }


    /**
     * This string variant also requires the fragment to be visible; the other dialog variants only
     * need an attached activity.
     */
    fun showDialogMessage(message: String) {
        if (!isVisible || activity == null) return
        val newMessage = if (TextUtils.isEmpty(message)) "" else message
        AlertDialog.Builder(requireActivity())
            .setMessage(newMessage)
            .setPositiveButton(R.string.ok, null)
            .create().show()
    }

    fun showDialogMessage(@StringRes stringId: Int) {
        if (activity == null) return
        AlertDialog.Builder(requireActivity())
            .setMessage(stringId)
            .setPositiveButton(R.string.ok, null)
            .create().show()
    }

    fun showDialogMessage(message: String, listener: DialogInterface.OnClickListener) {
        if (activity == null) return
        val newMessage = if (TextUtils.isEmpty(message)) "" else message
        AlertDialog.Builder(requireActivity())
            .setMessage(newMessage)
            .setPositiveButton(R.string.ok, listener)
            .create().show()
    }

    fun showDialogMessage(@StringRes stringId: Int, listener: DialogInterface.OnClickListener) {
        if (activity == null) return
        AlertDialog.Builder(requireActivity())
            .setMessage(stringId)
            .setPositiveButton(R.string.ok, listener)
            .create().show()
    }

    /**
     * Does nothing once the fragment has no activity.
     */
    fun showToastMessage(message: String) {
        activity?.run {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    fun showToastMessage(id: Int) {
        activity?.run {
            Toast.makeText(this, id, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The fragment's root view must be a ViewGroup, or the cast throws; that view is what the
     * progress receives.
     */
    fun showProgress(progress: AppProgress?, message: String) {
        if (!isVisible || activity == null || progress == null) return
        progress.start(view as ViewGroup?, true, message)
    }

    fun hideProgress(progress: AppProgress?) {
        if (!isVisible || activity == null || progress == null) return
        progress.stop(view as ViewGroup?)
    }

    /**
     * Shown on the given view, not on the fragment's root.
     */
    fun showSnackBar(view: View, message: String) {
        if (!isVisible || activity == null) return
        view.createSnackBar(message)
    }

    /**
     * The dialog is not cancelable, so the only way out is OK, which logs the user out.
     */
    fun unAuthenticated() {
        val activity = activity
        if (!isVisible || activity == null) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.your_auth_is_no_valid_please_reauth)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, which -> logOut() }
            .create().show()
    }

    /**
     * The host must be a MainActivity or null; any other activity fails the cast.
     */
    protected fun logOut() {
        AuthManagerImpl.get().logOut()
        (activity as MainActivity?)?.setFragment(ESIAScreenManager().welcomeScreen)
    }

    /**
     * Same as logOut, but calls logOutAndClearAllData.
     */
    protected fun logOutClearRealmDb() {
        AuthManagerImpl.get().logOutAndClearAllData()
        (activity as MainActivity?)?.setFragment(ESIAScreenManager().welcomeScreen)
    }


    /**
     * Skipped while detached; view must hold a Toolbar with id R.id.toolbar.
     */
    protected fun initToolbarWithName(view: View, stringId: Int) {
        if (activity == null || !isAdded) return
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        initToolbar(toolbar)
        toolbar.setTitle(stringId)
    }

    protected fun initToolbarWithName(view: View, title: String) {
        if (activity == null || !isAdded) return
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        initToolbar(toolbar)
        toolbar.title = title
    }

    private fun initOnCreate(savedInstanceState: Bundle?) {
        lifecycle.addObserver(permissionController)
        permissionController.onRestoreState(savedInstanceState)
    }

    /**
     * The back arrow calls the activity captured here, not whichever activity hosts the fragment
     * later.
     */
    private fun initToolbar(toolbar: Toolbar) {
        val activity = activity
        if (activity == null || !isAdded) return
        toolbar.setTitleTextColor(resources.getColor(R.color.white))
        toolbar.navigationIcon =
            ContextCompat.getDrawable(activity, R.mipmap.ic_arrow_back_white)
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }
}
