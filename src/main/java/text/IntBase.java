/*
 * Keeps the radix check behind one package-private call, which returns the radix unchanged when it
 * is valid.
 */
package text;

import kotlin.text.CharsKt;

/**
 * Radix check shared by the char helpers: kotlin-stdlib's checkRadix (throws for a radix outside 2..36).
 */
abstract class IntBase {

    static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }

}
