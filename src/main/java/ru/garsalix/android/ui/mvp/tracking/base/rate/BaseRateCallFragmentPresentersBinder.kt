package ru.garsalix.android.ui.mvp.tracking.base.rate

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BaseRateCallFragment$$PresentersBinder` : moxy.PresenterBinder<BaseRateCallFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in BaseRateCallFragment>> {
    return mutableListOf(PresenterBinder())
  }

  inner class PresenterBinder : PresenterField<BaseRateCallFragment>(
    "presenter",
    null,
    BaseRateCallPresenter::class.java
  ) {
    override fun bind(target: BaseRateCallFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as BaseRateCallPresenter
    }

    /**
     * Builds the presenter with key unset; BaseRateCallFragment.onCreate assigns it from key
     * before any feedback can be posted.
     */
    override fun providePresenter(delegated: BaseRateCallFragment): MvpPresenter<*> {
      return BaseRateCallPresenter()
    }
  }
}
