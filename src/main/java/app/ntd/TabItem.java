/*
 * Plain pair of a term id and a title, both set by the constructor.
 */
package app.ntd;

/**
 * One pager tab: the term id its page lists and the title shown on the tab.
 */
public class TabItem {
    public int id;
    public String title;

    public TabItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
