/*
 * Connects AuthorizationFragment to its presenter for Moxy. It reports one presenter field named
 * after the fragment's presenter property, creates a fresh AuthorizationPresenter on request, and
 * assigns the instance Moxy hands back by casting it to that type.
 */
package ru.garsalix.android.ui.mvp.auth.authorization

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AuthorizationFragment$$PresentersBinder` : moxy.PresenterBinder<AuthorizationFragment>() {

    override fun getPresenterFields() = mutableListOf<PresenterField<in AuthorizationFragment>>(
            PresenterBinder()
    )


    inner class PresenterBinder : PresenterField<AuthorizationFragment>(
        "presenter",
        null,
        AuthorizationPresenter::class.java
    ) {

        override fun bind(target: AuthorizationFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AuthorizationPresenter
        }

        override fun providePresenter(delegated: AuthorizationFragment) = AuthorizationPresenter()

    }
}
