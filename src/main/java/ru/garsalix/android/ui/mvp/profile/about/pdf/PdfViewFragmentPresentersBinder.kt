/*
 * Moxy binder declaring that PdfViewFragment has exactly one presenter field, named presenter, of
 * type PdfViewPresenter. Moxy calls providePresenter when it has no stored instance, then bind to
 * put that instance into the fragment's lateinit field before it is used.
 */
package ru.garsalix.android.ui.mvp.profile.about.pdf

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PdfViewFragment$$PresentersBinder` :
    moxy.PresenterBinder<PdfViewFragment>() {
    override fun getPresenterFields(): List<PresenterField<in PdfViewFragment>> {
        val presenterFields: MutableList<PresenterField<in PdfViewFragment>> =
            ArrayList(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder :
        PresenterField<PdfViewFragment>(
            "presenter",
            null,
            PdfViewPresenter::class.java
        ) {
        override fun bind(
            target: PdfViewFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast relies on Moxy passing the instance made by providePresenter.
            target.presenter = presenter as PdfViewPresenter
        }

        override fun providePresenter(delegated: PdfViewFragment): MvpPresenter<*> {
            // Each call builds a new presenter with no constructor arguments.
            return PdfViewPresenter()
        }
    }
}
