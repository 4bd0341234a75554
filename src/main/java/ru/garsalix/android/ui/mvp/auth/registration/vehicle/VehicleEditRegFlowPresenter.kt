/*
 * Presenter for the vehicle form, adding no members to BasePresenter.
 */
package ru.garsalix.android.ui.mvp.auth.registration.vehicle

import ru.garsalix.android.ui.mvp.base.BasePresenter

class VehicleEditRegFlowPresenter : BasePresenter<VehicleEditRegFlowView>()
