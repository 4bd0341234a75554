/*
 * Lists the presenter fields to bind on FireRateCallFragment. Its own mPresenter entry comes
 * first, then every entry the BaseRateCallFragment binder returns, so the base fragment's
 * presenters are bound too.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.fire

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.garsalix.android.ui.mvp.tracking.base.rate.`BaseRateCallFragment$$PresentersBinder`

class `FireRateCallFragment$$PresentersBinder` : PresenterBinder<FireRateCallFragment>() {
    override fun getPresenterFields() =
            mutableListOf<PresenterField<in FireRateCallFragment>>(MPresenterBinder()).apply {
                addAll(`BaseRateCallFragment$$PresentersBinder`().presenterFields)
            }

    /**
     * providePresenter builds a new FireRateCallPresenter on each call. bind casts the presenter
     * it receives to that type, so an instance of another type throws ClassCastException.
     */
    inner class MPresenterBinder : PresenterField<FireRateCallFragment>("mPresenter", null, FireRateCallPresenter::class.java) {
        override fun bind(target: FireRateCallFragment, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as FireRateCallPresenter
        }

        override fun providePresenter(delegated: FireRateCallFragment): MvpPresenter<*> {
            return FireRateCallPresenter()
        }
    }
}
