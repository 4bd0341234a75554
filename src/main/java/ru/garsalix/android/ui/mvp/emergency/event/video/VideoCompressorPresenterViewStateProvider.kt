/*
 * Supplies Moxy with a new VideoCompressorView$$State as the view state for
 * VideoCompressorPresenter.
 */
package ru.garsalix.android.ui.mvp.emergency.event.video

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `VideoCompressorPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `VideoCompressorView$$State`()
    }
}
