/*
 * Lets Moxy fill the presenter field of ChooseServiceFragment. It reports a single PresenterField
 * for the field named "presenter". When Moxy needs an instance, that field builds a new
 * ChooseServicePresenter, and it then assigns that presenter to the fragment.
 */
package ru.garsalix.android.ui.mvp.tracking.choose

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ChooseServiceFragment$$PresentersBinder`
    : moxy.PresenterBinder<ChooseServiceFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ChooseServiceFragment>> {
        val presenterFields = ArrayList<PresenterField<in ChooseServiceFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<ChooseServiceFragment>(
        "presenter",
        null,
        ChooseServicePresenter::class.java
    ) {

        public override fun bind(target: ChooseServiceFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over a presenter of any other type.
            target.presenter = presenter as ChooseServicePresenter
        }

        public override fun providePresenter(delegated: ChooseServiceFragment): MvpPresenter<*> =
            ChooseServicePresenter()

    }
}
