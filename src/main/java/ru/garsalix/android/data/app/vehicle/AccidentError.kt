/*
 * Base for accident form errors, each carrying a string resource id.
 */
package ru.garsalix.android.data.app.vehicle

import androidx.annotation.StringRes

open class AccidentError(@StringRes val errorStringId: Int)
