/*
 * Binds BaseEnterPhoneFragment's presenter for Moxy. getPresenterFields returns one field binder,
 * whose providePresenter creates a new BaseEnterPhonePresenter and whose bind assigns the supplied
 * presenter to target.presenter.
 */
package ru.garsalix.android.ui.mvp.tracking.base.enter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BaseEnterPhoneFragment$$PresentersBinder` : moxy.PresenterBinder<BaseEnterPhoneFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in BaseEnterPhoneFragment>> {
        return ArrayList<PresenterField<in BaseEnterPhoneFragment>>(1).apply { add(PresenterBinder()) }
    }

    inner class PresenterBinder : PresenterField<BaseEnterPhoneFragment>(
        "presenter",
        null,
        BaseEnterPhonePresenter::class.java
    ) {
        override fun bind(
            target: BaseEnterPhoneFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast expects Moxy to pass back the presenter created by providePresenter.
            target.presenter = presenter as BaseEnterPhonePresenter
        }

        override fun providePresenter(delegated: BaseEnterPhoneFragment): MvpPresenter<*> =
            BaseEnterPhonePresenter()

    }
}
