package com.lorlevex.news.server;

/**
 * The YouTube data service the article page holds; it makes no call of it.
 */
public interface YoutubeApi {
}
