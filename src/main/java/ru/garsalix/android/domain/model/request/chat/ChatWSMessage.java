package ru.garsalix.android.domain.model.request.chat;

import java.io.Serializable;

public class ChatWSMessage implements Serializable {

    private String clientId;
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
