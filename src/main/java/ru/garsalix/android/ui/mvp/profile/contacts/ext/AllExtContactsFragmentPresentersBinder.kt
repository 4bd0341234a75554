/*
 * Moxy binder declaring that AllExtContactsFragment has one presenter field, named presenter, of
 * type AllExtContactsPresenter. Moxy uses providePresenter to create an instance when it has none
 * stored, then bind assigns it to the fragment's lateinit field before onViewCreated uses it.
 */
package ru.garsalix.android.ui.mvp.profile.contacts.ext

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AllExtContactsFragment$$PresentersBinder` :
    moxy.PresenterBinder<AllExtContactsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AllExtContactsFragment>> {
        val presenterFields: MutableList<PresenterField<in AllExtContactsFragment>> =
            ArrayList(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder :
        PresenterField<AllExtContactsFragment>(
            "presenter",
            null,
            AllExtContactsPresenter::class.java
        ) {
        override fun bind(
            target: AllExtContactsFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast relies on Moxy passing the instance that providePresenter created.
            target.presenter = presenter as AllExtContactsPresenter
        }

        override fun providePresenter(delegated: AllExtContactsFragment): MvpPresenter<*> {
            // Each call builds a new presenter with no constructor arguments.
            return AllExtContactsPresenter()
        }
    }
}
