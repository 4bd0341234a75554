/*
 * Registers MesEnterPhoneFragment's presenter field with Moxy, followed by every presenter field
 * from the base fragment's binder, so both levels get presenters.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.mes

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.garsalix.android.ui.mvp.tracking.base.enter.`BaseEnterPhoneFragment$$PresentersBinder`

class `MesEnterPhoneFragment$$PresentersBinder` : PresenterBinder<MesEnterPhoneFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MesEnterPhoneFragment>> {
        return ArrayList<PresenterField<in MesEnterPhoneFragment>>(1).apply {
            add(MPresenterBinder())
            // If this were left out, presenters declared in the base fragment would never be
            // created or bound.
            addAll(`BaseEnterPhoneFragment$$PresentersBinder`().getPresenterFields())
        }
    }

    inner class MPresenterBinder : PresenterField<MesEnterPhoneFragment>(
            "mPresenter", null, MesEnterPhonePresenter::class.java
    ) {
        override fun bind(target: MesEnterPhoneFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter is not a MesEnterPhonePresenter.
            target.mPresenter = presenter as MesEnterPhonePresenter
        }

        override fun providePresenter(delegated: MesEnterPhoneFragment): MvpPresenter<*> {
            return MesEnterPhonePresenter()
        }
    }
}
