/*
 * Inserts Category rows with INSERT OR REPLACE inside a single transaction, binding NULL for
 * missing strings and 1 or 0 for isMainCategory.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import app.data.entity.Category;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements CategoryDao {
  private final RoomDatabase database;

  private final androidx.room.EntityInsertionAdapter insertAdapter;

  public CategoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // Seven columns bound by position; with OR REPLACE, a row clashing on a unique or primary
        // key is replaced whole rather than throwing, so inserting a Category again with the same
        // key overwrites it.
        return "INSERT OR REPLACE INTO `category` (`id`,`slug`,`name`,`link`,`img_url`,`is_main_category`,`post_id`) VALUES (?,?,?,?,?,?,?)";
      }

      // Untyped bind callback, forwarded to the typed binder below.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Object entity) {
        bind(stmt, (Category) entity);
      }

      // slug, name, link and imgUrl may be null and are stored as NULL; isMainCategory goes in as
      // 1 or 0.
      public void bind(final SupportSQLiteStatement stmt, final Category entity) {
        stmt.bindLong(1, entity.id);
        if (entity.slug == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.slug);
        }
        if (entity.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.name);
        }
        if (entity.link == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.link);
        }
        if (entity.imgUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.imgUrl);
        }
        final int _tmp;
        _tmp = entity.isMainCategory ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, entity.postId);
      }
    };
  }

  /**
   * setTransactionSuccessful is reached only when the insert returns, so a throw commits nothing.
   */
  @Override
  public void insert(final Category category) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(category);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
