/*
 * Mirrors Retrofit's Call contract (cancel, asynchronous enqueue, blocking execute and clone), but
 * delivers asynchronous results to a MyCallback instead of a Retrofit Callback.
 */
package ru.garsalix.android.data.network.retrofit;

import java.io.IOException;

import retrofit2.Response;

public interface MyCall<T> {
    void cancel();
    void enqueue(MyCallback<T> callback);
    Response<T> execute() throws IOException;
    MyCall<T> clone();
}
