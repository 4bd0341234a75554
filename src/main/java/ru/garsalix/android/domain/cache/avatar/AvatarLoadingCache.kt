/*
 * Saves the user's avatar to app storage and tells registered observers how it went. saveAvatar
 * marks loading and announces the start. On an IO thread it decodes the HTTP response body, or
 * takes the given bitmap, and writes it as a JPEG. Back on the main thread, success stores the
 * file path in the profile through ProfileRepository and passes the path to observers, while
 * failure clears the stored photo URI. The public flags track the same progress, so a view
 * attached late can read the current state.
 */
package ru.garsalix.android.domain.cache.avatar

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream

import okhttp3.Response

import ru.garsalix.android.App
import ru.garsalix.android.data.realm.ProfileRepository

import timber.log.Timber

class AvatarLoadingCache : AvatarObservable {

    /**
     * True from the start of saveAvatar until either result callback runs.
     */
    @get:JvmName("isAvatarLoading") var isAvatarLoading = false
        private set

    /**
     * Starts true and becomes false only after a failed save, staying so until a later save
     * succeeds.
     */
    @get:JvmName("isAvatarLoadingSuccess") var isAvatarLoadingSuccess = true
        private set

    private var avatarPath: String? = null

    /**
     * Keyed by observer type, so registering a second observer with the same key replaces the
     * first.
     */
    private val observers: MutableMap<String, AvatarObserver> = HashMap()

    override fun registerObserver(observerType: String, observer: AvatarObserver) {
        observers[observerType] = observer
    }

    override fun removeObserver(observerType: String) {
        observers.remove(observerType)
    }

    override fun notifyLoadingBegan() {
        for (observer in observers.values) {
            observer.onLoadingBegan()
        }
    }

    override fun notifyLoadingSuccess() {
        for (observer in observers.values) {
            observer.onLoadingSuccess(avatarPath)
        }
    }

    override fun notifyLoadingFailed() {
        for (observer in observers.values) {
            observer.onLoadingFailed()
        }
    }

    fun saveAvatar(response: Response?, bitmap: Bitmap?) {
        isAvatarLoading = true
        notifyLoadingBegan()

        val saveAvatarSingle = getSaveAvatarSingle(response, bitmap)

        saveAvatarSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(avatarUrl: String) {
                        val repository = ProfileRepository()
                        val user = repository.user
                        avatarPath = avatarUrl

                        user.setUserPhotoStringUri(avatarUrl)
                        repository.saveUser(user)

                        isAvatarLoading = false
                        isAvatarLoadingSuccess = true
                        notifyLoadingSuccess()
                    }

                    // Also reached when saving produced no path: the callable then returns null,
                    // which RxJava 2 fromCallable reports as an error.
                    override fun onError(e: Throwable) {
                        val repository = ProfileRepository()
                        val user = repository.user

                        Timber.e(e)
                        // A failed save clears the stored photo URI rather than keeping the
                        // previous one.
                        user.setUserPhotoStringUri(null)
                        repository.saveUser(user)
                        isAvatarLoading = false
                        isAvatarLoadingSuccess = false
                        notifyLoadingFailed()
                    }
                })
    }

    // Saves either the downloaded image or the given bitmap; yields the file path
    private fun getSaveAvatarSingle(response: Response?, bitmap: Bitmap?): Single<String> {
        return Single.fromCallable<String> {
            // Stays null if decoding or writing throws; the exception is only logged here.
            var path: String? = null
            try {
                if (response != null) {
                    val responseBody = response.body
                    // The response body takes priority over the bitmap argument and is closed by
                    // use once decoding ends.
                    val bmp = responseBody!!.use { BitmapFactory.decodeStream(it.byteStream()) }
                    path = saveUserAvatarInFile(bmp)
                } else {
                    path = saveUserAvatarInFile(bitmap!!)
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }

            path
        }
    }

    private fun saveUserAvatarInFile(bitmap: Bitmap): String? {
        val folder = File(App.getContext().filesDir.toString() + "/avatar")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val file = File(folder, "userAvatar.jpg")
        // The file name is fixed, so each save overwrites the previous avatar.
        if (file.exists()) {
            file.delete()
        }
        var path: String? = null
        try {
            val out = FileOutputStream(file)
            out.use {
                // JPEG at quality 80; path is set only after the stream has been written and
                // closed without an exception.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                out.flush()
            }
            path = file.path
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return path
    }

    companion object {

        @JvmField val instance = AvatarLoadingCache()

        @JvmStatic fun getInstance() = instance
    }
}
