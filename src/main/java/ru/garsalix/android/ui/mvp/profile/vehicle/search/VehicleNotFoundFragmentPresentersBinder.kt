/*
 * Tells Moxy how to fill VehicleNotFoundFragment's presenter field. It returns one PresenterField
 * named "presenter", which creates a new VehicleNotFoundPresenter on request and assigns it to the
 * fragment through a cast.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VehicleNotFoundFragment$$PresentersBinder` : moxy.PresenterBinder<VehicleNotFoundFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in VehicleNotFoundFragment>> {
        val presenterFields = ArrayList<PresenterField<in VehicleNotFoundFragment>>(1)

        presenterFields.add(PresenterBinder())

        return presenterFields
    }

    inner class PresenterBinder
    : PresenterField<VehicleNotFoundFragment>("presenter", null, VehicleNotFoundPresenter::class.java) {
        override fun bind(target: VehicleNotFoundFragment, presenter: MvpPresenter<*>) {
            // The cast throws if a presenter of another type is passed in.
            target.presenter = presenter as VehicleNotFoundPresenter
        }

        override fun providePresenter(delegated: VehicleNotFoundFragment): MvpPresenter<*> {
            return VehicleNotFoundPresenter()
        }
    }
}
