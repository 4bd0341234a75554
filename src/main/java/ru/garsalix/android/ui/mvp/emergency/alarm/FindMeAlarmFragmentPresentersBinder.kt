/*
 * Tells Moxy how to fill FindMeAlarmFragment's presenter field. getPresenterFields lists a single
 * entry, whose providePresenter makes a new FindMeAlarmPresenter and whose bind assigns the
 * presenter to the fragment.
 */
package ru.garsalix.android.ui.mvp.emergency.alarm

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FindMeAlarmFragment$$PresentersBinder` :
    moxy.PresenterBinder<FindMeAlarmFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FindMeAlarmFragment>> {
        val presenterFields = ArrayList<PresenterField<in FindMeAlarmFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<FindMeAlarmFragment>(
        "presenter", null, FindMeAlarmPresenter::class.java
    ) {
        public override fun bind(
            target: FindMeAlarmFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because providePresenter in this entry returns a
            // FindMeAlarmPresenter.
            target.presenter = presenter as FindMeAlarmPresenter
        }

        override fun providePresenter(delegated: FindMeAlarmFragment): MvpPresenter<*> {
            return FindMeAlarmPresenter()
        }
    }
}
