/*
 * Holds a pair of list positions that PostListBuilder returns to report which span of its display
 * list changed.
 */
package article;

public class ItemRange {
    public int end;
    public int start;

    public ItemRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
