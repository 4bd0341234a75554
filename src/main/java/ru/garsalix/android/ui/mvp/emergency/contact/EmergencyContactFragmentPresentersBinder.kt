/*
 * Lets Moxy create the fragment's presenter and attach it. getPresenterFields reports a single
 * field binder. Moxy calls providePresenter to build a new EmergencyContactPresenter, then bind to
 * assign it to the fragment's lateinit presenter, which must happen before any fragment code reads
 * that field.
 */
package ru.garsalix.android.ui.mvp.emergency.contact

import moxy.MvpPresenter
import moxy.presenter.PresenterField

open class `EmergencyContactFragment$$PresentersBinder` :
    moxy.PresenterBinder<EmergencyContactFragment>() {
    open inner class PresenterBinder :
        PresenterField<EmergencyContactFragment>(
            "presenter",
            null,
            EmergencyContactPresenter::class.java
        ) {
        override fun providePresenter(delegated: EmergencyContactFragment): MvpPresenter<*> {
            return EmergencyContactPresenter()
        }

        override fun bind(target: EmergencyContactFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as EmergencyContactPresenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in EmergencyContactFragment>> {
        val list = ArrayList<PresenterField<in EmergencyContactFragment>>(1)
        list.add(PresenterBinder())
        return list
    }
}
