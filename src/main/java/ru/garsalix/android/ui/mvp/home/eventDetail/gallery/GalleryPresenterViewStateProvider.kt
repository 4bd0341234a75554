/*
 * Gives Moxy the view state for GalleryPresenter; every call to getViewState returns a new
 * GalleryView$$State instance.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail.gallery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@Suppress("DEPRECATION", "PackageDirectoryMismatch")
class `GalleryPresenter$$ViewStateProvider` : ViewStateProvider() {
  public override fun getViewState(): MvpViewState<out MvpView> {
    return `GalleryView$$State`()
  }
}
