package glide.app;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public abstract class StrategyHolder {
    /**
     * One shared instance serves all callers; DefaultStrategy holds no state.
     */
    public final static DownsampleStrategy strategy = new DefaultStrategy();

    // Picks between two built-in strategies depending on the source size
    private static class DefaultStrategy
            extends DownsampleStrategy {

        @Override
        public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight,
                                                int requestedWidth, int requestedHeight) {
            // Always delegates to DEFAULT, whichever branch getScaleFactor takes.
            return DownsampleStrategy.DEFAULT.getSampleSizeRounding( sourceWidth,  sourceHeight,
                    requestedWidth,  requestedHeight);
        }

        /**
         * Uses {@code DEFAULT} when the source is larger than the requested size in both
         * dimensions, otherwise {@code FIT_CENTER}.
         */
        @Override
        public float getScaleFactor( int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Example: a source of 800x600 with a request of 400x300 uses DEFAULT. A source of
            // 800x200 with the same request uses FIT_CENTER, as do equal sizes.
            return sourceWidth > requestedWidth && sourceHeight > requestedHeight
                    ? DownsampleStrategy.DEFAULT.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight)
                    : DownsampleStrategy.FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
        }
    }

}
