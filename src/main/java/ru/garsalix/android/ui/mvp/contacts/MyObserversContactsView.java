/*
 * Declares the contacts screen's own view operations on top of the base view: showing observer
 * contacts, ending swipe refresh, and switching error and info layouts.
 */
package ru.garsalix.android.ui.mvp.contacts;

import java.util.List;

import ru.garsalix.android.domain.model.response.ObserverContact;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface MyObserversContactsView extends BaseView {
    void showObserverContacts(List<ObserverContact> observerContacts);

    void hideSwipeRefresh();

    void showErrorLayout(String message);

    void showErrorLayout(int messageId);

    void hideInfoLayouts();
}
