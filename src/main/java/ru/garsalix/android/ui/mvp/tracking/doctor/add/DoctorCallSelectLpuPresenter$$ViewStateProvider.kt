/*
 * Supplies Moxy with a new DoctorCallSelectLpuView$$State each time DoctorCallSelectLpuPresenter
 * needs its view state.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DoctorCallSelectLpuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?>? {
        return `DoctorCallSelectLpuView$$State`()
    }
}
