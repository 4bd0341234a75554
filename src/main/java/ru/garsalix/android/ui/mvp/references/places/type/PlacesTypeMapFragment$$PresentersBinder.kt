/*
 * Tells Moxy how to fill the fragment's presenter field: the one field binder it returns makes a
 * new PlacesTypeMapPresenter and assigns it to target.presenter.
 */
package ru.garsalix.android.ui.mvp.references.places.type

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PlacesTypeMapFragment$$PresentersBinder` : moxy.PresenterBinder<PlacesTypeMapFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in PlacesTypeMapFragment>> {
        val presenters = ArrayList<PresenterField<in PlacesTypeMapFragment>>(1)
        presenters += PresenterBinder()
        return presenters
    }

    inner class PresenterBinder : PresenterField<PlacesTypeMapFragment>(
        "presenter",
        null,
        PlacesTypeMapPresenter::class.java
    ) {
        override fun bind(target: PlacesTypeMapFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PlacesTypeMapPresenter
        }

        /**
         * Creates a fresh presenter with no arguments; the fragment passed in is not used.
         */
        override fun providePresenter(delegated: PlacesTypeMapFragment): MvpPresenter<*> {
            return PlacesTypeMapPresenter()
        }
    }
}
