package ru.garsalix.android.ui.mvp.base

import moxy.MvpPresenter

/**
 * Base of the activities' Moxy presenters. Commands go to the view through viewState.
 */
open class BaseActivityPresenter<V : BaseActivityView> : MvpPresenter<V>()
