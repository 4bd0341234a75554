/*
 * Base for an option view nested inside a checklist question, keeping the option's label and the
 * id used as its key in collected answers.
 */
package ru.garsalix.android.ui.mvvm.fragment.checklist.checklist_custom_views

import android.content.Context

import ru.garsalix.android.ui.common.custom_view.BaseView

abstract class BaseChecklistChildView(val title: String,
                                      val viewId: String,
                                      resource: Int,
                                      context: Context) : BaseView(resource, context)
