/*
 * Connects VehicleEditFragment's presenter property to Moxy. getPresenterFields returns a single
 * field binder, and Moxy uses it to create a new VehicleEditPresenter through providePresenter. It
 * then assigns that presenter to the fragment in bind.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VehicleEditFragment$$PresentersBinder` : moxy.PresenterBinder<VehicleEditFragment>() {
    override fun getPresenterFields(): List<PresenterField<in VehicleEditFragment>> {
        val list = ArrayList<PresenterField<in VehicleEditFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<VehicleEditFragment>(
        "presenter",
        null, VehicleEditPresenter::class.java
    ) {
        override fun bind(target: VehicleEditFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever creates a VehicleEditPresenter.
            target.presenter = presenter as VehicleEditPresenter
        }

        override fun providePresenter(delegated: VehicleEditFragment): MvpPresenter<*> {
            return VehicleEditPresenter()
        }
    }
}
