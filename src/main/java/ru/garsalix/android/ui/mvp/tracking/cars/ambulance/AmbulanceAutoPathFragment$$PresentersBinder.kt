/*
 * Lists the presenter fields to bind on AmbulanceAutoPathFragment. Its own mPresenter entry comes
 * first, then every entry the BaseAutoPathFragment binder returns, so the base fragment's
 * presenters are bound as well.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.ambulance

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.garsalix.android.ui.mvp.tracking.base.path.`BaseAutoPathFragment$$PresentersBinder`

class `AmbulanceAutoPathFragment$$PresentersBinder` : PresenterBinder<AmbulanceAutoPathFragment>() {
    override fun getPresenterFields() =
            mutableListOf<PresenterField<in AmbulanceAutoPathFragment>>(MPresenterBinder()).apply {
                addAll(`BaseAutoPathFragment$$PresentersBinder`().presenterFields)
            }

    /**
     * The entry is tagged mPresenter with a null second argument. providePresenter builds a new
     * AmbulanceAutoPathPresenter on each call, and bind casts the presenter it is given back to
     * that type.
     */
    inner class MPresenterBinder : PresenterField<AmbulanceAutoPathFragment>("mPresenter", null, AmbulanceAutoPathPresenter::class.java) {
        override fun bind(target: AmbulanceAutoPathFragment, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as AmbulanceAutoPathPresenter
        }

        override fun providePresenter(delegated: AmbulanceAutoPathFragment): MvpPresenter<*> {
            return AmbulanceAutoPathPresenter()
        }
    }
}
