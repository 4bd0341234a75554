/*
 * Lets PermissionController reach the host screen: a root view for dialogs, permission checks and
 * requests, and launching the settings activity.
 */
package ru.garsalix.android.utils.permission

import android.content.Intent
import android.view.View

interface PermissionHandler {

    fun getRootView(): View?

    fun verifyPermission(permission: String): Int

    fun isNeedPermissionRationale(permission: String): Boolean

    fun askPermissions(permissions: Array<String>, requestCode: Int)

    fun startActivityForResult(intent: Intent, requestCode: Int)

}
