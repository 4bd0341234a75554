/*
 * Lets Moxy find and fill AllergyDataFragment's presenter field. getPresenterFields reports one
 * field named "presenter" with a null tag, and providePresenter creates a new AllergyDataPresenter
 * when Moxy asks for one. bind then writes the presenter it is given into the fragment's lateinit
 * property.
 */
package ru.garsalix.android.ui.mvp.profile.medical.allergyGroup

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AllergyDataFragment$$PresentersBinder` : moxy.PresenterBinder<AllergyDataFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AllergyDataFragment>> {
        val presenters = ArrayList<PresenterField<in AllergyDataFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder :
        PresenterField<AllergyDataFragment>(
            "presenter",
            null,
            AllergyDataPresenter::class.java
        ) {

        override fun bind(
            target: AllergyDataFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as AllergyDataPresenter
        }

        override fun providePresenter(
            delegated: AllergyDataFragment
        ): MvpPresenter<*> = AllergyDataPresenter()
    }
}
