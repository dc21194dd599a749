/*
 * Saves, clears and observes the hot topic list in the hot_topics table. insertAll and deleteAll
 * each run inside a blocking write transaction. getAll returns LiveData that re-reads the whole
 * table, ordered by display_order, whenever hot_topics changes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.entity.HotTopic;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class HotTopicDaoImpl implements HotTopicDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<HotTopic> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public HotTopicDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<HotTopic>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that conflicts with an existing one on a
                // uniqueness constraint replaces it, so inserting the same topic again updates it
                // instead of failing.
                return "INSERT OR REPLACE INTO `hot_topics` (`term_id`,`is_page`,`title`,`icon_url`,`display_order`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HotTopic entity) {
                statement.bindLong(1, entity.termId);
                final int _tmp;
                // isPage is stored as 1 for true and 0 for false.
                _tmp = entity.isPage ? 1 : 0;
                statement.bindLong(2, _tmp);
                // A null title or icon URL is bound explicitly as SQL NULL; non-null values are
                // bound as text.
                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.title);
                }
                if (entity.iconUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.iconUrl);
                }
                // displayOrder is the column getAll sorts by.
                statement.bindLong(5, entity.displayOrder);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM hot_topics";
                return _query;
            }
        };
    }

    /**
     * All topics commit together; if one insert throws, none of them are kept.
     */
    @Override
    public void insertAll(final List<HotTopic> topics) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(topics);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Empties hot_topics inside a transaction. The shared statement is returned in finally so the
     * next call can reuse it, even after a failure.
     */
    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<HotTopic>> getAll() {
        // Rows with equal display_order come back in no fixed order relative to each other.
        final String _sql = "SELECT * FROM hot_topics ORDER BY display_order ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag means the callable runs without a surrounding transaction; it reads one
        // table with a single query.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"hot_topics"}, false, new java.util.concurrent.Callable<List<HotTopic>>() {
            @Override
            public List<HotTopic> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "term_id");
                    final int _cursorIndexOfIsPage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_page");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "display_order");
                    final List<HotTopic> _result = new ArrayList<HotTopic>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final HotTopic _item;
                        final int _tmpTermId;
                        _tmpTermId = _cursor.getInt(_cursorIndexOfTermId);
                        final boolean _tmpIsPage;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsPage);
                        // Any nonzero is_page value reads as true, so 1 gives true and 0 gives
                        // false.
                        _tmpIsPage = _tmp != 0;
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpIconUrl;
                        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        final int _tmpDisplayOrder;
                        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
                        // Values are passed to the constructor in the table's column order: term
                        // id, page flag, title, icon URL and display order.
                        _item = new HotTopic(_tmpTermId,_tmpIsPage,_tmpTitle,_tmpIconUrl,_tmpDisplayOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query has no bound values and is reused on every run; it is released only
                // when the callable is garbage-collected.
                _statement.release();
            }
        });
    }
}
