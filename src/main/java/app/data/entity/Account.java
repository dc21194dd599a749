/*
 * Plain row for one account: profile fields, the auth token and session values, and the flags
 * AppConfig uses to pick the active and anonymous accounts.
 */
package app.data.entity;

/**
 * A row of the accounts table.
 */
public class Account {
    public long id;
    public String firstName;
    public String lastName;
    public String username;
    public String email;
    public String authToken;
    public boolean subscribed;
    public boolean loggedIn;
    public boolean active;
    public boolean anonymous;
    public String userRef;
    public String sessionId;
    public long sessionTimestamp;
}
