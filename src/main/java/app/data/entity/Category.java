/*
 * Plain category row; the constructor sets only the id, and the other fields are filled
 * afterwards.
 */
package app.data.entity;

/**
 * A row of the category table.
 */
public class Category {
    public int id;
    public String slug;
    public String name;
    public String link;
    public String imgUrl;
    public boolean isMainCategory;
    public long postId;

    public Category(int id) {
        this.id = id;
    }
}
