/*
 * Groups a list of HistoryItemResponse messages under one date String. Both fields are read-only
 * and may be null.
 */
package ru.garsalix.android.domain.model.response.chat;

import java.io.Serializable;
import java.util.List;

public class HistoryGroupedItemResponse implements Serializable {

    private String date;
    private List<HistoryItemResponse> messages;

    public String getDate() {
        return date;
    }

    public List<HistoryItemResponse> getMessages() {
        return messages;
    }
}
