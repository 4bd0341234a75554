/*
 * Push settings screen contract: the base view calls plus an update notice.
 */
package ru.garsalix.android.ui.mvp.profile.push;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface PushSettingsView extends BaseView {

    void pushNotificationsUpdated();
}
