/*
 * Supplies MainActivity's presenter wiring as a one-entry list whose entry creates a new
 * MainActivityPresenter and writes the presenter it is given into the activity's presenter field.
 */
package ru.garsalix.android.ui.mvp.main

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MainActivity$$PresentersBinder` : moxy.PresenterBinder<MainActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MainActivity>> {
        val presenters = mutableListOf<PresenterField<in MainActivity>>()
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<MainActivity>("presenter", null, MainActivityPresenter::class.java) {

        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The supplied presenter must be a MainActivityPresenter for this cast.
            target.presenter = presenter as MainActivityPresenter
        }

        override fun providePresenter(delegated: MainActivity): MvpPresenter<*> {
            return MainActivityPresenter()
        }

    }
}
