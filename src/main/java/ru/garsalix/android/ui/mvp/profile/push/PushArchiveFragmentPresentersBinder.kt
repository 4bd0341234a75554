/*
 * Tells Moxy how to fill the single presenter field of PushArchiveFragment. getPresenterFields
 * returns one PresenterField named presenter, whose providePresenter builds a new
 * PushArchivePresenter and whose bind casts it into the fragment's lateinit property.
 */
package ru.garsalix.android.ui.mvp.profile.push

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `PushArchiveFragment$$PresentersBinder` : moxy.PresenterBinder<PushArchiveFragment>() {

    override fun getPresenterFields() : MutableList<PresenterField<in PushArchiveFragment>> {
        val presenters = ArrayList<PresenterField<in PushArchiveFragment>>(1)
        presenters += PresenterBinder()
        return presenters
    }

    inner class PresenterBinder : PresenterField<PushArchiveFragment>(
        "presenter", null, PushArchivePresenter::class.java) {

        override fun bind(target: PushArchiveFragment, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as PushArchivePresenter
        }

        override fun providePresenter(delegated: PushArchiveFragment): MvpPresenter<*> {
            return PushArchivePresenter()
        }
    }
}
