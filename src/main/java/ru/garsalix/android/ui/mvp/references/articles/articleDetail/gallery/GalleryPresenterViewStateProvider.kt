/*
 * Supplies Moxy with a new GalleryView$$State each time GalleryPresenter's view state is
 * requested.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `GalleryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `GalleryView$$State`()
}
