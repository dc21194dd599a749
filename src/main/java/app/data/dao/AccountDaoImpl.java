/*
 * Maps Account objects to and from rows of the accounts table through Room's SQLite wrappers.
 * Writes go through an insert adapter, an update adapter and two shared parameterised statements,
 * all built in the constructor; each write binds its values and runs inside a transaction that
 * begins and ends within the same call, and the shared statements are handed back in finally.
 * One-shot reads take a pooled RoomSQLiteQuery, copy the first row column by column into a new
 * Account and return null when nothing matches. observeActiveAccount wraps the same read in
 * LiveData that Room's invalidation tracker recomputes after writes to accounts, so changes from
 * insert, update, updateSession or deactivateOthers reach it.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.data.entity.Account;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Keeps no state beyond the database and the helpers created in the constructor; each method works
 * on its own call.
 */
@SuppressWarnings("unchecked")
public final class AccountDaoImpl implements AccountDao {
  /**
   * Used by every transaction and query here, and by the invalidation tracker that drives
   * observeActiveAccount.
   */
  private final RoomDatabase database;

  /**
   * Holds the INSERT text and the column binder behind insert.
   */
  private final androidx.room.EntityInsertionAdapter insertAdapter;

  /**
   * Holds the UPDATE text and binder behind update; the row to change is chosen by the entity's
   * id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Shared statement behind deactivateOthers; each acquire must be paired with a release, as that
   * method does in finally.
   */
  private final androidx.room.SharedSQLiteStatement deactivateStatement;

  /**
   * Shared statement behind updateSession, which changes only the session columns and the auth
   * token of rows with a given username.
   */
  private final androidx.room.SharedSQLiteStatement updateSessionStatement;

  /**
   * Only stores the database and builds the four helpers; their SQL comes from the createQuery
   * overrides below.
   */
  public AccountDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // The thirteen column names and placeholders line up by position with bind indexes 1 to 13
        // below. nullif(?, 0) turns a bound id of 0 into NULL, so an Account whose id is still 0
        // is inserted without an explicit key and SQLite assigns one when id is the integer
        // primary key. OR ABORT makes a constraint clash throw, which skips
        // setTransactionSuccessful in insert and rolls the row back.
        return "INSERT OR ABORT INTO `accounts` (`id`,`first_name`,`last_name`,`username`,`email`,`auth_token`,`subscribed`,`logged_in`,`active`,`anonymous`,`user_ref`,`session_id`,`session_timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Untyped bind callback, forwarded to the typed binder below.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Object entity) {
        bind(stmt, (Account) entity);
      }

      // Binds every Account field at the position of its column in the INSERT text; reordering
      // either side without the other shifts values into the wrong columns.
      public void bind(final SupportSQLiteStatement stmt, final Account entity) {
        // The id is bound as it is; the nullif in the SQL, not this code, is what maps 0 to NULL.
        stmt.bindLong(1, entity.id);
        // Each nullable string below takes the bindNull branch when null and bindString otherwise, at its own
        // position.
        if (entity.firstName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.firstName);
        }
        if (entity.lastName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.lastName);
        }
        if (entity.username == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.username);
        }
        if (entity.email == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.email);
        }
        if (entity.authToken == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.authToken);
        }
        // Each flag is stored as 1 for true and 0 for false; the row readers below turn any
        // nonzero value back into true.
        final int _tmp;
        _tmp = entity.subscribed ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.loggedIn ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.active ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.anonymous ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (entity.userRef == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.userRef);
        }
        if (entity.sessionId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.sessionId);
        }
        // As a primitive long, sessionTimestamp is always bound as a number, never as NULL.
        stmt.bindLong(13, entity.sessionTimestamp);
      }
    };
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Every column, id included, is overwritten from the entity, and the fourteenth
        // placeholder is the WHERE key. If no row has that id the statement changes nothing and
        // update still returns normally; OR ABORT makes a constraint clash throw instead.
        return "UPDATE OR ABORT `accounts` SET `id` = ?,`first_name` = ?,`last_name` = ?,`username` = ?,`email` = ?,`auth_token` = ?,`subscribed` = ?,`logged_in` = ?,`active` = ?,`anonymous` = ?,`user_ref` = ?,`session_id` = ?,`session_timestamp` = ? WHERE `id` = ?";
      }

      // Untyped bind callback, forwarded to the typed binder below.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Object entity) {
        bind(stmt, (Account) entity);
      }

      // Same positions 1 to 13 as the insert binder, plus the id again at 14 for the WHERE clause.
      public void bind(final SupportSQLiteStatement stmt, final Account entity) {
        stmt.bindLong(1, entity.id);
        if (entity.firstName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.firstName);
        }
        if (entity.lastName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.lastName);
        }
        if (entity.username == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.username);
        }
        if (entity.email == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.email);
        }
        if (entity.authToken == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.authToken);
        }
        final int _tmp;
        _tmp = entity.subscribed ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.loggedIn ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.active ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.anonymous ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (entity.userRef == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.userRef);
        }
        if (entity.sessionId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.sessionId);
        }
        stmt.bindLong(13, entity.sessionTimestamp);
        // The id is bound twice: position 1 rewrites the id column with the same value, position
        // 14 selects the row. Example: an Account with id 5 updates the row WHERE id = 5 and
        // leaves its id at 5.
        stmt.bindLong(14, entity.id);
      }
    };
    this.deactivateStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Clears active on every row whose username differs from the argument; the named account's
        // own flag is left as it is, not set to 1. Rows with a NULL username are never matched,
        // because a comparison with NULL is never true, and a NULL argument clears nothing.
        final String _query = "update accounts set active = 0 where username != ?";
        return _query;
      }
    };
    this.updateSessionStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholders run session_id, session_timestamp, auth_token, username, which is not the
        // parameter order of updateSession. Every row with that username is updated, and a NULL
        // username matches none.
        final String _query = "update accounts set session_id = ?, session_timestamp = ?, auth_token = ? where username = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the single insert in its own transaction: setTransactionSuccessful is reached only if
   * insertAdapter.insert returns, so a thrown conflict ends the transaction without committing.
   */
  @Override
  public void insert(final Account account) {
    // Fails before the transaction starts if Room sees this thread inside a suspending
    // transaction; every method here makes this check before touching the database.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(account);
      database.setTransactionSuccessful();
    } finally {
      // In finally, so it follows beginTransaction() even when the insert throws.
      database.endTransaction();
    }
  }

  /**
   * Rewrites the row whose id equals account.id. The row count that handle returns is not passed
   * on, so a call for a missing id looks the same to the caller as one that changed a row.
   */
  @Override
  public void update(final Account account) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(account);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the first row whose username equals the argument, or null when none matches; a null
   * username is bound as NULL and, since = NULL never holds, also yields null.
   */
  @Override
  public Account findByUsername(final String username) {
    final String _sql = "select * from accounts where username = ? LIMIT 1";
    // Takes a pooled query object sized for one argument; release in the finally block hands it
    // back after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    database.assertNotSuspendingTransaction();
    // Runs the query directly, outside any transaction; the finally block closes the cursor even
    // when reading a column throws.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name, so the column order of SELECT * does not matter; a
      // missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
      final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_in");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
      final int _cursorIndexOfUserRef = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ref");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
      final Account _result;
      // moveToFirst is false only for an empty result, which is the one path to a null return;
      // with LIMIT 1 there is at most one row to read.
      if(_cursor.moveToFirst()) {
        _result = new Account();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.lastName = _tmpLastName;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.username = _tmpUsername;
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.email = _tmpEmail;
        final String _tmpAuthToken;
        _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
        _result.authToken = _tmpAuthToken;
        final boolean _tmpSubscribed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubscribed);
        // Any nonzero stored value reads as true, e.g. 1 or 2 give true and 0 gives false,
        // matching the 1 and 0 the binders write.
        _tmpSubscribed = _tmp != 0;
        _result.subscribed = _tmpSubscribed;
        final boolean _tmpLoggedIn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLoggedIn);
        _tmpLoggedIn = _tmp_1 != 0;
        _result.loggedIn = _tmpLoggedIn;
        final boolean _tmpActive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_2 != 0;
        _result.active = _tmpActive;
        final boolean _tmpAnonymous;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAnonymous);
        _tmpAnonymous = _tmp_3 != 0;
        _result.anonymous = _tmpAnonymous;
        final String _tmpUserRef;
        _tmpUserRef = _cursor.getString(_cursorIndexOfUserRef);
        _result.userRef = _tmpUserRef;
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        _result.sessionId = _tmpSessionId;
        final long _tmpSessionTimestamp;
        _tmpSessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        _result.sessionTimestamp = _tmpSessionTimestamp;
      } else {
        // No match is not an error here; callers get null and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Both run whatever the outcome; the query object goes back to the pool only after its
      // cursor is closed.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets session_id, session_timestamp and auth_token together on the rows matching username, in
   * one transaction; other columns of those rows and rows of other usernames stay untouched.
   */
  @Override
  public void updateSession(final String username, final String sessionId, final long timestamp,
      final String authToken) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateSessionStatement.acquire();
    // Arguments are bound in placeholder order, not parameter order: sessionId at 1, timestamp at
    // 2, authToken at 3, username at 4. Example: updateSession("u1", "s9", 1000, "t") sets
    // session_id 's9', session_timestamp 1000 and auth_token 't' where username = 'u1'.
    int _argIndex = 1;
    // A null sessionId, like a null authToken below, is written as NULL and clears that column
    // rather than keeping the old value.
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 3;
    if (authToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, authToken);
    }
    _argIndex = 4;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    // The statement is bound before the transaction begins; only its execution sits inside it.
    database.beginTransaction();
    try {
      // The number of changed rows is discarded; a username with no row leaves the table unchanged
      // and the call still succeeds.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // Both calls run in finally, so _stmt goes back through release even when
      // executeUpdateDelete() throws.
      database.endTransaction();
      updateSessionStatement.release(_stmt);
    }
  }

  /**
   * Example: with rows u1, u2 and u3 all active, deactivateOthers("u2") sets active to 0 on u1 and
   * u3 and leaves u2 as it was.
   */
  @Override
  public void deactivateOthers(final String username) {
    database.assertNotSuspendingTransaction();
    // Taken from deactivateStatement here and handed back through release in finally, once per call.
    final SupportSQLiteStatement _stmt = deactivateStatement.acquire();
    int _argIndex = 1;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    // Only the execute call runs inside the transaction; a throw there skips
    // setTransactionSuccessful, so nothing is committed.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deactivateStatement.release(_stmt);
    }
  }

  /**
   * Returns a row whose anonymous column is exactly 1, or null when there is none; with several
   * such rows the query has no ORDER BY, so SQLite decides which one comes back.
   */
  @Override
  public Account findAnonymousAccount() {
    final String _sql = "select * from accounts where anonymous = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
      final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_in");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
      final int _cursorIndexOfUserRef = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ref");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
      final Account _result;
      // Same column-to-field mapping as the other three row readers in this class; all four, and
      // both binders, must change together when Account gains or loses a column.
      if(_cursor.moveToFirst()) {
        _result = new Account();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.lastName = _tmpLastName;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.username = _tmpUsername;
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.email = _tmpEmail;
        final String _tmpAuthToken;
        _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
        _result.authToken = _tmpAuthToken;
        final boolean _tmpSubscribed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubscribed);
        _tmpSubscribed = _tmp != 0;
        _result.subscribed = _tmpSubscribed;
        final boolean _tmpLoggedIn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLoggedIn);
        _tmpLoggedIn = _tmp_1 != 0;
        _result.loggedIn = _tmpLoggedIn;
        final boolean _tmpActive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_2 != 0;
        _result.active = _tmpActive;
        final boolean _tmpAnonymous;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAnonymous);
        _tmpAnonymous = _tmp_3 != 0;
        _result.anonymous = _tmpAnonymous;
        final String _tmpUserRef;
        _tmpUserRef = _cursor.getString(_cursorIndexOfUserRef);
        _result.userRef = _tmpUserRef;
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        _result.sessionId = _tmpSessionId;
        final long _tmpSessionTimestamp;
        _tmpSessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        _result.sessionTimestamp = _tmpSessionTimestamp;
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
   * Returns LiveData holding the active account with the highest id, or null when no row has
   * active = 1. Example: with active rows of id 3 and 7 it emits the account with id 7.
   */
  @Override
  public LiveData observeActiveAccount() {
    final String _sql = "select * from accounts where active = 1 order by id desc LIMIT 1";
    // Acquired once and reused by every recompute of the LiveData, so it is not released in this
    // method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list makes the invalidation tracker recompute after writes to accounts, including
    // those from insert, update, updateSession and deactivateOthers; false means the query is not
    // wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"accounts"}, false, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        // Only the cursor is closed after each run; the statement stays prepared for the next
        // recompute.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
          final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_in");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
          final int _cursorIndexOfUserRef = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ref");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
          final Account _result;
          if(_cursor.moveToFirst()) {
            _result = new Account();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.id = _tmpId;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _result.firstName = _tmpFirstName;
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _result.lastName = _tmpLastName;
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _result.username = _tmpUsername;
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.email = _tmpEmail;
            final String _tmpAuthToken;
            _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            _result.authToken = _tmpAuthToken;
            final boolean _tmpSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp != 0;
            _result.subscribed = _tmpSubscribed;
            final boolean _tmpLoggedIn;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLoggedIn);
            _tmpLoggedIn = _tmp_1 != 0;
            _result.loggedIn = _tmpLoggedIn;
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            _result.active = _tmpActive;
            final boolean _tmpAnonymous;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnonymous);
            _tmpAnonymous = _tmp_3 != 0;
            _result.anonymous = _tmpAnonymous;
            final String _tmpUserRef;
            _tmpUserRef = _cursor.getString(_cursorIndexOfUserRef);
            _result.userRef = _tmpUserRef;
            final String _tmpSessionId;
            _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            _result.sessionId = _tmpSessionId;
            final long _tmpSessionTimestamp;
            _tmpSessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
            _result.sessionTimestamp = _tmpSessionTimestamp;
          } else {
            _result = null;
          }
          // A null result is emitted too, so observers see the active account disappear when
          // deactivateOthers or update clears its flag.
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
   * One-shot form of observeActiveAccount: reads the active row with the highest id now and
   * returns null when none is active.
   */
  @Override
  public Account findActiveAccount() {
    final String _sql = "select * from accounts where active = 1 order by id desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked only here and not inside the observe callable, which runs in Room's LiveData
    // machinery instead.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
      final int _cursorIndexOfLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_in");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
      final int _cursorIndexOfUserRef = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ref");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "session_timestamp");
      final Account _result;
      if(_cursor.moveToFirst()) {
        _result = new Account();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.firstName = _tmpFirstName;
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.lastName = _tmpLastName;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.username = _tmpUsername;
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.email = _tmpEmail;
        final String _tmpAuthToken;
        _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
        _result.authToken = _tmpAuthToken;
        final boolean _tmpSubscribed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubscribed);
        _tmpSubscribed = _tmp != 0;
        _result.subscribed = _tmpSubscribed;
        final boolean _tmpLoggedIn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLoggedIn);
        _tmpLoggedIn = _tmp_1 != 0;
        _result.loggedIn = _tmpLoggedIn;
        final boolean _tmpActive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_2 != 0;
        _result.active = _tmpActive;
        final boolean _tmpAnonymous;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAnonymous);
        _tmpAnonymous = _tmp_3 != 0;
        _result.anonymous = _tmpAnonymous;
        final String _tmpUserRef;
        _tmpUserRef = _cursor.getString(_cursorIndexOfUserRef);
        _result.userRef = _tmpUserRef;
        final String _tmpSessionId;
        _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        _result.sessionId = _tmpSessionId;
        final long _tmpSessionTimestamp;
        _tmpSessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        _result.sessionTimestamp = _tmpSessionTimestamp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
