/*
 * Declares the gallery screen's view contract, adding nothing to BaseView.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail.gallery;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface GalleryView extends BaseView {
}
