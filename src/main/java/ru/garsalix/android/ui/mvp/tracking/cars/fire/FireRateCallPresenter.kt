/*
 * Adds nothing to BaseRateCallPresenter; all fire rating behavior is inherited.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.fire

import ru.garsalix.android.ui.mvp.tracking.base.rate.BaseRateCallPresenter

class FireRateCallPresenter: BaseRateCallPresenter(){
}
