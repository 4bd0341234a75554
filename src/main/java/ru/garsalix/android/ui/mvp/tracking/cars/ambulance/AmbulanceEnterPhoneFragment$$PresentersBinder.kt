/*
 * Lists the presenter fields to bind on AmbulanceEnterPhoneFragment. Its own mPresenter entry
 * comes first, then every entry the BaseEnterPhoneFragment binder returns, so the base fragment's
 * presenters are bound as well.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.ambulance

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.garsalix.android.ui.mvp.tracking.base.enter.`BaseEnterPhoneFragment$$PresentersBinder`

class `AmbulanceEnterPhoneFragment$$PresentersBinder` : PresenterBinder<AmbulanceEnterPhoneFragment>() {
    override fun getPresenterFields() =
            mutableListOf<PresenterField<in AmbulanceEnterPhoneFragment>>(MPresenterBinder()).apply {
                addAll(`BaseEnterPhoneFragment$$PresentersBinder`().presenterFields)
            }

    /**
     * providePresenter builds a new AmbulanceEnterPhonePresenter on each call. bind casts whatever
     * presenter it receives to that type, so an instance of another type throws
     * ClassCastException.
     */
    inner class MPresenterBinder : PresenterField<AmbulanceEnterPhoneFragment>("mPresenter", null, AmbulanceEnterPhonePresenter::class.java) {
        override fun bind(target: AmbulanceEnterPhoneFragment, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as AmbulanceEnterPhonePresenter
        }

        override fun providePresenter(delegated: AmbulanceEnterPhoneFragment): MvpPresenter<*> {
            return AmbulanceEnterPhonePresenter()
        }
    }
}
