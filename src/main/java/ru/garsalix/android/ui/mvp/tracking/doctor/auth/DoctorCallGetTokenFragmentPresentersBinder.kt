/*
 * Tells Moxy how to fill the fragment's presenter property. getPresenterFields returns one field
 * descriptor, named "presenter" with a null tag. Its providePresenter creates a new
 * DoctorCallGetTokenPresenter, and its bind casts the instance and assigns it to the fragment's
 * lateinit field.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.auth

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `DoctorCallGetTokenFragment$$PresentersBinder` : moxy.PresenterBinder<DoctorCallGetTokenFragment>() {
    override fun getPresenterFields(): List<PresenterField<in DoctorCallGetTokenFragment>> {
        val list = ArrayList<PresenterField<in DoctorCallGetTokenFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder :
        PresenterField<DoctorCallGetTokenFragment>("presenter", null, DoctorCallGetTokenPresenter::class.java) {
        override fun bind(target: DoctorCallGetTokenFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DoctorCallGetTokenPresenter
        }

        override fun providePresenter(delegated: DoctorCallGetTokenFragment): MvpPresenter<*> {
            return DoctorCallGetTokenPresenter()
        }
    }
}
