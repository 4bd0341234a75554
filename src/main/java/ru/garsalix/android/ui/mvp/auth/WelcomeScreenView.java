/*
 * Screen contract that adds nothing to BaseView's view methods.
 */
package ru.garsalix.android.ui.mvp.auth;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface WelcomeScreenView extends BaseView {


}
