/*
 * Plain holder for a notification's author profile: names, bio, contact and social fields, avatar
 * and photo addresses, page link, and the id of the related post.
 */
package app.data.entity;

/**
 * The author of a notification, stored in its author_ columns.
 */
public class NotificationChannel {
    public long id;
    public String name;
    public String bio;
    public String firstName;
    public String lastName;
    public String title;
    public String email;
    public String organization;
    public String website;
    public String gplus;
    public String twitterId;
    public String facebook;
    public String avatarUrl;
    public String photoUrl;
    public String pageLink;
    public long postId;
}
