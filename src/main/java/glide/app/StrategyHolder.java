package glide.app;

import C0.n_2;

public abstract class StrategyHolder {
    /**
     * One shared instance serves all callers; DefaultStrategy holds no state.
     */
    public final static n_2 strategy = new DefaultStrategy();

    // Picks between two built-in strategies depending on the source size
    private static class DefaultStrategy
            extends n_2 {

        @Override
        public g_2 a(int sourceWidth, int sourceHeight,
                                                int requestedWidth, int requestedHeight) {
            // Always delegates to n_2.e, whichever branch b takes.
            return n_2.e.a( sourceWidth,  sourceHeight,
                    requestedWidth,  requestedHeight);
        }

        /**
         * Uses {@code n_2.e} when the source is larger than the requested size in both
         * dimensions, otherwise {@code n_2.f}.
         */
        @Override
        public float b( int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Example: a source of 800x600 with a request of 400x300 uses n_2.e. A source of
            // 800x200 with the same request uses n_2.f, as do equal sizes.
            return sourceWidth > requestedWidth && sourceHeight > requestedHeight
                    ? n_2.e.b(sourceWidth, sourceHeight, requestedWidth, requestedHeight)
                    : n_2.f.b(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
        }
    }

}
