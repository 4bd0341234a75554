/*
 * Connects the fragment's presenter property to Moxy: one field binder supplies a new
 * EditProfilePresenter through providePresenter, and bind casts it and assigns it to the
 * fragment's presenter.
 */
package ru.garsalix.android.ui.mvp.profile.edit

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `EditProfileFragment$$PresentersBinder` : moxy.PresenterBinder<EditProfileFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EditProfileFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder : PresenterField<EditProfileFragment>(
        "presenter", null, EditProfilePresenter::class.java
    ) {
        override fun bind(target: EditProfileFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if Moxy passes anything else or null.
            target.presenter = presenter as EditProfilePresenter
        }

        override fun providePresenter(delegated: EditProfileFragment): MvpPresenter<*> {
            return EditProfilePresenter()
        }
    }
}
