/*
 * Binds EmergencyFragment's presenter for Moxy. Its one PresenterField, under the name
 * "presenter", creates a new EmergencyPresenter and casts it into the fragment's presenter
 * property.
 */
package ru.garsalix.android.ui.mvp.emergency

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `EmergencyFragment$$PresentersBinder` : moxy.PresenterBinder<EmergencyFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EmergencyFragment>> {
        val list = ArrayList<PresenterField<in EmergencyFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<EmergencyFragment>("presenter", null, EmergencyPresenter::class.java) {
        override fun bind(target: EmergencyFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as EmergencyPresenter
        }

        override fun providePresenter(delegated: EmergencyFragment): MvpPresenter<*> {
            return EmergencyPresenter()
        }
    }
}
