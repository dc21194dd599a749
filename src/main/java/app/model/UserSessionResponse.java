/*
 * A status text plus the session data: user id, email, names, session id and token.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class UserSessionResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public UserSessionData data;

    /**
     * Static nested, so Gson can build it without an outer instance.
     */
    public static class UserSessionData {
        @SerializedName("userID")
        public String userId;
        @SerializedName("userEmail")
        public String userEmail;
        @SerializedName("userFirstName")
        public String userFirstName;
        @SerializedName("userLastName")
        public String userLastName;
        /**
         * Lower-case key, unlike the camel-case keys beside it.
         */
        @SerializedName("sessionid")
        public String sessionId;
        @SerializedName("token")
        public String token;
    }
}
