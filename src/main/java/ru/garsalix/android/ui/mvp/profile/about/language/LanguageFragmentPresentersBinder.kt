/*
 * Tells Moxy that LanguageFragment has one presenter field, named "presenter". Its binder creates
 * a new LanguagePresenter when Moxy asks for one, and writes the presenter Moxy hands back into
 * the fragment's property.
 */
package ru.garsalix.android.ui.mvp.profile.about.language

import moxy.MvpPresenter
import moxy.presenter.PresenterField

open class `LanguageFragment$$PresentersBinder` : moxy.PresenterBinder<LanguageFragment>() {
    override fun getPresenterFields(): List<PresenterField<in LanguageFragment>> {
        val presenters = ArrayList<PresenterField<in LanguageFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<LanguageFragment>("presenter", null, LanguagePresenter::class.java) {
        override fun bind(target: LanguageFragment, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if Moxy passes a presenter of another type.
            target.presenter = presenter as LanguagePresenter
        }

        override fun providePresenter(delegated: LanguageFragment): MvpPresenter<*> {
            return LanguagePresenter()
        }
    }
}
