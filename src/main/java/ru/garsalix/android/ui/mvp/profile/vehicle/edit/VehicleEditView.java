/*
 * Vehicle-edit screen view: base view operations plus a success callback.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface VehicleEditView extends BaseView {
    void onVehicleEditedSuccessfully();
}
