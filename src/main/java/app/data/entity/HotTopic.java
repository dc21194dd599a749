/*
 * Plain row of one hot topic, every field set by the single constructor: term id, page flag,
 * title, icon address and display order.
 */
package app.data.entity;

/**
 * A row of the hot_topics table.
 */
public class HotTopic {
    public int termId;
    public boolean isPage;
    public String title;
    public String iconUrl;
    public int displayOrder;

    public HotTopic(int termId, boolean isPage, String title, String iconUrl, int displayOrder) {
        this.termId = termId;
        this.isPage = isPage;
        this.title = title;
        this.iconUrl = iconUrl;
        this.displayOrder = displayOrder;
    }
}
