/*
 * Presenter for EventFilterView, adding nothing beyond BasePresenter.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter

import ru.garsalix.android.ui.mvp.base.BasePresenter

class EventFilterPresenter : BasePresenter<EventFilterView>() {

}
