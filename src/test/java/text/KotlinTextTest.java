/*
 * Checks that IntConverter's character matching agrees with Kotlin's CharsKt.equals, both with and
 * without ignoring case, and that radix checking accepts the bounds 2 and 36 and rejects 37.
 */
package text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import kotlin.text.CharsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KotlinTextTest {

    @Test
    public void charsMatchLikeKotlinsCharEquals() {
        // Each of the first 0x500 characters is paired with itself, its upper and lower case
        // forms, and the next character. Each pair is compared with both values of the ignore-case
        // flag.
        for (char a = 0; a < 0x500; a++) {
            for (char b : new char[]{a, Character.toUpperCase(a), Character.toLowerCase(a), (char) (a + 1)}) {
                assertEquals(CharsKt.equals(a, b, true), IntConverter.charsMatch(a, b, true));
                assertEquals(CharsKt.equals(a, b, false), IntConverter.charsMatch(a, b, false));
            }
        }
    }

    @Test
    public void convertPassesValidRadixesAndRejectsOthers() {
        // Valid radixes are returned unchanged. Values outside the range throw
        // IllegalArgumentException.
        assertEquals(2, IntConverter.checkRadix(2));
        assertEquals(36, IntConverter.checkRadix(36));
        try {
            IntConverter.checkRadix(37);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
