/*
 * Fills ChatFragment's InjectPresenter field for Moxy. bind casts the given presenter and assigns
 * it to the field, and providePresenter creates a new ChatPresenter. getPresenterFields returns a
 * one-element list holding this binding, which is registered under the tag "presenter".
 */
package ru.garsalix.android.ui.mvp.chat

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ChatFragment$$PresentersBinder` : moxy.PresenterBinder<ChatFragment>() {
    inner class PresenterBinder :
        PresenterField<ChatFragment>("presenter", null, ChatPresenter::class.java) {
        override fun bind(target: ChatFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChatPresenter
        }

        override fun providePresenter(delegated: ChatFragment): MvpPresenter<*> {
            return ChatPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in ChatFragment>> {
        val list: MutableList<PresenterField<in ChatFragment>> = ArrayList(1)
        list.add(PresenterBinder())
        return list
    }
}
