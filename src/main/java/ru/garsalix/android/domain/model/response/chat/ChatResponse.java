package ru.garsalix.android.domain.model.response.chat;

import java.io.Serializable;

/**
 * The chat server's answer: the payload is under "result".
 */
public class ChatResponse<T> implements Serializable {

    private T result;

    public T getResult() {
        return result;
    }
}
