/*
 * Presenter for the compression screen that adds nothing to BasePresenter.
 */
package ru.garsalix.android.ui.mvp.emergency.event.video

import ru.garsalix.android.ui.mvp.base.BasePresenter

class VideoCompressorPresenter: BasePresenter<VideoCompressorView>()
