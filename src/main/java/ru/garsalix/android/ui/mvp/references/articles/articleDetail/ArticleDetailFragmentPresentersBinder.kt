/*
 * Lets Moxy inject this fragment's presenter. It declares a single PresenterField for the
 * "presenter" property with no tag, and providePresenter creates a new ArticleDetailPresenter when
 * Moxy needs one. bind then assigns Moxy's instance to the fragment's lateinit field.
 */
package ru.garsalix.android.ui.mvp.references.articles.articleDetail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ArticleDetailFragment$$PresentersBinder` : moxy.PresenterBinder<ArticleDetailFragment>() {

    override fun getPresenterFields() : MutableList<PresenterField<in ArticleDetailFragment>> {
        return ArrayList<PresenterField<in ArticleDetailFragment>>(1).apply { add(PresenterBinder()) }
    }

    inner class PresenterBinder : PresenterField<ArticleDetailFragment>(
                                    "presenter",
                                    null,
                                    ArticleDetailPresenter::class.java) {

        override fun bind(target: ArticleDetailFragment, presenter: MvpPresenter<*> ) {
            target.presenter = (presenter as ArticleDetailPresenter)
        }

        override fun providePresenter(delegated: ArticleDetailFragment): MvpPresenter<*> {
            return ArticleDetailPresenter()
        }
    }
}
