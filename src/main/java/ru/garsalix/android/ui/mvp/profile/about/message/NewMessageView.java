/*
 * Adds one no-argument callback, sendSuccessful, to the operations inherited from BaseView.
 */
package ru.garsalix.android.ui.mvp.profile.about.message;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface NewMessageView extends BaseView {

    void sendSuccessful();

}
