// Stand-in for the YouTube Android Player API's YouTubePlayer (not served by any Maven
// repository): the player a YouTubePlayerView shows.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void cueVideo(String videoId, int timeMillis);

    void play();

    void pause();

    boolean isPlaying();

    int getCurrentTimeMillis();

    void release();
}
