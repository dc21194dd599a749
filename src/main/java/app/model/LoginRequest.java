/*
 * Login request body serialized to JSON, made either by the public constructor or by the nested
 * builder. The constructor sets six fields and leaves sessionId null; the builder is the only path
 * shown that sets sessionId.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @Expose
    @SerializedName("social")
    public String social;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("password")
    public String password;
    @Expose
    @SerializedName("sandbox")
    public String sandbox;
    @Expose
    @SerializedName("rememberme")
    public String rememberMe;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("sessionid")
    public String sessionId;

    /**
     * Argument order differs from field order, and all are Strings, so a swapped argument still
     * compiles.
     */
    public LoginRequest(String type, String sandbox, String social, String email, String password, String rememberMe) {
        this.type = type;
        this.sandbox = sandbox;
        this.social = social;
        this.email = email;
        this.password = password;
        this.rememberMe = rememberMe;
    }

    @Override
    public String toString() {
        return String.format("{ type = %s sandbox = %s social = %s email = %s password = %s rememberme = %s }",
                type, sandbox, social, email, password, rememberMe);
    }

    /**
     * Collects values, then build copies all seven into a request made through the private
     * constructor.
     */
    public static class LoginRequestBuilder {
        private String social;
        private String email;
        private String password;
        private String sandbox;
        private String rememberMe;
        private String type;
        private String sessionId;

        public LoginRequest build() {
            LoginRequest request = new LoginRequest();
            request.type = type;
            request.sandbox = sandbox;
            request.social = social;
            request.email = email;
            request.password = password;
            request.rememberMe = rememberMe;
            request.sessionId = sessionId;
            return request;
        }

        /**
         * Each setter returns this, so calls chain: new
         * LoginRequestBuilder().withRememberMe(r).withSessionId(s).build().
         */
        public LoginRequestBuilder withRememberMe(String rememberMe) {
            this.rememberMe = rememberMe;
            return this;
        }

        public LoginRequestBuilder withSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
    }

    /**
     * Private, so outside code gets a request only from the six-value constructor or from the
     * builder.
     */
    private LoginRequest() {
    }
}
