/*
 * Lists MesRateCallFragment's presenter fields for Moxy. Its own field comes first, then the base
 * rate-call fragment's fields.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.mes

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.garsalix.android.ui.mvp.tracking.base.rate.`BaseRateCallFragment$$PresentersBinder`

class `MesRateCallFragment$$PresentersBinder` : PresenterBinder<MesRateCallFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MesRateCallFragment>> {
        return ArrayList<PresenterField<in MesRateCallFragment>>(1).apply {
            add(MPresenterBinder())
            addAll(`BaseRateCallFragment$$PresentersBinder`().getPresenterFields())
        }
    }

    /**
     * The field name is used as the tag, the presenter id is null, and the class declares the
     * expected presenter type.
     */
    inner class MPresenterBinder : PresenterField<MesRateCallFragment>(
            "mPresenter", null, MesRateCallPresenter::class.java
    ) {
        override fun bind(target: MesRateCallFragment, presenter: MvpPresenter<*>) {
            // Sets the lateinit field; reading it before this runs throws
            // UninitializedPropertyAccessException.
            target.mPresenter = presenter as MesRateCallPresenter
        }

        override fun providePresenter(delegated: MesRateCallFragment): MvpPresenter<*> {
            return MesRateCallPresenter()
        }
    }
}
