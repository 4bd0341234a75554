/*
 * Tells Moxy how to create and inject the presenter for VehicleAddEditFragment. getPresenterFields
 * returns a single PresenterField for the "presenter" property with a null tag. Its
 * providePresenter builds a new VehicleAddEditPresenter, and bind casts the presenter Moxy hands
 * back and stores it in the fragment's lateinit field.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VehicleAddEditFragment$$PresentersBinder` : moxy.PresenterBinder<VehicleAddEditFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in VehicleAddEditFragment>> {
        val presenters = ArrayList<PresenterField<in VehicleAddEditFragment>>(1)
        presenters += PresenterBinder()

        return presenters
    }

    inner class PresenterBinder : PresenterField<VehicleAddEditFragment>(
        "presenter",
        null,
        VehicleAddEditPresenter::class.java
    ) {
        override fun bind(target: VehicleAddEditFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as VehicleAddEditPresenter
        }

        override fun providePresenter(delegated: VehicleAddEditFragment): MvpPresenter<*> {
            return VehicleAddEditPresenter()
        }
    }
}
