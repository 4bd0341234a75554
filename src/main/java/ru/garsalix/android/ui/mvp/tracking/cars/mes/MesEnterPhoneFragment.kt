/*
 * MES variant of the phone entry screen. It overrides the base fragment's title, advice and search
 * texts with MES strings and sets the mes key.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.mes

import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.tracking.base.enter.BaseEnterPhoneFragment

class MesEnterPhoneFragment : BaseEnterPhoneFragment() {
    @Suppress("unused")
    @InjectPresenter
    lateinit var mPresenter: MesEnterPhonePresenter

    /**
     * Each getter calls getString on every read, so the fragment must be attached when these are
     * read.
     */
    override val title: String get() = getString(R.string.mes)

    override val serviceEnterPhoneAdvice: String get() = getString(R.string.service_enter_phone_advice_mes)

    override val searchForADesignated: String get() = getString(R.string.search_for_a_designated_mes)

    override val key: String get() = "mes_car"
}
