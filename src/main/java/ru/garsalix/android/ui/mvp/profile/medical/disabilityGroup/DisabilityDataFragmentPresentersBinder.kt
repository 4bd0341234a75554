/*
 * Lets Moxy fill the fragment's presenter field. It declares a single field named "presenter" of
 * type DisabilityDataPresenter. providePresenter builds a new presenter, and bind assigns it to
 * the target fragment.
 */
package ru.garsalix.android.ui.mvp.profile.medical.disabilityGroup

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy resolves this binder by its generated class name
open class `DisabilityDataFragment$$PresentersBinder` : moxy.PresenterBinder<DisabilityDataFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DisabilityDataFragment>> {
        // The capacity of 1 matches the single presenter field added below.
        val presenters: MutableList<PresenterField<in DisabilityDataFragment>> = ArrayList<PresenterField<in DisabilityDataFragment>>(
            1
        )
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder :
        PresenterField<DisabilityDataFragment>("presenter", null, DisabilityDataPresenter::class.java) {

        override fun bind(target: DisabilityDataFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever creates a DisabilityDataPresenter.
            target.presenter = presenter as DisabilityDataPresenter
        }

        override fun providePresenter(delegated: DisabilityDataFragment): MvpPresenter<*> {
            return DisabilityDataPresenter()
        }
    }
}
