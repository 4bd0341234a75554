package ru.garsalix.android.domain.model.request.chat;

import java.io.Serializable;

public class ChatGetChatIdRequest implements Serializable {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
