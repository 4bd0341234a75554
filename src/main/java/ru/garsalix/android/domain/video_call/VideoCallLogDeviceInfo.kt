/*
 * Reads the Android SDK level, the release string and the build identifiers from android.os.Build
 * as default values. A no-argument instance therefore describes the device the app is running on.
 * Each Gson name matches its property name, and Serializable allows standard Java serialization.
 */
package ru.garsalix.android.domain.video_call

import android.os.Build
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoCallLogDeviceInfo(
    @SerializedName("androidSdk")
    val androidSdk: Int = Build.VERSION.SDK_INT,
    @SerializedName("versionRelease")
    val versionRelease: String = Build.VERSION.RELEASE,
    @SerializedName("brand")
    val brand: String = Build.BRAND,
    @SerializedName("labelId")
    val labelId: String = Build.ID,
    @SerializedName("hardware")
    val hardware: String = Build.HARDWARE,
    @SerializedName("manufacturer")
    val manufacturer: String = Build.MANUFACTURER,
    @SerializedName("model")
    val model: String = Build.MODEL,
    @SerializedName("product")
    val product: String = Build.PRODUCT
) : Serializable
