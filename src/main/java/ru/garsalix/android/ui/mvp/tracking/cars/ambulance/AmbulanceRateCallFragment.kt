/*
 * Ambulance variant of the rate call screen. The rating prompt is read through getString on each
 * access, which needs an attached context, and the key is "ambulance_car".
 */
package ru.garsalix.android.ui.mvp.tracking.cars.ambulance

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.tracking.base.rate.BaseRateCallFragment

class AmbulanceRateCallFragment() : BaseRateCallFragment() {
    override val rateTheQualityOfTheTeam: String
        get() = getString(R.string.your_rate_of_the_work_of_the_ambulance_team)
    override val key: String
        get() = "ambulance_car"

    @InjectPresenter
    lateinit var mPresenter: AmbulanceRateCallPresenter
}
