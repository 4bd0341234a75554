/*
 * Tells Moxy how to create and bind MesAutoPathFragment's presenter, then appends the base
 * fragment's presenter fields so that inherited presenters are also handled.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.mes

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.garsalix.android.ui.mvp.tracking.base.path.`BaseAutoPathFragment$$PresentersBinder`

class `MesAutoPathFragment$$PresentersBinder` : PresenterBinder<MesAutoPathFragment>() {
    /**
     * Its own field comes first, followed by all fields from the base binder.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in MesAutoPathFragment>> {
        return ArrayList<PresenterField<in MesAutoPathFragment>>(1).apply {
            add(MPresenterBinder())
            addAll(`BaseAutoPathFragment$$PresentersBinder`().getPresenterFields())
        }
    }

    inner class MPresenterBinder : PresenterField<MesAutoPathFragment>(
            "mPresenter", null, MesAutoPathPresenter::class.java
    ) {
        override fun bind(target: MesAutoPathFragment, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as MesAutoPathPresenter
        }

        override fun providePresenter(delegated: MesAutoPathFragment): MvpPresenter<*> {
            // Returns a new presenter each time and does not use the fragment argument.
            return MesAutoPathPresenter()
        }
    }
}
