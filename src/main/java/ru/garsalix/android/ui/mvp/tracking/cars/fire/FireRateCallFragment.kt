/*
 * Fire variant of the rate call screen. The rating prompt comes from getString on each access,
 * which needs an attached context, and the key is "fire_car".
 */
package ru.garsalix.android.ui.mvp.tracking.cars.fire

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.tracking.base.rate.BaseRateCallFragment

class FireRateCallFragment() : BaseRateCallFragment() {
    override val rateTheQualityOfTheTeam: String
        get() = getString(R.string.your_rate_of_the_work_of_the_fire_team)
    override val key: String
        get() = "fire_car"

    @InjectPresenter
    lateinit var mPresenter: FireRateCallPresenter
}
