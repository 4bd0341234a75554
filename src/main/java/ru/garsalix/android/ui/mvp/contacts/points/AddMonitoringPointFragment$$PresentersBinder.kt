/*
 * Tells the Moxy library how to supply and attach the fragment's only presenter.
 * getPresenterFields returns one field descriptor; its providePresenter builds a new
 * AddMonitoringPointPresenter, and its bind stores the presenter in the fragment's presenter
 * property.
 */
package ru.garsalix.android.ui.mvp.contacts.points

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AddMonitoringPointFragment$$PresentersBinder` : moxy.PresenterBinder<AddMonitoringPointFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AddMonitoringPointFragment>> {
        val presenters: ArrayList<PresenterField<in AddMonitoringPointFragment>> = ArrayList(1)

        presenters.add(PresenterBinder())

        return presenters
    }

    /**
     * Describes a field named presenter, with a null tag and the presenter class; bind casts
     * whatever presenter Moxy hands it to that class.
     */
    inner class PresenterBinder : PresenterField<AddMonitoringPointFragment>(
        "presenter",
        null,
        AddMonitoringPointPresenter::class.java
    ) {
        override fun bind(target: AddMonitoringPointFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AddMonitoringPointPresenter
        }

        override fun providePresenter(delegated: AddMonitoringPointFragment): MvpPresenter<*> {
            return AddMonitoringPointPresenter()
        }
    }

}
