package ru.garsalix.android.ui.mvp.tracking.base.path

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BaseAutoPathFragment$$PresentersBinder` : moxy.PresenterBinder<BaseAutoPathFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in BaseAutoPathFragment>> {
    return mutableListOf(PresenterBinder())
  }

  inner class PresenterBinder : PresenterField<BaseAutoPathFragment>(
    "presenter",
    null,
    BaseAutoPathPresenter::class.java
  ) {
    override fun bind(target: BaseAutoPathFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as BaseAutoPathPresenter
    }

    /**
     * Builds the presenter with key unset; until a key is assigned, the key-based requests in the
     * presenter take no branch.
     */
    override fun providePresenter(delegated: BaseAutoPathFragment): MvpPresenter<*> {
      return BaseAutoPathPresenter()
    }
  }
}
