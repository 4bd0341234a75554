/*
 * Links the fragment's presenter property to Moxy. It declares a single presenter field named
 * "presenter", creates a new PlacesFilterPresenter when one is requested, and assigns the
 * presenter Moxy provides to the fragment's lateinit property.
 */
package ru.garsalix.android.ui.mvp.contacts.location.filter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PlacesFilterFragment$$PresentersBinder` : moxy.PresenterBinder<PlacesFilterFragment>() {
    inner class PresenterBinder : PresenterField<PlacesFilterFragment>("presenter", null, PlacesFilterPresenter::class.java) {
        override fun bind(target: PlacesFilterFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PlacesFilterPresenter
        }

        override fun providePresenter(delegated: PlacesFilterFragment): MvpPresenter<*> = PlacesFilterPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in PlacesFilterFragment>> {
        // Holds the one presenter field the fragment declares.
        val list = ArrayList<PresenterField<in PlacesFilterFragment>>(1)
        list.add(PresenterBinder())
        return list
    }
}
