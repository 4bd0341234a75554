/*
 * Binds the presenter for HomeScreenFragment in Moxy: a single PresenterField named "presenter"
 * with no tag, where providePresenter creates a new HomeScreenPresenter and bind assigns it to the
 * fragment's lateinit presenter field.
 */
package ru.garsalix.android.ui.mvp.home

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `HomeScreenFragment$$PresentersBinder` : moxy.PresenterBinder<HomeScreenFragment>() {
    override fun getPresenterFields():List<PresenterField<in HomeScreenFragment>> {
        val presenters = ArrayList<PresenterField<in HomeScreenFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<HomeScreenFragment>("presenter", null, HomeScreenPresenter::class.java) {
        override fun bind(target: HomeScreenFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as HomeScreenPresenter
        }
        override fun providePresenter(delegated: HomeScreenFragment): MvpPresenter<*>? {
            return HomeScreenPresenter()
        }
    }
}
