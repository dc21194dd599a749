/*
 * Binds the callback's player holder on the adapter's handler, using the holder's position at run
 * time rather than when the request began.
 */
package com.lorlevex.news.features.articledetails;

class BindPostRunnable implements Runnable {

    final MediaCallback mediaCallback;

    BindPostRunnable(MediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    @Override
    public void run() {
        mediaCallback.adapter.bindPost((ArticleAdapter.PlayerHolder) mediaCallback.holder, mediaCallback.holder.getAdapterPosition(), mediaCallback.post);
    }
}
