/*
 * Registers GasEnterPhoneFragment's presenter field with Moxy and, after it, all presenter fields
 * from the base fragment's binder, so both levels get presenters.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.gas

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.garsalix.android.ui.mvp.tracking.base.enter.`BaseEnterPhoneFragment$$PresentersBinder`

class `GasEnterPhoneFragment$$PresentersBinder` : PresenterBinder<GasEnterPhoneFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in GasEnterPhoneFragment>> {
        return ArrayList<PresenterField<in GasEnterPhoneFragment>>(1).apply {
            add(MPresenterBinder())
            // Without this step, presenters declared in the base fragment would not be created or
            // bound.
            addAll(`BaseEnterPhoneFragment$$PresentersBinder`().getPresenterFields())
        }
    }

    inner class MPresenterBinder : PresenterField<GasEnterPhoneFragment>(
            "mPresenter", null, GasEnterPhonePresenter::class.java
    ) {
        override fun bind(target: GasEnterPhoneFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            target.mPresenter = presenter as GasEnterPhonePresenter
        }

        override fun providePresenter(delegated: GasEnterPhoneFragment): MvpPresenter<*> {
            return GasEnterPhonePresenter()
        }
    }
}
