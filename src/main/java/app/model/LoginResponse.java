/*
 * Login reply read from JSON: a success flag, an error text, and the user's reference, session id,
 * username, names, email and token, with the same keys as LoginResult.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    /**
     * Primitive, so a reply without this key reads as false.
     */
    @Expose
    @SerializedName("success")
    public boolean success;
    @Expose
    @SerializedName("error")
    public String error;
    @Expose
    @SerializedName("userref")
    public String userRef;
    @Expose
    @SerializedName("sessionid")
    public String sessionId;
    @Expose
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("firstname")
    public String firstName;
    @Expose
    @SerializedName("lastname")
    public String lastName;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("token")
    public String token;
}
