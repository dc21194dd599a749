package app.data.dao;

import androidx.room.h_2;

import D3.Category;
import O.f_2;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements CategoryDao {
  private final h_2 database;

  private final K.b_2 insertAdapter;

  public CategoryDaoImpl(h_2 database) {
    this.database = database;
    this.insertAdapter = new K.b_2(database) {
      @Override
      public String d() {
        // OR REPLACE drops any conflicting row and writes this one. A later insert with the same
        // key overwrites every column, post_id included.
        return "INSERT OR REPLACE INTO `category` (`id`,`slug`,`name`,`link`,`img_url`,`is_main_category`,`post_id`) VALUES (?,?,?,?,?,?,?)";
      }

      // Untyped bind callback, forwarded to the typed binder below.
      @Override
      public void g(final f_2 stmt, final Object entity) {
        bind(stmt, (Category) entity);
      }

      public void bind(final f_2 stmt, final Category entity) {
        stmt.K(1, entity.id);
        if (entity.slug == null) {
          stmt.e0(2);
        } else {
          stmt.p(2, entity.slug);
        }
        if (entity.name == null) {
          stmt.e0(3);
        } else {
          stmt.p(3, entity.name);
        }
        if (entity.link == null) {
          stmt.e0(4);
        } else {
          stmt.p(4, entity.link);
        }
        if (entity.imgUrl == null) {
          stmt.e0(5);
        } else {
          stmt.p(5, entity.imgUrl);
        }
        final int _tmp;
        // Stored as 1 or 0.
        _tmp = entity.isMainCategory ? 1 : 0;
        stmt.K(6, _tmp);
        stmt.K(7, entity.postId);
      }
    };
  }

  @Override
  public void insert(final Category category) {
    database.b();
    database.c();
    try {
      insertAdapter.i(category);
      database.u();
    } finally {
      database.g();
    }
  }
}
