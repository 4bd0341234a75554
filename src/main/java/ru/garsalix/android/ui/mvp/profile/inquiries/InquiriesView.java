/*
 * View contract for the inquiries screen; it adds no methods beyond those inherited from BaseView.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface InquiriesView extends BaseView {

}
