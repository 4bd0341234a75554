/*
 * Declares a view contract that adds no methods beyond those inherited from BaseView.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface DoctorCallSelectLpuView extends BaseView {
}
