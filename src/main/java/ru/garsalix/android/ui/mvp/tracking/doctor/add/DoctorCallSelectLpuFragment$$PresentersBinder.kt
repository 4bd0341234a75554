/*
 * Lets Moxy fill the @InjectPresenter field of DoctorCallSelectLpuFragment. getPresenterFields
 * lists a single binder, which creates a DoctorCallSelectLpuPresenter when Moxy asks for one and
 * assigns it to the fragment's presenter field.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add

import moxy.MvpPresenter
import moxy.presenter.PresenterField

open class `DoctorCallSelectLpuFragment$$PresentersBinder` : moxy.PresenterBinder<DoctorCallSelectLpuFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in DoctorCallSelectLpuFragment>> {
        val presenters: MutableList<PresenterField<in DoctorCallSelectLpuFragment>> =
            ArrayList<PresenterField<in DoctorCallSelectLpuFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    /**
     * Registered under the tag "presenter" with a null id.
     */
    inner class PresenterBinder : PresenterField<DoctorCallSelectLpuFragment>(
        "presenter", null, DoctorCallSelectLpuPresenter::class.java
    ) {
        override fun bind(target: DoctorCallSelectLpuFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter returns only this type.
            target.presenter = presenter as DoctorCallSelectLpuPresenter
        }

        override fun providePresenter(delegated: DoctorCallSelectLpuFragment): MvpPresenter<*> {
            return DoctorCallSelectLpuPresenter()
        }
    }
}
