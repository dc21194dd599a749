/*
 * Declares the Retrofit calls for comment counts, for one page address in the query or for many at
 * once.
 */
package com.lorlevex.news.server;

import app.comment.CommentCountItem;
import app.comment.CommentCountResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The comment service's counts: one page, or a JSON array of page addresses at once.
 */
public interface YouMakerComment {
    @GET("count")
    Call<CommentCountResponse> getCommentCount(@Query("type") String type, @Query("url") String url);

    /**
     * The body is sent as given, so the caller builds the JSON array and sets its media type.
     */
    @POST("counts")
    Call<List<CommentCountItem>> getCommentCounts(@Query("type") String type, @Body RequestBody urls);
}
