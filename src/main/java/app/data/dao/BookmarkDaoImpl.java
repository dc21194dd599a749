/*
 * Stores per-account reading state for posts in the bookmarks table, looked up by an accountId and
 * postId pair. upsert writes a whole Bookmark with INSERT OR REPLACE, while setBookmarked,
 * setLastReadPosition and setVideoPosition each change one column of an existing row and change
 * nothing when no row has that pair, so upsert has to run first. findBookmark reads one row once;
 * observeBookmark and observeBookmarkedPosts return LiveData that Room re-queries when the listed
 * tables change, the latter joining posts and author names into BookmarkedPost items for one
 * account.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.entity.BookmarkedPost;
import app.data.entity.Bookmark;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each write runs in its own short transaction; each one-shot read acquires and releases its own
 * query object.
 */
@SuppressWarnings("unchecked")
public final class BookmarkDaoImpl implements BookmarkDao {
  /**
   * Shared by every write and query here and by the invalidation tracker behind the two LiveData
   * methods.
   */
  private final RoomDatabase database;

  /**
   * INSERT OR REPLACE adapter behind upsert.
   */
  private final androidx.room.EntityInsertionAdapter insertAdapter;

  private final androidx.room.SharedSQLiteStatement deleteStatement;

  /**
   * Shared statement for setBookmarked; like the two statements for the positions below, each
   * acquire is paired with a release in finally.
   */
  private final androidx.room.SharedSQLiteStatement setBookmarkedStatement;

  private final androidx.room.SharedSQLiteStatement deleteUnbookmarkedStatement;

  private final androidx.room.SharedSQLiteStatement setLastReadStatement;

  private final androidx.room.SharedSQLiteStatement setVideoPositionStatement;

  public BookmarkDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // Six columns bound by positions 1 to 6. With OR REPLACE, a row that clashes with an
        // existing one on a unique or primary key replaces it whole, so isBookmarked, both
        // positions and timestamp all take the new object's values and nothing from the old row is
        // kept.
        return "INSERT OR REPLACE INTO `bookmarks` (`accountId`,`postId`,`isBookmarked`,`lastReadPosition`,`timestamp`,`videoPosition`) VALUES (?,?,?,?,?,?)";
      }

      // Untyped bind callback, forwarded to the typed binder below.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Object entity) {
        bind(stmt, (Bookmark) entity);
      }

      // Every field is a primitive, so no NULL branch is needed; isBookmarked goes in as 1 or 0
      // and the rest as numbers.
      public void bind(final SupportSQLiteStatement stmt, final Bookmark entity) {
        stmt.bindLong(1, entity.accountId);
        stmt.bindLong(2, entity.postId);
        final int _tmp;
        _tmp = entity.isBookmarked ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, entity.lastReadPosition);
        stmt.bindLong(5, entity.timestamp);
        stmt.bindLong(6, entity.videoPosition);
      }
    };
    this.deleteStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmarks WHERE accountId = ? AND postId = ?";
        return _query;
      }
    };
    this.setBookmarkedStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Changes only isBookmarked for one account and post pair; lastReadPosition, videoPosition
        // and timestamp keep their stored values.
        final String _query = "UPDATE bookmarks SET isBookmarked = ? WHERE accountId = ? AND postId = ?";
        return _query;
      }
    };
    this.deleteUnbookmarkedStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmarks WHERE accountId = ? AND isBookmarked = 0";
        return _query;
      }
    };
    this.setLastReadStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Same pair filter as the isBookmarked update; only lastReadPosition changes.
        final String _query = "UPDATE bookmarks SET lastReadPosition = ? WHERE accountId = ? AND postId = ?";
        return _query;
      }
    };
    this.setVideoPositionStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Same pair filter again; only videoPosition changes.
        final String _query = "UPDATE bookmarks SET videoPosition = ? WHERE accountId = ? AND postId = ?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole Bookmark in one transaction; a thrown insert skips setTransactionSuccessful
   * and commits nothing.
   */
  @Override
  public void upsert(final Bookmark bookmark) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(bookmark);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Updates an existing row only; with no row for the pair the UPDATE matches nothing and the call
   * still returns normally.
   */
  @Override
  public void setBookmarked(final long accountId, final long postId, final boolean isBookmarked) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = setBookmarkedStatement.acquire();
    int _argIndex = 1;
    final int _tmp;
    // true is bound as 1 and false as 0, the value the isBookmarked = 1 filter in
    // observeBookmarkedPosts looks for.
    _tmp = isBookmarked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, accountId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, postId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      setBookmarkedStatement.release(_stmt);
    }
  }

  @Override
  public void setLastReadPosition(final long accountId, final long postId, final int position) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = setLastReadStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, position);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, accountId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, postId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      setLastReadStatement.release(_stmt);
    }
  }

  /**
   * Emits the bookmarked posts of one account, newest bookmark timestamp first, recomputed
   * whenever posts, bookmarks or post_author_join change.
   */
  @Override
  public LiveData observeBookmarkedPosts(final long accountId) {
    // INNER JOIN keeps only posts with a bookmark row, isBookmarked = 1 drops cleared ones, and
    // the LEFT OUTER JOIN keeps posts with no author row, leaving authorName NULL; a post with two
    // author rows comes out twice. Example: bookmarks with timestamps 200 and 100 list the 200
    // post first.
    final String _sql = "SELECT posts.id AS postId, posts.publish_date, post_author_join.name AS authorName, posts.title, posts.thumbnail, bookmarks.accountId, bookmarks.isBookmarked FROM posts INNER JOIN bookmarks ON posts.id = bookmarks.postId LEFT OUTER JOIN  post_author_join ON posts.id = post_author_join.post_id WHERE bookmarks.accountId = ? AND bookmarks.isBookmarked = 1 ORDER BY bookmarks.timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // accountId is bound once here; the LiveData keeps re-running this same bound query for that
    // account.
    _statement.bindLong(_argIndex, accountId);
    return database.getInvalidationTracker().createLiveData(new String[]{"posts","bookmarks","post_author_join"}, false, new Callable<List<BookmarkedPost>>() {
      @Override
      public List<BookmarkedPost> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_date");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          // The list is presized from the row count; no matching rows give an empty list, never
          // null.
          final List<BookmarkedPost> _result = new ArrayList<BookmarkedPost>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookmarkedPost _item;
            _item = new BookmarkedPost();
            final long _tmpPostId;
            _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
            _item.postId = _tmpPostId;
            final long _tmpPublishDate;
            _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
            _item.publishDate = _tmpPublishDate;
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            _item.authorName = _tmpAuthorName;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            _item.thumbnail = _tmpThumbnail;
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _item.accountId = _tmpAccountId;
            final boolean _tmpIsBookmarked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp != 0;
            _item.isBookmarked = _tmpIsBookmarked;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared across re-runs, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot lookup of the row for an account and post pair, or null when there is none; the query
   * has no LIMIT, so if several rows match only the first one is read.
   */
  @Override
  public Bookmark findBookmark(final long accountId, final long postId) {
    final String _sql = "SELECT * FROM bookmarks WHERE accountId = ? AND postId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, postId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
      final int _cursorIndexOfLastReadPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadPosition");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfVideoPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPosition");
      final Bookmark _result;
      if(_cursor.moveToFirst()) {
        _result = new Bookmark();
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _result.accountId = _tmpAccountId;
        final long _tmpPostId;
        _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
        _result.postId = _tmpPostId;
        final boolean _tmpIsBookmarked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _tmpIsBookmarked = _tmp != 0;
        _result.isBookmarked = _tmpIsBookmarked;
        final int _tmpLastReadPosition;
        _tmpLastReadPosition = _cursor.getInt(_cursorIndexOfLastReadPosition);
        _result.lastReadPosition = _tmpLastReadPosition;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.timestamp = _tmpTimestamp;
        final long _tmpVideoPosition;
        _tmpVideoPosition = _cursor.getLong(_cursorIndexOfVideoPosition);
        _result.videoPosition = _tmpVideoPosition;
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
   * LiveData form of findBookmark: bound once, re-run after any write to bookmarks, and emitting
   * null while the pair has no row.
   */
  @Override
  public LiveData observeBookmark(final long accountId, final long postId) {
    final String _sql = "SELECT * FROM bookmarks WHERE accountId = ? AND postId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, postId);
    return database.getInvalidationTracker().createLiveData(new String[]{"bookmarks"}, false, new Callable<Bookmark>() {
      @Override
      public Bookmark call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
          final int _cursorIndexOfLastReadPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadPosition");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfVideoPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPosition");
          final Bookmark _result;
          if(_cursor.moveToFirst()) {
            _result = new Bookmark();
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _result.accountId = _tmpAccountId;
            final long _tmpPostId;
            _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
            _result.postId = _tmpPostId;
            final boolean _tmpIsBookmarked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp != 0;
            _result.isBookmarked = _tmpIsBookmarked;
            final int _tmpLastReadPosition;
            _tmpLastReadPosition = _cursor.getInt(_cursorIndexOfLastReadPosition);
            _result.lastReadPosition = _tmpLastReadPosition;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.timestamp = _tmpTimestamp;
            final long _tmpVideoPosition;
            _tmpVideoPosition = _cursor.getLong(_cursorIndexOfVideoPosition);
            _result.videoPosition = _tmpVideoPosition;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is shared across re-runs, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes only videoPosition, a long, whereas lastReadPosition is an int; no row for the pair
   * means no change.
   */
  @Override
  public void setVideoPosition(final long accountId, final long postId, final long position) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = setVideoPositionStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, position);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, accountId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, postId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      setVideoPositionStatement.release(_stmt);
    }
  }
}
