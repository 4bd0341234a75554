package ru.garsalix.android.ui.mvp.profile.medical.bloodGroup

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Tells Moxy how to fill BloodGroupDataFragment's presenter field. getPresenterFields returns a
 * list holding one PresenterField. That field builds a new BloodGroupDataPresenter when Moxy asks
 * for a presenter, and bind assigns the presenter it is given by casting it to
 * BloodGroupDataPresenter.
 */
class `BloodGroupDataFragment$$PresentersBinder` : moxy.PresenterBinder<BloodGroupDataFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BloodGroupDataFragment>> {
        val presenterFields = ArrayList<PresenterField<in BloodGroupDataFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<BloodGroupDataFragment>("presenter", null, BloodGroupDataPresenter::class.java) {
        override fun bind(target: BloodGroupDataFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BloodGroupDataPresenter
        }

        override fun providePresenter(delegated: BloodGroupDataFragment): MvpPresenter<*> {
            return BloodGroupDataPresenter()
        }
    }
}
