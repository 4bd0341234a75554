/*
 * Connects a GalleryFragment to its Moxy presenter. getPresenterFields returns a single binder for
 * the presenter property. Moxy calls providePresenter to create a GalleryPresenter when it needs
 * one, and bind to store it in the fragment's presenter field.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail.gallery

import moxy.MvpPresenter
import moxy.presenter.PresenterField

@Suppress("DEPRECATION", "PackageDirectoryMismatch")
class `GalleryFragment$$PresentersBinder` : moxy.PresenterBinder<GalleryFragment>() {
  public override fun getPresenterFields(): MutableList<PresenterField<in GalleryFragment>> {
    val presenterBinders = ArrayList<PresenterField<in GalleryFragment>>(1)
    presenterBinders.add(PresenterBinder())
    return presenterBinders
  }
  
  inner class PresenterBinder : PresenterField<GalleryFragment>(
      "presenter", 
      null, 
      GalleryPresenter::class.java
  ) {
    public override fun bind(target: GalleryFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as GalleryPresenter
    }
    
    public override fun providePresenter(delegated: GalleryFragment): MvpPresenter<*> {
      return GalleryPresenter()
    }
  }
}
