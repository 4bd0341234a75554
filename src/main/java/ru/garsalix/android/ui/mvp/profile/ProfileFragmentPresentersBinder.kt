/*
 * Supplies Moxy with ProfileFragment's single presenter field. getPresenterFields returns one
 * PresenterBinder, whose bind assigns the presenter and whose providePresenter builds a new
 * ProfilePresenter.
 */
package ru.garsalix.android.ui.mvp.profile

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Binds the presenter field of ProfileFragment and creates its presenter.
 */
class `ProfileFragment$$PresentersBinder` : moxy.PresenterBinder<ProfileFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileFragment>> {
        val presenters = ArrayList<PresenterField<in ProfileFragment>>(1)

        presenters.add(PresenterBinder())

        return presenters
    }

    inner class PresenterBinder : PresenterField<ProfileFragment>(
        "presenter",
        null,
        ProfilePresenter::class.java
    ) {
        override fun bind(target: ProfileFragment, presenter: MvpPresenter<*>) {
            // This cast throws if another presenter type is passed in.
            target.presenter = presenter as ProfilePresenter
        }

        override fun providePresenter(delegated: ProfileFragment): MvpPresenter<*> {
            return ProfilePresenter()
        }
    }
}
