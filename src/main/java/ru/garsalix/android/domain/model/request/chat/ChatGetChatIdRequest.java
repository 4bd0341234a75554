/*
 * Carries one user id for the chat-id lookup; Gson maps the field to the key user_id rather than
 * userId.
 */
package ru.garsalix.android.domain.model.request.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatGetChatIdRequest implements Serializable {

    @SerializedName("user_id")
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
