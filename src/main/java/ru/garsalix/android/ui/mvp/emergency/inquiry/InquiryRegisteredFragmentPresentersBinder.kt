/*
 * Lets Moxy fill InquiryRegisteredFragment's presenter field. getPresenterFields returns one field
 * entry named "presenter" with a null tag. providePresenter builds a fresh
 * InquiryRegisteredPresenter, and bind casts it and stores it in the fragment's lateinit presenter
 * property.
 */
package ru.garsalix.android.ui.mvp.emergency.inquiry

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `InquiryRegisteredFragment$$PresentersBinder` : moxy.PresenterBinder<InquiryRegisteredFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in InquiryRegisteredFragment>> {
        val res: MutableList<PresenterField<in InquiryRegisteredFragment>> = ArrayList(1)
        res.add(PresenterBinder())
        return res
    }

    inner class PresenterBinder :
        PresenterField<InquiryRegisteredFragment>("presenter", null, InquiryRegisteredPresenter::class.java) {

        override fun bind(target: InquiryRegisteredFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as InquiryRegisteredPresenter
        }

        override fun providePresenter(delegated: InquiryRegisteredFragment): MvpPresenter<*> {
            return InquiryRegisteredPresenter()
        }
    }

}
