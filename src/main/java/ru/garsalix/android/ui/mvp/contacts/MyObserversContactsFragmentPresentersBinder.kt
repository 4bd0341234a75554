/*
 * Tells Moxy how to create the fragment's one presenter and inject it. getPresenterFields returns
 * a single field entry. Its providePresenter builds a new MyObserversContactsPresenter on each
 * call, and bind casts that instance and stores it in the fragment's presenter property, named by
 * the "presenter" constructor argument.
 */
package ru.garsalix.android.ui.mvp.contacts

import java.util.ArrayList
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MyObserversContactsFragment$$PresentersBinder` : moxy.PresenterBinder<MyObserversContactsFragment>() {

    override fun getPresenterFields(): List<PresenterField<in MyObserversContactsFragment>> {
        val presenters: MutableList<PresenterField<in MyObserversContactsFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<MyObserversContactsFragment>(
        "presenter", null,
        MyObserversContactsPresenter::class.java
    ) {

        override fun providePresenter(delegated: MyObserversContactsFragment): MvpPresenter<*> {
            return MyObserversContactsPresenter()
        }

        override fun bind(target: MyObserversContactsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MyObserversContactsPresenter
        }
    }
}
