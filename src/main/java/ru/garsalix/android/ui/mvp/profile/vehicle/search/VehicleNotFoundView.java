/*
 * Declares a BaseView screen that additionally supports finishing its work.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface VehicleNotFoundView extends BaseView {

  void finishWork();

}
