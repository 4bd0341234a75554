/*
 * Presenter for the about screen, adding nothing to BasePresenter.
 */
package ru.garsalix.android.ui.mvp.profile.about

import ru.garsalix.android.ui.mvp.base.BasePresenter

class InfoPresenter : BasePresenter<InfoContract>()
