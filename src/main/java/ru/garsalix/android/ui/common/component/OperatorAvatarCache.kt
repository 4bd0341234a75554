package ru.garsalix.android.ui.common.component

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.io.File
import java.io.FileOutputStream
import ru.garsalix.android.App
import timber.log.Timber

/**
 * Keeps downloaded operator avatars as JPEG files in the app's files folder, one file per url.
 */
class OperatorAvatarCache private constructor() {

    private fun getFile(url: String): File =
        File(File(App.getContext().filesDir, "operator_avatar"), "${url.hashCode()}.jpg")

    /**
     * The saved file for url, or null when there is none yet.
     */
    fun getPath(url: String): String? = getFile(url).takeIf { it.exists() }?.path

    fun loadAvatarFromFile(imageView: ImageView?, path: String) {
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        imageView?.setImageBitmap(bitmap)
    }

    fun saveUserAvatarToFile(url: String, bitmap: Bitmap) {
        val file = getFile(url)
        file.parentFile?.mkdirs()
        try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        } catch (e: Exception) {
            Timber.e(e)
            file.delete()
        }
    }

    companion object {
        private val instance = OperatorAvatarCache()

        @JvmStatic
        fun getInstance(): OperatorAvatarCache = instance
    }
}
