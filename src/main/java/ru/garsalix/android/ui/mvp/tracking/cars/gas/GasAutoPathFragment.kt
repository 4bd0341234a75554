/*
 * Gas variant of the auto path screen, which adds only its own presenter field and the gas key to
 * the base fragment.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.gas

import moxy.presenter.InjectPresenter
import ru.garsalix.android.ui.mvp.tracking.base.path.BaseAutoPathFragment

class GasAutoPathFragment : BaseAutoPathFragment() {
    @Suppress("unused")
    @InjectPresenter
    lateinit var mPresenter: GasAutoPathPresenter

    override val key: String get() = "gas_car"
}
