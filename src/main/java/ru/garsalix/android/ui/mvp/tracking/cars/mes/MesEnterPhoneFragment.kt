package ru.garsalix.android.ui.mvp.tracking.cars.mes

import moxy.presenter.InjectPresenter
import ru.garsalix.android.R
import ru.garsalix.android.ui.mvp.tracking.base.enter.BaseEnterPhoneFragment

class MesEnterPhoneFragment : BaseEnterPhoneFragment() {
    /**
     * Assigned only through the binder's bind(); this class never reads it.
     */
    @Suppress("unused")
    @InjectPresenter
    lateinit var mPresenter: MesEnterPhonePresenter

    override fun getTitle(): String = getString(R.string.mes)

    override fun getServiceEnterPhoneAdvice(): String = getString(R.string.service_enter_phone_advice_mes)

    override fun getSearchForADesignated(): String = getString(R.string.search_for_a_designated_mes)

    /**
     * Same key as the path and rate fragments in this package.
     */
    override fun getKey(): String = "mes_car"
}
