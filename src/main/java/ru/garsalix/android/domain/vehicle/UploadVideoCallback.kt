/*
 * Receives per-file upload events, each identified by the file's position: progress percentages,
 * success with the server URL, failure, cancellation, and the pending call.
 */
package ru.garsalix.android.domain.vehicle

import retrofit2.Call

import ru.garsalix.android.domain.model.response.ServerResponseV2
import ru.garsalix.android.domain.model.response.vehicle.v2.VehicleFileUploadResponse

interface UploadVideoCallback {

    fun videoUploadProgress(position: Int, percentage: Int)

    fun videoUploaded(position: Int, serverUrl: String)

    fun videoUploadFailed(position: Int)

    fun videoUploadCancelled(position: Int)

    fun saveVideoUploadCall(position: Int, call: Call<ServerResponseV2<List<VehicleFileUploadResponse>>>)

}
