package ru.garsalix.android.utils

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.disposables.Disposable

// The same helpers as in Extensions.kt, for callers that pass the field as the first argument.

fun requestFocusWithError(textInputLayout: TextInputLayout, errorText: String) =
    textInputLayout.requestFocusWithError(errorText)

fun requestFocusWithError(editText: EditText, errorText: String) = editText.requestFocusWithError(errorText)

fun addObserverTextChangedAndClearError(
    textInputLayout: TextInputLayout,
    debounceValue: Long,
    afterTextChanged: (String) -> Unit,
    onCreateDisposable: (Disposable) -> Unit
) = textInputLayout.addObserverTextChangedAndClearError(debounceValue, afterTextChanged, onCreateDisposable)
