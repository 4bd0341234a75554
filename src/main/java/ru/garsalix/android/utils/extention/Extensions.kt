package ru.garsalix.android.utils.extention

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A snackbar on this view. It hides itself after a while unless isAutoHide is false; with an
 * actionText the action button runs action.
 */
fun View.createSnackBar(
    message: String,
    isAutoHide: Boolean = true,
    actionText: String? = null,
    action: (() -> Unit)? = null
) {
    val snackbar = Snackbar.make(this, message, if (isAutoHide) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE)
    if (actionText != null) snackbar.setAction(actionText) { action?.invoke() }
    snackbar.show()
}

fun View.hideSoftKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Pending intents are immutable on API 23 and later, as API 31 requires one of the two flags.
 */
private fun immutable(flags: Int) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags or PendingIntent.FLAG_IMMUTABLE else flags

fun Intent.createActivityPending(context: Context, requestCode: Int, flags: Int): PendingIntent =
    PendingIntent.getActivity(context, requestCode, this, immutable(flags))

@JvmName("createActivityPendingFor")
fun createActivityPending(intent: Intent, context: Context, requestCode: Int, flags: Int): PendingIntent =
    intent.createActivityPending(context, requestCode, flags)

fun Intent.createServicePending(context: Context, requestCode: Int, flags: Int): PendingIntent =
    PendingIntent.getService(context, requestCode, this, immutable(flags))

@JvmName("createServicePendingFor")
fun createServicePending(intent: Intent, context: Context, requestCode: Int, flags: Int): PendingIntent =
    intent.createServicePending(context, requestCode, flags)

/**
 * Opens the dialer with the number filled in; a comma in it is a pause.
 */
fun Intent.dial(phone: String?): Intent = setAction(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + Uri.encode(phone ?: "")))

/**
 * The share sheet content for a PDF file the app shares through its FileProvider.
 */
fun Intent.sharePDF(uri: Uri): Intent = setAction(Intent.ACTION_SEND)
    .setType("application/pdf")
    .putExtra(Intent.EXTRA_STREAM, uri)
    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

/**
 * "9001234567" gives "******4567".
 */
fun String.hideFirstSixDigits(): String {
    var hidden = 0
    return map { c -> if (c.isDigit() && hidden < 6) { hidden++; '*' } else c }.joinToString("")
}

fun TextInputLayout.setEndIconClick(onClick: () -> Unit) {
    setEndIconOnClickListener { onClick() }
}

/**
 * On every change the field's error is cleared and onTextChanged gets the whole text.
 */
fun TextInputLayout.setClearTextWatcher(onTextChanged: (String) -> Unit) {
    editText?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            isErrorEnabled = false
            error = null
        }

        override fun afterTextChanged(s: Editable?) {
            onTextChanged(s?.toString() ?: "")
        }
    })
}

/**
 * Removes the field's error now.
 */
@JvmName("clearEmptyErrorNow")
fun EditText.clearEmptyError() {
    error = null
}

/**
 * Removes the field's "required" error as soon as the field holds text again.
 */
fun clearEmptyError(editText: EditText) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (!s.isNullOrEmpty()) editText.clearEmptyError()
        }
    })
}

/**
 * The query as the user types it, starting from "". Reading it sets the query listener.
 */
val SearchView.queryTextChangeStateFlow: StateFlow<String>
    get() {
        val query = MutableStateFlow("")
        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String?): Boolean = true

            override fun onQueryTextChange(text: String?): Boolean {
                query.value = text ?: ""
                return true
            }
        })
        return query
    }
