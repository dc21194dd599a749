package app.json;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Strategies that map a Java field's declared name to its JSON key.
 */
public enum FieldNamingCase implements FieldNamingStrategy {
    IDENTITY {
        @Override
        public String translateName(final Field field) {
            return field.getName();
        }
    },
    /**
     * Uses the upper case on the first letter of the {@code Field} name. For example, "someFieldName" becomes "SomeFieldName".
     */
    UPPER_CAMEL_CASE {
        @Override
        public String translateName(final Field field) {
            return capitalizeLeadingLetter(field.getName());
        }
    },
    /**
     * Uses the upper case on the first letter of the {@code Field} name and inserts spaces between words. For example,
     * "someFieldName" becomes "Some Field Name".
     */
    UPPER_CAMEL_CASE_WITH_SPACES {
        @Override
        public String translateName(final Field field) {
            return capitalizeLeadingLetter(splitCamelCase(field.getName(), " "));
        }
    },
    /**
     * Converts the field name that uses camel-case define word separation into separate words that are separated by the underscore character.
     */
    LOWER_CASE_WITH_UNDERSCORES {
        @Override
        public String translateName(final Field field) {
            // Locale.ENGLISH keeps the lower-casing the same under any default locale, such as
            // Turkish dotted and dotless i.
            return splitCamelCase(field.getName(), "_").toLowerCase(Locale.ENGLISH);
        }
    },
    /**
     * Converts the field name that uses camel-case define word separation into separate words that are separated by the dash character.
     */
    LOWER_CASE_WITH_DASHES {
        @Override
        public String translateName(final Field field) {
            // Each capital gets its own separator, so "someURL" becomes "some-u-r-l".
            return splitCamelCase(field.getName(), "-").toLowerCase(Locale.ENGLISH);
        }
    };

    /**
     * Inserts the supplied separator before every upper-case letter that is not at the start. For example, converting "someDataPoint" to
     * "some_Data_Point" using the {@code "_"} separator.
     */
    static String splitCamelCase(final String s, final String separator) {
        final int length = s.length();
        final StringBuilder translation = new StringBuilder();
        for (int i = 0; i < length; i++) {
            final char character = s.charAt(i);
            // Checking the builder rather than i means a leading capital gets no separator.
            // Consecutive capitals are split one by one, so "URL" with "_" becomes "U_R_L".
            if (Character.isUpperCase(character) && translation.length() != 0) {
                translation.append(separator);
            }
            translation.append(character);
        }
        return translation.toString();
    }

    // Upper-cases the first letter, keeping any leading non-letter characters in front of it.
    static String capitalizeLeadingLetter(String s) {
        final StringBuilder translation = new StringBuilder();

        int index = 0;
        // Requires a non-empty string, because charAt(0) throws on "".
        char firstCharacter = s.charAt(index);

        // Stops one short of the end so ++index never passes the last character. If no letter is
        // found, the last character is the one upper-cased, so "_a" becomes "_A".
        for (int i = 0; i < s.length() - 1; i++) {
            if (Character.isLetter(firstCharacter)) {
                break;
            }

            translation.append(firstCharacter);
            firstCharacter = s.charAt(++index);
        }

        // If the letter is already upper case, s is returned unchanged and the collected prefix is
        // dropped, since s already holds it.
        if (!Character.isUpperCase(firstCharacter)) {
            // ++index skips the letter being replaced, so "_foo" becomes "_Foo".
            s = translation.append(withFirstChar(Character.toUpperCase(firstCharacter), s, ++index)).toString();
        }

        return s;
    }

    private static String withFirstChar(final char firstCharacter, final String s, final int startIndex) {
        // When the letter is the last character, only that character is returned.
        return startIndex < s.length() ? firstCharacter + s.substring(startIndex) : String.valueOf(firstCharacter);
    }

}
