/*
 * Adds save and delete completion callbacks to the shared base view.
 */
package ru.garsalix.android.ui.mvp.contacts.edit;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface EditMyObserverContactView extends BaseView {

    void onSavedSuccess();

    void onDeletedSuccess();
}
