/*
 * Wraps an ArticleDao handed in by its creator and keeps it for the helper's lifetime.
 */
package app.data.cache;

import app.data.dao.ArticleDao;

/**
 * Holds the post table access of the repository's cache.
 */
public class CacheHelper {
    private ArticleDao postDao;

    public CacheHelper(ArticleDao postDao) {
        this.postDao = postDao;
    }
}
