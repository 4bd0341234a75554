/*
 * Declares no methods, so a ContactsView offers only what BaseView declares.
 */
package ru.garsalix.android.ui.mvp.profile.contacts;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface ContactsView extends BaseView {
}
