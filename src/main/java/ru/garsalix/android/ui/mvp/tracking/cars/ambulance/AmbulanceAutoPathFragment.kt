/*
 * Ambulance variant of the auto path screen, keyed "ambulance_car" like the other ambulance
 * fragments; its binder sets mPresenter.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.ambulance

import moxy.presenter.InjectPresenter

import ru.garsalix.android.ui.mvp.tracking.base.path.BaseAutoPathFragment

class AmbulanceAutoPathFragment() : BaseAutoPathFragment() {
    override val key: String
            get() = "ambulance_car"

    @InjectPresenter
    lateinit var mPresenter: AmbulanceAutoPathPresenter
}
