/*
 * Supplies Moxy with PlacesFragment's one presenter field. The field, tagged "presenter", creates
 * a new PlacesPresenter when Moxy asks for one, and bind stores it in the fragment's presenter
 * property.
 */
package ru.garsalix.android.ui.mvp.references.places

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PlacesFragment$$PresentersBinder` : moxy.PresenterBinder<PlacesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PlacesFragment>> {
        return mutableListOf<PresenterField<in PlacesFragment>>().also {
            it.add(PresenterBinder())
        }
    }

    inner class PresenterBinder :
        PresenterField<PlacesFragment>("presenter", null, PlacesPresenter::class.java) {

        override fun bind(target: PlacesFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field only provides PlacesPresenter instances.
            target.presenter = presenter as PlacesPresenter
        }

        override fun providePresenter(delegated: PlacesFragment): MvpPresenter<*> {
            return PlacesPresenter()
        }
    }

}
