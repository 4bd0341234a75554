/*
 * Declares the emergency-contact screen callbacks on top of the shared base view methods.
 */
package ru.garsalix.android.ui.mvp.emergency.contact;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface EmergencyContactView extends BaseView {
    void addInquirySuccessful(int inquiryId);
    void showCall112Error(String error);
    void onCancelCallSuccess();
}
