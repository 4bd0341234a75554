/*
 * Gives moxy the fragment's one presenter field, named "presenter", with how to build a
 * VehicleParkingFinePresenter and how to assign it to the fragment.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.parking

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VehicleParkingFineFragment$$PresentersBinder` :
    moxy.PresenterBinder<VehicleParkingFineFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in VehicleParkingFineFragment>> {
        val presenterFields: MutableList<PresenterField<in VehicleParkingFineFragment>> =
            ArrayList(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<VehicleParkingFineFragment>(
        "presenter",
        null,
        VehicleParkingFinePresenter::class.java
    ) {
        override fun bind(target: VehicleParkingFineFragment, presenter: MvpPresenter<*>) {
            // The cast assumes moxy passes back a presenter of the class this field declares.
            target.presenter = presenter as VehicleParkingFinePresenter
        }

        override fun providePresenter(delegated: VehicleParkingFineFragment): MvpPresenter<*> {
            return VehicleParkingFinePresenter()
        }
    }
}
