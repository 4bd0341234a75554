/*
 * Declares for Moxy that SplashActivity has one presenter field, named "presenter", of type
 * SplashActivityPresenter. providePresenter creates a fresh instance, and bind stores the instance
 * it receives into the activity.
 */
package ru.garsalix.android.ui.mvp.splash

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SplashActivity$$PresentersBinder` : moxy.PresenterBinder<SplashActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SplashActivity>> {
        return mutableListOf(
            PresenterBinder()
        )
    }

    inner class PresenterBinder : PresenterField<SplashActivity>(
        "presenter",
        null,
        SplashActivityPresenter::class.java
    ) {
        override fun bind(target: SplashActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is passed.
            target.presenter = presenter as SplashActivityPresenter
        }
        override fun providePresenter(delegated: SplashActivity):
                MvpPresenter<*> = SplashActivityPresenter()
    }
}
