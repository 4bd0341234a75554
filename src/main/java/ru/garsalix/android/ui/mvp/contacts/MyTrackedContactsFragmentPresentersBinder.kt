/*
 * Tells Moxy that MyTrackedContactsFragment has one presenter field, named presenter. When asked,
 * it creates a new MyTrackedContactsPresenter, and it assigns the instance it is handed to the
 * fragment's field by casting it.
 */
package ru.garsalix.android.ui.mvp.contacts

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MyTrackedContactsFragment$$PresentersBinder` : moxy.PresenterBinder<MyTrackedContactsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MyTrackedContactsFragment>> {

        val presenters: MutableList<PresenterField<in MyTrackedContactsFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<MyTrackedContactsFragment>("presenter", null, MyTrackedContactsPresenter::class.java) {

        override fun bind(target: MyTrackedContactsFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes the presenter that providePresenter created, or a kept
            // instance of the same type.
            target.presenter = presenter as MyTrackedContactsPresenter
        }

        // returns new presenter
        override fun providePresenter(delegated: MyTrackedContactsFragment): MvpPresenter<*> = MyTrackedContactsPresenter()
    }
}
