/*
 * Adds nothing to BaseAutoPathPresenter; every ambulance path behavior is inherited.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.ambulance

import ru.garsalix.android.ui.mvp.tracking.base.path.BaseAutoPathPresenter

class AmbulanceAutoPathPresenter: BaseAutoPathPresenter(){
}
