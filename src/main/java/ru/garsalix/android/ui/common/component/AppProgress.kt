/*
 * Shows a loading indicator in one of two modes: a non-cancelable dialog that blocks the whole UI,
 * optionally with a message, or a centered spinner overlay added inside a given view group. Both
 * modes first hide the soft keyboard through the root view when one is passed. stop tears down
 * both modes, so the same root given to start must be given to stop for the overlay to be removed.
 * Each instance holds at most one overlay and at most one showing dialog at a time.
 */
package ru.garsalix.android.ui.common.component

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.garsalix.android.R
import ru.garsalix.android.utils.extention.hideSoftKeyboard

class AppProgress(private val context: Context?) {

    private var progressBarContainer: FrameLayout? = null
    private var alertProgressDialog: AlertDialog? = null

    /**
     * Only the first string of text becomes the dialog message. When isLockUi is false, root must
     * be non-null or the !! throws, and text is ignored.
     */
    fun start(root: ViewGroup?, isLockUi: Boolean, vararg text: String) {

        if (root != null) {
            root.hideSoftKeyboard()
        }

        if (isLockUi) {
            if (text.isEmpty())
                startLockUiProgress()
            else
                startLockUiProgress(text[0])
        } else {
            startNoLockUiProgress(root!!)
        }
    }

    /**
     * Dismisses the dialog if one exists, then removes the overlay from root. With a null root the
     * overlay stays in the hierarchy, but its reference is still cleared.
     */
    fun stop(root: ViewGroup?) {
        stopLockUiProgress()
        if (progressBarContainer != null) {
            root?.removeView(progressBarContainer)
            progressBarContainer = null
        }
    }

    private fun startNoLockUiProgress(root: ViewGroup) {
        // A second call while an overlay is present adds nothing; a null context also skips it.
        if (progressBarContainer == null && context != null) {

            val pb = ProgressBar(context)
            // The lighting filter multiplies each color channel by black, which is zero, and then
            // adds the red color, so the spinner is drawn in that red.
            pb.indeterminateDrawable.setColorFilter(
                LightingColorFilter(Color.BLACK, ContextCompat.getColor(context, R.color.red)))
            pb.isIndeterminate = true

            progressBarContainer = FrameLayout(context)
            progressBarContainer?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER
            progressBarContainer!!.addView(pb, layoutParams)
            root.addView(progressBarContainer)
        }
    }

    private fun stopLockUiProgress() {
        alertProgressDialog?.dismiss()
    }

    private fun startLockUiProgress(vararg text: String) {
        // Returning early keeps a second dialog from stacking on a visible one; a dialog that was
        // dismissed is replaced by a freshly built one.
        if (alertProgressDialog?.isShowing == true) return

        var v: View?
        if (text.isEmpty()) {
            v = LayoutInflater.from(context).inflate(R.layout.view_progress_alert, null)
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.view_progress_alert_text, null)
            v.findViewById<TextView>(R.id.dialogProgressBarTextTextView).text = text[0]
        }

        alertProgressDialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(v)
            .create()

        val dialogWindow = alertProgressDialog?.window
        if (dialogWindow != null) {
            // The transparent background and WRAP_CONTENT size make the dialog fit its inflated
            // layout instead of using the default framed width.
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams =  WindowManager.LayoutParams()
            layoutParams.copyFrom(alertProgressDialog?.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            alertProgressDialog?.window?.attributes = layoutParams
        }

        alertProgressDialog?.show()
    }
}
