/*
 * Lists the presenter fields to bind on FireAutoPathFragment. Its own mPresenter entry comes
 * first, then every entry the BaseAutoPathFragment binder returns, so the base fragment's
 * presenters are bound too.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.fire

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.garsalix.android.ui.mvp.tracking.base.path.`BaseAutoPathFragment$$PresentersBinder`

class `FireAutoPathFragment$$PresentersBinder` : PresenterBinder<FireAutoPathFragment>() {
    override fun getPresenterFields() =
            mutableListOf<PresenterField<in FireAutoPathFragment>>(MPresenterBinder()).apply {
                addAll(`BaseAutoPathFragment$$PresentersBinder`().presenterFields)
            }

    /**
     * providePresenter builds a new FireAutoPathPresenter on each call. bind casts the presenter
     * it receives to that type, so an instance of another type throws ClassCastException.
     */
    inner class MPresenterBinder : PresenterField<FireAutoPathFragment>("mPresenter", null, FireAutoPathPresenter::class.java) {
        override fun bind(target: FireAutoPathFragment, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as FireAutoPathPresenter
        }

        override fun providePresenter(delegated: FireAutoPathFragment): MvpPresenter<*> {
            return FireAutoPathPresenter()
        }
    }
}
