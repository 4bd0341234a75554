/*
 * Receives upload progress as a whole percentage; UploadRequestBody calls it on the main thread.
 */
package ru.garsalix.android.data.app.vehicle

interface UploadFileCallback {
    fun onProgressUpdate(percentage: Int)
}
