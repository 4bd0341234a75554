/*
 * Reports a throwable to Firebase Crashlytics after attaching the current user's phone and the
 * device maker and model as custom keys. The phone is also set as the Crashlytics user id. It is
 * read from ProfileRepository on every call. A missing user or a failed lookup gives an empty
 * string, so the report still goes out.
 */
package ru.garsalix.android.utils.log

import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.garsalix.android.data.realm.ProfileRepository

object LogWrapper {

    /**
     * Отправка исключения в Firebase Crashlytics
     * @param throwable - исключение
     */
    fun logException(throwable: Throwable?) {
        val phone = getUserPhone()
        // Добавляем информацию о пользователе
        FirebaseCrashlytics.getInstance().setCustomKey("phone", phone)

        FirebaseCrashlytics.getInstance().setCustomKey("manufacture", Build.MANUFACTURER + "_" + Build.MODEL)

        FirebaseCrashlytics.getInstance().setUserId(phone)
        // A null throwable throws NullPointerException here, after the keys and user id have
        // already been set.
        FirebaseCrashlytics.getInstance().recordException(throwable!!)
    }

    /**
     * Any exception from the repository returns the empty string at once, so a broken profile
     * store cannot block crash reporting.
     */
    private fun getUserPhone(): String {
        val phone: String?
        phone = try {
            ProfileRepository().getUser()?.getPhone()
        } catch (e: Exception) {
            return ""
        }
        return if (phone != null) {
            phone
        } else {
            ""
        }
    }
}
