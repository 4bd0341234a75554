/*
 * Tells Moxy that the fragment has one presenter field, presenter. When binding, it creates a new
 * AssociatedContactLocationPresenter and stores it in the fragment's lateinit property.
 */
package ru.garsalix.android.ui.mvp.contacts.location

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AssociatedContactLocationFragment$$PresentersBinder` : moxy.PresenterBinder<AssociatedContactLocationFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AssociatedContactLocationFragment>> {

        val fields: MutableList<PresenterField<in AssociatedContactLocationFragment>> =
            ArrayList(1)

        fields.add(PresenterBinder())

        return fields

    }

    inner class PresenterBinder : PresenterField<AssociatedContactLocationFragment>(
        "presenter", null, AssociatedContactLocationPresenter::class.java
    ) {
        override fun bind(
            target: AssociatedContactLocationFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast matches the type that providePresenter returns.
            target.presenter = presenter as AssociatedContactLocationPresenter
        }

        override fun providePresenter(
            delegated: AssociatedContactLocationFragment
        ): MvpPresenter<*> {
            return AssociatedContactLocationPresenter()
        }
    }
}
