/*
 * Tells Moxy how to fill GalleryFragment's presenter field. One PresenterField named "presenter"
 * creates a new GalleryPresenter on request, and bind assigns it to the fragment.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail.gallery

import moxy.MvpPresenter
import moxy.presenter.PresenterField

open class `GalleryFragment$$PresentersBinder` : moxy.PresenterBinder<GalleryFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in GalleryFragment>> {
        return ArrayList<PresenterField<in GalleryFragment>>(1).also {
            it += PresenterBinder()
        }
    }

    open inner class PresenterBinder :
        PresenterField<GalleryFragment>(
            "presenter",
            null,
            GalleryPresenter::class.java
        ) {
        override fun bind(
            target: GalleryFragment,
            presenter: MvpPresenter<*>
        ) {
            // Casts without a check, so a presenter of any other type throws a ClassCastException.
            target.presenter = presenter as GalleryPresenter
        }

        override fun providePresenter(delegated: GalleryFragment): MvpPresenter<*> {
            return GalleryPresenter()
        }
    }
}
