// Stand-in for Toro's PlaybackInfo (im.ene.toro.media, not served on Maven Central): where a
// player stopped.
package im.ene.toro.media;

public class PlaybackInfo {
    /** Marks a finished playback: the next start is from the beginning. */
    public static final PlaybackInfo SCRAP = new PlaybackInfo();

    private final long resumePosition;

    public PlaybackInfo() {
        // Position 0 here; Toro's default leaves window and position unset.
        this(0, 0L);
    }

    /** The stand-in players hold one media item, so the window index is not kept. */
    public PlaybackInfo(int resumeWindow, long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public long getResumePosition() {
        return resumePosition;
    }
}
