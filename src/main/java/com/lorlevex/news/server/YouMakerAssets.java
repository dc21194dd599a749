/*
 * Declares one Retrofit call that fetches a video's player file as a raw body, left for the caller
 * to read and parse.
 */
package com.lorlevex.news.server;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The video site's player files; each one names the stream and the thumbnail of a video.
 */
public interface YouMakerAssets {
    @GET("player/{id}")
    Call<ResponseBody> getPlayerFile(@Path("id") String videoId);
}
