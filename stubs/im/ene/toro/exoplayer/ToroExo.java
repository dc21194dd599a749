// Stand-in for Toro's ToroExo (im.ene.toro.exoplayer, not served on Maven Central): hands out the
// creator of the (stand-in) ExoPlayer instances.
package im.ene.toro.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class ToroExo {
    private static final ToroExo INSTANCE = new ToroExo();

    private ToroExo() {
    }

    public static ToroExo with(Context context) {
        // Context ignored; Toro builds its instance from the application context.
        return INSTANCE;
    }

    public ExoCreator getDefaultCreator() {
        return SimpleExoPlayer::new;
    }
}
