/*
 * Tells Moxy that NewMessageFragment has one presenter field, named "presenter". Its binder builds
 * a fresh NewMessagePresenter on request and assigns whichever presenter Moxy supplies to the
 * fragment's property.
 */
package ru.garsalix.android.ui.mvp.profile.about.message

import moxy.MvpPresenter
import moxy.presenter.PresenterField

open class `NewMessageFragment$$PresentersBinder` : moxy.PresenterBinder<NewMessageFragment>() {
    override fun getPresenterFields(): List<PresenterField<in NewMessageFragment>> {
        val presenters = ArrayList<PresenterField<in NewMessageFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<NewMessageFragment>("presenter", null, NewMessagePresenter::class.java) {
        override fun bind(target: NewMessageFragment, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            target.presenter = presenter as NewMessagePresenter
        }

        override fun providePresenter(delegated: NewMessageFragment): MvpPresenter<*> {
            return NewMessagePresenter()
        }
    }
}
