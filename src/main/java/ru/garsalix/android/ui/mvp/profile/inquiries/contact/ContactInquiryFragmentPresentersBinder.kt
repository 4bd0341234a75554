/*
 * Tells Moxy how to fill ContactInquiryFragment's presenter field. The single PresenterField in
 * the returned list creates a ContactInquiryPresenter with no arguments in providePresenter. Its
 * bind casts the held presenter to that type and stores it in the fragment's lateinit field, which
 * onViewCreated reads.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries.contact

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy finds this binder by the name "<fragment>$$PresentersBinder"
class `ContactInquiryFragment$$PresentersBinder` : moxy.PresenterBinder<ContactInquiryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ContactInquiryFragment>> {
        val presenterBinders: MutableList<PresenterField<in ContactInquiryFragment>> =
            arrayListOf()
        presenterBinders.add(PresenterBinder())
        return presenterBinders
    }

    inner class PresenterBinder :
        PresenterField<ContactInquiryFragment>("presenter", null, ContactInquiryPresenter::class.java) {

        override fun bind(target: ContactInquiryFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy hands over a presenter of any other class.
            target.presenter = presenter as ContactInquiryPresenter
        }

        override fun providePresenter(delegated: ContactInquiryFragment): MvpPresenter<*> {
            return ContactInquiryPresenter()
        }
    }
}
