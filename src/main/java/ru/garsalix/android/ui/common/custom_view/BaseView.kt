/*
 * Custom-view base that inflates the given layout into itself during construction; subclasses
 * expose a ViewBinding over that already attached content.
 */
package ru.garsalix.android.ui.common.custom_view

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

abstract class BaseView(resource: Int, context: Context): ConstraintLayout(context) {

    init {
        LayoutInflater.from(context).inflate(resource, this, true)
    }

    abstract val binding : ViewBinding
}
