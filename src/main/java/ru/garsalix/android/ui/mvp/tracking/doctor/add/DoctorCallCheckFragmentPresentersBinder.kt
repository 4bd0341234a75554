/*
 * Connects DoctorCallCheckFragment to its presenter for Moxy. A single PresenterField named
 * "presenter" creates a new DoctorCallCheckPresenter when asked, and on bind assigns the given
 * presenter to the fragment's lateinit field.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `DoctorCallCheckFragment$$PresentersBinder`
    :
    moxy.PresenterBinder<DoctorCallCheckFragment>() {


        @Suppress("DEPRECATION")
        // Injects a presenter field from a delegate to a delegated object.
        inner class PresenterBinder : PresenterField<DoctorCallCheckFragment>("presenter", null,
            DoctorCallCheckPresenter::class.java) {

            override fun bind(target: DoctorCallCheckFragment, presenter: MvpPresenter<*>) {
                // The cast assumes the presenter passed here is the DoctorCallCheckPresenter that
                // providePresenter created.
                target.presenter = presenter as DoctorCallCheckPresenter
            }

            override fun providePresenter(delegated: DoctorCallCheckFragment): MvpPresenter<*> {
                return DoctorCallCheckPresenter()
            }

        }


        // Returns a list holding just the one field, sized for that single entry.
        override fun getPresenterFields(): MutableList<PresenterField<in DoctorCallCheckFragment>> {
            val presenters: MutableList<PresenterField<in DoctorCallCheckFragment>> = ArrayList(1)
            presenters.add(PresenterBinder())
            return presenters
        }
}
