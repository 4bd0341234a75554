/*
 * Moxy presenter binding for DoctorCallAddFragment. getPresenterFields returns a single
 * PresenterField tagged "presenter" with no presenter id. Its providePresenter builds a new
 * DoctorCallAddPresenter, and its bind casts the presenter that Moxy passes in and stores it in
 * the fragment's presenter field.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `DoctorCallAddFragment$$PresentersBinder` : moxy.PresenterBinder<DoctorCallAddFragment>() {

    override fun getPresenterFields(): List<PresenterField<in DoctorCallAddFragment>> {
        val presenters: MutableList<PresenterField<in DoctorCallAddFragment>> = ArrayList(1)

        presenters.add(PresenterBinder())

        return presenters
    }

    inner class PresenterBinder : PresenterField<DoctorCallAddFragment>("presenter", null, DoctorCallAddPresenter::class.java) {

        override fun bind(target: DoctorCallAddFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as DoctorCallAddPresenter
        }

        override fun providePresenter(delegated: DoctorCallAddFragment): MvpPresenter<*> {
            return DoctorCallAddPresenter()
        }
    }
}
