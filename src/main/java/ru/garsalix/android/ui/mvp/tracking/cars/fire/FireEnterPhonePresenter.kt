/*
 * Adds nothing to BaseEnterPhonePresenter; all fire phone entry behavior is inherited.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.fire

import ru.garsalix.android.ui.mvp.tracking.base.enter.BaseEnterPhonePresenter

class FireEnterPhonePresenter: BaseEnterPhonePresenter(){
}
