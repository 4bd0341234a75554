/*
 * Tells Moxy that the fragment has one presenter field, named "presenter" with no tag, and how to
 * fill it. providePresenter builds a new PickMessageSubjectPresenter with no arguments. bind casts
 * that presenter and stores it in the fragment's lateinit field.
 */
package ru.garsalix.android.ui.mvp.emergency.event.message

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PickMessageSubjectFragment$$PresentersBinder` : moxy.PresenterBinder<PickMessageSubjectFragment>() {
    override fun getPresenterFields(): List<PresenterField<in PickMessageSubjectFragment>> {
        // Capacity 1 matches the single @InjectPresenter field.
        val presenters: MutableList<PresenterField<in PickMessageSubjectFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<PickMessageSubjectFragment>(
        "presenter", null,
        PickMessageSubjectPresenter::class.java
    ) {

        override fun providePresenter(delegated: PickMessageSubjectFragment): MvpPresenter<*> {
            return PickMessageSubjectPresenter()
        }

        override fun bind(target: PickMessageSubjectFragment, presenter: MvpPresenter<*>) {
            // The cast is safe only because providePresenter above returns this type.
            target.presenter = presenter as PickMessageSubjectPresenter
        }
    }
}
