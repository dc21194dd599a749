/*
 * Reads and writes rows of the posts table through a RoomDatabase, mapping each row's 26 columns
 * to a Post with an embedded PostStats. Write methods reuse statement holders built once in the
 * constructor, bind their arguments, run inside a transaction and hand the statement back.
 * Blocking reads run a pooled query once and release it. The LiveData reads keep one bound query
 * and re-run it whenever the invalidation tracker reports a change to their tables.
 * getLiveReadPosts walks one cursor twice, bulk-loading author and category rows between the
 * passes through loadAuthors and loadCategories.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.lorlevex.news.db.entities.PostWrapper;

import app.data.entity.Post;
import app.data.entity.PostAuthor;
import app.data.entity.PostCategory;
import app.data.entity.PostCommentCount;
import app.data.entity.PostStats;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style data access for the posts table. getLiveReadPosts also reads post_author_join and
 * post_category_join to attach authors and categories to each post.
 */
public final class PostDaoImpl implements ArticleDao {
    /**
     * The database that every statement, query and transaction in this class runs against. The
     * LiveData callables and the relation loaders read through it too, so it must be set before
     * any of them run.
     */
    private final androidx.room.RoomDatabase database;

    /**
     * Writes whole Post objects with INSERT OR REPLACE. Both insert and insertAll use it, and each
     * wraps it in its own transaction.
     */
    private final androidx.room.EntityInsertionAdapter<Post> insertPostAdapter;

    /**
     * Updates only the id and comment_count columns of existing rows from PostCommentCount
     * objects. updateAll hands it a list, and it runs the update once per element.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<PostCommentCount> updateCommentCountAdapter;

    private final androidx.room.SharedSQLiteStatement deleteBeforeStatement;

    private final androidx.room.SharedSQLiteStatement deleteBeforeOrTopStatement;

    private final androidx.room.SharedSQLiteStatement deleteWithPublisherStatement;

    private final androidx.room.SharedSQLiteStatement updateContentStatement;

    /**
     * Each shared statement from here down holds one fixed SQL text with ? slots. The matching
     * method acquires the statement, binds the slots in SQL order, executes it and then releases
     * it, so later calls reuse the same compiled statement.
     */
    private final androidx.room.SharedSQLiteStatement updateContentJsonStatement;

    private final androidx.room.SharedSQLiteStatement updateLikeStatusStatement;

    private final androidx.room.SharedSQLiteStatement updateShareCountStatement;

    private final androidx.room.SharedSQLiteStatement updateReadStatusStatement;

    private final androidx.room.SharedSQLiteStatement updateReadCountStatement;

    private final androidx.room.SharedSQLiteStatement incrementReadCountStatement;

    private final androidx.room.SharedSQLiteStatement markReadStatement;

    private final androidx.room.SharedSQLiteStatement updateCommentCountStatement;

    /**
     * Builds each statement holder once per DAO. Every holder's SQL text comes from its createQuery()
     * override, and the methods below reuse these holders on every call.
     */
    public PostDaoImpl(final androidx.room.RoomDatabase __db) {
        this.database = __db;
        // With INSERT OR REPLACE, a new row that collides with an existing one on a unique or
        // primary-key constraint makes SQLite delete the old row and insert the new one. No column
        // of the old row survives unless the Post carries that value too.
        this.insertPostAdapter = new androidx.room.EntityInsertionAdapter<Post>(__db) {
            @Override
            public String createQuery() {
                // The 26 column names and 26 placeholders pair up by position with bind slots 1
                // through 26 below. Adding a column means changing this list, the bind order and
                // every cursor mapping in this class together.
                return "INSERT OR REPLACE INTO `posts` (`id`,`link`,`title`,`publish_date`,`updated_date`,`thumbnail`,`thumbnail_small`,`featured_video_url`,`featured_image_caption`,`content`,`content_json`,`desc`,`isLive`,`primary_category_id`,`app_top_id`,`recommend`,`publisher`,`publisher_icon_url`,`site`,`like_count`,`share_count`,`read_count`,`my_like`,`my_share`,`my_read`,`comment_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
                    final Post entity) {
                // id, the two dates and appTopId go through bindLong with no null branch. Each
                // String field below binds NULL when it is null and its text otherwise.
                statement.bindLong(1, entity.id);
                if (entity.link == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.link);
                }
                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.title);
                }
                statement.bindLong(4, entity.publishDate);
                statement.bindLong(5, entity.updatedDate);
                if (entity.thumbnail == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.thumbnail);
                }
                if (entity.thumbnailSmall == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.thumbnailSmall);
                }
                if (entity.featuredVideoUrl == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.featuredVideoUrl);
                }
                if (entity.featuredImageCaption == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.featuredImageCaption);
                }
                if (entity.content == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.content);
                }
                if (entity.contentJson == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.contentJson);
                }
                if (entity.desc == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.desc);
                }
                // Booleans are stored as 1 or 0. The readers turn any nonzero value back into
                // true, so true round-trips as 1 and false as 0.
                final int _tmp;
                _tmp = entity.isLive ? 1 : 0;
                statement.bindLong(13, _tmp);
                if (entity.primaryCategoryId == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.primaryCategoryId);
                }
                statement.bindLong(15, entity.appTopId);
                final int _tmp_1;
                _tmp_1 = entity.recommend ? 1 : 0;
                statement.bindLong(16, _tmp_1);
                if (entity.publisher == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.publisher);
                }
                if (entity.publisherIconUrl == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.publisherIconUrl);
                }
                // Slots 19 to 26 hold the embedded stats. A null stats writes NULL into all eight,
                // and the readers rebuild stats as null only when all eight are NULL, so a null
                // stats survives a write and a read. A non-null stats writes its seven counters as
                // numbers, so it comes back non-null even when its site is null.
                final PostStats _tmpStats = entity.stats;
                if (_tmpStats != null) {
                    if (_tmpStats.site == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpStats.site);
                    }
                    statement.bindLong(20, _tmpStats.likeCount);
                    statement.bindLong(21, _tmpStats.shareCount);
                    statement.bindLong(22, _tmpStats.readCount);
                    statement.bindLong(23, _tmpStats.myLike);
                    statement.bindLong(24, _tmpStats.myShare);
                    statement.bindLong(25, _tmpStats.myRead);
                    statement.bindLong(26, _tmpStats.commentCount);
                } else {
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                }
            }
        };
        // The id fills both slot 1 and slot 3, so the SET leaves the id as it was and only
        // comment_count changes. For example, id 42 with commentCount 7 runs SET id = 42,
        // comment_count = 7 WHERE id = 42. An id with no row updates nothing.
        this.updateCommentCountAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<PostCommentCount>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `posts` SET `id` = ?,`comment_count` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
                    final PostCommentCount entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.commentCount);
                statement.bindLong(3, entity.id);
            }
        };
        this.deleteBeforeStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM posts WHERE publish_date < ?";
            }
        };
        this.deleteBeforeOrTopStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM posts WHERE publish_date < ? OR app_top_id = ?";
            }
        };
        this.deleteWithPublisherStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM posts WHERE publisher IS NOT NULL";
            }
        };
        this.updateContentStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE posts SET content = ?, featured_image_caption = ? WHERE id = ?";
            }
        };
        // Slots are 1 content_json, 2 featured_image_caption and 3 the row id, and
        // updateContentJson binds them in that order.
        this.updateContentJsonStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE posts SET content_json = ?, featured_image_caption = ? WHERE id = ?";
            }
        };
        this.updateLikeStatusStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE posts SET like_count = ?, my_like = ? WHERE id = ?";
            }
        };
        this.updateShareCountStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE posts SET share_count = ? WHERE id = ?";
            }
        };
        // Slots are 1 read_count, 2 my_read and 3 id. Setting my_read above 0 through this
        // statement makes the row match the getLiveReadPosts filter, and setting it to 0 removes
        // the row from that list.
        this.updateReadStatusStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE posts SET read_count = ?, my_read = ? WHERE id = ?";
            }
        };
        this.updateReadCountStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE posts SET read_count = ? WHERE id = ?";
            }
        };
        // SQLite computes read_count + 1 itself, so no value is passed from Java. Two calls on a
        // row whose count is 5 leave 7.
        this.incrementReadCountStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE posts SET read_count = read_count + 1 where id = ?";
            }
        };
        // After this statement sets my_read to 1, the row matches the my_read > 0 filter of
        // getLiveReadPosts.
        this.markReadStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE posts SET my_read = 1 where id = ? and my_read = 0";
            }
        };
        // Single-row counterpart of the update adapter. Slot 1 is comment_count and slot 2 is id,
        // and the id column is not rewritten.
        this.updateCommentCountStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE posts SET comment_count = ? WHERE id = ?";
            }
        };
    }

    /**
     * Every element is written between beginTransaction() and setTransactionSuccessful(). An
     * exception from any element skips setTransactionSuccessful(), while endTransaction() still
     * runs in the finally. An empty list still runs the same three calls and
     * writes nothing.
     */
    @Override
    public void insertAll(final List<Post> posts) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        // It runs before beginTransaction, so a failed check leaves no transaction open.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds and executes each Post in list order. Within one call, a later
            // element that collides with an earlier one replaces it.
            this.insertPostAdapter.insert(posts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Post getById(final long postId) {
        // acquire takes a query object sized for one argument from Room's pool. The finally below
        // gives it back with release().
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM posts WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, postId);
        this.database.assertNotSuspendingTransaction();
        // The false and null arguments ask DBUtil for the cursor as it is, without copying it and
        // with no cancellation signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws if SELECT * lacks one of these columns. The relation
            // loaders below use getColumnIndex instead and skip missing columns.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPublishDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publish_date");
            final int _cursorIndexOfUpdatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
            final int _cursorIndexOfThumbnail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfThumbnailSmall = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_small");
            final int _cursorIndexOfFeaturedVideoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "featured_video_url");
            final int _cursorIndexOfFeaturedImageCaption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "featured_image_caption");
            final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfContentJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_json");
            final int _cursorIndexOfDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfIsLive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLive");
            final int _cursorIndexOfPrimaryCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "primary_category_id");
            final int _cursorIndexOfAppTopId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "app_top_id");
            final int _cursorIndexOfRecommend = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
            final int _cursorIndexOfPublisher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            final int _cursorIndexOfPublisherIconUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_icon_url");
            final int _cursorIndexOfSite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "site");
            final int _cursorIndexOfLikeCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
            final int _cursorIndexOfShareCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfReadCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
            final int _cursorIndexOfMyLike = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "my_like");
            final int _cursorIndexOfMyShare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "my_share");
            final int _cursorIndexOfMyRead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "my_read");
            final int _cursorIndexOfCommentCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            final Post _result;
            // Only the first row is read. When no row has the id, the method returns null instead
            // of a Post.
            if (_cursor.moveToFirst()) {
                final PostStats _tmpStats;
                // stats becomes null only when all eight stats columns are NULL, which mirrors the
                // insert adapter writing eight NULLs for a null stats. If any one of them holds a
                // value, a PostStats is built from all eight columns.
                if (_cursor.isNull(_cursorIndexOfSite) && _cursor.isNull(_cursorIndexOfLikeCount)
                        && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfReadCount)
                        && _cursor.isNull(_cursorIndexOfMyLike) && _cursor.isNull(_cursorIndexOfMyShare)
                        && _cursor.isNull(_cursorIndexOfMyRead) && _cursor.isNull(_cursorIndexOfCommentCount)) {
                    _tmpStats = null;
                } else {
                    _tmpStats = new PostStats();
                    _tmpStats.site = _cursor.getString(_cursorIndexOfSite);
                    _tmpStats.likeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                    _tmpStats.shareCount = _cursor.getInt(_cursorIndexOfShareCount);
                    _tmpStats.readCount = _cursor.getInt(_cursorIndexOfReadCount);
                    _tmpStats.myLike = _cursor.getInt(_cursorIndexOfMyLike);
                    _tmpStats.myShare = _cursor.getInt(_cursorIndexOfMyShare);
                    _tmpStats.myRead = _cursor.getInt(_cursorIndexOfMyRead);
                    _tmpStats.commentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                }
                _result = new Post();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.link = _cursor.getString(_cursorIndexOfLink);
                _result.title = _cursor.getString(_cursorIndexOfTitle);
                _result.publishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                _result.updatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
                _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                _result.thumbnailSmall = _cursor.getString(_cursorIndexOfThumbnailSmall);
                _result.featuredVideoUrl = _cursor.getString(_cursorIndexOfFeaturedVideoUrl);
                _result.featuredImageCaption = _cursor.getString(_cursorIndexOfFeaturedImageCaption);
                _result.content = _cursor.getString(_cursorIndexOfContent);
                _result.contentJson = _cursor.getString(_cursorIndexOfContentJson);
                _result.desc = _cursor.getString(_cursorIndexOfDesc);
                final boolean _tmp;
                // Any nonzero isLive becomes true. For example, a stored 1 or 2 gives true and 0
                // gives false. recommend below follows the same rule.
                _tmp = _cursor.getInt(_cursorIndexOfIsLive) != 0;
                _result.isLive = _tmp;
                _result.primaryCategoryId = _cursor.getString(_cursorIndexOfPrimaryCategoryId);
                // appTopId is written with bindLong by the insert adapter and read back here with
                // getInt.
                _result.appTopId = _cursor.getInt(_cursorIndexOfAppTopId);
                final boolean _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRecommend) != 0;
                _result.recommend = _tmp_1;
                _result.publisher = _cursor.getString(_cursorIndexOfPublisher);
                _result.publisherIconUrl = _cursor.getString(_cursorIndexOfPublisherIconUrl);
                _result.stats = _tmpStats;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before _statement.release(). Both calls are in the finally, so they
            // also run when reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads my_like for the post with postId. The result is 0 both when no row has that id and when
     * the stored value is 0.
     */
    @Override
    public int getMyLike(final long postId) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT my_like FROM posts WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, postId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is my_like, the only column this query selects.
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
     * The LiveData re-runs call() whenever the invalidation tracker reports a write to posts. The
     * false argument means call() runs outside a transaction.
     */
    @Override
    public LiveData<Integer> getLiveLikeCount(final long postId) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT like_count FROM posts WHERE id = ?", 1);
        int _argIndex = 1;
        // postId is bound once here, and every later run of call() reuses this same bound query.
        // Each returned LiveData therefore stays tied to one post.
        _statement.bindLong(_argIndex, postId);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"posts"}, false, new Callable<Integer>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // A missing row and a NULL value both give null. getMyLike, by contrast,
                    // returns 0 for a missing row.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Single-Post form of insertAll, using the same adapter and the same transaction steps. An
     * exception skips setTransactionSuccessful, so the insert is not committed.
     */
    @Override
    public void insert(final Post item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertPostAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Binding order matches the SQL: shareCount goes to slot 1 and postId to slot 2. Binding
     * happens before beginTransaction(), and executeUpdateDelete() runs inside the try, so
     * endTransaction() and release(_stmt) still run if executeUpdateDelete() throws.
     */
    @Override
    public void updateShareCount(final int shareCount, final long postId) {
        this.database.assertNotSuspendingTransaction();
        // acquire() hands out this holder's statement. The release(_stmt) in the finally gives it
        // back, so the next call can reuse it instead of preparing the SQL again.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.updateShareCountStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, shareCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateShareCountStatement.release(_stmt);
        }
    }

    /**
     * Applies every PostCommentCount in one transaction, so an exception from any element leaves
     * none of the updates committed. Elements whose id has no row change nothing, and an empty
     * list commits an empty transaction.
     */
    @Override
    public void updateAll(final List<PostCommentCount> counts) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateCommentCountAdapter.handleMultiple(counts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Builds the IN list with one placeholder per id. For example, three ids give SELECT * FROM
     * posts WHERE id in (?,?,?) with the ids bound to slots 1, 2 and 3. Rows come back in the
     * cursor's order, not in the order of ids, and an id listed twice still yields its row once.
     */
    @Override
    public List<Post> getByIds(final List<Long> ids) {
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM posts WHERE id in (");
        final int _inputSize = ids.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final Long _item : ids) {
            // A null element binds NULL. Because id IN (NULL) matches no row, null elements add
            // nothing to the result.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPublishDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publish_date");
            final int _cursorIndexOfUpdatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
            final int _cursorIndexOfThumbnail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfThumbnailSmall = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_small");
            final int _cursorIndexOfFeaturedVideoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "featured_video_url");
            final int _cursorIndexOfFeaturedImageCaption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "featured_image_caption");
            final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfContentJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_json");
            final int _cursorIndexOfDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfIsLive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLive");
            final int _cursorIndexOfPrimaryCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "primary_category_id");
            final int _cursorIndexOfAppTopId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "app_top_id");
            final int _cursorIndexOfRecommend = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
            final int _cursorIndexOfPublisher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
            final int _cursorIndexOfPublisherIconUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_icon_url");
            final int _cursorIndexOfSite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "site");
            final int _cursorIndexOfLikeCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
            final int _cursorIndexOfShareCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
            final int _cursorIndexOfReadCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
            final int _cursorIndexOfMyLike = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "my_like");
            final int _cursorIndexOfMyShare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "my_share");
            final int _cursorIndexOfMyRead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "my_read");
            final int _cursorIndexOfCommentCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
            // The list is sized from the row count. Each row becomes one Post, built with the same
            // mapping and the same null-stats rule as getById.
            final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances to each row and
            // ends the loop after the last one.
            while (_cursor.moveToNext()) {
                final Post _item_1;
                final PostStats _tmpStats;
                if (_cursor.isNull(_cursorIndexOfSite) && _cursor.isNull(_cursorIndexOfLikeCount)
                        && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfReadCount)
                        && _cursor.isNull(_cursorIndexOfMyLike) && _cursor.isNull(_cursorIndexOfMyShare)
                        && _cursor.isNull(_cursorIndexOfMyRead) && _cursor.isNull(_cursorIndexOfCommentCount)) {
                    _tmpStats = null;
                } else {
                    _tmpStats = new PostStats();
                    _tmpStats.site = _cursor.getString(_cursorIndexOfSite);
                    _tmpStats.likeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                    _tmpStats.shareCount = _cursor.getInt(_cursorIndexOfShareCount);
                    _tmpStats.readCount = _cursor.getInt(_cursorIndexOfReadCount);
                    _tmpStats.myLike = _cursor.getInt(_cursorIndexOfMyLike);
                    _tmpStats.myShare = _cursor.getInt(_cursorIndexOfMyShare);
                    _tmpStats.myRead = _cursor.getInt(_cursorIndexOfMyRead);
                    _tmpStats.commentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                }
                _item_1 = new Post();
                _item_1.id = _cursor.getLong(_cursorIndexOfId);
                _item_1.link = _cursor.getString(_cursorIndexOfLink);
                _item_1.title = _cursor.getString(_cursorIndexOfTitle);
                _item_1.publishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                _item_1.updatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
                _item_1.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                _item_1.thumbnailSmall = _cursor.getString(_cursorIndexOfThumbnailSmall);
                _item_1.featuredVideoUrl = _cursor.getString(_cursorIndexOfFeaturedVideoUrl);
                _item_1.featuredImageCaption = _cursor.getString(_cursorIndexOfFeaturedImageCaption);
                _item_1.content = _cursor.getString(_cursorIndexOfContent);
                _item_1.contentJson = _cursor.getString(_cursorIndexOfContentJson);
                _item_1.desc = _cursor.getString(_cursorIndexOfDesc);
                final boolean _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsLive) != 0;
                _item_1.isLive = _tmp;
                _item_1.primaryCategoryId = _cursor.getString(_cursorIndexOfPrimaryCategoryId);
                _item_1.appTopId = _cursor.getInt(_cursorIndexOfAppTopId);
                final boolean _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfRecommend) != 0;
                _item_1.recommend = _tmp_1;
                _item_1.publisher = _cursor.getString(_cursorIndexOfPublisher);
                _item_1.publisherIconUrl = _cursor.getString(_cursorIndexOfPublisherIconUrl);
                _item_1.stats = _tmpStats;
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same pattern as getLiveLikeCount, applied to comment_count. One bound query is reused by
     * every run, the result is null for a missing row or a NULL value, and the query is released
     * when the callable is finalized.
     */
    @Override
    public LiveData<Integer> getLiveCommentCount(final long postId) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT comment_count FROM posts WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, postId);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"posts"}, false, new Callable<Integer>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Runs the markRead statement for postId. It sets my_read to 1 only when my_read is 0, so a
     * missing id or an already nonzero row changes nothing.
     */
    @Override
    public void markRead(final long postId) {
        this.database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.markReadStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, postId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.markReadStatement.release(_stmt);
        }
    }

    /**
     * Writes readCount into read_count for the row with postId. Binding order is readCount, then postId,
     * matching the SQL.
     */
    @Override
    public void updateReadCount(final int readCount, final long postId) {
        this.database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.updateReadCountStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, readCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateReadCountStatement.release(_stmt);
        }
    }

    /**
     * Returns a LiveData that follows my_like for postId across changes to posts. It yields null
     * when the row is missing or the value is NULL.
     */
    @Override
    public LiveData<Integer> getLiveMyLike(final long postId) {
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT my_like FROM posts WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, postId);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"posts"}, false, new Callable<Integer>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Adds one to read_count for postId inside SQL. A missing id changes nothing, and a NULL
     * read_count stays NULL.
     */
    @Override
    public void incrementReadCount(final long postId) {
        this.database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.incrementReadCountStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, postId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.incrementReadCountStatement.release(_stmt);
        }
    }

    /**
     * Sets comment_count for one post, binding commentCount to slot 1 and postId to slot 2. It
     * writes the same column that updateAll writes in bulk.
     */
    @Override
    public void updateCommentCount(final int commentCount, final long postId) {
        this.database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.updateCommentCountStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, commentCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateCommentCountStatement.release(_stmt);
        }
    }

    /**
     * likeCount fills slot 1 and myLike slot 2, with postId last. This follows the column order in
     * the SQL, not the parameter order of this method.
     */
    @Override
    public void updateLikeStatus(final int likeCount, final long postId, final int myLike) {
        this.database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.updateLikeStatusStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, likeCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, myLike);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, postId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateLikeStatusStatement.release(_stmt);
        }
    }

    /**
     * Emits a PostWrapper for every post whose my_read is above 0, for example after markRead. The
     * tracker watches posts and both join tables, so a change to authors or categories also
     * re-runs the query and emits a new list.
     */
    @Override
    public LiveData<List<PostWrapper>> getLiveReadPosts() {
        final String _sql = "SELECT * FROM posts WHERE my_read > 0";
        // The SQL has no ? slots, so the query is acquired with zero arguments and bound to
        // nothing.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"post_author_join","post_category_join","posts"}, false, new Callable<List<PostWrapper>>() {
            @Override
            public List<PostWrapper> call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, true, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfPublishDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publish_date");
                    final int _cursorIndexOfUpdatedDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
                    final int _cursorIndexOfThumbnail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfThumbnailSmall = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_small");
                    final int _cursorIndexOfFeaturedVideoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "featured_video_url");
                    final int _cursorIndexOfFeaturedImageCaption = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "featured_image_caption");
                    final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfContentJson = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content_json");
                    final int _cursorIndexOfDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    final int _cursorIndexOfIsLive = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLive");
                    final int _cursorIndexOfPrimaryCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "primary_category_id");
                    final int _cursorIndexOfAppTopId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "app_top_id");
                    final int _cursorIndexOfRecommend = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    final int _cursorIndexOfPublisher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
                    final int _cursorIndexOfPublisherIconUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_icon_url");
                    final int _cursorIndexOfSite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "site");
                    final int _cursorIndexOfLikeCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
                    final int _cursorIndexOfShareCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
                    final int _cursorIndexOfReadCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
                    final int _cursorIndexOfMyLike = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "my_like");
                    final int _cursorIndexOfMyShare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "my_share");
                    final int _cursorIndexOfMyRead = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "my_read");
                    final int _cursorIndexOfCommentCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
                    // Two maps from post id to a list. The first pass gives each id one empty
                    // list, and later both loaders fill those same lists.
                    final androidx.collection.LongSparseArray<ArrayList<PostAuthor>> _collectionPostAuthorJoin = new androidx.collection.LongSparseArray<ArrayList<PostAuthor>>();
                    final androidx.collection.LongSparseArray<ArrayList<PostCategory>> _collectionPostCategoryJoin = new androidx.collection.LongSparseArray<ArrayList<PostCategory>>();
                    // First pass collects the post ids so authors and categories can be loaded in bulk.
                    while (_cursor.moveToNext()) {
                        long _key;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            _key = _cursor.getLong(_cursorIndexOfId);
                            // The get-then-put keeps an existing list for a repeated id instead of
                            // replacing it, so the id maps to exactly one list.
                            if (_collectionPostAuthorJoin.get(_key) == null) {
                                _collectionPostAuthorJoin.put(_key, new ArrayList<PostAuthor>());
                            }
                        }
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            _key = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionPostCategoryJoin.get(_key) == null) {
                                _collectionPostCategoryJoin.put(_key, new ArrayList<PostCategory>());
                            }
                        }
                    }
                    // Rewinds the cursor to before the first row. Without this, the second loop
                    // would start past the end and the result would be empty.
                    _cursor.moveToPosition(-1);
                    // The loaders fill the empty lists in place, so they must finish before the
                    // second pass hands those lists to the wrappers.
                    PostDaoImpl.this.loadAuthors(_collectionPostAuthorJoin);
                    PostDaoImpl.this.loadCategories(_collectionPostCategoryJoin);
                    final List<PostWrapper> _result = new ArrayList<PostWrapper>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PostWrapper _item;
                        final Post _tmpPost;
                        // The Post is null only when all 26 columns are NULL. Otherwise it is
                        // built exactly as in getById, including the stats rule.
                        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLink)
                                && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfPublishDate)
                                && _cursor.isNull(_cursorIndexOfUpdatedDate) && _cursor.isNull(_cursorIndexOfThumbnail)
                                && _cursor.isNull(_cursorIndexOfThumbnailSmall) && _cursor.isNull(_cursorIndexOfFeaturedVideoUrl)
                                && _cursor.isNull(_cursorIndexOfFeaturedImageCaption) && _cursor.isNull(_cursorIndexOfContent)
                                && _cursor.isNull(_cursorIndexOfContentJson) && _cursor.isNull(_cursorIndexOfDesc)
                                && _cursor.isNull(_cursorIndexOfIsLive) && _cursor.isNull(_cursorIndexOfPrimaryCategoryId)
                                && _cursor.isNull(_cursorIndexOfAppTopId) && _cursor.isNull(_cursorIndexOfRecommend)
                                && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfPublisherIconUrl)
                                && _cursor.isNull(_cursorIndexOfSite) && _cursor.isNull(_cursorIndexOfLikeCount)
                                && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfReadCount)
                                && _cursor.isNull(_cursorIndexOfMyLike) && _cursor.isNull(_cursorIndexOfMyShare)
                                && _cursor.isNull(_cursorIndexOfMyRead) && _cursor.isNull(_cursorIndexOfCommentCount)) {
                            _tmpPost = null;
                        } else {
                            final PostStats _tmpStats;
                            if (_cursor.isNull(_cursorIndexOfSite) && _cursor.isNull(_cursorIndexOfLikeCount)
                                    && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfReadCount)
                                    && _cursor.isNull(_cursorIndexOfMyLike) && _cursor.isNull(_cursorIndexOfMyShare)
                                    && _cursor.isNull(_cursorIndexOfMyRead) && _cursor.isNull(_cursorIndexOfCommentCount)) {
                                _tmpStats = null;
                            } else {
                                _tmpStats = new PostStats();
                                _tmpStats.site = _cursor.getString(_cursorIndexOfSite);
                                _tmpStats.likeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                                _tmpStats.shareCount = _cursor.getInt(_cursorIndexOfShareCount);
                                _tmpStats.readCount = _cursor.getInt(_cursorIndexOfReadCount);
                                _tmpStats.myLike = _cursor.getInt(_cursorIndexOfMyLike);
                                _tmpStats.myShare = _cursor.getInt(_cursorIndexOfMyShare);
                                _tmpStats.myRead = _cursor.getInt(_cursorIndexOfMyRead);
                                _tmpStats.commentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                            }
                            _tmpPost = new Post();
                            _tmpPost.id = _cursor.getLong(_cursorIndexOfId);
                            _tmpPost.link = _cursor.getString(_cursorIndexOfLink);
                            _tmpPost.title = _cursor.getString(_cursorIndexOfTitle);
                            _tmpPost.publishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                            _tmpPost.updatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
                            _tmpPost.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                            _tmpPost.thumbnailSmall = _cursor.getString(_cursorIndexOfThumbnailSmall);
                            _tmpPost.featuredVideoUrl = _cursor.getString(_cursorIndexOfFeaturedVideoUrl);
                            _tmpPost.featuredImageCaption = _cursor.getString(_cursorIndexOfFeaturedImageCaption);
                            _tmpPost.content = _cursor.getString(_cursorIndexOfContent);
                            _tmpPost.contentJson = _cursor.getString(_cursorIndexOfContentJson);
                            _tmpPost.desc = _cursor.getString(_cursorIndexOfDesc);
                            final boolean _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsLive) != 0;
                            _tmpPost.isLive = _tmp;
                            _tmpPost.primaryCategoryId = _cursor.getString(_cursorIndexOfPrimaryCategoryId);
                            _tmpPost.appTopId = _cursor.getInt(_cursorIndexOfAppTopId);
                            final boolean _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfRecommend) != 0;
                            _tmpPost.recommend = _tmp_1;
                            _tmpPost.publisher = _cursor.getString(_cursorIndexOfPublisher);
                            _tmpPost.publisherIconUrl = _cursor.getString(_cursorIndexOfPublisherIconUrl);
                            _tmpPost.stats = _tmpStats;
                        }
                        ArrayList<PostAuthor> _tmpAuthorsCollection = null;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            _tmpAuthorsCollection = _collectionPostAuthorJoin.get(_tmpKey);
                        }
                        // A null id, or an id with no list, falls back to a fresh empty list.
                        // authors and categories are therefore never null.
                        if (_tmpAuthorsCollection == null) {
                            _tmpAuthorsCollection = new ArrayList<PostAuthor>();
                        }
                        ArrayList<PostCategory> _tmpCategoriesCollection = null;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _tmpCategoriesCollection = _collectionPostCategoryJoin.get(_tmpKey_1);
                        }
                        if (_tmpCategoriesCollection == null) {
                            _tmpCategoriesCollection = new ArrayList<PostCategory>();
                        }
                        // categories receives the category list. The wrapper holds the same list
                        // objects that loadAuthors and loadCategories filled.
                        _item = new PostWrapper(_tmpPost);
                        _item.authors = _tmpAuthorsCollection;
                        _item.categories = _tmpCategoriesCollection;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            @Override
            protected void finalize() {
                // The query is released only when the callable is finalized, because the same
                // bound query runs again on each invalidation.
                _statement.release();
            }
        });
    }

    /**
     * Writes content_json and the caption for postId. Either string may be null, which stores NULL.
     */
    @Override
    public void updateContentJson(final String contentJson, final String featuredImageCaption,
            final long postId) {
        this.database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.updateContentJsonStatement.acquire();
        int _argIndex = 1;
        if (contentJson == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contentJson);
        }
        _argIndex = 2;
        if (featuredImageCaption == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, featuredImageCaption);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, postId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateContentJsonStatement.release(_stmt);
        }
    }

    /**
     * Sets read_count and my_read together for postId, bound in SQL order: readCount, myRead, then
     * postId. For example, (10, 1, 42) sets read_count to 10 and my_read to 1 on id 42, which
     * brings that post into getLiveReadPosts. A myRead of 0 takes it out again.
     */
    @Override
    public void updateReadStatus(final int readCount, final int myRead, final long postId) {
        this.database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.updateReadStatusStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, readCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, myRead);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, postId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateReadStatusStatement.release(_stmt);
        }
    }

    /**
     * Appends to each list in _map the post_author_join rows whose post_id equals that list's key.
     * Keys with no rows keep their empty lists, and an empty map returns before any query is
     * built.
     */
    private void loadAuthors(final androidx.collection.LongSparseArray<ArrayList<PostAuthor>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are split into batches of 999, one bind parameter per key.
        if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // For example, 2500 keys become inner maps of 999, 999 and 502 keys, each passed back
            // to loadAuthors. At that size each map is no larger than the limit and takes the
            // single-query path below. The inner maps hold the same list objects as _map, so
            // filling them fills the caller's lists.
            androidx.collection.LongSparseArray<ArrayList<PostAuthor>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<PostAuthor>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadAuthors(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<PostAuthor>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the final partial batch. When the key count is an exact multiple of 999, this
            // batch is empty and is skipped.
            if (_tmpIndex > 0) {
                loadAuthors(_tmpInnerMap);
            }
            return;
        }
        // One placeholder per key. The keys are bound in the map's index order, starting at slot
        // 1.
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `post_id`,`author_id`,`name`,`organization`,`first_name`,`last_name`,`avatar_url`,`photo_url` FROM `post_author_join` WHERE `post_id` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
            final long _item = _map.keyAt(_mapIndex);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            // If post_id is missing from the result, the method returns with no list filled. The
            // finally still closes the cursor.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "post_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfPostId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "post_id");
            final int _cursorIndexOfAuthorId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "author_id");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfOrganization = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "organization");
            final int _cursorIndexOfFirstName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "first_name");
            final int _cursorIndexOfLastName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "last_name");
            final int _cursorIndexOfAvatarUrl = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "avatar_url");
            final int _cursorIndexOfPhotoUrl = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "photo_url");
            while (_cursor.moveToNext()) {
                // Rows with a NULL post_id, and rows whose post_id is not a key in this batch, are
                // skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<PostAuthor> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final long _tmpPostId;
                        // A missing post_id or author_id column falls back to 0. These two ids go
                        // to the constructor, and each text field below is assigned only when its
                        // column exists.
                        if (_cursorIndexOfPostId == -1) {
                            _tmpPostId = 0;
                        } else {
                            _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
                        }
                        final long _tmpAuthorId;
                        if (_cursorIndexOfAuthorId == -1) {
                            _tmpAuthorId = 0;
                        } else {
                            _tmpAuthorId = _cursor.getLong(_cursorIndexOfAuthorId);
                        }
                        final PostAuthor _item_1 = new PostAuthor(_tmpPostId, _tmpAuthorId);
                        if (_cursorIndexOfName != -1) {
                            _item_1.name = _cursor.getString(_cursorIndexOfName);
                        }
                        if (_cursorIndexOfOrganization != -1) {
                            _item_1.organization = _cursor.getString(_cursorIndexOfOrganization);
                        }
                        if (_cursorIndexOfFirstName != -1) {
                            _item_1.firstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        if (_cursorIndexOfLastName != -1) {
                            _item_1.lastName = _cursor.getString(_cursorIndexOfLastName);
                        }
                        if (_cursorIndexOfAvatarUrl != -1) {
                            _item_1.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                        }
                        if (_cursorIndexOfPhotoUrl != -1) {
                            _item_1.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
                        }
                        // Each matching row adds one author, so several rows with the same post_id
                        // build up that post's list in cursor order.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Uses the same batching and fill-in-place scheme as loadAuthors, reading post_category_join
     * rows into PostCategory objects for the keys of _map. An empty map returns at once.
     */
    private void loadCategories(
            final androidx.collection.LongSparseArray<ArrayList<PostCategory>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are split into batches of 999, one bind parameter per key.
        if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            androidx.collection.LongSparseArray<ArrayList<PostCategory>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<PostCategory>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadCategories(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<PostCategory>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadCategories(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `post_id`,`category_id`,`slug`,`name`,`link`,`img_url`,`is_main_category` FROM `post_category_join` WHERE `post_id` IN (");
        final int _inputSize = _map.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
            final long _item = _map.keyAt(_mapIndex);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "post_id");
            // A result without a post_id column leaves every list empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfPostId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "post_id");
            final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "category_id");
            final int _cursorIndexOfSlug = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "slug");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfLink = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "link");
            final int _cursorIndexOfImgUrl = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "img_url");
            final int _cursorIndexOfIsMainCategory = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "is_main_category");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<PostCategory> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final long _tmpPostId;
                        if (_cursorIndexOfPostId == -1) {
                            _tmpPostId = 0;
                        } else {
                            _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
                        }
                        // category_id is read with getInt, while post_id uses getLong. Either one
                        // falls back to 0 when its column is absent.
                        final int _tmpCategoryId;
                        if (_cursorIndexOfCategoryId == -1) {
                            _tmpCategoryId = 0;
                        } else {
                            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        }
                        final PostCategory _item_1 = new PostCategory(_tmpPostId, _tmpCategoryId);
                        if (_cursorIndexOfSlug != -1) {
                            _item_1.slug = _cursor.getString(_cursorIndexOfSlug);
                        }
                        if (_cursorIndexOfName != -1) {
                            _item_1.name = _cursor.getString(_cursorIndexOfName);
                        }
                        if (_cursorIndexOfLink != -1) {
                            _item_1.link = _cursor.getString(_cursorIndexOfLink);
                        }
                        if (_cursorIndexOfImgUrl != -1) {
                            _item_1.imgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                        }
                        if (_cursorIndexOfIsMainCategory != -1) {
                            final boolean _tmpIsMainCategory;
                            // Any nonzero is_main_category becomes true. If the column is absent,
                            // the field is not assigned.
                            _tmpIsMainCategory = _cursor.getInt(_cursorIndexOfIsMainCategory) != 0;
                            _item_1.isMainCategory = _tmpIsMainCategory;
                        }
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
