/*
 * Declares the Retrofit calls to the video site's user server: login sends the site as a query and
 * the credentials as the body, and changePassword posts the new password twice with a code as a
 * form.
 */
package com.lorlevex.news.server;

import app.model.ErrorResponse;
import app.model.LoginRequest;
import app.model.UserSessionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The video site's user service: session login and password change.
 */
public interface YouMakerUser {
    @POST("login")
    Call<UserSessionResponse> login(@Query("site") String site, @Body LoginRequest request);

    @FormUrlEncoded
    @POST("change-password")
    Call<ErrorResponse> changePassword(@Field("password") String password, @Field("confirm_password") String confirmPassword, @Field("code") String code);
}
