/*
 * Tells Moxy how to create the fragment's one presenter and inject it. getPresenterFields returns
 * a single field entry. Its providePresenter builds a new AssociatedContactsPresenter on each
 * call, and bind casts that instance and stores it in the fragment's presenter property, named by
 * the "presenter" constructor argument.
 */
package ru.garsalix.android.ui.mvp.contacts

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AssociatedContactsFragment$$PresentersBinder` : moxy.PresenterBinder<AssociatedContactsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in AssociatedContactsFragment>> {
        val presenters: MutableList<PresenterField<in AssociatedContactsFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<AssociatedContactsFragment>(
        "presenter", null,
        AssociatedContactsPresenter::class.java
    ) {

        override fun providePresenter(delegated: AssociatedContactsFragment): MvpPresenter<*> {
            return AssociatedContactsPresenter()
        }

        override fun bind(target: AssociatedContactsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AssociatedContactsPresenter
        }
    }
}
