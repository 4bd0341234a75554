package ru.garsalix.android.ui.mvp.base

import moxy.MvpPresenter
import moxy.MvpView

/**
 * Base of the fragments' Moxy presenters. Commands go to the view through viewState.
 */
open class BasePresenter<V : MvpView?> : MvpPresenter<V>()
