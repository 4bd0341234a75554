/*
 * Lists the presenter fields to bind on FireEnterPhoneFragment. Its own mPresenter entry comes
 * first, then every entry the BaseEnterPhoneFragment binder returns, so the base fragment's
 * presenters are bound too.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.fire

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.garsalix.android.ui.mvp.tracking.base.enter.`BaseEnterPhoneFragment$$PresentersBinder`

class `FireEnterPhoneFragment$$PresentersBinder` : PresenterBinder<FireEnterPhoneFragment>() {
    override fun getPresenterFields() =
            mutableListOf<PresenterField<in FireEnterPhoneFragment>>(MPresenterBinder()).apply {
                addAll(`BaseEnterPhoneFragment$$PresentersBinder`().presenterFields)
            }

    /**
     * The entry is tagged mPresenter with a null second argument. providePresenter builds a new
     * FireEnterPhonePresenter on each call, and bind casts the given presenter back to that type.
     */
    inner class MPresenterBinder : PresenterField<FireEnterPhoneFragment>("mPresenter", null, FireEnterPhonePresenter::class.java) {
        override fun bind(target: FireEnterPhoneFragment, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as FireEnterPhonePresenter
        }

        override fun providePresenter(delegated: FireEnterPhoneFragment): MvpPresenter<*> {
            return FireEnterPhonePresenter()
        }
    }
}
