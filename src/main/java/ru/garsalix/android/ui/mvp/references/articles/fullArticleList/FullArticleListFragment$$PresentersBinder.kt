/*
 * Lets Moxy fill FullArticleListFragment's @InjectPresenter field. The single PresenterField below
 * names the presenter class, builds a new FullArticleListPresenter when one is needed, and casts
 * and assigns it to the fragment's presenter property. getPresenterFields returns a one-element
 * list holding that field.
 */
package ru.garsalix.android.ui.mvp.references.articles.fullArticleList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FullArticleListFragment$$PresentersBinder` : moxy.PresenterBinder<FullArticleListFragment>() {
    /**
     * Describes the fragment's presenter property, keyed by the tag "presenter" with no presenter
     * id.
     */
    inner class PresenterBinder : PresenterField<FullArticleListFragment>(
        "presenter",
        null as String?,
        FullArticleListPresenter::class.java
    ) {
        override fun bind(
            target: FullArticleListFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as FullArticleListPresenter
        }

        override fun providePresenter(delegated: FullArticleListFragment): MvpPresenter<*> {
            return FullArticleListPresenter()
        }
    }


    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in FullArticleListFragment>> {
        val presenterFields = ArrayList<moxy.presenter.PresenterField<in FullArticleListFragment>>(1)
        presenterFields.add(this.PresenterBinder())
        return presenterFields
    }
}
