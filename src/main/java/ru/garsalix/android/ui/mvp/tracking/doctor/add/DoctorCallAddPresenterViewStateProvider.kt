/*
 * Supplies DoctorCallAddPresenter's view state by creating a new `DoctorCallAddView$$State` on
 * each request.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DoctorCallAddPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `DoctorCallAddView$$State`()
    }
}
