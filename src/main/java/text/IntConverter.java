package text;

public abstract class IntConverter extends CharMatcher {

    /**
     * Passes the value straight to IntBase.convert, with no handling of its own.
     */
    public static int convert(int text) {
        return IntBase.convert(text);
    }

}
