/*
 * Presenter for the gallery screen; it adds nothing to BasePresenter.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail.gallery

import ru.garsalix.android.ui.mvp.base.BasePresenter

class GalleryPresenter : BasePresenter<GalleryView>()
