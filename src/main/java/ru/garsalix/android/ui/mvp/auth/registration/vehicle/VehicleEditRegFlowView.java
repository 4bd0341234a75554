/*
 * Declares a view type adding no methods of its own to BaseView.
 */
package ru.garsalix.android.ui.mvp.auth.registration.vehicle;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface VehicleEditRegFlowView extends BaseView {
}
