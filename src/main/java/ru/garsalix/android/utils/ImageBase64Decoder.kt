/*
 * Turns picked images into Base64 JPEG strings off the main thread. The constructor takes a list
 * of content-URI strings and one filesystem path; onDecode reads, shrinks and encodes each listed
 * image, then the single path, and hands both results to the callback once. Unreadable entries are
 * skipped or logged, so the callback still fires with whatever was encoded.
 */
package ru.garsalix.android.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.util.Base64

import androidx.core.net.toUri

import java.io.ByteArrayOutputStream
import java.io.File

import ru.garsalix.android.App
import ru.garsalix.android.domain.model.request.ImageInBase64

import timber.log.Timber

class ImageBase64Decoder(
    private val imagePathList: List<String>?,
    private val userPickPath: String?
) {

    @SuppressLint("StaticFieldLeak")
    fun onDecode(onDecoderCallBack: OnDecoderCallBack?) {
        object : Thread() {
            override fun run() {
                val resolver: ContentResolver = App.context.contentResolver

                val base64List = ArrayList<ImageInBase64>()
                if (imagePathList != null && imagePathList.isNotEmpty()) {
                    // One try covers the whole loop: an exception stops the remaining images, but
                    // those already encoded stay in base64List.
                    try {
                        imagePathList.forEach { imagePath ->

                            if (imagePath.isNotEmpty()) {
                                var bm =
                                    resolver.openInputStream(imagePath.toUri())?.use { BitmapFactory.decodeStream(it) }
                                    // A null stream or an undecodable image skips this entry;
                                    // return@forEach acts as continue.
                                    if (bm == null) {
                                        Timber.d("bitmap == null")
                                        return@forEach
                                    }
                                var baos = ByteArrayOutputStream()
                                val max = 768
                                val maxW = 1024
                                // Scaling happens only when both sides exceed the limits, so a
                                // 2000×500 image is sent at full size.
                                if (bm.height > max && bm.width > maxW) {
                                    bm = scaleBitmapAndKeepRation(bm, max, maxW)
                                }
                                // JPEG at quality 80; any transparency is lost.
                                bm.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                                val b = baos.toByteArray()
                                // Base64.DEFAULT wraps lines, so the string contains line breaks.
                                val encodedImage = Base64.encodeToString(b, Base64.DEFAULT)
                                val ims = ImageInBase64()
                                ims.data = encodedImage
                                base64List.add(ims)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }

                var userPick: ImageInBase64? = null
                if (!userPickPath.isNullOrEmpty()) {
                    try {
                        Timber.d("userPickPath = %s", userPickPath)
                        // Unlike the list entries, userPickPath is read as a plain file path; this
                        // image is compressed but never scaled.
                        val photoURI = Uri.fromFile(File(userPickPath))
                        val bm = resolver.openInputStream(photoURI)?.use { BitmapFactory.decodeStream(it) }
                        if (bm != null) {
                            userPick = ImageInBase64()

                            var baos = ByteArrayOutputStream()
                            bm.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                            val b = baos.toByteArray()
                            userPick.data = Base64.encodeToString(b, Base64.DEFAULT)
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                // Always called, even with an empty list and a null pick.
                onDecoderCallBack?.onDecodeFinish(base64List, userPick)
            }
        }.start()
    }

    companion object {
        /**
         * ScaleToFit.CENTER keeps the aspect ratio and fits within the box: 4000×3000 scales by
         * 0.256 to 1024×768, while 3000×1000 takes the smaller factor 1024/3000 and becomes about
         * 1024×341. The final true enables filtering.
         */
        private fun scaleBitmapAndKeepRation(
            targetBmp: Bitmap,
            reqHeightInPixels: Int,
            reqWidthInPixels: Int
        ): Bitmap {
            val matrix = Matrix()
            matrix.setRectToRect(
                RectF(
                    0f,
                    0f,
                    targetBmp.width.toFloat(),
                    targetBmp.height.toFloat()
                ),
                RectF(
                    0f,
                    0f,
                    reqWidthInPixels.toFloat(),
                    reqHeightInPixels.toFloat()
                ),
                Matrix.ScaleToFit.CENTER
            )
            return Bitmap.createBitmap(
                targetBmp,
                0,
                0,
                targetBmp.width,
                targetBmp.height,
                matrix,
                true
            )
        }
    }

    interface OnDecoderCallBack {
        fun onDecodeFinish(imageInBase64List: List<ImageInBase64>, userPick: ImageInBase64?)
    }
}
