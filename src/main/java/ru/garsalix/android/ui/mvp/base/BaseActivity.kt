/*
 * Base for the app's Moxy activities. onCreate stores the fragment manager, creates one reusable
 * progress dialog and registers a permission controller as a lifecycle observer. Saved state,
 * activity results and permission results are then forwarded to that controller. At attach time a
 * locale is forced into the configuration, using the stored language or the device language.
 * Helpers replace the content of R.id.fragmentContainer, either as a new root with the back stack
 * cleared or as a back-stack entry. Back presses pop that stack unless a fragment has asked to
 * handle them itself.
 */
package ru.garsalix.android.ui.mvp.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.util.Locale
import moxy.MvpAppCompatActivity
import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.utils.permission.PermissionController
import ru.garsalix.android.utils.permission.PermissionHandler

abstract class BaseActivity : MvpAppCompatActivity(), BaseActivityView, PermissionHandler {

    /**
     * Assigned in initOnCreate, so calling any fragment helper before onCreate throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var fragmentManager: FragmentManager
    /**
     * When true, onBackPressed leaves the back stack alone and always defers to the default
     * handling.
     */
    private var isEnabledBackPressedDispatcherInFragment = false

    /**
     * Created once in initOnCreate and reused by every show and hide. Before that, both calls do
     * nothing because of the null checks.
     */
    private var progressDialog: ProgressDialog? = null
    protected var permissionController = PermissionController()

    val currentFragment: Fragment?
        get() = fragmentManager.findFragmentById(R.id.fragmentContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initOnCreate(savedInstanceState)
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Passing an empty Configuration routes through the override below, so the chosen locale
        // is applied to the base context.
        applyOverrideConfiguration(Configuration())
    }

    override fun applyOverrideConfiguration(newConfig: Configuration) {
        // The locale is filled in only when newConfig carries none.
        super.applyOverrideConfiguration(updateConfigurationIfSupported(newConfig))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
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
        // The controller receives only the request code and the grant results, not the permission
        // names.
        permissionController.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onBackPressed() {
        // Example: with two entries on the stack and the flag off, one entry is popped. With an
        // empty stack or the flag on, the system handles back instead.
        if (fragmentManager.backStackEntryCount > 0 && !isEnabledBackPressedDispatcherInFragment) {
            fragmentManager.popBackStackImmediate()
        } else {
            super.onBackPressed()
        }
    }

    override fun showProgressDialog(stringId: Int) {
        val dialog = progressDialog
        // The single shared dialog is reused. It cannot be cancelled by the user, so it stays
        // until hideProgressDialog is called.
        dialog?.run {
            setMessage(getString(stringId))
            setCancelable(false)
            show()
        }
    }

    override fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun askPermissions(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    override fun verifyPermission(permission: String): Int {
        return ContextCompat.checkSelfPermission(this, permission)
    }

    override fun isNeedPermissionRationale(permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
    }

    override fun getRootView(): View? {
        // Returns the first child of the content frame, which is the layout given to
        // setContentView, or null if nothing was set.
        return (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    }

    fun setFragment(fragment: Fragment?) {
        // Clears the whole back stack so the new fragment becomes the root and back no longer
        // returns to earlier screens.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragmentContainer, fragment!!)
                .commit()
    }

    fun setFragmentChild(fragmentChild: Fragment?) {
        fragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragmentContainer, fragmentChild!!)
                .addToBackStack(null).commit()
    }

    /**
     * The tag names the back-stack entry, so removeFragmentFromBackStackWithTag can later pop back
     * to it.
     */
    fun setFragmentChild(fragmentChild: Fragment?, tag: String?) {
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragmentContainer, fragmentChild!!)
                .addToBackStack(tag).commit()
    }

    fun removeFragmentFromBackStackWithTag(tag: String?) {
        // Pops every entry above the named one and the named entry itself.
        fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    fun setFragment(containerId: Int, fragment: Fragment?, animStart: Int, animEnd: Int) {
        // animStart plays when the fragment enters and animEnd when it is popped. The exit and
        // pop-enter animations are disabled with 0.
        fragmentManager.beginTransaction().setCustomAnimations(animStart, 0, 0, animEnd)
                .replace(containerId, fragment!!).addToBackStack(null).commit()
    }

    /**
     * Does nothing when the container holds no fragment.
     */
    fun removeFragment(containerId: Int) {
        val fragment = fragmentManager.findFragmentById(containerId)
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    fun popBackStackFragment() {
        fragmentManager.popBackStack()
    }

    /**
     * Set to true by a fragment that handles back presses itself through the dispatcher.
     */
    fun setEnabledBackPressedDispatcherInFragment(isEnabled: Boolean) {
        isEnabledBackPressedDispatcherInFragment = isEnabled
    }

    /**
     * Runs right after super.onCreate. The controller is registered before its saved state is
     * restored.
     */
    private fun initOnCreate(savedInstanceState: Bundle?) {

        fragmentManager = supportFragmentManager
        progressDialog = ProgressDialog(this)

        lifecycle.addObserver(permissionController)
        permissionController.onRestoreState(savedInstanceState)
    }

    // Applies the saved (or default) language when the configuration carries no locale
    private fun updateConfigurationIfSupported(config: Configuration): Configuration {

        // API 24 and later read the locale list, while older versions use the single deprecated
        // locale field. In both cases a configuration that already has a locale is returned
        // unchanged.
        if (Build.VERSION.SDK_INT >= 24) {
            if (!config.locales.isEmpty()) {
                return config
            }
        } else if (config.locale != null) {
            return config
        }

        val savedLanguage = Prefs.language

        if (savedLanguage == null)
            // Only the language is kept from the device default, so en_US becomes en.
            config.locale = Locale(Locale.getDefault().language)
        else
            config.locale = Locale(savedLanguage)

        return config

    }
}
