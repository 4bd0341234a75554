/*
 * Screen contract: the BaseView calls plus onInitListSuccess, which takes one boolean flag.
 */
package ru.garsalix.android.ui.mvp.profile.tests;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface MyTestsView extends BaseView {
    void onInitListSuccess(boolean isEmpty);
}
