package ru.garsalix.android.ui.mvp.home.eventFilter.eventTypeFilter

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import java.util.ArrayList

/**
 * Define methods to instantiate presenter fields, provide them, bind them
 */
class `EventTypeFilterFragment$$PresentersBinder` : moxy.PresenterBinder<EventTypeFilterFragment?>() {

    /**
     * Collects creators for each presenter field into an array
     *
     * @return An array of creators
     */
    override fun getPresenterFields(): List<PresenterField<in EventTypeFilterFragment?>> {
        // Capacity 1 because this fragment has a single presenter field.
        val presenterFields: MutableList<PresenterField<in EventTypeFilterFragment?>> =
            ArrayList(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    /**
     * Add delegates logic for binding one presenter field to user interface component
     */
    inner class PresenterBinder : PresenterField<EventTypeFilterFragment?>(
        "presenter", null,
        EventTypeFilterPresenter::class.java
    ) {
        override fun bind(target: EventTypeFilterFragment?, presenter: MvpPresenter<*>) {
            // The target must be non-null, and the presenter must be an EventTypeFilterPresenter
            // or the cast throws.
            target!!.presenter = presenter as EventTypeFilterPresenter
        }

        /**
         * Each call builds a new presenter with its own ProfileRepository.
         */
        override fun providePresenter(delegated: EventTypeFilterFragment?): MvpPresenter<*> {
            return EventTypeFilterPresenter()
        }
    }
}
