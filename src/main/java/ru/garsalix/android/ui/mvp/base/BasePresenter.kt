package ru.garsalix.android.ui.mvp.base

import moxy.MvpPresenter
import moxy.MvpView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the fragments' Moxy presenters. Commands go to the view through viewState. A presenter
 * with @Subscribe methods takes EventBus events from its first view until it is destroyed.
 */
open class BasePresenter<V : MvpView?> : MvpPresenter<V>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
