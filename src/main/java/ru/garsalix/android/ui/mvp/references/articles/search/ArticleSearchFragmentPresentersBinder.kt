/*
 * Supplies Moxy with ArticleSearchFragment's one presenter field. The field, tagged "presenter",
 * creates a new ArticleSearchPresenter when Moxy asks for one, and bind stores it in the
 * fragment's presenter property.
 */
package ru.garsalix.android.ui.mvp.references.articles.search

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ArticleSearchFragment$$PresentersBinder` : moxy.PresenterBinder<ArticleSearchFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ArticleSearchFragment>> {
        return mutableListOf<PresenterField<in ArticleSearchFragment>>().also {
            it.add(PresenterBinder())
        }
    }

    inner class PresenterBinder :
        PresenterField<ArticleSearchFragment>("presenter", null, ArticleSearchPresenter::class.java) {

        override fun bind(target: ArticleSearchFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field only provides ArticleSearchPresenter instances.
            target.presenter = presenter as ArticleSearchPresenter
        }

        override fun providePresenter(delegated: ArticleSearchFragment): MvpPresenter<*> {
            return ArticleSearchPresenter()
        }
    }

}
