/*
 * Connects ReferenceInformationFragment to its Moxy presenter. getPresenterFields returns a single
 * PresenterField for the field named "presenter". That field tells Moxy how to build the presenter
 * and how to assign it back into the fragment.
 */
package ru.garsalix.android.ui.mvp.references

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ReferenceInformationFragment$$PresentersBinder` : moxy.PresenterBinder<ReferenceInformationFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ReferenceInformationFragment>> {
        val presenterBinders = mutableListOf<PresenterField<in ReferenceInformationFragment>>()
        presenterBinders.add(PresenterBinder())

        return presenterBinders
    }

    inner class PresenterBinder : PresenterField<ReferenceInformationFragment>(
            "presenter",
            null,
            ReferenceInformationPresenter::class.java
    ) {
        override fun bind(target: ReferenceInformationFragment, presenter: MvpPresenter<*>) {
            // The cast depends on Moxy handing back the instance created by providePresenter
            // below.
            target.presenter = presenter as ReferenceInformationPresenter
        }

        override fun providePresenter(delegated: ReferenceInformationFragment): MvpPresenter<*> {
            // Builds a presenter with no arguments. The fragment passed in is not used.
            return ReferenceInformationPresenter()
        }
    }
}
