/*
 * Declares the push archive screen's own view calls on top of the inherited BaseView calls: one
 * call delivers three history lists at once, and the rest open an event, show the error or empty
 * layout, hide those layouts or stop the swipe refresh.
 */
package ru.garsalix.android.ui.mvp.profile.push;

import java.util.List;

import ru.garsalix.android.domain.model.realm.Event;
import ru.garsalix.android.domain.model.response.content.PushNotificationHistoryItem;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface PushArchiveView extends BaseView {
    void showHistory(List<PushNotificationHistoryItem> allList, List<PushNotificationHistoryItem> emergencyList, List<PushNotificationHistoryItem> evacuationList);

    void openEvent(Event event);

    void showErrorLayout(String message);

    void showErrorLayout(int message);

    void hideSwipeRefresh();

    void showEmptyLayout();

    void hideInfoLayouts();
}
