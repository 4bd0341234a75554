package ru.garsalix.android.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import ru.garsalix.android.R
import timber.log.Timber

class RateUtils(private val context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(RATE_PREFS, Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor = preferences.edit()

    /**
     * Проверка и при необходимости показ диалога установки рейтинга
     *
     * @param isCanShowRating - можно ли сейчас показать рейтинг
     */
    private fun showRateIfNeed(isCanShowRating: Boolean) {

        //версия тек сборки
        val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

        //версия по которой уже запрашивали рейтинг
        val lastVersion = preferences.getInt(LAST_RATED_VERSION, 0)
        // Once a version is recorded as answered, later calls return here without counting starts;
        // only a new versionCode restarts the cycle.
        if (versionCode == lastVersion) return

        // Увеличиваем счетчик запусков
        val countAppStarts = preferences.getInt(COUNT_OF_STARTS, 0) + 1
        // The count is saved before the checks below, so starts keep accumulating while the dialog
        // is held back; the first prompt can come on the fifth call.
        editor.putInt(COUNT_OF_STARTS, countAppStarts).commit()

        // Проверяем значение счетчика. Пока оно меньше 5ти - не отображаем рейтинг
        // здесь определяем, через сколько запусков показать рейтинг
        if (countAppStarts < 5) return

        // Если показ рейтинга сейчас недопустим - рейтинг не будет выведен и счетчик не сброшен.
        if (!isCanShowRating) return

        // Rate and No thanks both record the version and reset the count; Remind me later only
        // resets it, giving five more starts.
        AlertDialog.Builder(context)
            .setTitle(R.string.rate_app)
            .setMessage(R.string.want_rate)
            .setPositiveButton(R.string.rate) { _, _ ->
                editor.putInt(LAST_RATED_VERSION, versionCode).commit()
                editor.putInt(COUNT_OF_STARTS, 0).commit()
                showAppInGoogle()
            }
            .setNegativeButton(R.string.no_thanks) { _, _ ->
                editor.putInt(LAST_RATED_VERSION, versionCode).commit()
                editor.putInt(COUNT_OF_STARTS, 0).commit()
            }
            .setNeutralButton(R.string.remind_me_later) { _, _ ->
                editor.putInt(COUNT_OF_STARTS, 0).commit()
            }.show()
    }

    private fun showAppInGoogle() {
        val intent = Intent(Intent.ACTION_VIEW)

        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=ru.mosreg.mo112")
        context.startActivity(intent)
    }

    companion object {
        private const val RATE_PREFS = "ru.garsalix.android.preference.rate"
        private const val LAST_RATED_VERSION = "LAST_RATED_VERSION"
        private const val COUNT_OF_STARTS = "COUNT_OF_STARTS"

        @JvmStatic
        fun checkRate(isCanShowRating: Boolean, context: Context) {
            // NameNotFoundException from getPackageInfo is logged and no dialog is shown; other
            // exceptions propagate to the caller.
            try {
                val rateUtils = RateUtils(context)
                rateUtils.showRateIfNeed(isCanShowRating)
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e(e)
            }
        }
    }
}
