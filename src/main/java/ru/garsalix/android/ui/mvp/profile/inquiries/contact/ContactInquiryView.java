/*
 * View contract for the contact-inquiry screen, extending BaseView with two callbacks for status
 * display and refresh progress.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries.contact;

import ru.garsalix.android.domain.model.realm.Inquiry;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface ContactInquiryView extends BaseView {

    void updateInquiryStatus(Inquiry inquiry);

    void hideSwipeRefreshProgress();
}
