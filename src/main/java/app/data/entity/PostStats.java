/*
 * Counter block stored inside a post row: totals for likes, shares and reads, the current user's
 * own like, share and read marks, and the comment count.
 */
package app.data.entity;

/**
 * The counters embedded in a post row.
 */
public class PostStats {
    public String site;
    public int likeCount;
    public int shareCount;
    public int readCount;
    public int myLike;
    public int myShare;
    public int myRead;
    public int commentCount;

    public PostStats() {
    }

    /**
     * commentCount is not a parameter and stays 0 here.
     */
    public PostStats(String site, int likeCount, int shareCount, int readCount, int myLike, int myShare, int myRead) {
        this.site = site;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.readCount = readCount;
        this.myLike = myLike;
        this.myShare = myShare;
        this.myRead = myRead;
    }
}
