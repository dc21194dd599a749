/*
 * Receives the player-file response for one post and extracts its media URLs into that post. If a
 * video URL was found and the holder is still in the list, it posts a BindPostRunnable to the
 * adapter's handler, so the bind runs on the thread that created the adapter.
 */
package com.lorlevex.news.features.articledetails;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlevex.news.common.SimplePostModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import feed.PostItem;
import app.network.ResponseCallback;

class MediaCallback implements ResponseCallback {

    final ArticleAdapter adapter;
    final PostItem post;
    final RecyclerView.ViewHolder holder;

    MediaCallback(ArticleAdapter adapter, PostItem postItem,
            RecyclerView.ViewHolder postHolder) {

        this.adapter = adapter;
        this.post = postItem;
        this.holder = postHolder;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {

            // An unsuccessful or empty response leaves the row unbound.
            if(!response.isSuccessful() || response.body() == null) {
                return;
            }

            String responseString = ((ResponseBody) response.body()).string();

            // The post must be a SimplePostModel for this cast to succeed.
            adapter.extractMediaUrls(responseString, (SimplePostModel) post);

            if(((SimplePostModel) post).videoUrl == null) {
                return;
            }

            // Check whether the holder retrieving the video is still valid.
            if(holder.getAdapterPosition() != RecyclerView.NO_POSITION)

                adapter.handler.post(new BindPostRunnable(this));

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Failures are ignored, so the row stays empty.
     */
    @Override
    public void onFailure(Call call, Throwable error) {
    }

}
