/*
 * Declares a batch insert of post-author link records.
 */
package app.data.dao;

import app.data.entity.PostAuthor;

import java.util.List;

public interface PostAuthorDao {
    void insert(List<PostAuthor> postAuthors);
}
