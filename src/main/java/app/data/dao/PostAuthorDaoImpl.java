/*
 * Writes lists of PostAuthor records into the post_author_join table through Room. The adapter
 * compiles one INSERT OR REPLACE statement and rebinds it for each list element. Each row pairs a
 * post id with an author id and carries copies of the author's name, organization and image
 * fields.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.entity.PostAuthor;

import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PostAuthorDaoImpl implements PostAuthorDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PostAuthor> insertionAdapter;

    public PostAuthorDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PostAuthor>(database) {
            @Override
            public String createQuery() {
                // A row that conflicts with an existing key is replaced as a whole row. The eight
                // columns map in order to bind indices 1 to 8.
                return "INSERT OR REPLACE INTO `post_author_join` (`post_id`,`author_id`,`name`,`organization`,`first_name`,`last_name`,`avatar_url`,`photo_url`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PostAuthor value) {
                // The two ids are primitives and are always bound. The strings below are
                // null-checked because bindString rejects null.
                statement.bindLong(1, value.postId);
                statement.bindLong(2, value.authorId);
                if (value.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.name);
                }
                if (value.organization == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.organization);
                }
                if (value.firstName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.firstName);
                }
                if (value.lastName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.lastName);
                }
                if (value.avatarUrl == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.avatarUrl);
                }
                if (value.photoUrl == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.photoUrl);
                }
            }
        };
    }

    /**
     * The whole list is inserted in one transaction, so if any element fails, none of the list is
     * kept. An empty list still opens and commits a transaction that writes nothing.
     */
    @Override
    public void insert(final List<PostAuthor> postAuthors) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(postAuthors);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
