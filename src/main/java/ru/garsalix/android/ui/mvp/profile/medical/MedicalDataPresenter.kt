/*
 * Presenter for the medical-data menu; all its behaviour comes from BasePresenter.
 */
package ru.garsalix.android.ui.mvp.profile.medical

import ru.garsalix.android.ui.mvp.base.BasePresenter

class MedicalDataPresenter : BasePresenter<MedicalDataView>()
