/*
 * Holds one chat id String; it is read-only, with no setter.
 */
package ru.garsalix.android.domain.model.response.chat;

import java.io.Serializable;

public class ChatIdResponse implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
