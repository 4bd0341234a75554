/*
 * Gas variant of the phone entry screen, supplying gas-specific texts and the gas key as overrides
 * of the base fragment, with the presenter set by its binder.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.gas

import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.tracking.base.enter.BaseEnterPhoneFragment

class GasEnterPhoneFragment : BaseEnterPhoneFragment() {
    @Suppress("unused")
    @InjectPresenter
    lateinit var mPresenter: GasEnterPhonePresenter

    /**
     * Each getter calls getString when it is read, so reading these needs the fragment to be
     * attached to a context.
     */
    override val title: String get() = getString(R.string.gas)

    override val serviceEnterPhoneAdvice: String get() = getString(R.string.service_enter_phone_advice_gas)

    override val searchForADesignated: String get() = getString(R.string.search_for_a_designated_gas)

    override val key: String get() = "gas_car"
}
