/*
 * Presenter for the vehicle add/edit screen; all of its behaviour comes from BasePresenter.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit

import ru.garsalix.android.ui.mvp.base.BasePresenter

class VehicleAddEditPresenter: BasePresenter<VehicleAddEditView>()
