/*
 * Moxy presenter binding for RegistrationFragment: it lists one field, presenter, whose instances
 * come from providePresenter as a plain RegistrationPresenter() and which bind casts and assigns
 * back to the fragment.
 */
package ru.garsalix.android.ui.mvp.auth.registration

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `RegistrationFragment$$PresentersBinder` : moxy.PresenterBinder<RegistrationFragment>() {

    override fun getPresenterFields() = mutableListOf<PresenterField<in RegistrationFragment>>(
            PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<RegistrationFragment>(
        "presenter",
        null,
        RegistrationPresenter::class.java
    ) {

        override fun bind(target: RegistrationFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RegistrationPresenter
        }

        override fun providePresenter(delegated: RegistrationFragment) = RegistrationPresenter()

    }
}
