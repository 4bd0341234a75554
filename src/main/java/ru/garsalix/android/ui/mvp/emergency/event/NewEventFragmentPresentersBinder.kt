/*
 * Connects NewEventFragment's presenter field to Moxy: getPresenterFields returns one
 * PresenterField for "presenter", whose providePresenter creates a new NewEventPresenter and whose
 * bind casts the supplied presenter and stores it in the fragment.
 */
package ru.garsalix.android.ui.mvp.emergency.event

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `NewEventFragment$$PresentersBinder` : moxy.PresenterBinder<NewEventFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in NewEventFragment>> {
        val list = ArrayList<PresenterField<in NewEventFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<NewEventFragment>("presenter", null, NewEventPresenter::class.java) {

        override fun bind(target: NewEventFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as NewEventPresenter
        }

        override fun providePresenter(delegated: NewEventFragment): MvpPresenter<*> {
            return NewEventPresenter()
        }

    }
}
