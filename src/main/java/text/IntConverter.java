package text;

public abstract class IntConverter extends CharMatcher {

    /**
     * Passes the value straight to IntBase.checkRadix, with no handling of its own.
     */
    public static int checkRadix(int radix) {
        return IntBase.checkRadix(radix);
    }

}
