/*
 * Opens this app's details page in system Settings; the String input is unused, and parseResult
 * discards the outcome, so the launcher's callback receives Unit.
 */
package ru.garsalix.android.ui.mvvm.base

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

class OpenSettingsContract : ActivityResultContract<String, Unit>() {
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${context.packageName}")
        }
    }
    override fun parseResult(resultCode: Int, intent: Intent?) {}
}
