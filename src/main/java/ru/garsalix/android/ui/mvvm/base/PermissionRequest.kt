/*
 * Carries the permission names, message ids and denial callback that PermissionComponent reads.
 */
package ru.garsalix.android.ui.mvvm.base

import androidx.annotation.StringRes

class PermissionRequest(val permissions: Set<String>, val rationaleMsgId: Int?=null, @StringRes val deniedForeverMsgId: Int, val onDenied: () -> Unit = {}) {
}
