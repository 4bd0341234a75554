/*
 * Retrofit asks each registered factory about a method's return type; get() answers only for
 * MyCall and wraps each Call Retrofit makes in MyCallAdapter. cancel, execute and clone pass
 * straight to the wrapped Call. enqueue moves each result onto the executor and then sorts it by
 * status code or by throwable type, while execute() returns the raw Response without sorting it.
 */
package ru.garsalix.android.data.network.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets service methods return MyCall: the outcome goes to one MyCallback method, on the
 * Retrofit callback executor. 2xx is success, 401 unAuthenticated, other 4xx clientError, 5xx
 * serverError, an IOException networkError, anything else unexpectedError.
 */
public class MyCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Null lets Retrofit ask the next factory, such as the RxJava one added after this one.
        if (getRawType(returnType) != MyCall.class) return null;
        // A raw MyCall names no body type, so Retrofit fails when it sets up that method.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("MyCall must have a generic type (e.g., MyCall<ResponseBody>)");
        }
        // For MyCall<? extends Foo> this gives Foo, the type the converter builds.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final Executor executor = retrofit.callbackExecutor();
        return new CallAdapter<Object, MyCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public MyCall<Object> adapt(Call<Object> call) {
                return new MyCallAdapter<>(call, executor);
            }
        };
    }

    static class MyCallAdapter<T> implements MyCall<T> {
        private final Call<T> call;
        private final Executor executor;

        MyCallAdapter(Call<T> call, Executor executor) {
            this.call = call;
            // With no callback executor, callbacks run on whatever thread the Call reports on.
            this.executor = executor != null ? executor : Runnable::run;
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public void enqueue(final MyCallback<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, final Response<T> response) {
                    executor.execute(() -> {
                        int code = response.code();
                        // 204 goes to success even with no body; 401 is tested before the 4xx
                        // range, so it never reaches clientError; 404 is clientError, 503
                        // serverError, and a 1xx or 3xx code becomes unexpectedError.
                        if (code >= 200 && code < 300) {
                            callback.success(response);
                        } else if (code == 401) {
                            callback.unAuthenticated(response);
                        } else if (code >= 400 && code < 500) {
                            callback.clientError(response);
                        } else if (code >= 500 && code < 600) {
                            callback.serverError(response);
                        } else {
                            callback.unexpectedError(new RuntimeException("Unexpected response " + response));
                        }
                    });
                }

                @Override
                public void onFailure(Call<T> call, final Throwable t) {
                    executor.execute(() -> {
                        // Timeouts and lost connections arrive as IOException; any other throwable
                        // goes to unexpectedError.
                        if (t instanceof IOException) {
                            callback.networkError((IOException) t);
                        } else {
                            callback.unexpectedError(t);
                        }
                    });
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            return call.execute();
        }

        @Override
        public MyCall<T> clone() {
            // A Retrofit Call runs only once, so a retry needs this copy, which keeps the same
            // executor.
            return new MyCallAdapter<>(call.clone(), executor);
        }
    }
}
