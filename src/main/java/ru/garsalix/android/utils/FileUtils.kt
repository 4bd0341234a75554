/*
 * Helpers for cached files and remote images. Files go in an optional subfolder of cacheDir. Bytes
 * are written there, a name there becomes a FileProvider content URI, and single files or a
 * subfolder's contents are deleted. Images load through a Glide bitmap request whose result is
 * pushed into an optional ImageView by hand and reported through callbacks. The other helpers
 * slice strings.
 */
package ru.garsalix.android.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.ImageView

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import ru.garsalix.android.App
import ru.garsalix.android.data.network.ServerConfig

object FileUtils {

    /**
     * Get the MIME type of a file
     */
    fun getMIMEType(fileName: String): String? {

        var type: String? = null
        // Only the text after the last dot counts: "archive.tar.GZ" gives "GZ", which is
        // lowercased to "gz" before lookup; a name with no dot returns null.
        val extension = if (fileName.lastIndexOf(".") >= 0) {
            fileName.substring(fileName.lastIndexOf(".") + 1)
        } else {
            null
        }
        if (extension != null) {
            val mime = MimeTypeMap.getSingleton()
            type = mime.getMimeTypeFromExtension(extension.toLowerCase(Locale.getDefault()))
        }
        return type
    }

    fun loadImageWithGlide(
        url: String,
        stubDrawable: Drawable?,
        imageView: ImageView?,
        isNeedRemoveCache: Boolean = false,
        onSuccess: (Bitmap?) -> Unit,
        onFailure: (GlideException?) -> Unit
    ) {
        // The request ends in submit(), not into(), so Glide never binds the view; the listener
        // below sets the bitmap or stub itself, posting to the view's thread.
        Glide.with(App.context)
            .asBitmap()
            .load(url)
            .skipMemoryCache(isNeedRemoveCache)
            .diskCacheStrategy(if (isNeedRemoveCache) DiskCacheStrategy.NONE else DiskCacheStrategy.ALL)
            .placeholder(stubDrawable)
            .error(stubDrawable)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    bm: Bitmap?,
                    model: Any,
                    target: Target<Bitmap>,
                    datasource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    imageView?.post {
                        imageView.setImageBitmap(bm)
                    }
                    // The callbacks run directly on the listener's thread, unlike the posted view
                    // update.
                    onSuccess.invoke(bm)
                    return false
                }
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    imageView?.post {
                        imageView.setImageDrawable(stubDrawable)
                    }
                    onFailure.invoke(e)
                    return false
                }
            })
            .submit()
    }

    /**
     * Takes the last "/" segment: "a/b/c.png" gives "c.png", and a trailing slash gives "".
     */
    fun getFileNameFromUrl(url: String) = url.split("/").last()

    fun getFileIdFromUrl(url: String) = ServerConfig.url("https://api.service.example/api/".dropLast(4) + url.drop(1))

    fun getFileSize(): String {
        (300..2000).random()
        return ""
    }

    fun getUriFromFileName(fileName: String, folderName: String?): Uri {
        val imagePath = File(App.context.cacheDir, folderName)
        // The authority is the package name, and the file must lie under a path that provider
        // exposes.
        return FileProvider.getUriForFile(App.context, App.context.applicationContext.packageName, File(imagePath, fileName))
    }

    fun saveFileToInternalCashDirectory(byteArray: ByteArray, fileName: String, folderName: String?) {
        val imagePath = File(App.context.cacheDir, folderName)
        if (!imagePath.exists()) {
            imagePath.mkdirs()
        }
        val localImagePath = File(imagePath, fileName).absolutePath
        // FileOutputStream truncates an existing file, so saving the same name overwrites it; use
        // closes the stream even when write throws.
        val stream = FileOutputStream(localImagePath)
        stream.use {
            it.write(byteArray)
            it.flush()
        }
    }

    fun deleteFileFromCashByName(fileName: String) {
        // Resolved against the cache root, not a subfolder, so a file in a folder needs
        // "folder/name"; a failed delete is ignored.
        val file = File(App.context.cacheDir, fileName)
        file.delete()
    }

    fun clearInternalCashDirectory(folderName: String) {
        val imagePath = File(App.context.cacheDir, folderName)
        if (imagePath.exists()) {
            // Deletes only direct children and keeps the folder; a non-empty subdirectory is not
            // removed, since File.delete fails on it.
            imagePath.listFiles()?.forEach {
                it.delete()
            }
        }
    }
}
