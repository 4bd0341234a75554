/*
 * Applies the saved language to a Context: Prefs.language, or the device language when none is
 * saved, becomes the JVM default locale and the context's configuration locale. On API 26+ a new
 * configuration context is returned; older versions mutate the existing resources in place and
 * return the same context.
 */
package ru.garsalix.android.utils

import android.annotation.TargetApi
import android.content.Context
import android.os.Build

import java.util.Locale

import ru.garsalix.android.Prefs

object LocaleChanger {
        @JvmStatic
        fun updateBaseContextLocale(context: Context): Context {
            val language: String = Prefs.language ?: Locale.getDefault().language
            val locale = Locale(language)
            // setDefault changes the locale for the whole process, not just this context.
            Locale.setDefault(locale)
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return updateResourcesLocale(context, locale)
            } else updateResourcesLocaleLegacy(context, locale)
        }

        @TargetApi(Build.VERSION_CODES.O)
        private fun updateResourcesLocale(context: Context, locale: Locale): Context {
            val configuration = context.resources.configuration
            // This mutates the configuration object held by the context's resources before a new
            // context is created from it.
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration)
        }

        @Suppress("DEPRECATION")
        private fun updateResourcesLocaleLegacy(
            context: Context, locale: Locale
        ): Context {
            val resources = context.resources
            val configuration = resources.configuration
            configuration.locale = locale
            resources.updateConfiguration(configuration, resources.displayMetrics)
            return context
        }
}
