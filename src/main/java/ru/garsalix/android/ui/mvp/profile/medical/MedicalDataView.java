/*
 * Medical data view that declares no methods beyond those inherited from BaseView.
 */
package ru.garsalix.android.ui.mvp.profile.medical;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface MedicalDataView extends BaseView {
}
