/*
 * Registers the fragment's one presenter field with Moxy: providePresenter creates a new
 * EditExtContactPresenter, and bind stores it in the fragment's presenter property, which the
 * fragment's onCreate then uses.
 */
package ru.garsalix.android.ui.mvp.profile.contacts.ext.edit

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `EditExtContactFragment$$PresentersBinder` : moxy.PresenterBinder<EditExtContactFragment>() {

    override fun getPresenterFields() = mutableListOf<PresenterField<in EditExtContactFragment>>(
            PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<EditExtContactFragment>(
        "presenter",
        null,
        EditExtContactPresenter::class.java
    ) {

        override fun bind(target: EditExtContactFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field declares EditExtContactPresenter as its class.
            target.presenter = presenter as EditExtContactPresenter
        }

        override fun providePresenter(delegated: EditExtContactFragment) = EditExtContactPresenter()

    }
}
