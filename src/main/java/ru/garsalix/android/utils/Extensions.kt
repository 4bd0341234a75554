/*
 * Extension functions that animate a view's height to reveal or collapse it, and that manage error
 * display on EditText and TextInputLayout fields. The error helpers focus a field, set its error,
 * show the soft keyboard and put the cursor at the end; the watcher helpers clear the error
 * whenever the text changes. Some watchers also pass the text on, either after every change or
 * through a debounced RxJava stream. The RxJava variants hand their Disposable to a caller
 * callback, and disposing it unregisters the watcher through the emitter's cancellable.
 */
package ru.garsalix.android.utils

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

//animation

fun View.slideToShow() {
    // The view is made visible with a height of 1 before measuring, so the animation starts from
    // an almost collapsed view instead of showing the view at full height first.
    this.visibility = View.VISIBLE
    val layoutParams = this.layoutParams
    layoutParams.height = 1
    this.layoutParams = layoutParams

    // Measuring at the exact display width with an unspecified height gives the height the content
    // needs at full screen width, which becomes the animation target.
    this.measure(
        View.MeasureSpec.makeMeasureSpec(
            Resources.getSystem().displayMetrics.widthPixels,
            View.MeasureSpec.EXACTLY
        ),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    val measureHeight = this.measuredHeight

    // The animation runs from 1 up to the measured height. For example, a measured height of 200
    // produces values from 1 to 200.
    val animator = ObjectAnimator.ofInt(1, measureHeight)

    animator.addUpdateListener { valueAnimator ->
        val value: Int = valueAnimator.animatedValue as Int

        // Until the target is reached, the height is set exactly. On the frame whose value equals
        // the target, the height switches to WRAP_CONTENT so later content changes can still
        // resize the view. A target of 1 or less goes straight to WRAP_CONTENT.
        if (measureHeight > value) {
            val layoutParams: ViewGroup.LayoutParams = this.layoutParams
            layoutParams.height = value
            this.layoutParams = layoutParams
        } else {
            val layoutParams: ViewGroup.LayoutParams = this.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.layoutParams = layoutParams
        }
    }

    animator.start()
}

fun View.slideToHide() {
    // Posting defers the read of height until queued layout work has run, so the animation starts
    // from the laid-out height rather than a stale value.
    this.post {
        val height: Int = this.height

        val animator = ObjectAnimator.ofInt(height, 0)

        animator.addUpdateListener { valueAnimator ->
            val value: Int = valueAnimator.animatedValue as Int

            // On the final frame (value 0), the view is set to GONE instead of being given a zero
            // height.
            if (value > 0) {
                val layoutParams: ViewGroup.LayoutParams = this.layoutParams
                layoutParams.height = value
                this.layoutParams = layoutParams
            } else {
                this.visibility = View.GONE
            }
        }

        animator.start()
    }
}

//EditText

fun TextInputLayout.requestFocusWithError(errorText: String) {
    this.editText?.requestFocus()
    this.editText?.isFocusableInTouchMode = true
    this.error = errorText
    val imm = this.editText?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT)
    // Moves the cursor to the end of the existing text, or to 0 when the field or its text is
    // null.
    this.editText?.setSelection(editText?.text?.length ?: 0)
}

fun EditText.requestFocusWithError(errorText: String) {
    this.requestFocus()
    this.isFocusableInTouchMode = true
    this.error = errorText
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    this.setSelection(this.text.length)
}

fun TextInputLayout.clearError() {
    // Turning errorEnabled off together with nulling the error also drops the space the layout
    // keeps for the error line.
    this.isErrorEnabled = false
    this.error = null
}

fun EditText.clearError() {
    this.error = null
}

/**
 * Every text change clears the error, including programmatic setText. Each call adds one more
 * watcher.
 */
fun EditText.addOnClearErrorListener() {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            this@addOnClearErrorListener.clearError()
        }
    })
}

/**
 * When the layout has no EditText, nothing is registered.
 */
fun TextInputLayout.addOnClearErrorListener() {
    this.editText?.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            this@addOnClearErrorListener.clearError()
        }
    })
}

fun TextInputLayout.addTextWatcherAndClearError(afterTextChanged: (String) -> Unit) {
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            // Passes the field's full current text to the callback, so it always sees the complete
            // value rather than the changed span.
            afterTextChanged(this@addTextWatcherAndClearError.editText?.text.toString())
        }

        override fun beforeTextChanged(
            charSequence: CharSequence, start: Int, count: Int,
            after: Int
        ) {
        }

        // The error clears during onTextChanged, which runs before afterTextChanged delivers the
        // text to the callback.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            this@addTextWatcherAndClearError.clearError()
        }
    }

    this.editText?.addTextChangedListener(textWatcher)
}

/**
 * The error clears on every keystroke. doAfter only runs once typing has paused for
 * timeoutMillis milliseconds, and only when the text differs from the last value delivered.
 * Delivery happens on the main thread. The caller must keep and dispose the handed Disposable, and
 * disposing removes the watcher.
 */
fun TextInputLayout.addObserverTextChangedAndClearError(timeoutMillis: Long, doAfter: (String) -> Unit, connectionHandler: (Disposable) -> Unit) {
    // The EditText is captured once. If it is null, the stream is still built and its Disposable
    // is still handed out, but no watcher is ever attached.
    val editText: EditText? = this.editText

    // Example with a 300 ms timeout: typing "a", "ab", "abc" within 300 ms and then pausing
    // delivers only "abc". Deleting and retyping "c" delivers nothing more, because
    // distinctUntilChanged drops the repeat. Debounce emits on its own scheduler, which is why
    // observeOn moves delivery back to the main thread.
    val disposable: Disposable = Observable.create<String>({ emitter: ObservableEmitter<String> ->
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Skips emissions once the subscription is disposed, because the watcher can still
                // fire before the cancellable removes it.
                if (!emitter.isDisposed) {
                    emitter.onNext("$editable")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int,
                                       count: Int) {
                this@addObserverTextChangedAndClearError.clearError()
            }
        }
        // Registering the cancellable ties disposal to removal of this exact watcher instance.
        emitter.setCancellable {
            editText?.removeTextChangedListener(textWatcher)
        }
        editText?.addTextChangedListener(textWatcher)
    })
            .debounce(timeoutMillis, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { value -> doAfter(value) }

    // Because subscribeOn posts the subscription to the main looper, the watcher may not be
    // attached yet when this callback receives the Disposable.
    connectionHandler(disposable)
}

/**
 * Same pipeline as the TextInputLayout version, but it clears this EditText's own error. The
 * receiver is non-null, so the watcher is always attached once subscribed.
 */
fun EditText.addObserverTextChangedAndClearError(timeoutMillis: Long, doAfter: (String) -> Unit, connectionHandler: (Disposable) -> Unit) {
    val editText: EditText = this

    val disposable: Disposable = Observable.create<String>({ emitter: ObservableEmitter<String> ->
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (!emitter.isDisposed) {
                    emitter.onNext("$editable")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int,
                                       count: Int) {
                this@addObserverTextChangedAndClearError.clearError()
            }
        }
        emitter.setCancellable {
            editText.removeTextChangedListener(textWatcher)
        }
        editText.addTextChangedListener(textWatcher)
    })
            .debounce(timeoutMillis, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { value -> doAfter(value) }

    connectionHandler(disposable)
}
