/*
 * MES variant of the call rating screen. It overrides the rating prompt and shares the mes key
 * with the other MES fragments.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.mes

import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.tracking.base.rate.BaseRateCallFragment

class MesRateCallFragment : BaseRateCallFragment() {
    @Suppress("unused")
    @InjectPresenter
    lateinit var mPresenter: MesRateCallPresenter

    /**
     * It calls getString on each read, so it needs the fragment to be attached.
     */
    override val rateTheQualityOfTheTeam: String get() = getString(R.string.your_rate_of_the_work_of_the_mes_team)
    override val key: String get() = "mes_car"
}
