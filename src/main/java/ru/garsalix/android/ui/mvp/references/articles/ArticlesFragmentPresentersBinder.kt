/*
 * Connects ArticlesFragment to its Moxy presenter. getPresenterFields lists a single
 * PresenterField for the "presenter" field. That field creates an ArticlesPresenter and assigns it
 * into the fragment.
 */
package ru.garsalix.android.ui.mvp.references.articles

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ArticlesFragment$$PresentersBinder` : moxy.PresenterBinder<ArticlesFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ArticlesFragment>> {
        val presenterBinders = mutableListOf<PresenterField<in ArticlesFragment>>()
        presenterBinders.add(PresenterBinder())

        return presenterBinders
    }

    inner class PresenterBinder : PresenterField<ArticlesFragment>(
            "presenter",
            null,
            ArticlesPresenter::class.java
    ) {
        override fun bind(target: ArticlesFragment, presenter: MvpPresenter<*>) {
            // The cast depends on Moxy passing the instance returned by providePresenter.
            target.presenter = presenter as ArticlesPresenter
        }

        override fun providePresenter(delegated: ArticlesFragment): MvpPresenter<*> {
            // Creates the presenter with no arguments. The fragment passed in is ignored.
            return ArticlesPresenter()
        }
    }
}
