package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.h_2;

import java.util.concurrent.Callable;

import D3.Account;
import K.d_2;
import N.b_2;
import N.c_2;
import O.f_2;

@SuppressWarnings("unchecked")
public final class AccountDaoImpl implements AccountDao {
  private final h_2 database;

  private final K.b_2 insertAdapter;

  private final K.a_2 updateAdapter;

  private final K.e_2 deactivateStatement;

  private final K.e_2 updateSessionStatement;

  public AccountDaoImpl(h_2 database) {
    this.database = database;
    this.insertAdapter = new K.b_2(database) {
      @Override
      public String d() {
        // nullif(?, 0) stores an id of 0 as NULL, so an Account that was never saved does not
        // insert a literal 0 id. OR ABORT makes a constraint conflict fail the insert rather than
        // replace the existing row.
        return "INSERT OR ABORT INTO `accounts` (`id`,`first_name`,`last_name`,`username`,`email`,`auth_token`,`subscribed`,`logged_in`,`active`,`anonymous`,`user_ref`,`session_id`,`session_timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Untyped bind callback, forwarded to the typed binder below.
      @Override
      public void g(final f_2 stmt, final Object entity) {
        bind(stmt, (Account) entity);
      }

      // Positions 1 to 13 follow the column list in the SQL above. A column added or moved there
      // must be bound at the same position here.
      public void bind(final f_2 stmt, final Account entity) {
        // The id is bound as it is, and nullif in the SQL handles the 0 case.
        stmt.K(1, entity.id);
        // Each nullable string below takes the e0 branch when null and p otherwise, at its own
        // position.
        if (entity.firstName == null) {
          stmt.e0(2);
        } else {
          stmt.p(2, entity.firstName);
        }
        if (entity.lastName == null) {
          stmt.e0(3);
        } else {
          stmt.p(3, entity.lastName);
        }
        if (entity.username == null) {
          stmt.e0(4);
        } else {
          stmt.p(4, entity.username);
        }
        if (entity.email == null) {
          stmt.e0(5);
        } else {
          stmt.p(5, entity.email);
        }
        if (entity.authToken == null) {
          stmt.e0(6);
        } else {
          stmt.p(6, entity.authToken);
        }
        // Booleans are bound as 1 or 0, the form the read queries turn back into booleans with !=
        // 0.
        final int _tmp;
        _tmp = entity.subscribed ? 1 : 0;
        stmt.K(7, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.loggedIn ? 1 : 0;
        stmt.K(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.active ? 1 : 0;
        stmt.K(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.anonymous ? 1 : 0;
        stmt.K(10, _tmp_3);
        if (entity.userRef == null) {
          stmt.e0(11);
        } else {
          stmt.p(11, entity.userRef);
        }
        if (entity.sessionId == null) {
          stmt.e0(12);
        } else {
          stmt.p(12, entity.sessionId);
        }
        stmt.K(13, entity.sessionTimestamp);
      }
    };
    this.updateAdapter = new K.a_2(database) {
      @Override
      public String d() {
        // The id appears twice. Positions 1 to 13 set every column, including id to its own value,
        // and position 14 selects the row. An id that no row has changes nothing and raises no
        // error.
        return "UPDATE OR ABORT `accounts` SET `id` = ?,`first_name` = ?,`last_name` = ?,`username` = ?,`email` = ?,`auth_token` = ?,`subscribed` = ?,`logged_in` = ?,`active` = ?,`anonymous` = ?,`user_ref` = ?,`session_id` = ?,`session_timestamp` = ? WHERE `id` = ?";
      }

      // Untyped bind callback, forwarded to the typed binder below.
      @Override
      public void g(final f_2 stmt, final Object entity) {
        bind(stmt, (Account) entity);
      }

      // Same column order as the insert binder, plus the WHERE id at position 14.
      public void bind(final f_2 stmt, final Account entity) {
        stmt.K(1, entity.id);
        if (entity.firstName == null) {
          stmt.e0(2);
        } else {
          stmt.p(2, entity.firstName);
        }
        if (entity.lastName == null) {
          stmt.e0(3);
        } else {
          stmt.p(3, entity.lastName);
        }
        if (entity.username == null) {
          stmt.e0(4);
        } else {
          stmt.p(4, entity.username);
        }
        if (entity.email == null) {
          stmt.e0(5);
        } else {
          stmt.p(5, entity.email);
        }
        if (entity.authToken == null) {
          stmt.e0(6);
        } else {
          stmt.p(6, entity.authToken);
        }
        final int _tmp;
        _tmp = entity.subscribed ? 1 : 0;
        stmt.K(7, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.loggedIn ? 1 : 0;
        stmt.K(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.active ? 1 : 0;
        stmt.K(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.anonymous ? 1 : 0;
        stmt.K(10, _tmp_3);
        if (entity.userRef == null) {
          stmt.e0(11);
        } else {
          stmt.p(11, entity.userRef);
        }
        if (entity.sessionId == null) {
          stmt.e0(12);
        } else {
          stmt.p(12, entity.sessionId);
        }
        stmt.K(13, entity.sessionTimestamp);
        // Same value as position 1, so the matched row keeps its id.
        stmt.K(14, entity.id);
      }
    };
    this.deactivateStatement = new K.e_2(database) {
      @Override
      public String d() {
        // In SQL a comparison with NULL is never true. A null username therefore changes no row,
        // and rows whose username is NULL are never deactivated. The named account's own active
        // flag is left as it is, not set to 1.
        final String _query = "update accounts set active = 0 where username != ?";
        return _query;
      }
    };
    this.updateSessionStatement = new K.e_2(database) {
      @Override
      public String d() {
        // Only these three columns change, and active, logged_in and the other fields keep their
        // values. A null username matches no row.
        final String _query = "update accounts set session_id = ?, session_timestamp = ?, auth_token = ? where username = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Account account) {
    database.b();
    database.c();
    try {
      insertAdapter.i(account);
      database.u();
    } finally {
      // In finally, so it follows c() even when the insert throws.
      database.g();
    }
  }

  @Override
  public void update(final Account account) {
    database.b();
    database.c();
    try {
      updateAdapter.h(account);
      database.u();
    } finally {
      database.g();
    }
  }

  @Override
  public Account findByUsername(final String username) {
    // With no ORDER BY, if several rows share a username, which one comes back is not fixed. A
    // null username matches nothing, and the method returns null.
    final String _sql = "select * from accounts where username = ? LIMIT 1";
    final d_2 _statement = d_2.j(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.e0(_argIndex);
    } else {
      _statement.p(_argIndex, username);
    }
    database.b();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.c(_cursor, "id");
      final int _cursorIndexOfFirstName = b_2.c(_cursor, "first_name");
      final int _cursorIndexOfLastName = b_2.c(_cursor, "last_name");
      final int _cursorIndexOfUsername = b_2.c(_cursor, "username");
      final int _cursorIndexOfEmail = b_2.c(_cursor, "email");
      final int _cursorIndexOfAuthToken = b_2.c(_cursor, "auth_token");
      final int _cursorIndexOfSubscribed = b_2.c(_cursor, "subscribed");
      final int _cursorIndexOfLoggedIn = b_2.c(_cursor, "logged_in");
      final int _cursorIndexOfActive = b_2.c(_cursor, "active");
      final int _cursorIndexOfAnonymous = b_2.c(_cursor, "anonymous");
      final int _cursorIndexOfUserRef = b_2.c(_cursor, "user_ref");
      final int _cursorIndexOfSessionId = b_2.c(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = b_2.c(_cursor, "session_timestamp");
      final Account _result;
      // Only the first row is read. An empty result returns null, not an empty Account.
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
        // Any non-zero stored value reads as true, not just 1.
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
        // getLong gives 0 for a NULL column, so a NULL session_timestamp and a stored 0 read the
        // same.
        _tmpSessionTimestamp = _cursor.getLong(_cursorIndexOfSessionTimestamp);
        _result.sessionTimestamp = _tmpSessionTimestamp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed in finally, so the cursor is released even if reading a column throws.
      _cursor.close();
      _statement.E();
    }
  }

  @Override
  public void updateSession(final String username, final String sessionId, final long timestamp,
      final String authToken) {
    database.b();
    final f_2 _stmt = updateSessionStatement.a();
    // Positions follow the SQL placeholders, not the parameter order: sessionId is 1, timestamp 2,
    // authToken 3 and username 4.
    int _argIndex = 1;
    if (sessionId == null) {
      _stmt.e0(_argIndex);
    } else {
      _stmt.p(_argIndex, sessionId);
    }
    _argIndex = 2;
    _stmt.K(_argIndex, timestamp);
    _argIndex = 3;
    if (authToken == null) {
      _stmt.e0(_argIndex);
    } else {
      _stmt.p(_argIndex, authToken);
    }
    _argIndex = 4;
    if (username == null) {
      _stmt.e0(_argIndex);
    } else {
      _stmt.p(_argIndex, username);
    }
    database.c();
    try {
      _stmt.t();
      database.u();
    } finally {
      // Both calls run in finally, so _stmt goes back through f even when t() throws.
      database.g();
      updateSessionStatement.f(_stmt);
    }
  }

  @Override
  public void deactivateOthers(final String username) {
    database.b();
    // Taken from deactivateStatement here and handed back through f in finally, once per call.
    final f_2 _stmt = deactivateStatement.a();
    int _argIndex = 1;
    if (username == null) {
      _stmt.e0(_argIndex);
    } else {
      _stmt.p(_argIndex, username);
    }
    database.c();
    try {
      _stmt.t();
      database.u();
    } finally {
      database.g();
      deactivateStatement.f(_stmt);
    }
  }

  @Override
  public Account findAnonymousAccount() {
    // With no ORDER BY, when more than one row is anonymous, whichever row the database returns
    // first is used.
    final String _sql = "select * from accounts where anonymous = 1 LIMIT 1";
    final d_2 _statement = d_2.j(_sql, 0);
    database.b();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.c(_cursor, "id");
      final int _cursorIndexOfFirstName = b_2.c(_cursor, "first_name");
      final int _cursorIndexOfLastName = b_2.c(_cursor, "last_name");
      final int _cursorIndexOfUsername = b_2.c(_cursor, "username");
      final int _cursorIndexOfEmail = b_2.c(_cursor, "email");
      final int _cursorIndexOfAuthToken = b_2.c(_cursor, "auth_token");
      final int _cursorIndexOfSubscribed = b_2.c(_cursor, "subscribed");
      final int _cursorIndexOfLoggedIn = b_2.c(_cursor, "logged_in");
      final int _cursorIndexOfActive = b_2.c(_cursor, "active");
      final int _cursorIndexOfAnonymous = b_2.c(_cursor, "anonymous");
      final int _cursorIndexOfUserRef = b_2.c(_cursor, "user_ref");
      final int _cursorIndexOfSessionId = b_2.c(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = b_2.c(_cursor, "session_timestamp");
      final Account _result;
      // When no anonymous row exists, the method returns null.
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
      _statement.E();
    }
  }

  @Override
  public LiveData observeActiveAccount() {
    // When several rows are active, the one with the highest id wins.
    final String _sql = "select * from accounts where active = 1 order by id desc LIMIT 1";
    final d_2 _statement = d_2.j(_sql, 0);
    // The array names every table the query reads and must change along with the SQL. The
    // statement is built once here and reused by every run of call().
    return database.i().d(new String[]{"accounts"}, false, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        // Every run reuses the same statement, and since it has no arguments, nothing is rebound.
        final Cursor _cursor = c_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.c(_cursor, "id");
          final int _cursorIndexOfFirstName = b_2.c(_cursor, "first_name");
          final int _cursorIndexOfLastName = b_2.c(_cursor, "last_name");
          final int _cursorIndexOfUsername = b_2.c(_cursor, "username");
          final int _cursorIndexOfEmail = b_2.c(_cursor, "email");
          final int _cursorIndexOfAuthToken = b_2.c(_cursor, "auth_token");
          final int _cursorIndexOfSubscribed = b_2.c(_cursor, "subscribed");
          final int _cursorIndexOfLoggedIn = b_2.c(_cursor, "logged_in");
          final int _cursorIndexOfActive = b_2.c(_cursor, "active");
          final int _cursorIndexOfAnonymous = b_2.c(_cursor, "anonymous");
          final int _cursorIndexOfUserRef = b_2.c(_cursor, "user_ref");
          final int _cursorIndexOfSessionId = b_2.c(_cursor, "session_id");
          final int _cursorIndexOfSessionTimestamp = b_2.c(_cursor, "session_timestamp");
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
            // Returns null when no account is active.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run, and the statement stays for later runs.
          _cursor.close();
        }
      }

      // The query is shared across re-runs, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.E();
      }
    });
  }

  @Override
  public Account findActiveAccount() {
    // Same query as observeActiveAccount, so both report the same account.
    final String _sql = "select * from accounts where active = 1 order by id desc LIMIT 1";
    final d_2 _statement = d_2.j(_sql, 0);
    database.b();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.c(_cursor, "id");
      final int _cursorIndexOfFirstName = b_2.c(_cursor, "first_name");
      final int _cursorIndexOfLastName = b_2.c(_cursor, "last_name");
      final int _cursorIndexOfUsername = b_2.c(_cursor, "username");
      final int _cursorIndexOfEmail = b_2.c(_cursor, "email");
      final int _cursorIndexOfAuthToken = b_2.c(_cursor, "auth_token");
      final int _cursorIndexOfSubscribed = b_2.c(_cursor, "subscribed");
      final int _cursorIndexOfLoggedIn = b_2.c(_cursor, "logged_in");
      final int _cursorIndexOfActive = b_2.c(_cursor, "active");
      final int _cursorIndexOfAnonymous = b_2.c(_cursor, "anonymous");
      final int _cursorIndexOfUserRef = b_2.c(_cursor, "user_ref");
      final int _cursorIndexOfSessionId = b_2.c(_cursor, "session_id");
      final int _cursorIndexOfSessionTimestamp = b_2.c(_cursor, "session_timestamp");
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
        // Returns null when no row has active = 1.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.E();
    }
  }
}
