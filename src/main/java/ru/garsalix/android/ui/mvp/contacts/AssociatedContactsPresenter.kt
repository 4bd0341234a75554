/*
 * Presenter for associated contacts, adding nothing to BasePresenter.
 */
package ru.garsalix.android.ui.mvp.contacts

import ru.garsalix.android.ui.mvp.base.BasePresenter

class AssociatedContactsPresenter : BasePresenter<AssociatedContactsView>()
