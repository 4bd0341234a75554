/*
 * Extends BaseView with one method, openDoctorCallList, which passes a GetPersonalResponse to the
 * view.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.auth;

import ru.garsalix.android.domain.model.response.doctor.GetPersonalResponse;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface DoctorCallGetTokenView extends BaseView {
    void openDoctorCallList(GetPersonalResponse response);
}
