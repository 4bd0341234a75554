/*
 * Connects the fragment's `presenter` field to Moxy. It reports a single presenter field, named
 * "presenter" with a null tag. It creates a fresh EditMyObserverContactPresenter when Moxy needs
 * one and assigns the presenter Moxy supplies to the fragment.
 */
package ru.garsalix.android.ui.mvp.contacts.edit

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import java.util.ArrayList

class `EditMyObserverContactFragment$$PresentersBinder` : moxy.PresenterBinder<EditMyObserverContactFragment>() {

    public override fun getPresenterFields(): MutableList<PresenterField<in EditMyObserverContactFragment>> {
        val presenterFields = ArrayList<PresenterField<in EditMyObserverContactFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<EditMyObserverContactFragment>(
        "presenter",
        null,
        EditMyObserverContactPresenter::class.java
    ) {

        override fun bind(target: EditMyObserverContactFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if Moxy hands over a presenter of another type.
            target.presenter = presenter as EditMyObserverContactPresenter
        }

        override fun providePresenter(delegated: EditMyObserverContactFragment): MvpPresenter<*> {
            return EditMyObserverContactPresenter()
        }

    }

}
