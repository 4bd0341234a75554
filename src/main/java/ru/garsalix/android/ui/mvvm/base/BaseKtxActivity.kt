/*
 * Base activity that shows screens as fragments in R.id.fragmentContainer, passes permission and
 * activity results to a PermissionController, and sets the app language in its configuration.
 * onCreate must run first, because it fills fragmentManager and registers and restores the
 * controller; until then every fragment helper skips its work. setFragment starts a new root
 * screen, while setFragmentChild stacks screens that Back or a tag pop can unwind.
 */
package ru.garsalix.android.ui.mvvm.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding

import java.util.Locale

import kotlin.LazyThreadSafetyMode
import kotlin.lazy

import ru.garsalix.android.Prefs
import ru.garsalix.android.R
import ru.garsalix.android.utils.permission.PermissionController
import ru.garsalix.android.utils.permission.PermissionHandler

open class BaseKtxActivity : AppCompatActivity(), PermissionHandler {
    var fragmentManager: FragmentManager? = null

    /**
     * Its state survives recreation through onSaveState and onRestoreState.
     */
    var permissionController = PermissionController()

    /**
     * Null when the container is empty or before onCreate.
     */
    val currentFragment: Fragment?
        get() = fragmentManager?.findFragmentById(R.id.fragmentContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initOnCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are not passed on.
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
        permissionController.onRequestPermissionsResult(requestCode, grantResults)
    }

    // Empties the whole back stack before the default back handling
    override fun onBackPressed() {
        while (0 < (fragmentManager?.backStackEntryCount ?: 0)) {
            // The immediate pop is synchronous, so the count drops each round and the loop ends.
            fragmentManager?.popBackStackImmediate() ?: continue
        }
        super.onBackPressed()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // An empty Configuration has no locale, so updateConfigurationIfSupported fills in the app
        // language.
        applyOverrideConfiguration(Configuration())
    }

    override fun applyOverrideConfiguration(newConfig: Configuration) {
        super.applyOverrideConfiguration(updateConfigurationIfSupported(newConfig))
    }

    // Applies the saved app language only when the configuration has no locale yet
    private fun updateConfigurationIfSupported(config: Configuration): Configuration {
        // Both branches return early when a locale is set, so result is always the incoming
        // object.
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (config.locales.isEmpty) {
                config
            } else return config
        } else {
            if (config.locale == null) {
                config
            } else return config
        }

        // Prefs.language is read twice. Without a saved language, only the default's language
        // is kept: ru_RU becomes Locale("ru") with no country.
        if (Prefs.language == null) {
            result.locale = Locale(Locale.getDefault().language)
        } else {
            // The stored string becomes the language of the Locale, with no country.
            result.locale = Locale(Prefs.language)
        }

        return result
    }

    /**
     * The outcome returns through onRequestPermissionsResult with the same requestCode.
     */
    override fun askPermissions(
        permissions: Array<String>,
        requestCode: Int
    ) = ActivityCompat.requestPermissions(this, permissions, requestCode)


    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    override fun verifyPermission(permission: String): Int {
        return ContextCompat.checkSelfPermission(this, permission)
    }


    override fun isNeedPermissionRationale(permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

    /**
     * The first child of android.R.id.content is the layout given to setContentView; with none
     * set, the null child fails the non-null return type.
     */
    override fun getRootView(): View =
        ((findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))

    /**
     * Inflates on first access with the activity's layoutInflater; LazyThreadSafetyMode.NONE skips
     * locking, so access must stay on one thread.
     */
    fun <T : ViewBinding> AppCompatActivity.viewBinding(
        bindingInflater: (LayoutInflater) -> T
    ) = lazy(LazyThreadSafetyMode.NONE) {
        bindingInflater.invoke(layoutInflater)
    }

    /**
     * Every back-stack entry is popped synchronously, then the container is replaced without a
     * back-stack entry, so Back cannot return to the old screens. A null fragment changes nothing.
     */
    fun setFragment(fragment: Fragment?) {
        if (fragment == null) return
        if (0 < (fragmentManager?.backStackEntryCount ?: 0)) {
            fragmentManager?.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        fragmentManager?.apply {
            beginTransaction()
                ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                ?.replace(R.id.fragmentContainer, fragment)
                ?.commit()
        }
    }

    /**
     * Recorded unnamed on the back stack, so Back restores the previous fragment.
     */
    fun setFragmentChild(fragmentChild: Fragment?) {
        if (fragmentChild == null) return

        fragmentManager?.apply {
            beginTransaction()
                ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                ?.replace(R.id.fragmentContainer, fragmentChild)
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    /**
     * tag names the back-stack entry that removeFragmentFromBackStackWithTag can pop later. If
     * either argument is null, nothing is committed.
     */
    fun setFragmentChild(fragmentChild: Fragment?, tag: String?) {
        if (fragmentChild == null || tag == null) return

        fragmentManager?.apply {
            beginTransaction()
                ?.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                ?.replace(R.id.fragmentContainer, fragmentChild)
                ?.addToBackStack(tag)
                ?.commit()
        }
    }

    /**
     * Pops, asynchronously, the newest entry named tag and all entries above it; a null tag pops
     * the whole stack.
     */
    fun removeFragmentFromBackStackWithTag(tag: String?) {
        fragmentManager?.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * The animation order is enter, exit, popEnter, popExit: enter plays when fragment appears,
     * exit when Back pops it, and 0 means no animation for the other two.
     */
    fun setFragment(id: Int, fragment: Fragment?, enter: Int, exit: Int) {
        if (fragment == null) return
        fragmentManager?.apply {
            beginTransaction()
                ?.setCustomAnimations(enter, 0, 0, exit)
                ?.replace(id, fragment)
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    /**
     * No back-stack entry is made, so Back cannot restore it; an empty container does nothing.
     */
    fun removeFragment(id: Int) {
        val fragment = fragmentManager?.findFragmentById(id)
        if (fragment != null) {
            fragmentManager?.apply {
                beginTransaction()
                    ?.remove(fragment)
                    ?.commit()
            }
        }
    }

    fun showToastMessage(message: String, duration: Int = Toast.LENGTH_LONG) {
        Toast.makeText(this, message, duration).show()
    }

    fun showToastMessage(id: Int, duration: Int = Toast.LENGTH_LONG) {
        Toast.makeText(this, id, duration).show()
    }


    private fun initOnCreate(savedInstanceState: Bundle?) {
        fragmentManager = supportFragmentManager
        lifecycle.addObserver(permissionController)
        permissionController.onRestoreState(savedInstanceState)
    }

    /**
     * The arrow calls onBackPressed, which first empties the whole fragment back stack.
     */
    private fun initToolbar(toolbar: Toolbar) {
        toolbar.setTitleTextColor(resources.getColor(R.color.white))
        toolbar.navigationIcon =
            ContextCompat.getDrawable(this, R.mipmap.ic_arrow_back_white)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * view must contain a Toolbar with id R.id.toolbar.
     */
    protected fun initToolbarWithName(view: View, stringId: Int) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        initToolbar(toolbar)
        toolbar.setTitle(stringId)
    }

    protected fun initToolbarWithName(view: View, title: String) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        initToolbar(toolbar)
        toolbar.title = title
    }
}
