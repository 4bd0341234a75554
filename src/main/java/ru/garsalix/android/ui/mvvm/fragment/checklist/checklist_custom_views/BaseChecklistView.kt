/*
 * Base for one checklist question view: it carries the question title and the id its answers are
 * keyed by, and joins the validation, error and answer-collecting contracts that the checkbox and
 * radio question views implement.
 */
package ru.garsalix.android.ui.mvvm.fragment.checklist.checklist_custom_views

import android.content.Context

import ru.garsalix.android.ui.common.custom_view.BaseView
import ru.garsalix.android.ui.common.custom_view.Collector
import ru.garsalix.android.ui.common.custom_view.ErrorWatcher
import ru.garsalix.android.ui.common.custom_view.Validatable

abstract class BaseChecklistView(val title: String,
                                 val viewId: String,
                                 resource: Int,
                                 context: Context) : BaseView(resource, context), Validatable, ErrorWatcher, Collector
