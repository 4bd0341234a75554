/*
 * Connects EventFilterFragment to its presenter for Moxy: one PresenterField named "presenter",
 * with a null tag, creates a new EventFilterPresenter and assigns it to the fragment's field.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `EventFilterFragment$$PresentersBinder` : moxy.PresenterBinder<EventFilterFragment>() {

  inner class PresenterBinder :
      PresenterField<EventFilterFragment>("presenter", null, EventFilterPresenter::class.java) {

    override fun bind(target: EventFilterFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as EventFilterPresenter
    }

    override fun providePresenter(delegated: EventFilterFragment): MvpPresenter<*> = EventFilterPresenter()
  }


  /**
   * Returns a single-entry list, matching the one injected field.
   */
  override fun getPresenterFields(): MutableList<PresenterField<in EventFilterFragment>> {
    val presenters = ArrayList<PresenterField<in EventFilterFragment>>(1)
    presenters.add(PresenterBinder())
    return presenters
  }

}
