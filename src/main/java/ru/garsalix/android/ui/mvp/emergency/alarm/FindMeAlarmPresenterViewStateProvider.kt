/*
 * Gives FindMeAlarmPresenter a new FindMeAlarmView$$State, through which its viewState calls pass.
 */
package ru.garsalix.android.ui.mvp.emergency.alarm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FindMeAlarmPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `FindMeAlarmView$$State`()
    }
}
