/*
 * Declares the vehicle add/edit view, which adds no methods beyond BaseView.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface VehicleAddEditView extends BaseView {
}
