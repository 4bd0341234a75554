package ru.garsalix.android.utils

import android.view.View
import android.widget.TextView
import ru.garsalix.android.R

/**
 * Shows one of a screen's four state views (content, loading, error, empty) and hides the others.
 * Views not given to the builder are skipped. The error and empty views show a given message in
 * their errorUiTextView / emptyUiTextView.
 */
class UiStateController private constructor(
    private val contentUi: View?,
    private val loadingUi: View?,
    private val errorUi: View?,
    private val emptyUi: View?
) {

    fun setUiStateContent() = show(contentUi)

    fun setUiStateLoading() = show(loadingUi)

    fun setUiStateError(message: String?) {
        errorUi?.findViewById<TextView>(R.id.errorUiTextView)?.text = message
        show(errorUi)
    }

    fun setUiStateEmpty(message: String? = null) {
        if (message != null) emptyUi?.findViewById<TextView>(R.id.emptyUiTextView)?.text = message
        show(emptyUi)
    }

    private fun show(shown: View?) {
        for (view in listOf(contentUi, loadingUi, errorUi, emptyUi)) {
            view?.visibility = if (view === shown) View.VISIBLE else View.GONE
        }
    }

    class Builder {
        private var contentUi: View? = null
        private var loadingUi: View? = null
        private var errorUi: View? = null
        private var emptyUi: View? = null

        fun withContentUi(view: View?) = apply { contentUi = view }

        fun withLoadingUi(view: View?) = apply { loadingUi = view }

        fun withErrorUi(view: View?) = apply { errorUi = view }

        fun withEmptyUi(view: View?) = apply { emptyUi = view }

        fun build() = UiStateController(contentUi, loadingUi, errorUi, emptyUi)
    }
}
