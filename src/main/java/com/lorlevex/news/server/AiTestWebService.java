/*
 * Declares the Retrofit calls to the statistics server; each method returns an unexecuted Call
 * that the caller runs with execute or enqueue. The action posts are form-encoded and each carries
 * the site, the user token and the post id, with reads adding how long and how far the post was
 * read. getPostCount takes several post ids in one ids string, and registerFcmToken returns the
 * raw response body.
 */
package com.lorlevex.news.server;

import app.model.LikeResponse;
import app.model.LikeStatusResponse;
import app.model.NotificationsResponse;
import app.model.PostStatsResponse;
import app.model.ReadResponse;
import app.model.ShareResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The statistics service: likes, shares, reads and their counts per post and per user (token),
 * and the notification list.
 */
public interface AiTestWebService {
    @FormUrlEncoded
    @POST("share")
    Call<ShareResponse> postShare(@Field("site") String site, @Field("token") String token, @Field("id") long postId);

    @FormUrlEncoded
    @POST("read")
    Call<ReadResponse> postRead(@Field("site") String site, @Field("token") String token, @Field("id") long postId, @Field("duration") long duration, @Field("progress") float progress);

    @FormUrlEncoded
    @POST("like")
    Call<LikeResponse> postLike(@Field("site") String site, @Field("token") String token, @Field("id") long postId);

    @FormUrlEncoded
    @POST("unlike")
    Call<LikeStatusResponse> postUnlike(@Field("site") String site, @Field("token") String token, @Field("id") long postId);

    /**
     * All ids travel in one query value; the caller joins them in the form the server expects.
     */
    @GET("counts")
    Call<PostStatsResponse> getPostCount(@Query("site") String site, @Query("token") String token, @Query("ids") String ids);

    @FormUrlEncoded
    @POST("fcm-token")
    Call<ResponseBody> registerFcmToken(@Field("fcm_token") String fcmToken, @Field("token") String token);

    @GET("notifications")
    Call<NotificationsResponse> getNotifications(@Query("token") String token, @Query("user_token") String userToken, @Query("site") String site);
}
