/*
 * Presenter for VehicleParkingFineView, adding nothing to BasePresenter.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.parking

import ru.garsalix.android.ui.mvp.base.BasePresenter

class VehicleParkingFinePresenter : BasePresenter<VehicleParkingFineView>() {
}
