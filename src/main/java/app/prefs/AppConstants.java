/*
 * Holds shared app constants: display labels keyed by consent id, the consent ids themselves in
 * display order, and a fixed list of video addresses. The label map is filled once in a static
 * block, when the class is first initialized, using the int constants of the nested ConsentKeys
 * class.
 */
package app.prefs;

import java.util.HashMap;
import java.util.Map;

public abstract class AppConstants {

    /**
     * A lookup with an id missing from the static block returns null. Its keys must match
     * ConsentKeys.ids for every listed key to have a label.
     */
    public static final Map<Integer, String> topicLabels = new HashMap<>();
    static {
        topicLabels.put(ConsentKeys.ABOUT_US, "關於我們");
        topicLabels.put(ConsentKeys.CONTACT_US, "聯繫我們");
        topicLabels.put(ConsentKeys.TERMS_OF_SERVICE, "使用協議");
        topicLabels.put(ConsentKeys.PRIVACY_POLICY, "隱私保護");
    }

    /**
     * The four ids are distinct negative ints, and each one is both a map key in topicLabels and
     * an entry in ids.
     */
    public abstract static class ConsentKeys {
        public static final int ABOUT_US = -2001;
        public static final int CONTACT_US = -2002;
        public static final int TERMS_OF_SERVICE = -2003;
        public static final int PRIVACY_POLICY = -2004;

        /**
         * Lists every consent key once, in display order. A new key needs an entry here and a
         * label in topicLabels.
         */
        public static final int[] ids = new int[]{
                ABOUT_US,
                CONTACT_US,
                TERMS_OF_SERVICE,
                PRIVACY_POLICY
        };
    }

    /**
     * The array holds nine entries, and callers index into it by position.
     */
    public static final String[] videoUrls = new String[]{
            "https://www.youtube.com/watch?v=AglTpUYiO3U",
            "https://www.youtube.com/watch?v=hHZCT2E4W8A",
            "https://www.youtube.com/watch?v=QcqMxBKN4Os",
            "https://www.youtube.com/watch?v=r9D-uvKih_k",
            "https://www.youtube.com/watch?v=EgMN0Cfh-aQ",
            "https://www.youtube.com/watch?v=moSFlvxnbgk",
            "https://www.youtube.com/watch?v=QpYMGqMPYlY",
            "https://www.youtube.com/watch?v=mNbSgMEZ_Tw",
            "https://www.youtube.com/watch?v=mer6X7nOY_o"
    };
}
