/*
 * Tells Moxy how to fill the fragment's presenter field. It returns a list holding one field
 * binder, which is keyed "presenter" with no tag, creates a VerifyAuthorizationPresenter and
 * assigns it to the fragment.
 */
package ru.garsalix.android.ui.mvp.auth.authorization.verify

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VerifyAuthorizationFragment$$PresentersBinder` :
    moxy.PresenterBinder<VerifyAuthorizationFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in VerifyAuthorizationFragment>> {
        val presenterBinders: MutableList<PresenterField<in VerifyAuthorizationFragment>> =
            ArrayList(1)
        presenterBinders.add(PresenterBinder())
        return presenterBinders
    }

    inner class PresenterBinder :
        PresenterField<VerifyAuthorizationFragment>("presenter", null,
            VerifyAuthorizationPresenter::class.java) {
        override fun bind(target: VerifyAuthorizationFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as VerifyAuthorizationPresenter
        }

        override fun providePresenter(delegated: VerifyAuthorizationFragment): MvpPresenter<*> {
            // Builds a new presenter with no arguments each time Moxy asks for one.
            return VerifyAuthorizationPresenter()
        }
    }
}
