/*
 * MES variant of the auto path screen. It differs from the base only in its presenter field and
 * the mes key.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.mes

import moxy.presenter.InjectPresenter
import ru.garsalix.android.ui.mvp.tracking.base.path.BaseAutoPathFragment

class MesAutoPathFragment : BaseAutoPathFragment() {
    @Suppress("unused")
    @InjectPresenter
    lateinit var mPresenter: MesAutoPathPresenter

    override val key: String get() = "mes_car"
}
