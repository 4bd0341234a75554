/*
 * Binds the fragment's presenter for Moxy: the binder supplies one field entry for "presenter",
 * creates an AddAssociatedContactPresenter when Moxy asks for one, and assigns it to the fragment.
 */
package ru.garsalix.android.ui.mvp.contacts.add

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AddAssociatedContactFragment$$PresentersBinder` :
    moxy.PresenterBinder<AddAssociatedContactFragment>() {
    override fun getPresenterFields():
            MutableList<PresenterField<in AddAssociatedContactFragment>> {
        val presenterBinders =
            ArrayList<PresenterField<in AddAssociatedContactFragment>>(1)
        presenterBinders.add(PresenterBinder())
        return presenterBinders
    }

    inner class PresenterBinder :
        PresenterField<AddAssociatedContactFragment>(
            "presenter",
            null,
            AddAssociatedContactPresenter::class.java
        ) {
        override fun bind(
            target: AddAssociatedContactFragment,
            presenter: MvpPresenter<*>
        ) {
            // Fills the fragment's lateinit presenter field, which has to happen before the
            // fragment calls the presenter.
            target.presenter = (presenter as AddAssociatedContactPresenter)
        }

        override fun providePresenter(
            delegated: AddAssociatedContactFragment
        ): MvpPresenter<*> {
            // Each call creates a new presenter; Moxy decides when to call it and when to reuse an
            // existing one.
            return AddAssociatedContactPresenter()
        }
    }
}
