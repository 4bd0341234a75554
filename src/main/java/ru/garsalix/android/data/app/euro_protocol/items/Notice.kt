/*
 * Describes one notice: its local and server ids, its date and time strings, and its draft-icon
 * flag.
 */
package ru.garsalix.android.data.app.euro_protocol.items

data class Notice(
    var id: Int,
    var serverId: String = "",
    var date: String,
    var time: String,
    var createTime: Long = 0,
    var isDraftIconVisible: Boolean = false
) {
    enum class NoticeType {
        CBDD, ONLINE
    }
}
