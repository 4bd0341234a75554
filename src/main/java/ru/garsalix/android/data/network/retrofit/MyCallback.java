/*
 * Receives a MyCall's outcome through one handler per case: success, a network IOException,
 * another throwable, or a response classed as a client error, a server error or unauthenticated.
 */
package ru.garsalix.android.data.network.retrofit;

import java.io.IOException;

import retrofit2.Response;

public abstract class MyCallback<T> {
    public abstract void success(Response<T> response);
    public abstract void unexpectedError(Throwable error);
    public abstract void networkError(IOException e);
    public abstract void clientError(Response<?> response);
    public abstract void serverError(Response<?> response);
    public abstract void unAuthenticated(Response<?> response);
}
