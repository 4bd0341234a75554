/*
 * Ties the fragment's presenter property to Moxy. One presenter field named presenter is declared,
 * each new presenter is created with the no-argument EditMonitoringPointPresenter constructor, and
 * bind assigns the presenter Moxy supplies to the fragment's lateinit field.
 */
package ru.garsalix.android.ui.mvp.contacts.points

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `EditMonitoringPointFragment$$PresentersBinder` : moxy.PresenterBinder<EditMonitoringPointFragment>() {

    inner class PresenterBinder : PresenterField<EditMonitoringPointFragment>(
        "presenter",
        null,
        EditMonitoringPointPresenter::class.java
    ) {

        override fun bind(target: EditMonitoringPointFragment, 
        presenter: MvpPresenter<*>) {
            target.presenter = presenter as EditMonitoringPointPresenter
        }

        override fun providePresenter(delegated: EditMonitoringPointFragment): 
        MvpPresenter<*> {
            return EditMonitoringPointPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in EditMonitoringPointFragment>> {
        // The capacity of 1 matches the single presenter field.
        val presenters = ArrayList<PresenterField<in EditMonitoringPointFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
