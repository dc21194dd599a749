/*
 * Compares two chars, optionally ignoring case, as a static helper its subclasses inherit.
 */
package text;

@SuppressWarnings({"WeakerAccess", "ConstantConditions", "unused"})
abstract class CharMatcher extends IntBase {

    public static final boolean charsMatch(
            final char a, final char b, final boolean ignoreCase) {
        // Identical chars match even when ignoreCase is false.
        if (a == b)
            return true;
        if (!ignoreCase)
            return false;

        // For example, 'a' and 'A' both upper-case to 'A' and match. The extra lower-case check
        // also catches letters whose upper-case forms differ but whose lower-case forms agree.
        final char a1 = Character.toUpperCase(a);
        final char b1 = Character.toUpperCase(b);
        return
                a1 == b1 ||
                        Character.toLowerCase(a1) == Character.toLowerCase(b1);
    }

}
