/*
 * Holds a chat message with the sender's client id and name. Gson writes clientId and clientName
 * under snake_case keys, while message keeps its own name.
 */
package ru.garsalix.android.domain.model.request.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatWSMessage implements Serializable {

    /**
     * The key client_id is the same one that ChatWSServerMessage and HistoryItemResponse read.
     */
    @SerializedName("client_id")
    private String clientId;
    @SerializedName("client_name")
    private String clientName;
    private String message;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
