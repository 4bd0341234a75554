/*
 * Supplies Moxy with the PdfViewView state object that records view commands for PdfViewPresenter.
 */
package ru.garsalix.android.ui.mvp.profile.about.pdf

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PdfViewPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PdfViewView$$State`()
    }
}
