/*
 * Supplies the fire service texts and key to the base phone entry screen.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.fire

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.tracking.base.enter.BaseEnterPhoneFragment

class FireEnterPhoneFragment() : BaseEnterPhoneFragment() {
    /**
     * Each getter calls getString on every read, so it needs the fragment to be attached to a
     * context. The key is "fire_car", shared with the other fire fragments.
     */
    override val title: String
        get() = getString(R.string.fire_service_title)
    override val serviceEnterPhoneAdvice: String
        get() = getString(R.string.service_enter_phone_advice_fire)
    override val searchForADesignated: String
        get()= getString(R.string.search_for_a_designated_fire)
    override val key: String
        get() = "fire_car"

    @InjectPresenter
    lateinit var mPresenter: FireEnterPhonePresenter
}
