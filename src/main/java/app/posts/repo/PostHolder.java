package app.posts.repo;

import com.lorlevex.news.db.entities.PostWrapper;

import java.util.List;

/**
 * An article and its related posts, emitted together by the details screen.
 */
public class PostHolder {
    public PostWrapper post;
    public List related;

    public PostHolder(PostWrapper post, List related) {
        this.post = post;
        this.related = related;
    }
}
