/*
 * Connects VehicleInstructionFragment to its presenter for Moxy. It has one field entry, named
 * "presenter", whose providePresenter builds a new VehicleInstructionPresenter and whose bind
 * stores it in the fragment's lateinit field. getPresenterFields returns that single entry.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.parking

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VehicleInstructionFragment$$PresentersBinder` : moxy.PresenterBinder<VehicleInstructionFragment>() {
    inner class PresenterBinder :
        PresenterField<VehicleInstructionFragment>("presenter", null, VehicleInstructionPresenter::class.java) {

        override fun providePresenter(delegated: VehicleInstructionFragment): MvpPresenter<*> {
            return VehicleInstructionPresenter()
        }

        override fun bind(target: VehicleInstructionFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns only VehicleInstructionPresenter.
            target.presenter = presenter as VehicleInstructionPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in VehicleInstructionFragment>> {
        // Capacity 1 matches the single presenter field.
        val presenterFields: MutableList<PresenterField<in VehicleInstructionFragment>> = java.util.ArrayList(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }
}
