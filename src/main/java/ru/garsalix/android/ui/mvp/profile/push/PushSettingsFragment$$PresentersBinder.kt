package ru.garsalix.android.ui.mvp.profile.push

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Данный класс нужен, потому что нужно связать presenter с fragment
 */
class `PushSettingsFragment$$PresentersBinder` : moxy.PresenterBinder<PushSettingsFragment>() {

    /**
     * Метод этот должен вернуть список полей, помеченных аннотацией @InjectPresenter
     *
     * @return список полей, помеченных аннотацией @InjectPresenter
     */
    override fun getPresenterFields(): MutableList<PresenterField<in PushSettingsFragment>> =
        mutableListOf(
            PresenterBinder()
        )

    /**
     * Поле presenter, помеченное аннотацией @InjectPresenter, упакованное в PresenterField
     */
    inner class PresenterBinder : PresenterField<PushSettingsFragment>(
        "presenter",
        null,
        PushSettingsPresenter::class.java
    ) {

        /**
         * Создаёт presenter для поля, помеченного аннотацией @InjectPresenter
         *
         * @param delegated fragment, для которого создаётся presenter
         */
        override fun providePresenter(delegated: PushSettingsFragment): MvpPresenter<*> =
            PushSettingsPresenter()

        /**
         * Задаёт в fragment поле, помеченное аннотацией @InjectPresenter
         *
         * @param target fragment, в который записывается presenter
         * @param presenter presenter, созданный через MvpDelegate
         */
        override fun bind(target: PushSettingsFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter here always returns a PushSettingsPresenter.
            target.presenter = presenter as PushSettingsPresenter
        }
    }
}
