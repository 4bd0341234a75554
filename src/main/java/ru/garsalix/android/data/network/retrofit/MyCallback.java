package ru.garsalix.android.data.network.retrofit;

import java.io.IOException;

import retrofit2.Response;

/**
 * Splits a call's outcome into success, network, client, server, authentication and unexpected
 * errors.
 */
public interface MyCallback<T> {
    void success(Response<T> response);
    void unexpectedError(Throwable error);
    void networkError(IOException e);
    void clientError(Response<?> response);
    void serverError(Response<?> response);
    void unAuthenticated(Response<?> response);
}
