/*
 * Connects VerifyContactFragment to its presenter for Moxy. getPresenterFields returns one field
 * descriptor. Its providePresenter builds a new VerifyContactPresenter with no arguments, and its
 * bind stores that presenter in target.presenter.
 */
package ru.garsalix.android.ui.mvp.contacts.verify

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VerifyContactFragment$$PresentersBinder` : moxy.PresenterBinder<VerifyContactFragment>() {

    inner class PresenterBinder : PresenterField<VerifyContactFragment>(
        "presenter", null, VerifyContactPresenter::class.java
    ) {
        override fun bind(target: VerifyContactFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter given is not a
            // VerifyContactPresenter. This assignment fills the lateinit field the fragment uses.
            target.presenter = presenter as VerifyContactPresenter
        }

        override fun providePresenter(delegated: VerifyContactFragment): MvpPresenter<*> {
            return VerifyContactPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in VerifyContactFragment>> {
        return mutableListOf(
            PresenterBinder()
        )
    }
}
