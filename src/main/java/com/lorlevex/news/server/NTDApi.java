/*
 * Declares the Retrofit calls to the content server; each returns a Call for the caller to run.
 * Ids go into the path in place of the {id} placeholder, while search keywords and page numbers go
 * in the query string. Schedule ids are strings, post ids longs and term ids ints.
 */
package com.lorlevex.news.server;

import app.ntd.ChannelListResponse;
import app.ntd.NewsMenuEntry;
import app.ntd.PostListItem;
import app.ntd.PostListResponse;
import app.ntd.VodMenuItem;

import channels.ChannelDetail;

import com.lorlevex.news.server.response.ntd.RawSinglePostResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The content service: menus, post lists, single posts, search, channels and schedules.
 */
public interface NTDApi {
    @GET("menu/news")
    Call<List<NewsMenuEntry>> getNewsMenuList();

    @GET("menu/vod")
    Call<List<VodMenuItem>> getVodMenuList();

    @GET("posts/{id}")
    Call<RawSinglePostResponse> getSinglePost(@Path("id") long id);

    @GET("search")
    Call<List<PostListItem>> getSearchPosts(@Query("keyword") String keyword, @Query("page") int page);

    @GET("posts/{id}/recommended")
    Call<List<PostListItem>> getRecommendedPosts(@Path("id") long id);

    @GET("channels")
    Call<ChannelListResponse> getChannelList();

    @GET("schedules/{id}")
    Call<ChannelDetail> getLiveScheduleById(@Path("id") String scheduleId);

    @GET("top")
    Call<PostListResponse> getTopPostList();

    /**
     * Term posts are paged like search results, while top posts come back as one list with no
     * page.
     */
    @GET("terms/{id}/posts")
    Call<PostListResponse> getTermPostsList(@Path("id") int termId, @Query("page") int page);
}
