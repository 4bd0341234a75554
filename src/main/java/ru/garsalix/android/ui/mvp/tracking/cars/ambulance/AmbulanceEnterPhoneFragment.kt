/*
 * Supplies the ambulance texts and key to the base phone entry screen.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.ambulance

import moxy.presenter.InjectPresenter

import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.tracking.base.enter.BaseEnterPhoneFragment

class AmbulanceEnterPhoneFragment() : BaseEnterPhoneFragment() {
    /**
     * These getters call getString on every read, so they need the fragment to be attached to a
     * context. The key is "ambulance_car", as in the other ambulance fragments.
     */
    override val title: String
        get() = getString(R.string.ambulance)
    override val serviceEnterPhoneAdvice: String
        get() = getString(R.string.service_enter_phone_advice_ambulance)
    override val searchForADesignated: String
        get() = getString(R.string.search_for_a_designated_ambulance)
    override val key: String
        get() = "ambulance_car"

    @InjectPresenter
    lateinit var mPresenter: AmbulanceEnterPhonePresenter
}
