/*
 * Links the fragment's presenter field to Moxy. getPresenterFields returns one PresenterField for
 * the field named "presenter". Its providePresenter creates a new
 * VehicleByNumberNotFoundPresenter, and its bind assigns that presenter to the fragment.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VehicleByNumberNotFoundFragment$$PresentersBinder` :
        moxy.PresenterBinder<VehicleByNumberNotFoundFragment>() {

    inner class PresenterBinder : PresenterField<VehicleByNumberNotFoundFragment>(
        "presenter", null, VehicleByNumberNotFoundPresenter::class.java
    ) {
        public override fun bind(target: VehicleByNumberNotFoundFragment,
                                 presenter: MvpPresenter<*>) {
            // The cast succeeds because providePresenter returns this same presenter type.
            target.presenter = presenter as VehicleByNumberNotFoundPresenter
        }

        public override fun providePresenter(
                fragment: VehicleByNumberNotFoundFragment
        ): MvpPresenter<*> {
            return VehicleByNumberNotFoundPresenter()
        }
    }

    public override fun getPresenterFields(): List<PresenterField<in VehicleByNumberNotFoundFragment>> {
        return arrayListOf(PresenterBinder())
    }
}
