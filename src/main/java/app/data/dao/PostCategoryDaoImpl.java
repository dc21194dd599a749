/*
 * Writes lists of PostCategory records into the post_category_join table through Room. One INSERT
 * OR REPLACE statement is compiled by the adapter and rebound for each list element. Each row
 * links a post id to a category id and copies the category's slug, name, link and image, plus a
 * main-category flag.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.entity.PostCategory;

import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PostCategoryDaoImpl implements PostCategoryDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PostCategory> insertionAdapter;

    public PostCategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PostCategory>(database) {
            @Override
            public String createQuery() {
                // A row that conflicts with an existing key is replaced as a whole row. The seven
                // columns map in order to bind indices 1 to 7.
                return "INSERT OR REPLACE INTO `post_category_join` (`post_id`,`category_id`,`slug`,`name`,`link`,`img_url`,`is_main_category`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PostCategory value) {
                statement.bindLong(1, value.postId);
                statement.bindLong(2, value.categoryId);
                if (value.slug == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.slug);
                }
                if (value.name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.name);
                }
                if (value.link == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.link);
                }
                if (value.imgUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.imgUrl);
                }
                // The main-category flag is stored as 1 for true and 0 for false.
                final int tmp = value.isMainCategory ? 1 : 0;
                statement.bindLong(7, tmp);
            }
        };
    }

    /**
     * All elements share one transaction, so a failure on any element rolls back the whole list.
     */
    @Override
    public void insert(final List<PostCategory> postCategories) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(postCategories);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
