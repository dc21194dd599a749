/*
 * Maps NotificationEntity objects to and from rows of the notifications table through Room. Writes
 * go either through an INSERT OR REPLACE adapter or through shared update statements. Each write
 * runs in its own transaction, after checking that no suspending transaction is open. Reads look
 * columns up by name and rebuild the nested author from the flattened author_* columns.
 * getLiveNotifications returns LiveData that Room's invalidation tracker re-runs whenever the
 * table changes. The column lists in the insert SQL and in both readers must stay aligned.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.data.entity.NotificationChannel;

import com.lorlevex.news.db.entities.NotificationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationDaoImpl implements NotificationDao {
    /**
     * Shared by every method for transactions, statement compilation and queries; the LiveData
     * callable also reads it each time it runs.
     */
    private final RoomDatabase database;

    /**
     * Compiles the insert SQL once and rebinds it for each entity. A row that conflicts with an
     * existing key is replaced as a whole row, not merged.
     */
    private final EntityInsertionAdapter<NotificationEntity> insertionAdapter;

    /**
     * Holds a reusable compiled statement. acquire must always be paired with release in a finally
     * block, as updateReadTimestamp does, so later calls can reuse the statement.
     */
    private final SharedSQLiteStatement updateReadTimestampStatement;

    /**
     * Backs markAllDeleted. Its SQL takes no parameters, so nothing is bound before it runs.
     */
    private final SharedSQLiteStatement markAllDeletedStatement;

    /**
     * Backs markAllAsRead; its only parameter is the timestamp.
     */
    private final SharedSQLiteStatement updateAllReadTimestampStatement;

    /**
     * Backs updateSeen; its only parameter is the seen flag as 1 or 0.
     */
    private final SharedSQLiteStatement updateSeenStatement;

    /**
     * Only creates the adapter and the statement wrappers. Their SQL is compiled lazily, the first
     * time each one is acquired.
     */
    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NotificationEntity>(database) {
            @Override
            public String createQuery() {
                // 28 column names and 28 placeholders. Adding a column means adding a placeholder
                // here, a bind in the same position below, and a read in getById and
                // getLiveNotifications.
                return "INSERT OR REPLACE INTO `notifications` (`id`,`read_timestamp`,`link`,`title`,`publish_date`,`updated_date`,`thumbnail`,`thumbnail_small`,`featured_video_url`,`content`,`deleted`,`seen`,`author_id`,`author_name`,`author_bio`,`author_first_name`,`author_last_name`,`author_title`,`author_email`,`author_organization`,`author_website`,`author_gplus`,`author_twitter_id`,`author_facebook`,`author_avatar_url`,`author_photo_url`,`author_page_link`,`author_post_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationEntity value) {
                // Bind positions are 1-based and follow the column list above. Reordering here
                // must be mirrored in both readers.
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.readTimestamp);
                // bindString rejects a null value, so each nullable string is checked and NULL is
                // bound in its place.
                if (value.link == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.link);
                }
                if (value.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.title);
                }
                statement.bindLong(5, value.publishDate);
                statement.bindLong(6, value.updatedDate);
                if (value.thumbnail == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.thumbnail);
                }
                if (value.thumbnailSmall == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.thumbnailSmall);
                }
                if (value.featuredVideoUrl == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.featuredVideoUrl);
                }
                if (value.content == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.content);
                }
                // Booleans are stored as 1 or 0; the readers treat any non-zero value as true.
                final int tmp = value.deleted ? 1 : 0;
                statement.bindLong(11, tmp);
                final int tmp_1 = value.seen ? 1 : 0;
                statement.bindLong(12, tmp_1);
                // The author has no table of its own; it is flattened into the author_* columns
                // of the same row.
                final NotificationChannel author = value.author;
                if (author != null) {
                    // A non-null author always writes author_id and author_post_id as numbers. At
                    // least one author column is therefore non-null, and the author comes back
                    // non-null on read.
                    statement.bindLong(13, author.id);
                    if (author.name == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, author.name);
                    }
                    if (author.bio == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, author.bio);
                    }
                    if (author.firstName == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, author.firstName);
                    }
                    if (author.lastName == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, author.lastName);
                    }
                    if (author.title == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, author.title);
                    }
                    if (author.email == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, author.email);
                    }
                    if (author.organization == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, author.organization);
                    }
                    if (author.website == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, author.website);
                    }
                    if (author.gplus == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, author.gplus);
                    }
                    if (author.twitterId == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, author.twitterId);
                    }
                    if (author.facebook == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, author.facebook);
                    }
                    if (author.avatarUrl == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, author.avatarUrl);
                    }
                    if (author.photoUrl == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, author.photoUrl);
                    }
                    if (author.pageLink == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, author.pageLink);
                    }
                    statement.bindLong(28, author.postId);
                } else {
                    // A null author writes all 16 author columns as NULL, which the readers turn
                    // back into a null author.
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                }
            }
        };
        // Updates one row by id. Timestamp is bound at 1 and id at 2, matching the order of the ?
        // marks in the SQL.
        this.updateReadTimestampStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "update notifications set read_timestamp = ? where id = ?";
                return _query;
            }
        };
        // Has no where clause, so it flags every row as deleted. Rows stay in the table;
        // getLiveNotifications hides them through deleted = 0, but getCount still counts them.
        this.markAllDeletedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "update notifications set deleted = 1";
                return _query;
            }
        };
        // Also has no where clause: every row, deleted or not, gets the same read timestamp.
        this.updateAllReadTimestampStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "update notifications set read_timestamp = ?";
                return _query;
            }
        };
        // This also applies to every row.
        this.updateSeenStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "update notifications set seen = ?";
                return _query;
            }
        };
    }

    /**
     * The single insert runs in a transaction. endTransaction in the finally block commits only if
     * setTransactionSuccessful was reached, so an exception from bind or execute rolls the write
     * back.
     */
    @Override
    public void insert(final NotificationEntity notification) {
        // Room throws here when a suspending transaction is open, so these blocking calls must not
        // be nested inside one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(notification);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The IN list is built at call time with one placeholder per id, so this statement is compiled
     * fresh on each call and not shared. Example: ids [4, 9] gives "... where id in (?,?)" with 4
     * bound at 1 and 9 at 2. A null element binds NULL, which matches no row. An empty list
     * produces "in ()", which SQLite accepts and which matches nothing.
     */
    @Override
    public void markDeleted(final List<Long> ids) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("update notifications set deleted = 1 where id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiling happens before the transaction starts, so an SQL error is raised before any
        // write begins.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        // Bind indices are 1-based and advance once per list element, including null elements.
        int _argIndex = 1;
        for (final Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Acquires the shared statement before the transaction and releases it only after
     * endTransaction. This order keeps the statement held for the whole write.
     */
    @Override
    public void markAllDeleted() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.markAllDeletedStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release runs even when the update throws. Otherwise the statement would stay held,
            // and the next acquire would have to compile a new one.
            this.markAllDeletedStatement.release(_stmt);
        }
    }

    /**
     * The signature takes id first, but the SQL binds timestamp first. Swapping the binds would
     * write the id into read_timestamp. Example: (7, 1000) runs "set read_timestamp = 1000 where
     * id = 7". An id that matches no row updates nothing and raises no error.
     */
    @Override
    public void updateReadTimestamp(final long id, final long timestamp) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateReadTimestampStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateReadTimestampStatement.release(_stmt);
        }
    }

    /**
     * Writes the same timestamp to every row through the unconditional statement. Earlier per-row
     * read times are overwritten, including those on deleted rows.
     */
    @Override
    public void markAllAsRead(final long timestamp) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateAllReadTimestampStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timestamp);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateAllReadTimestampStatement.release(_stmt);
        }
    }

    /**
     * Sets one flag on every row: true binds 1 and false binds 0.
     */
    @Override
    public void updateSeen(final boolean seen) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateSeenStatement.acquire();
        int _argIndex = 1;
        final int _tmp = seen ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateSeenStatement.release(_stmt);
        }
    }

    /**
     * Returns the entity for this id, or null when no row matches. The limit of 1 means at most
     * one row is read.
     */
    @Override
    public NotificationEntity getById(final long id) {
        final String _sql = "select * from notifications where id = ? limit 1";
        // The query object comes from Room's pool, sized for one argument. It goes back to the
        // pool in the finally block, together with closing the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        // false asks for the cursor not to be copied into memory, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each index is looked up by name once, before any row is read. getColumnIndexOrThrow
            // fails fast if a column is missing from the table.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "read_timestamp");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_date");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfThumbnailSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_small");
            final int _cursorIndexOfFeaturedVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_video_url");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
            // The _1 suffix keeps the author's id and title indices apart from the notification's
            // own id and title.
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
            final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "author_bio");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_last_name");
            final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_title");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "author_email");
            final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "author_organization");
            final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "author_website");
            final int _cursorIndexOfGplus = CursorUtil.getColumnIndexOrThrow(_cursor, "author_gplus");
            final int _cursorIndexOfTwitterId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_twitter_id");
            final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "author_facebook");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar_url");
            final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "author_photo_url");
            final int _cursorIndexOfPageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "author_page_link");
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_post_id");
            final NotificationEntity _result;
            // moveToFirst returns false on an empty result, which leads to the null return below.
            if (_cursor.moveToFirst()) {
                final NotificationChannel _tmpAuthor;
                // The author is null only when all 16 author columns are NULL. Any single
                // non-null author column yields a author object.
                if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfBio) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfOrganization) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfGplus) && _cursor.isNull(_cursorIndexOfTwitterId) && _cursor.isNull(_cursorIndexOfFacebook) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfPhotoUrl) && _cursor.isNull(_cursorIndexOfPageLink) && _cursor.isNull(_cursorIndexOfPostId))) {
                    _tmpAuthor = new NotificationChannel();
                    // Android cursors return 0 from getLong on NULL. So if author_id is NULL while
                    // another author column is set, the author's id reads as 0.
                    _tmpAuthor.id = _cursor.getLong(_cursorIndexOfId_1);
                    _tmpAuthor.name = _cursor.getString(_cursorIndexOfName);
                    _tmpAuthor.bio = _cursor.getString(_cursorIndexOfBio);
                    _tmpAuthor.firstName = _cursor.getString(_cursorIndexOfFirstName);
                    _tmpAuthor.lastName = _cursor.getString(_cursorIndexOfLastName);
                    _tmpAuthor.title = _cursor.getString(_cursorIndexOfTitle_1);
                    _tmpAuthor.email = _cursor.getString(_cursorIndexOfEmail);
                    _tmpAuthor.organization = _cursor.getString(_cursorIndexOfOrganization);
                    _tmpAuthor.website = _cursor.getString(_cursorIndexOfWebsite);
                    _tmpAuthor.gplus = _cursor.getString(_cursorIndexOfGplus);
                    _tmpAuthor.twitterId = _cursor.getString(_cursorIndexOfTwitterId);
                    _tmpAuthor.facebook = _cursor.getString(_cursorIndexOfFacebook);
                    _tmpAuthor.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                    _tmpAuthor.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
                    _tmpAuthor.pageLink = _cursor.getString(_cursorIndexOfPageLink);
                    _tmpAuthor.postId = _cursor.getLong(_cursorIndexOfPostId);
                } else {
                    _tmpAuthor = null;
                }
                _result = new NotificationEntity();
                // These reads mirror the positional binds in the insert adapter.
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.readTimestamp = _cursor.getLong(_cursorIndexOfReadTimestamp);
                _result.link = _cursor.getString(_cursorIndexOfLink);
                _result.title = _cursor.getString(_cursorIndexOfTitle);
                _result.publishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                _result.updatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
                _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                _result.thumbnailSmall = _cursor.getString(_cursorIndexOfThumbnailSmall);
                _result.featuredVideoUrl = _cursor.getString(_cursorIndexOfFeaturedVideoUrl);
                _result.content = _cursor.getString(_cursorIndexOfContent);
                // deleted and seen become true for any non-zero stored value, mirroring the 1 or 0
                // written by the adapter.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                _result.deleted = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSeen);
                _result.seen = _tmp_1 != 0;
                _result.author = _tmpAuthor;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts every row, including soft-deleted ones, because there is no where clause. The else
     * branch returns 0 if the cursor has no row at all.
     */
    @Override
    public int getCount() {
        final String _sql = "select COUNT() from notifications";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Soft-deleted rows are excluded and the newest publish_date comes first. The query is not run
     * here; it runs when the LiveData is observed, and again after each write to notifications.
     */
    @Override
    public LiveData<List<NotificationEntity>> getLiveNotifications() {
        final String _sql = "select * from notifications where deleted = 0 ORDER BY publish_date desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room watches the "notifications" table name for invalidation. false means the query is
        // not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<NotificationEntity>>() {
            @Override
            public List<NotificationEntity> call() throws Exception {
                // Uses the same query object on every re-run, so it is not released in this
                // method's finally block.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "read_timestamp");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_date");
                    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfThumbnailSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_small");
                    final int _cursorIndexOfFeaturedVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_video_url");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
                    final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
                    final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "author_bio");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_first_name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_last_name");
                    final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_title");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "author_email");
                    final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "author_organization");
                    final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "author_website");
                    final int _cursorIndexOfGplus = CursorUtil.getColumnIndexOrThrow(_cursor, "author_gplus");
                    final int _cursorIndexOfTwitterId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_twitter_id");
                    final int _cursorIndexOfFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "author_facebook");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar_url");
                    final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "author_photo_url");
                    final int _cursorIndexOfPageLink = CursorUtil.getColumnIndexOrThrow(_cursor, "author_page_link");
                    final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_post_id");
                    // Presized to the row count. An empty table yields an empty list, never null.
                    final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row in
                    // the query's order.
                    while (_cursor.moveToNext()) {
                        final NotificationChannel _tmpAuthor;
                        if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfBio) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfOrganization) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfGplus) && _cursor.isNull(_cursorIndexOfTwitterId) && _cursor.isNull(_cursorIndexOfFacebook) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfPhotoUrl) && _cursor.isNull(_cursorIndexOfPageLink) && _cursor.isNull(_cursorIndexOfPostId))) {
                            _tmpAuthor = new NotificationChannel();
                            _tmpAuthor.id = _cursor.getLong(_cursorIndexOfId_1);
                            _tmpAuthor.name = _cursor.getString(_cursorIndexOfName);
                            _tmpAuthor.bio = _cursor.getString(_cursorIndexOfBio);
                            _tmpAuthor.firstName = _cursor.getString(_cursorIndexOfFirstName);
                            _tmpAuthor.lastName = _cursor.getString(_cursorIndexOfLastName);
                            _tmpAuthor.title = _cursor.getString(_cursorIndexOfTitle_1);
                            _tmpAuthor.email = _cursor.getString(_cursorIndexOfEmail);
                            _tmpAuthor.organization = _cursor.getString(_cursorIndexOfOrganization);
                            _tmpAuthor.website = _cursor.getString(_cursorIndexOfWebsite);
                            _tmpAuthor.gplus = _cursor.getString(_cursorIndexOfGplus);
                            _tmpAuthor.twitterId = _cursor.getString(_cursorIndexOfTwitterId);
                            _tmpAuthor.facebook = _cursor.getString(_cursorIndexOfFacebook);
                            _tmpAuthor.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                            _tmpAuthor.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
                            _tmpAuthor.pageLink = _cursor.getString(_cursorIndexOfPageLink);
                            _tmpAuthor.postId = _cursor.getLong(_cursorIndexOfPostId);
                        } else {
                            _tmpAuthor = null;
                        }
                        final NotificationEntity _item;
                        _item = new NotificationEntity();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.readTimestamp = _cursor.getLong(_cursorIndexOfReadTimestamp);
                        _item.link = _cursor.getString(_cursorIndexOfLink);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.publishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                        _item.updatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
                        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        _item.thumbnailSmall = _cursor.getString(_cursorIndexOfThumbnailSmall);
                        _item.featuredVideoUrl = _cursor.getString(_cursorIndexOfFeaturedVideoUrl);
                        _item.content = _cursor.getString(_cursorIndexOfContent);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                        _item.deleted = _tmp != 0;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSeen);
                        _item.seen = _tmp_1 != 0;
                        _item.author = _tmpAuthor;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes only the cursor from this run; the statement is kept for the next
                    // invalidation.
                    _cursor.close();
                }
            }

            // The pooled query is returned only when this callable is garbage-collected, because
            // every re-run of the LiveData needs it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
