/*
 * Registers the fragment's presenter with Moxy: it lists one field named "presenter", with a null
 * tag and type VehicleEditRegFlowPresenter. It creates a new presenter when Moxy asks for one and
 * assigns it to the fragment's lateinit property on binding.
 */
package ru.garsalix.android.ui.mvp.auth.registration.vehicle

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VehicleEditRegFlowFragment$$PresentersBinder` : moxy.PresenterBinder<VehicleEditRegFlowFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in VehicleEditRegFlowFragment>> {
        val presenters: MutableList<PresenterField<in VehicleEditRegFlowFragment>> =
            ArrayList<PresenterField<in VehicleEditRegFlowFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder() :
        PresenterField<VehicleEditRegFlowFragment>(
            "presenter",
            null,
            VehicleEditRegFlowPresenter::class.java
        ) {
        override fun bind(target: VehicleEditRegFlowFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes back the instance made by providePresenter.
            target.presenter = presenter as VehicleEditRegFlowPresenter
        }

        override fun providePresenter(delegated: VehicleEditRegFlowFragment): MvpPresenter<*> {
            return VehicleEditRegFlowPresenter()
        }
    }
}
