/*
 * Connects DoctorCallCardsFragment to its presenter for Moxy. getPresenterFields returns one
 * PresenterField for the field named presenter. Its providePresenter creates a new
 * DoctorCallCardsPresenter, and its bind casts that presenter and assigns it to the fragment's
 * lateinit field. The fragment's calls to presenter depend on this binding having run first.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.cards

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `DoctorCallCardsFragment$$PresentersBinder` :
    moxy.PresenterBinder<DoctorCallCardsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in DoctorCallCardsFragment>> {
        return mutableListOf<PresenterField<in DoctorCallCardsFragment>>(
            PresenterBinder()
        )
    }

    inner class PresenterBinder :
        PresenterField<DoctorCallCardsFragment>(
            "presenter", null, DoctorCallCardsPresenter::class.java
        ) {
        override fun bind(
            target: DoctorCallCardsFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as DoctorCallCardsPresenter
        }

        override fun providePresenter(
            delegated: DoctorCallCardsFragment
        ): MvpPresenter<*> {
            return DoctorCallCardsPresenter()
        }
    }
}
