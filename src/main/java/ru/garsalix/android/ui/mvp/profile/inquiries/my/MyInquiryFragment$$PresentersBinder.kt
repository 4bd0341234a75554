/*
 * Tells Moxy how to fill MyInquiryFragment's single presenter field. It registers one
 * PresenterField for the `presenter` property, which creates a new MyInquiryPresenter and stores
 * it in the fragment.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries.my

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MyInquiryFragment$$PresentersBinder`: moxy.PresenterBinder<MyInquiryFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MyInquiryFragment>> {
        val presenters = ArrayList<PresenterField<in MyInquiryFragment>>(1)

        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder() : PresenterField<MyInquiryFragment>("presenter", null, MyInquiryPresenter::class.java) {

        override fun bind(target: MyInquiryFragment, presenter: MvpPresenter<*>) {
                // The cast holds because providePresenter below only ever returns a
                // MyInquiryPresenter.
                target.presenter = presenter as MyInquiryPresenter
        }

        override fun providePresenter(delegated: MyInquiryFragment) : MvpPresenter<*> {
                return MyInquiryPresenter()
        }
    }
}
