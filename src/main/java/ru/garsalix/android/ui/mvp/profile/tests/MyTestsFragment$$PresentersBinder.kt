/*
 * Lets Moxy fill MyTestsFragment's presenter field. It lists one field, "presenter", which creates
 * a MyTestsPresenter and assigns it to the fragment.
 */
package ru.garsalix.android.ui.mvp.profile.tests

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy looks this class up by name
open class `MyTestsFragment$$PresentersBinder` : moxy.PresenterBinder<MyTestsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MyTestsFragment>> {
        val list: MutableList<PresenterField<in MyTestsFragment>> = ArrayList(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder:
        PresenterField<MyTestsFragment>("presenter", null, MyTestsPresenter::class.java) {

        /**
         * The cast relies on Moxy passing an instance made by providePresenter.
         */
        override fun bind(target: MyTestsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MyTestsPresenter
        }

        /**
         * Each call builds a new presenter; when an existing one is reused instead is up to Moxy.
         */
        override fun providePresenter(delegated: MyTestsFragment): MvpPresenter<*> {
            return MyTestsPresenter()
        }

    }

}
