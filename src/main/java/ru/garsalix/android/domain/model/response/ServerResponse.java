package ru.garsalix.android.domain.model.response;

import java.io.Serializable;

/**
 * The common answer of the main API: success flag, payload, server message and error code.
 */
public class ServerResponse<T> implements Serializable {

    private boolean success;
    private T data;
    private String message;
    private String errorCode;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
