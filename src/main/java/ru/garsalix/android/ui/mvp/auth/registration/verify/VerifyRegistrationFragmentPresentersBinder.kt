/*
 * Tells Moxy how to fill VerifyRegistrationFragment's presenter: getPresenterFields returns one
 * PresenterField, which builds a new VerifyRegistrationPresenter and assigns it to the fragment's
 * presenter property.
 */
package ru.garsalix.android.ui.mvp.auth.registration.verify

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VerifyRegistrationFragment$$PresentersBinder` : moxy.PresenterBinder<VerifyRegistrationFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in VerifyRegistrationFragment>> {
        val presenters: MutableList<PresenterField<in VerifyRegistrationFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    /**
     * Binds the field named "presenter" with a null tag, typed to VerifyRegistrationPresenter.
     */
    inner class PresenterBinder: PresenterField<VerifyRegistrationFragment>(
            "presenter",
            null,
            VerifyRegistrationPresenter::class.java
    ) {
        override fun bind(target: VerifyRegistrationFragment, presenter: MvpPresenter<*>) {
            // The cast holds for instances produced by providePresenter below.
            target.presenter = presenter as VerifyRegistrationPresenter
        }

        override fun providePresenter(delegated: VerifyRegistrationFragment): MvpPresenter<*> =
                VerifyRegistrationPresenter()
    }
}
