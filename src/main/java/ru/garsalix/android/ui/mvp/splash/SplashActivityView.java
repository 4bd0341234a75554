/*
 * Declares no methods of its own; its whole contract comes from BaseActivityView.
 */
package ru.garsalix.android.ui.mvp.splash;

import ru.garsalix.android.ui.mvp.base.BaseActivityView;

public interface SplashActivityView extends BaseActivityView {
}
