/*
 * Extends BaseView with one callback, onVehicleAddedSuccessfully, which the generated state queues
 * like any other view call.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.edit;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface VehicleAddView extends BaseView {

    void onVehicleAddedSuccessfully();
}
