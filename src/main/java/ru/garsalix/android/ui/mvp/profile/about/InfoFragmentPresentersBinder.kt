/*
 * Binds InfoFragment's presenter for Moxy. It declares one presenter field named "presenter" with
 * no tag, creates a new InfoPresenter whenever Moxy asks for one, and writes the presenter Moxy
 * supplies back into the fragment's field.
 */
package ru.garsalix.android.ui.mvp.profile.about

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Name is looked up by Moxy, so it keeps the generated form
class `InfoFragment$$PresentersBinder` : moxy.PresenterBinder<InfoFragment>() {
    inner class PresenterBinder : PresenterField<InfoFragment>(

        "presenter", null, InfoPresenter::class.java) {

        override fun bind(target: InfoFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as InfoPresenter
        }

        override fun providePresenter(target: InfoFragment): MvpPresenter<*> {
            return InfoPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in InfoFragment>> {
        val result: MutableList<PresenterField<in InfoFragment>> = ArrayList(1)
        result.add(PresenterBinder())
        return result
    }
}
