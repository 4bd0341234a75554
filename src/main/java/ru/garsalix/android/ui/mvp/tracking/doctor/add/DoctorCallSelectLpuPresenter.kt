/*
 * Presenter for the clinic list screen, adding nothing to BasePresenter.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add

import ru.garsalix.android.ui.mvp.base.BasePresenter

class DoctorCallSelectLpuPresenter : BasePresenter<DoctorCallSelectLpuView>()
