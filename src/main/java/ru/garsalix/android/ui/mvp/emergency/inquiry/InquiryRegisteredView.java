/*
 * Declares InquiryRegisteredView, adding no methods beyond those inherited from BaseView.
 */
package ru.garsalix.android.ui.mvp.emergency.inquiry;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface InquiryRegisteredView extends BaseView {

}
