/*
 * Adds nothing to BaseEnterPhonePresenter; all ambulance phone entry behavior is inherited.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.ambulance

import ru.garsalix.android.ui.mvp.tracking.base.enter.BaseEnterPhonePresenter

class AmbulanceEnterPhonePresenter: BaseEnterPhonePresenter(){
}
