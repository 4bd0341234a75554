/*
 * Tells Moxy how to create and attach GasAutoPathFragment's presenter, then appends the base
 * fragment's presenter fields so that inherited presenters are bound too.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.gas

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.garsalix.android.ui.mvp.tracking.base.path.`BaseAutoPathFragment$$PresentersBinder`

class `GasAutoPathFragment$$PresentersBinder` : PresenterBinder<GasAutoPathFragment>() {
    /**
     * This fragment's own field comes first, followed by every field the base binder reports.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in GasAutoPathFragment>> {
        return ArrayList<PresenterField<in GasAutoPathFragment>>(1).apply {
            add(MPresenterBinder())
            addAll(`BaseAutoPathFragment$$PresentersBinder`().getPresenterFields())
        }
    }

    inner class MPresenterBinder : PresenterField<GasAutoPathFragment>(
            "mPresenter", null, GasAutoPathPresenter::class.java
    ) {
        override fun bind(target: GasAutoPathFragment, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as GasAutoPathPresenter
        }

        override fun providePresenter(delegated: GasAutoPathFragment): MvpPresenter<*> {
            // Builds a new presenter on each call and does not use the fragment argument.
            return GasAutoPathPresenter()
        }
    }
}
