/*
 * Downloads a file by a path relative to the base URL. @Streaming leaves the body unbuffered, and
 * encoded=true keeps the slashes in the path.
 */
package com.miderex.psheeta.network.http;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface GetTextApiInterface {

    @GET("{pathToFile}")
    @Streaming
    Single<Response<ResponseBody>> getFileFromUrl(@Path(value = "pathToFile",encoded = true) String url);
}
