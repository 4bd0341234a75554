/*
 * Connects PickMunicipalityFragment to its presenter for Moxy by declaring one presenter field,
 * named "presenter" with no tag. It supplies both how to create that presenter and how to assign
 * it to the fragment.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter.pickMunicipality

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PickMunicipalityFragment$$PresentersBinder` : moxy.PresenterBinder<PickMunicipalityFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PickMunicipalityFragment>> {
        return mutableListOf<PresenterField<in PickMunicipalityFragment>>(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<PickMunicipalityFragment>(
        "presenter",
        null,
        PickMunicipalityPresenter::class.java
    ) {
        /**
         * The cast throws ClassCastException if handed a presenter of another type.
         */
        public override fun bind(target: PickMunicipalityFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PickMunicipalityPresenter
        }

        /**
         * Builds a fresh presenter with no arguments each time one is requested.
         */
        public override fun providePresenter(delegated: PickMunicipalityFragment): MvpPresenter<*> {
            return PickMunicipalityPresenter()
        }
    }

}
