/*
 * Holds one request's handler, permissions, dialog message ids and callbacks, plus the id
 * registerPermissions assigns.
 */
package ru.garsalix.android.utils.permission

class PermissionRequest(
    var handler: PermissionHandler,
    var permissions: List<String>,
    var rationaleMsgId: Int,
    var deniedForeverMsgId: Int,
    var onGranted: Runnable?,
    var onDenied: Runnable?,
) {
    var id: Int = 0
}
