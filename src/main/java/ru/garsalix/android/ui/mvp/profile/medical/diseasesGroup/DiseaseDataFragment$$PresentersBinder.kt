/*
 * Moxy binder that fills the fragment's presenter field: it registers one field whose
 * DiseaseDataPresenter is built with its no-argument constructor, then casts that presenter and
 * assigns it into the fragment on bind.
 */
package ru.garsalix.android.ui.mvp.profile.medical.diseasesGroup

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `DiseaseDataFragment$$PresentersBinder` : moxy.PresenterBinder<DiseaseDataFragment>() {
	override fun getPresenterFields(): List<PresenterField<in DiseaseDataFragment>> = buildList<PresenterField<in DiseaseDataFragment>> {
		add(PresenterBinder())
	}

	inner class PresenterBinder : PresenterField<DiseaseDataFragment>(
		"presenter",
		null,
		DiseaseDataPresenter::class.java,
	) {
		override fun bind(target: DiseaseDataFragment, presenter: MvpPresenter<*>?) {
			target.presenter = presenter as DiseaseDataPresenter
		}

		override fun providePresenter(delegated: DiseaseDataFragment): MvpPresenter<*> = DiseaseDataPresenter()
	}
}
