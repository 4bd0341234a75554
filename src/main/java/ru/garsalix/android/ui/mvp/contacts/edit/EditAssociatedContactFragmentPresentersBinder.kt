/*
 * Wires the fragment's presenter field for Moxy. getPresenterFields returns a single field
 * descriptor: its providePresenter creates a new EditAssociatedContactPresenter, and its bind
 * assigns the presenter it is given to the fragment's presenter property.
 */
package ru.garsalix.android.ui.mvp.contacts.edit

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `EditAssociatedContactFragment$$PresentersBinder` : moxy.PresenterBinder<EditAssociatedContactFragment>() {
    public override fun getPresenterFields(): List<PresenterField<in EditAssociatedContactFragment>> {
        val list = ArrayList<PresenterField<in EditAssociatedContactFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<EditAssociatedContactFragment>("presenter", null, EditAssociatedContactPresenter::class.java) {
        public override fun bind(target: EditAssociatedContactFragment, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing back the presenter this descriptor provided.
            target.presenter = presenter as EditAssociatedContactPresenter
        }

        public override fun providePresenter(delegated: EditAssociatedContactFragment): MvpPresenter<*> {
            return EditAssociatedContactPresenter()
        }
    }
}
