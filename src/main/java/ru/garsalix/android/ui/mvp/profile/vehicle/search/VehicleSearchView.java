/*
 * Adds vehicle selection and search-result callbacks to the dialog, toast, progress and keyboard
 * methods inherited from BaseView.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search;

import ru.garsalix.android.domain.model.realm.Vehicle;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface VehicleSearchView extends BaseView {

    void onVehicleSelected(int position);

    void onVehicleSearchSuccess(Vehicle vehicle);

    void onVehicleSearchByNumberSuccess(Vehicle vehicle);

}
