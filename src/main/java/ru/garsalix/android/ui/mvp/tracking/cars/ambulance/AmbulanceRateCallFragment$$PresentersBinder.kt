/*
 * Lists the presenter fields to bind on AmbulanceRateCallFragment. Its own mPresenter entry comes
 * first, then every entry the BaseRateCallFragment binder returns, so the base fragment's
 * presenters are bound as well.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.ambulance

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.garsalix.android.ui.mvp.tracking.base.rate.`BaseRateCallFragment$$PresentersBinder`

class `AmbulanceRateCallFragment$$PresentersBinder` : PresenterBinder<AmbulanceRateCallFragment>() {
    override fun getPresenterFields() =
            mutableListOf<PresenterField<in AmbulanceRateCallFragment>>(MPresenterBinder()).apply {
                addAll(`BaseRateCallFragment$$PresentersBinder`().presenterFields)
            }

    /**
     * The entry is tagged mPresenter with a null second argument. providePresenter builds a new
     * AmbulanceRateCallPresenter on each call, and bind casts the presenter it is given back to
     * that type.
     */
    inner class MPresenterBinder : PresenterField<AmbulanceRateCallFragment>("mPresenter", null, AmbulanceRateCallPresenter::class.java) {
        override fun bind(target: AmbulanceRateCallFragment, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as AmbulanceRateCallPresenter
        }

        override fun providePresenter(delegated: AmbulanceRateCallFragment): MvpPresenter<*> {
            return AmbulanceRateCallPresenter()
        }
    }
}
