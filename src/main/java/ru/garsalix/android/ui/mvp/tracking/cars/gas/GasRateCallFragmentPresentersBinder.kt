/*
 * Lists the presenter fields of GasRateCallFragment for Moxy. Its own field comes first, then the
 * base rate-call fragment's fields.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.gas

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.garsalix.android.ui.mvp.tracking.base.rate.`BaseRateCallFragment$$PresentersBinder`

class `GasRateCallFragment$$PresentersBinder` : PresenterBinder<GasRateCallFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in GasRateCallFragment>> {
        return ArrayList<PresenterField<in GasRateCallFragment>>(1).apply {
            add(MPresenterBinder())
            addAll(`BaseRateCallFragment$$PresentersBinder`().getPresenterFields())
        }
    }

    /**
     * The tag is the field name, no presenter id is given, and the class fixes which presenter
     * type this field expects.
     */
    inner class MPresenterBinder : PresenterField<GasRateCallFragment>(
            "mPresenter", null, GasRateCallPresenter::class.java
    ) {
        override fun bind(target: GasRateCallFragment, presenter: MvpPresenter<*>) {
            // Assigns the lateinit field; reading it before this runs throws
            // UninitializedPropertyAccessException.
            target.mPresenter = presenter as GasRateCallPresenter
        }

        override fun providePresenter(delegated: GasRateCallFragment): MvpPresenter<*> {
            return GasRateCallPresenter()
        }
    }
}
