/*
 * Supplies the fragment's single presenter field, named "presenter", to Moxy: it creates a new
 * EventDetailPresenter on request and assigns it to the fragment by casting.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `EventDetailFragment$$PresentersBinder` : moxy.PresenterBinder<EventDetailFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EventDetailFragment>> {
        // Capacity one matches the single injected presenter field.
        val presenters: MutableList<PresenterField<in EventDetailFragment>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder :
        PresenterField<EventDetailFragment>(
            "presenter",
            null,
            EventDetailPresenter::class.java
        ) {
        override fun bind(
            view: EventDetailFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws if Moxy passes any presenter type other than EventDetailPresenter.
            view.presenter = presenter as EventDetailPresenter
        }

        override fun providePresenter(delegated: EventDetailFragment): MvpPresenter<*> {
            return EventDetailPresenter()
        }
    }
}
