package ru.garsalix.android.ui.mvp.home.search

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AppSearchFragment$$PresentersBinder` : moxy.PresenterBinder<AppSearchFragment>() {
    /**
     * creates presenter binding and returns it
     *
     * @return presenter fields of AppSearchFragment
     */
    override fun getPresenterFields(): MutableList<PresenterField<in AppSearchFragment>> {
        // Capacity 1, since the fragment has a single presenter field.
        val presenters: MutableList<PresenterField<in AppSearchFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    /**
     * provides the presenter and binds it to the fragment
     */
    inner class PresenterBinder :
        PresenterField<AppSearchFragment>("presenter", null, AppSearchPresenter::class.java) {
        /**
         * creates new presenter instance
         *
         * @param delegated Object for which a presenter is provided
         * @return new AppSearchPresenter instance
         */
        override fun providePresenter(delegated: AppSearchFragment): MvpPresenter<*> {
            // Gives a fresh AppSearchPresenter each time one is requested; the fragment argument
            // is not used.
            return AppSearchPresenter()
        }

        /**
         * bind created presenter instance to target delegate object
         *
         * @param target Object for which the presenter is provided
         * @param presenter previously created presenter instance
         */
        override fun bind(target: AppSearchFragment, presenter: MvpPresenter<*>) {
            // Assumes the instance came from providePresenter above, otherwise the cast fails.
            target.presenter = presenter as AppSearchPresenter
        }
    }
}
