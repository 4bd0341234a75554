/*
 * Lets Moxy fill SimilarArticlesFragment's @InjectPresenter field. The single PresenterField below
 * names the presenter class, builds a new SimilarArticlesPresenter when one is needed, and casts
 * and assigns it to the fragment's presenter property. getPresenterFields returns a one-element
 * list holding that field.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail.similarArticles

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SimilarArticlesFragment$$PresentersBinder` : moxy.PresenterBinder<SimilarArticlesFragment>() {
    /**
     * Describes the fragment's presenter property, keyed by the tag "presenter" with no presenter
     * id.
     */
    inner class PresenterBinder : PresenterField<SimilarArticlesFragment>(
        "presenter",
        null as String?,
        SimilarArticlesPresenter::class.java
    ) {
        override fun bind(
            target: SimilarArticlesFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as SimilarArticlesPresenter
        }

        override fun providePresenter(delegated: SimilarArticlesFragment): MvpPresenter<*> {
            return SimilarArticlesPresenter()
        }
    }


    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in SimilarArticlesFragment>> {
        val presenterFields = ArrayList<moxy.presenter.PresenterField<in SimilarArticlesFragment>>(1)
        presenterFields.add(this.PresenterBinder())
        return presenterFields
    }
}
