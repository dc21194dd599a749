/*
 * Declares the Retrofit calls to the news site's account and content server. login and signUp send
 * their request objects as the body, written by the converter the Retrofit instance is built with,
 * while resetPassword is form-encoded. The live stream and hot topics take no parameters.
 */
package com.lorlevex.news.server;

import app.model.LiveStream;
import app.model.LoginRequest;
import app.model.LoginResult;
import app.model.LoginResponse;
import app.model.MenuEntry;
import app.model.SignUpRequest;
import app.model.SimpleResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The news site's account, live stream and hot topic service.
 */
public interface EETWebService {
    @POST("login")
    Call<LoginResult> login(@Body LoginRequest request);

    @POST("signup")
    Call<LoginResponse> signUp(@Body SignUpRequest request);

    @FormUrlEncoded
    @POST("reset-password")
    Call<SimpleResponse> resetPassword(@Field("email") String email, @Field("reset_url") String resetUrl, @Field("site") String site);

    @GET("live-stream")
    Call<LiveStream> getLiveStreamJson();

    @GET("hot-topics")
    Call<List<MenuEntry>> getHotTopics();
}
