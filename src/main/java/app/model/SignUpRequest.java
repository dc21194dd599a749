/*
 * Sign-up request body serialized to JSON, with all nine values held as Strings and filled in by
 * the constructor.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpRequest {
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
    @SerializedName("username")
    public String username;
    @Expose
    @SerializedName("password")
    public String password;
    @Expose
    @SerializedName("sandbox")
    public String sandbox;
    @Expose
    @SerializedName("confirmurl")
    public String confirmUrl;
    @Expose
    @SerializedName("type")
    public String type;
    /**
     * Text, not a boolean.
     */
    @Expose
    @SerializedName("rememberme")
    public String rememberMe;

    /**
     * Parameters run type, sandbox, email, username, firstName, lastName, password, confirmUrl,
     * rememberMe, which is not field order; all are Strings, so swapped arguments still compile.
     */
    public SignUpRequest(String type, String sandbox, String email, String username, String firstName, String lastName,
                         String password, String confirmUrl, String rememberMe) {
        this.type = type;
        this.sandbox = sandbox;
        this.email = email;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.confirmUrl = confirmUrl;
        this.rememberMe = rememberMe;
    }

    @Override
    public String toString() {
        // Prints the nine fields in its own order, which matches neither the field order nor the
        // constructor order.
        return String.format("{ type = %s sandbox = %s email = %s password = %s firstname = %s username = %s lastname = %s confirmurl = %s rememberme = %s }",
                type, sandbox, email, password, firstName, username, lastName, confirmUrl, rememberMe);
    }
}
