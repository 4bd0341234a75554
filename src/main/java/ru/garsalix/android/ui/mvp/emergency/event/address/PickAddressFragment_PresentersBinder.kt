/*
 * Tells Moxy how to fill PickAddressFragment's presenter field: getPresenterFields returns one
 * PresenterField, whose providePresenter creates a new PickAddressPresenter and whose bind assigns
 * it to the fragment's presenter property.
 */
package ru.garsalix.android.ui.mvp.emergency.event.address

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PickAddressFragment$$PresentersBinder` : moxy.PresenterBinder<PickAddressFragment>() {
    public override fun getPresenterFields(): MutableList<PresenterField<in PickAddressFragment>> {
        val presenters = ArrayList<PresenterField<in PickAddressFragment>>(1)
        val presenterBinder = PresenterBinder()
        presenters.add(presenterBinder)
        return presenters
    }

    inner class PresenterBinder : PresenterField<PickAddressFragment> {
        public constructor() : super("presenter", null, PickAddressPresenter::class.java)

        override fun bind(target: PickAddressFragment, presenter: MvpPresenter<*>) {
            // The cast holds for presenters made by providePresenter, which only creates
            // PickAddressPresenter.
            target.presenter = presenter as PickAddressPresenter
        }

        override fun providePresenter(delegated: PickAddressFragment): MvpPresenter<*> {
            val presenter = PickAddressPresenter()
            return presenter
        }
    }
}
