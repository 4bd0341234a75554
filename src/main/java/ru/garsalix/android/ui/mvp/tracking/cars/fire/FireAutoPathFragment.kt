/*
 * Fire variant of the auto path screen, keyed "fire_car" like the other fire fragments; its binder
 * sets mPresenter.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.fire

import moxy.presenter.InjectPresenter

import ru.garsalix.android.ui.mvp.tracking.base.path.BaseAutoPathFragment

class FireAutoPathFragment() : BaseAutoPathFragment() {
    override val key: String
        get() = "fire_car"

    @InjectPresenter
    lateinit var mPresenter: FireAutoPathPresenter
}
