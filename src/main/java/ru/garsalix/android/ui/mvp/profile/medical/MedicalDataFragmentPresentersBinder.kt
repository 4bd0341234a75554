/*
 * Lets Moxy find and fill MedicalDataFragment's presenter field. getPresenterFields reports one
 * field named "presenter" with a null tag, and providePresenter creates a new MedicalDataPresenter
 * when Moxy asks for one. bind then writes the presenter it is given into the fragment's lateinit
 * property.
 */
package ru.garsalix.android.ui.mvp.profile.medical

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MedicalDataFragment$$PresentersBinder` : moxy.PresenterBinder<MedicalDataFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in MedicalDataFragment>> {
        val presenters = ArrayList<PresenterField<in MedicalDataFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder :
        PresenterField<MedicalDataFragment>(
            "presenter",
            null,
            MedicalDataPresenter::class.java
        ) {

        override fun bind(
            target: MedicalDataFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as MedicalDataPresenter
        }

        override fun providePresenter(
            delegated: MedicalDataFragment
        ): MvpPresenter<*> = MedicalDataPresenter()
    }
}
