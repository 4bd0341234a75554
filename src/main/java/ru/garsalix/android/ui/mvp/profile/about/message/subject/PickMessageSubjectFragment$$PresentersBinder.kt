/*
 * Tells Moxy how to fill PickMessageSubjectFragment's presenter field. getPresenterFields returns
 * a single PresenterField. That field creates a new PickMessageSubjectPresenter when Moxy asks for
 * one, and on bind it assigns the presenter to the fragment's presenter property.
 */
package ru.garsalix.android.ui.mvp.profile.about.message.subject

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PickMessageSubjectFragment$$PresentersBinder` :
    moxy.PresenterBinder<PickMessageSubjectFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PickMessageSubjectFragment>> {
        val presenters: MutableList<PresenterField<in PickMessageSubjectFragment>> =
            ArrayList<PresenterField<in PickMessageSubjectFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<PickMessageSubjectFragment>(
        "presenter", null, PickMessageSubjectPresenter::class.java
    ) {
        override fun bind(target: PickMessageSubjectFragment, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if Moxy hands over a presenter of another type.
            target.presenter = presenter as PickMessageSubjectPresenter
        }

        override fun providePresenter(delegated: PickMessageSubjectFragment): MvpPresenter<*> {
            return PickMessageSubjectPresenter()
        }
    }
}
