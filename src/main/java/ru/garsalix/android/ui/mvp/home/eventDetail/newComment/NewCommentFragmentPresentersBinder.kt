/*
 * Binds NewCommentFragment's presenter field for Moxy. The single PresenterField, named
 * "presenter" with a null tag, creates a new NewCommentPresenter in providePresenter. bind then
 * assigns that instance to the fragment's field.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail.newComment

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `NewCommentFragment$$PresentersBinder` : moxy.PresenterBinder<NewCommentFragment>() {

    inner class PresenterBinder :
        PresenterField<NewCommentFragment>("presenter", null, NewCommentPresenter::class.java) {
        override fun bind(target: NewCommentFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as NewCommentPresenter
        }

        override fun providePresenter(delegated: NewCommentFragment): MvpPresenter<*> {
            return NewCommentPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in NewCommentFragment>> {
        // The list holds exactly one field binder, matching the fragment's only @InjectPresenter
        // field.
        return arrayListOf<PresenterField<in NewCommentFragment>>().apply { add(PresenterBinder()) }
    }


}
