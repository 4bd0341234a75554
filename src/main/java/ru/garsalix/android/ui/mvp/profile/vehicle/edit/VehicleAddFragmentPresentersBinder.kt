/*
 * Lets Moxy supply and inject the fragment's presenter. getPresenterFields reports a single field
 * named "presenter", providePresenter creates a new VehicleAddPresenter, and bind writes the
 * instance Moxy hands back into the fragment's lateinit property.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VehicleAddFragment$$PresentersBinder`: moxy.PresenterBinder<VehicleAddFragment>() {
        public override fun getPresenterFields(): List<PresenterField<in VehicleAddFragment>> {
                val presenters: MutableList<PresenterField<in VehicleAddFragment>> = ArrayList(1)
                presenters.add(PresenterBinder())
                return presenters
        }

        inner class PresenterBinder: PresenterField<VehicleAddFragment>("presenter", null, VehicleAddPresenter::class.java) {
            public override fun bind(target: VehicleAddFragment, presenter: MvpPresenter<*>) {
                // The cast throws if Moxy passes a presenter of any other type.
                target.presenter = presenter as VehicleAddPresenter
            }
            public override fun providePresenter(delegated: VehicleAddFragment): MvpPresenter<*> {
                return VehicleAddPresenter()
            }
        }
}
