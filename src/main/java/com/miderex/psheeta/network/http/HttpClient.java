/*
 * Builds one Retrofit instance for a base URL with a Gson converter and an RxJava2 call adapter.
 * It then creates the implementation of the given service interface, which getClientApi returns.
 */
package com.miderex.psheeta.network.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient<T> {

    /**
     * Seconds, applied by setTimeout to each of the connect, read and write phases.
     */
    public static final int TIMEOUT = 10;
    private T clientApi;

    public T getClientApi() {
        return clientApi;
    }

    public HttpClient(String baseUrl, Class<T> apiClass) {
        Gson gson = new GsonBuilder()
                .create();
        Retrofit retrofit;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callFactory(builder.build())
                .build();

        // Retrofit creates a proxy for apiClass, which must be an interface; each annotated method
        // then builds and sends its own request.
        clientApi = retrofit.create(apiClass);
    }

    private void setTimeout(OkHttpClient.Builder builder) {
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
    }
}
