/*
 * Tells Moxy how to fill InquiriesFragment's presenter field. getPresenterFields returns a list
 * with a single PresenterField: its providePresenter builds a new InquiriesPresenter with no
 * arguments, and its bind stores the presenter Moxy holds in the fragment's lateinit field.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy finds this binder by the name "<fragment>$$PresentersBinder"
class `InquiriesFragment$$PresentersBinder` : moxy.PresenterBinder<InquiriesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in InquiriesFragment>> {
        val presenterBinders: MutableList<PresenterField<in InquiriesFragment>> =
            arrayListOf()
        presenterBinders.add(PresenterBinder())
        return presenterBinders
    }

    inner class PresenterBinder :
        PresenterField<InquiriesFragment>("presenter", null, InquiriesPresenter::class.java) {

        override fun bind(target: InquiriesFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy hands over a presenter of any other class.
            target.presenter = presenter as InquiriesPresenter
        }

        override fun providePresenter(delegated: InquiriesFragment): MvpPresenter<*> {
            return InquiriesPresenter()
        }
    }
}
