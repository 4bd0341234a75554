/*
 * Adds to BaseView the calls a presenter makes here: update inquiry and event statuses, open an
 * event, stop swipe refresh.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries.my;

import ru.garsalix.android.domain.model.realm.Event;
import ru.garsalix.android.domain.model.realm.Inquiry;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface MyInquiryView extends BaseView {

    void updateInquiryStatus(Inquiry inquiry);

    void updateEventStatuses();

    void openEvent(Event event);

    void hideSwipeRefreshProgress();
}
