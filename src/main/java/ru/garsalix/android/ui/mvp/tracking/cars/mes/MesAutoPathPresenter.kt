/*
 * The MES auto path presenter inherits the base presenter unchanged.
 */
package ru.garsalix.android.ui.mvp.tracking.cars.mes

import ru.garsalix.android.ui.mvp.tracking.base.path.BaseAutoPathPresenter

class MesAutoPathPresenter : BaseAutoPathPresenter()
