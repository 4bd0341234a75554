/*
 * Serializable response wrapping a list of PushNotificationHistoryItem entries in history, which
 * the getter and setter pass through without copying.
 */
package ru.garsalix.android.domain.model.response.content;

import java.io.Serializable;
import java.util.List;

public class PushNotificationHistory implements Serializable {

    private List<PushNotificationHistoryItem> history;

    public List<PushNotificationHistoryItem> getHistory() {
        return history;
    }

    public void setHistory(List<PushNotificationHistoryItem> history) {
        this.history = history;
    }

}
