/*
 * Pairs a list position with its progress value; both fields are mutable.
 */
package ru.garsalix.android.data.app.vehicle

data class UploadFileProgress(
    var position: Int,
    var progress: Int
)
