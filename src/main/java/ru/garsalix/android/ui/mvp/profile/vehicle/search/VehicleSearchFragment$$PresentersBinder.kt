package ru.garsalix.android.ui.mvp.profile.vehicle.search

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy finds this class by its name, so the "$$" form is kept
class `VehicleSearchFragment$$PresentersBinder` : moxy.PresenterBinder<VehicleSearchFragment>() {

    inner class PresenterBinder :
        PresenterField<VehicleSearchFragment>("presenter", null, VehicleSearchPresenter::class.java) {

        override fun bind(target: VehicleSearchFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as VehicleSearchPresenter
        }

        override fun providePresenter(delegated: VehicleSearchFragment): MvpPresenter<*> {
            return VehicleSearchPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in VehicleSearchFragment>> {

        return ArrayList<PresenterField<in VehicleSearchFragment>>(1).apply {
            add(PresenterBinder())
        }
    }
}
