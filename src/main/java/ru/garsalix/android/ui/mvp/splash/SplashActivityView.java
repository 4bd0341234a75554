package ru.garsalix.android.ui.mvp.splash;

import ru.garsalix.android.ui.mvp.base.BaseActivityView;

/**
 * This interface adds no methods, and only the progress dialog calls pass through its state.
 */
interface SplashActivityView extends BaseActivityView {
}
