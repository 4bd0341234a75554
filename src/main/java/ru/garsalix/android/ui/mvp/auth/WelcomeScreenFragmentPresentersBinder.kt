/*
 * Connects WelcomeScreenFragment to its presenter for Moxy. It reports one presenter field named
 * after the fragment's presenter property, creates a fresh WelcomeScreenPresenter on request, and
 * assigns the instance Moxy hands back by casting it to that type.
 */
package ru.garsalix.android.ui.mvp.auth

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `WelcomeScreenFragment$$PresentersBinder` : moxy.PresenterBinder<WelcomeScreenFragment>() {

    override fun getPresenterFields() = mutableListOf<PresenterField<in WelcomeScreenFragment>>(
            PresenterBinder()
    )


    inner class PresenterBinder : PresenterField<WelcomeScreenFragment>(
        "presenter",
        null,
        WelcomeScreenPresenter::class.java
    ) {

        override fun bind(target: WelcomeScreenFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as WelcomeScreenPresenter
        }

        override fun providePresenter(delegated: WelcomeScreenFragment) = WelcomeScreenPresenter()

    }
}
