/*
 * Lets Moxy fill VideoCompressorFragment's presenter field. getPresenterFields lists a single
 * field entry named "presenter" with a null tag. providePresenter creates a new
 * VideoCompressorPresenter, and bind casts it and assigns it to the fragment's lateinit property.
 */
package ru.garsalix.android.ui.mvp.emergency.event.video

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VideoCompressorFragment$$PresentersBinder` : moxy.PresenterBinder<VideoCompressorFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in VideoCompressorFragment>> {
        val res: MutableList<PresenterField<in VideoCompressorFragment>> = ArrayList(1)
        res.add(PresenterBinder())
        return res
    }

    inner class PresenterBinder :
        PresenterField<VideoCompressorFragment>("presenter", null, VideoCompressorPresenter::class.java) {

        override fun bind(target: VideoCompressorFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as VideoCompressorPresenter
        }

        override fun providePresenter(delegated: VideoCompressorFragment): MvpPresenter<*> {
            return VideoCompressorPresenter()
        }
    }

}
