/*
 * Holds a list of chat history items in one data field, which getData returns as is.
 */
package ru.garsalix.android.domain.model.response.chat;

import java.io.Serializable;
import java.util.List;

public class HistoryResponse implements Serializable {

    private List<HistoryItemResponse> data;

    public List<HistoryItemResponse> getData() {
        return data;
    }
}
