/*
 * Tells Moxy which view state to use for DoctorCallCheckPresenter, creating a new
 * DoctorCallCheckView$$State on each call.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DoctorCallCheckPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return `DoctorCallCheckView$$State`()
    }
}
