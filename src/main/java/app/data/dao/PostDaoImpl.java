package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.lorlevex.news.db.entities.PostWrapper;

import entity.Post;
import entity.PostAuthor;
import entity.PostCategory;
import entity.PostCommentCount;
import entity.PostStats;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style data access for the posts table. getAllLive also reads post_author_join and
 * post_category_join to attach authors and categories to each post.
 */
public final class PostDaoImpl implements PostDao {
    private final androidx.room.h_2 database;

    private final K.b_2<Post> insertPostAdapter;

    private final K.a_2<PostCommentCount> updatePostAdapter;

    private final K.e_2 deleteBeforeStatement;

    private final K.e_2 deleteBeforeOrTopStatement;

    private final K.e_2 deleteWithPublisherStatement;

    private final K.e_2 updateContentStatement;

    private final K.e_2 updateContentJsonStatement;

    private final K.e_2 updateLikeStatusStatement;

    private final K.e_2 updateShareCountStatement;

    private final K.e_2 updateReadStatusStatement;

    private final K.e_2 updateReadCountStatement;

    private final K.e_2 incrementReadCountStatement;

    private final K.e_2 markReadStatement;

    private final K.e_2 updateCommentCountStatement;

    /**
     * Builds each statement holder once per DAO. Every holder's SQL text comes from its d()
     * override, and the methods below reuse these holders on every call.
     */
    public PostDaoImpl(final androidx.room.h_2 __db) {
        this.database = __db;
        this.insertPostAdapter = new K.b_2<Post>(__db) {
            @Override
            public String d() {
                // OR REPLACE means a conflicting row is removed and then written again whole. That
                // includes the local stats columns such as my_like and my_read, so they take
                // whatever the incoming Post carries, or NULL when its stats is null.
                return "INSERT OR REPLACE INTO `posts` (`id`,`link`,`title`,`publish_date`,`updated_date`,`thumbnail`,`thumbnail_small`,`featured_video_url`,`featured_image_caption`,`content`,`content_json`,`desc`,`isLive`,`primary_category_id`,`app_top_id`,`recommend`,`publisher`,`publisher_icon_url`,`site`,`like_count`,`share_count`,`read_count`,`my_like`,`my_share`,`my_read`,`comment_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind indexes 1 to 26 must follow the column order in the INSERT text above. Adding,
            // removing or moving a column means renumbering every index after it.
            @Override
            public void g(final O.f_2 statement,
                    final Post entity) {
                // id, publishDate, updatedDate and appTopId are bound with no null branch, so they
                // are always written as numbers.
                statement.K(1, entity.id);
                if (entity.link == null) {
                    statement.e0(2);
                } else {
                    statement.p(2, entity.link);
                }
                if (entity.title == null) {
                    statement.e0(3);
                } else {
                    statement.p(3, entity.title);
                }
                statement.K(4, entity.publishDate);
                statement.K(5, entity.updatedDate);
                if (entity.thumbnail == null) {
                    statement.e0(6);
                } else {
                    statement.p(6, entity.thumbnail);
                }
                if (entity.thumbnailSmall == null) {
                    statement.e0(7);
                } else {
                    statement.p(7, entity.thumbnailSmall);
                }
                if (entity.featuredVideoUrl == null) {
                    statement.e0(8);
                } else {
                    statement.p(8, entity.featuredVideoUrl);
                }
                if (entity.featuredImageCaption == null) {
                    statement.e0(9);
                } else {
                    statement.p(9, entity.featuredImageCaption);
                }
                if (entity.content == null) {
                    statement.e0(10);
                } else {
                    statement.p(10, entity.content);
                }
                if (entity.contentJson == null) {
                    statement.e0(11);
                } else {
                    statement.p(11, entity.contentJson);
                }
                if (entity.desc == null) {
                    statement.e0(12);
                } else {
                    statement.p(12, entity.desc);
                }
                final int _tmp;
                // Booleans are stored as 1 or 0. The readers below map any nonzero value back to
                // true.
                _tmp = entity.isLive ? 1 : 0;
                statement.K(13, _tmp);
                if (entity.primaryCategoryId == null) {
                    statement.e0(14);
                } else {
                    statement.p(14, entity.primaryCategoryId);
                }
                statement.K(15, entity.appTopId);
                final int _tmp_1;
                _tmp_1 = entity.recommend ? 1 : 0;
                statement.K(16, _tmp_1);
                if (entity.publisher == null) {
                    statement.e0(17);
                } else {
                    statement.p(17, entity.publisher);
                }
                if (entity.publisherIconUrl == null) {
                    statement.e0(18);
                } else {
                    statement.p(18, entity.publisherIconUrl);
                }
                // A null stats writes NULL into all eight stat columns. The readers only rebuild
                // stats as null when all eight are NULL, so a null stats survives a save and load.
                final PostStats _tmpStats = entity.stats;
                if (_tmpStats != null) {
                    if (_tmpStats.site == null) {
                        statement.e0(19);
                    } else {
                        statement.p(19, _tmpStats.site);
                    }
                    statement.K(20, _tmpStats.likeCount);
                    statement.K(21, _tmpStats.shareCount);
                    statement.K(22, _tmpStats.readCount);
                    statement.K(23, _tmpStats.myLike);
                    statement.K(24, _tmpStats.myShare);
                    statement.K(25, _tmpStats.myRead);
                    statement.K(26, _tmpStats.commentCount);
                } else {
                    // The full run 19 to 26 must stay in step with the non-null branch, so that no
                    // stat column keeps a bind from an earlier row.
                    statement.e0(19);
                    statement.e0(20);
                    statement.e0(21);
                    statement.e0(22);
                    statement.e0(23);
                    statement.e0(24);
                    statement.e0(25);
                    statement.e0(26);
                }
            }
        };
        // The bulk update adapter for PostCommentCount rows. Only comment_count changes, because
        // id is set to the same value it is matched on.
        this.updatePostAdapter = new K.a_2<PostCommentCount>(__db) {
            @Override
            public String d() {
                // UPDATE OR REPLACE only matters if setting id causes a conflict. Since id is
                // rewritten to itself, a row with that id is simply updated, and an id with no row
                // changes nothing.
                return "UPDATE OR REPLACE `posts` SET `id` = ?,`comment_count` = ? WHERE `id` = ?";
            }

            @Override
            public void g(final O.f_2 statement,
                    final PostCommentCount entity) {
                // entity.id fills both the SET id slot (1) and the WHERE slot (3).
                statement.K(1, entity.id);
                statement.K(2, entity.commentCount);
                statement.K(3, entity.id);
            }
        };
        this.deleteBeforeStatement = new K.e_2(__db) {
            @Override
            public String d() {
                // The comparison is strict, so a post whose publish_date equals the bound value is
                // kept.
                return "DELETE FROM posts WHERE publish_date < ?";
            }
        };
        this.deleteBeforeOrTopStatement = new K.e_2(__db) {
            @Override
            public String d() {
                // A row is deleted if it matches either test. A post with a recent publish_date is
                // still removed when its app_top_id equals the second argument.
                return "DELETE FROM posts WHERE publish_date < ? OR app_top_id = ?";
            }
        };
        this.deleteWithPublisherStatement = new K.e_2(__db) {
            @Override
            public String d() {
                // Removes every row with any non-null publisher, whatever its date.
                return "DELETE FROM posts WHERE publisher IS NOT NULL";
            }
        };
        this.updateContentStatement = new K.e_2(__db) {
            @Override
            public String d() {
                // content and the caption are always written together. Passing null for the
                // caption clears it, even when only content was meant to change.
                return "UPDATE posts SET content = ?, featured_image_caption = ? WHERE id = ?";
            }
        };
        this.updateContentJsonStatement = new K.e_2(__db) {
            @Override
            public String d() {
                // As above, content_json and the caption are written together, and null clears the
                // value.
                return "UPDATE posts SET content_json = ?, featured_image_caption = ? WHERE id = ?";
            }
        };
        this.updateLikeStatusStatement = new K.e_2(__db) {
            @Override
            public String d() {
                return "UPDATE posts SET like_count = ?, my_like = ? WHERE id = ?";
            }
        };
        this.updateShareCountStatement = new K.e_2(__db) {
            @Override
            public String d() {
                return "UPDATE posts SET share_count = ? WHERE id = ?";
            }
        };
        this.updateReadStatusStatement = new K.e_2(__db) {
            @Override
            public String d() {
                return "UPDATE posts SET read_count = ?, my_read = ? WHERE id = ?";
            }
        };
        this.updateReadCountStatement = new K.e_2(__db) {
            @Override
            public String d() {
                return "UPDATE posts SET read_count = ? WHERE id = ?";
            }
        };
        this.incrementReadCountStatement = new K.e_2(__db) {
            @Override
            public String d() {
                // The increment happens inside SQL, so concurrent callers do not lose counts. In
                // SQL, NULL + 1 is NULL, so a row whose read_count is NULL stays NULL.
                return "UPDATE posts SET read_count = read_count + 1 where id = ?";
            }
        };
        this.markReadStatement = new K.e_2(__db) {
            @Override
            public String d() {
                // The my_read = 0 guard makes repeats harmless. A row already at 1, or at any
                // other nonzero value such as 2, is left as it is.
                return "UPDATE posts SET my_read = 1 where id = ? and my_read = 0";
            }
        };
        this.updateCommentCountStatement = new K.e_2(__db) {
            @Override
            public String d() {
                return "UPDATE posts SET comment_count = ? WHERE id = ?";
            }
        };
    }

    /**
     * Every element is written between c() and u(). An exception from any element skips u(), while
     * g() still runs in the finally. An empty list still runs the c(), u(), g() sequence and
     * writes nothing.
     */
    @Override
    public void insertAll(final List<Post> posts) {
        this.database.b();
        this.database.c();
        try {
            this.insertPostAdapter.h(posts);
            this.database.u();
        } finally {
            this.database.g();
        }
    }

    @Override
    public Post getById(final long appId) {
        // Loads one post by id. It returns null when no row has that id.
        final K.d_2 _statement = K.d_2.j("SELECT * FROM posts WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.K(_argIndex, appId);
        this.database.b();
        final Cursor _cursor = N.c_2.b(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = N.b_2.c(_cursor, "id");
            final int _cursorIndexOfLink = N.b_2.c(_cursor, "link");
            final int _cursorIndexOfTitle = N.b_2.c(_cursor, "title");
            final int _cursorIndexOfPublishDate = N.b_2.c(_cursor, "publish_date");
            final int _cursorIndexOfUpdatedDate = N.b_2.c(_cursor, "updated_date");
            final int _cursorIndexOfThumbnail = N.b_2.c(_cursor, "thumbnail");
            final int _cursorIndexOfThumbnailSmall = N.b_2.c(_cursor, "thumbnail_small");
            final int _cursorIndexOfFeaturedVideoUrl = N.b_2.c(_cursor, "featured_video_url");
            final int _cursorIndexOfFeaturedImageCaption = N.b_2.c(_cursor, "featured_image_caption");
            final int _cursorIndexOfContent = N.b_2.c(_cursor, "content");
            final int _cursorIndexOfContentJson = N.b_2.c(_cursor, "content_json");
            final int _cursorIndexOfDesc = N.b_2.c(_cursor, "desc");
            final int _cursorIndexOfIsLive = N.b_2.c(_cursor, "isLive");
            final int _cursorIndexOfPrimaryCategoryId = N.b_2.c(_cursor, "primary_category_id");
            final int _cursorIndexOfAppTopId = N.b_2.c(_cursor, "app_top_id");
            final int _cursorIndexOfRecommend = N.b_2.c(_cursor, "recommend");
            final int _cursorIndexOfPublisher = N.b_2.c(_cursor, "publisher");
            final int _cursorIndexOfPublisherIconUrl = N.b_2.c(_cursor, "publisher_icon_url");
            final int _cursorIndexOfSite = N.b_2.c(_cursor, "site");
            final int _cursorIndexOfLikeCount = N.b_2.c(_cursor, "like_count");
            final int _cursorIndexOfShareCount = N.b_2.c(_cursor, "share_count");
            final int _cursorIndexOfReadCount = N.b_2.c(_cursor, "read_count");
            final int _cursorIndexOfMyLike = N.b_2.c(_cursor, "my_like");
            final int _cursorIndexOfMyShare = N.b_2.c(_cursor, "my_share");
            final int _cursorIndexOfMyRead = N.b_2.c(_cursor, "my_read");
            final int _cursorIndexOfCommentCount = N.b_2.c(_cursor, "comment_count");
            final Post _result;
            // Only the first row is read, so at most one Post is built.
            if (_cursor.moveToFirst()) {
                final PostStats _tmpStats;
                // stats is null only when all eight stat columns are NULL. If any one of them
                // holds a value, a PostStats is built from all eight.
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
                // Any nonzero stored value reads back as true.
                _tmp = _cursor.getInt(_cursorIndexOfIsLive) != 0;
                _result.isLive = _tmp;
                _result.primaryCategoryId = _cursor.getString(_cursorIndexOfPrimaryCategoryId);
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
            // The cursor is closed before _statement.E(). Both calls are in the finally, so they
            // also run when reading a column throws.
            _cursor.close();
            _statement.E();
        }
    }

    /**
     * Reads my_line for the post with appId. The result is 0 both when no row has that id and when
     * the stored value is 0.
     */
    @Override
    public int countByCategory(final long appId) {
        final K.d_2 _statement = K.d_2.j("SELECT my_like FROM posts WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.K(_argIndex, appId);
        this.database.b();
        final Cursor _cursor = N.c_2.b(database, _statement, false, null);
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
            _statement.E();
        }
    }

    /**
     * Returns a LiveData that re-runs the query whenever the posts table changes. It yields null
     * when the row is missing or like_count is NULL.
     */
    @Override
    public LiveData<Integer> getLiveById(final long appId) {
        final K.d_2 _statement = K.d_2.j("SELECT like_count FROM posts WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.K(_argIndex, appId);
        return this.database.i().d(new String[] {"posts"}, false, new Callable<Integer>() {
            @Override
            protected void finalize() {
                // The bound statement lives as long as this Callable, because every re-run reuses
                // it. It is released only when the Callable is finalized.
                _statement.E();
            }

            @Override
            public Integer call() {
                final Cursor _cursor = N.c_2.b(database, _statement, false, null);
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
     * Single-row form of insertAll. It writes with the same INSERT OR REPLACE, so an existing row
     * with the same id is replaced whole.
     */
    @Override
    public void insert(final Post item) {
        this.database.b();
        this.database.c();
        try {
            this.insertPostAdapter.i(item);
            this.database.u();
        } finally {
            this.database.g();
        }
    }

    /**
     * Binding order matches the SQL: shareCount goes to slot 1 and appId to slot 2. Binding
     * happens before c(), and t() runs inside the try, so g() and f(_stmt) still run if t()
     * throws.
     */
    @Override
    public void updateStatus(final int shareCount, final long appId) {
        this.database.b();
        final O.f_2 _stmt = this.updateShareCountStatement.a();
        int _argIndex = 1;
        _stmt.K(_argIndex, shareCount);
        _argIndex = 2;
        _stmt.K(_argIndex, appId);
        this.database.c();
        try {
            _stmt.t();
            this.database.u();
        } finally {
            this.database.g();
            this.updateShareCountStatement.f(_stmt);
        }
    }

    /**
     * Each PostCommentCount updates only comment_count on its matching row. Ids with no row are
     * left out without error.
     */
    @Override
    public void updateAll(final List<PostCommentCount> posts) {
        this.database.b();
        this.database.c();
        try {
            this.updatePostAdapter.i(posts);
            this.database.u();
        } finally {
            this.database.g();
        }
    }

    /**
     * Builds an IN list with one placeholder per id. For example, three ids give "id in (?,?,?)"
     * with three binds. Rows come back in the query's order, not the order of ids.
     */
    @Override
    public List<Post> getByIds(final List<Long> ids) {
        final StringBuilder _stringBuilder = N.e_2.b();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM posts WHERE id in (");
        final int _inputSize = ids.size();
        // The placeholder count must equal _argCount, or the binds in the loop below fall on
        // missing slots.
        N.e_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final K.d_2 _statement = K.d_2.j(_sql, _argCount);
        int _argIndex = 1;
        for (final Long _item : ids) {
            // A null element binds NULL. NULL never equals any id under IN, so it matches nothing.
            if (_item == null) {
                _statement.e0(_argIndex);
            } else {
                _statement.K(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.b();
        final Cursor _cursor = N.c_2.b(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = N.b_2.c(_cursor, "id");
            final int _cursorIndexOfLink = N.b_2.c(_cursor, "link");
            final int _cursorIndexOfTitle = N.b_2.c(_cursor, "title");
            final int _cursorIndexOfPublishDate = N.b_2.c(_cursor, "publish_date");
            final int _cursorIndexOfUpdatedDate = N.b_2.c(_cursor, "updated_date");
            final int _cursorIndexOfThumbnail = N.b_2.c(_cursor, "thumbnail");
            final int _cursorIndexOfThumbnailSmall = N.b_2.c(_cursor, "thumbnail_small");
            final int _cursorIndexOfFeaturedVideoUrl = N.b_2.c(_cursor, "featured_video_url");
            final int _cursorIndexOfFeaturedImageCaption = N.b_2.c(_cursor, "featured_image_caption");
            final int _cursorIndexOfContent = N.b_2.c(_cursor, "content");
            final int _cursorIndexOfContentJson = N.b_2.c(_cursor, "content_json");
            final int _cursorIndexOfDesc = N.b_2.c(_cursor, "desc");
            final int _cursorIndexOfIsLive = N.b_2.c(_cursor, "isLive");
            final int _cursorIndexOfPrimaryCategoryId = N.b_2.c(_cursor, "primary_category_id");
            final int _cursorIndexOfAppTopId = N.b_2.c(_cursor, "app_top_id");
            final int _cursorIndexOfRecommend = N.b_2.c(_cursor, "recommend");
            final int _cursorIndexOfPublisher = N.b_2.c(_cursor, "publisher");
            final int _cursorIndexOfPublisherIconUrl = N.b_2.c(_cursor, "publisher_icon_url");
            final int _cursorIndexOfSite = N.b_2.c(_cursor, "site");
            final int _cursorIndexOfLikeCount = N.b_2.c(_cursor, "like_count");
            final int _cursorIndexOfShareCount = N.b_2.c(_cursor, "share_count");
            final int _cursorIndexOfReadCount = N.b_2.c(_cursor, "read_count");
            final int _cursorIndexOfMyLike = N.b_2.c(_cursor, "my_like");
            final int _cursorIndexOfMyShare = N.b_2.c(_cursor, "my_share");
            final int _cursorIndexOfMyRead = N.b_2.c(_cursor, "my_read");
            final int _cursorIndexOfCommentCount = N.b_2.c(_cursor, "comment_count");
            final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
            // Unlike getById, every row is read. Duplicate ids in the argument still yield each
            // matching row only once, because IN tests membership.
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
            _statement.E();
        }
    }

    @Override
    public LiveData<Integer> getLiveByCategory(final long appId) {
        final K.d_2 _statement = K.d_2.j("SELECT comment_count FROM posts WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.K(_argIndex, appId);
        return this.database.i().d(new String[] {"posts"}, false, new Callable<Integer>() {
            @Override
            protected void finalize() {
                _statement.E();
            }

            @Override
            public Integer call() {
                final Cursor _cursor = N.c_2.b(database, _statement, false, null);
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
     * Runs the markRead statement for appId. It sets my_read to 1 only when my_read is 0, so a
     * missing id or an already nonzero row changes nothing.
     */
    @Override
    public void deleteById(final long appId) {
        this.database.b();
        final O.f_2 _stmt = this.markReadStatement.a();
        int _argIndex = 1;
        _stmt.K(_argIndex, appId);
        this.database.c();
        try {
            _stmt.t();
            this.database.u();
        } finally {
            this.database.g();
            this.markReadStatement.f(_stmt);
        }
    }

    /**
     * Writes count into read_count for the row with appId. Binding order is count, then appId,
     * matching the SQL.
     */
    @Override
    public void updateFlag(final int count, final long appId) {
        this.database.b();
        final O.f_2 _stmt = this.updateReadCountStatement.a();
        int _argIndex = 1;
        _stmt.K(_argIndex, count);
        _argIndex = 2;
        _stmt.K(_argIndex, appId);
        this.database.c();
        try {
            _stmt.t();
            this.database.u();
        } finally {
            this.database.g();
            this.updateReadCountStatement.f(_stmt);
        }
    }

    /**
     * Returns a LiveData that follows my_like for appId across changes to posts. It yields null
     * when the row is missing or the value is NULL.
     */
    @Override
    public LiveData<Integer> getLiveByAuthor(final long appId) {
        final K.d_2 _statement = K.d_2.j("SELECT my_like FROM posts WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.K(_argIndex, appId);
        return this.database.i().d(new String[] {"posts"}, false, new Callable<Integer>() {
            @Override
            protected void finalize() {
                _statement.E();
            }

            @Override
            public Integer call() {
                final Cursor _cursor = N.c_2.b(database, _statement, false, null);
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
     * Adds one to read_count for appId inside SQL. A missing id changes nothing, and a NULL
     * read_count stays NULL.
     */
    @Override
    public void deleteByAuthor(final long appId) {
        this.database.b();
        final O.f_2 _stmt = this.incrementReadCountStatement.a();
        int _argIndex = 1;
        _stmt.K(_argIndex, appId);
        this.database.c();
        try {
            _stmt.t();
            this.database.u();
        } finally {
            this.database.g();
            this.incrementReadCountStatement.f(_stmt);
        }
    }

    @Override
    public void updateCount(final int myLike, final long appId) {
        this.database.b();
        final O.f_2 _stmt = this.updateCommentCountStatement.a();
        int _argIndex = 1;
        _stmt.K(_argIndex, myLike);
        _argIndex = 2;
        _stmt.K(_argIndex, appId);
        this.database.c();
        try {
            _stmt.t();
            this.database.u();
        } finally {
            this.database.g();
            this.updateCommentCountStatement.f(_stmt);
        }
    }

    /**
     * likeCount fills slot 1 and myLike slot 2, with appId last. This follows the column order in
     * the SQL, not the parameter order of this method.
     */
    @Override
    public void updateRank(final int likeCount, final long appId, final int myLike) {
        this.database.b();
        final O.f_2 _stmt = this.updateLikeStatusStatement.a();
        int _argIndex = 1;
        _stmt.K(_argIndex, likeCount);
        _argIndex = 2;
        _stmt.K(_argIndex, myLike);
        _argIndex = 3;
        _stmt.K(_argIndex, appId);
        this.database.c();
        try {
            _stmt.t();
            this.database.u();
        } finally {
            this.database.g();
            this.updateLikeStatusStatement.f(_stmt);
        }
    }

    /**
     * Returns every post with my_read > 0, each wrapped with its authors and categories. A row
     * where my_read is 0 or NULL is excluded.
     */
    @Override
    public LiveData<List<PostWrapper>> getAllLive() {
        final String _sql = "SELECT * FROM posts WHERE my_read > 0";
        final K.d_2 _statement = K.d_2.j(_sql, 0);
        // All three tables are observed, because a change to either join table alters the wrapped
        // result even when posts is unchanged.
        return this.database.i().d(new String[] {"post_author_join","post_category_join","posts"}, false, new Callable<List<PostWrapper>>() {
            @Override
            public List<PostWrapper> call() {
                final Cursor _cursor = N.c_2.b(database, _statement, true, null);
                try {
                    final int _cursorIndexOfId = N.b_2.c(_cursor, "id");
                    final int _cursorIndexOfLink = N.b_2.c(_cursor, "link");
                    final int _cursorIndexOfTitle = N.b_2.c(_cursor, "title");
                    final int _cursorIndexOfPublishDate = N.b_2.c(_cursor, "publish_date");
                    final int _cursorIndexOfUpdatedDate = N.b_2.c(_cursor, "updated_date");
                    final int _cursorIndexOfThumbnail = N.b_2.c(_cursor, "thumbnail");
                    final int _cursorIndexOfThumbnailSmall = N.b_2.c(_cursor, "thumbnail_small");
                    final int _cursorIndexOfFeaturedVideoUrl = N.b_2.c(_cursor, "featured_video_url");
                    final int _cursorIndexOfFeaturedImageCaption = N.b_2.c(_cursor, "featured_image_caption");
                    final int _cursorIndexOfContent = N.b_2.c(_cursor, "content");
                    final int _cursorIndexOfContentJson = N.b_2.c(_cursor, "content_json");
                    final int _cursorIndexOfDesc = N.b_2.c(_cursor, "desc");
                    final int _cursorIndexOfIsLive = N.b_2.c(_cursor, "isLive");
                    final int _cursorIndexOfPrimaryCategoryId = N.b_2.c(_cursor, "primary_category_id");
                    final int _cursorIndexOfAppTopId = N.b_2.c(_cursor, "app_top_id");
                    final int _cursorIndexOfRecommend = N.b_2.c(_cursor, "recommend");
                    final int _cursorIndexOfPublisher = N.b_2.c(_cursor, "publisher");
                    final int _cursorIndexOfPublisherIconUrl = N.b_2.c(_cursor, "publisher_icon_url");
                    final int _cursorIndexOfSite = N.b_2.c(_cursor, "site");
                    final int _cursorIndexOfLikeCount = N.b_2.c(_cursor, "like_count");
                    final int _cursorIndexOfShareCount = N.b_2.c(_cursor, "share_count");
                    final int _cursorIndexOfReadCount = N.b_2.c(_cursor, "read_count");
                    final int _cursorIndexOfMyLike = N.b_2.c(_cursor, "my_like");
                    final int _cursorIndexOfMyShare = N.b_2.c(_cursor, "my_share");
                    final int _cursorIndexOfMyRead = N.b_2.c(_cursor, "my_read");
                    final int _cursorIndexOfCommentCount = N.b_2.c(_cursor, "comment_count");
                    final androidx.collection.d_2<ArrayList<PostAuthor>> _collectionPostAuthorJoin = new androidx.collection.d_2<ArrayList<PostAuthor>>();
                    final androidx.collection.d_2<ArrayList<PostCategory>> _collectionPostCategoryJoin = new androidx.collection.d_2<ArrayList<PostCategory>>();
                    // First pass collects the post ids so authors and categories can be loaded in bulk.
                    while (_cursor.moveToNext()) {
                        long _key;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            _key = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionPostAuthorJoin.f(_key) == null) {
                                _collectionPostAuthorJoin.l(_key, new ArrayList<PostAuthor>());
                            }
                        }
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            _key = _cursor.getLong(_cursorIndexOfId);
                            if (_collectionPostCategoryJoin.f(_key) == null) {
                                _collectionPostCategoryJoin.l(_key, new ArrayList<PostCategory>());
                            }
                        }
                    }
                    // Rewinds to before the first row, so the second moveToNext loop starts at row
                    // one rather than past the end.
                    _cursor.moveToPosition(-1);
                    // Both loaders must run before the second pass, because that pass hands out
                    // the very lists the loaders fill.
                    PostDaoImpl.this.loadAuthors(_collectionPostAuthorJoin);
                    PostDaoImpl.this.loadCategories(_collectionPostCategoryJoin);
                    final List<PostWrapper> _result = new ArrayList<PostWrapper>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PostWrapper _item;
                        final Post _tmpPost;
                        // A post is null only when every column is NULL. Otherwise a Post is
                        // built, with the same all-eight-NULL rule for stats.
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
                            _tmpAuthorsCollection = _collectionPostAuthorJoin.f(_tmpKey);
                        }
                        // A null id, or an id with no list, falls back to a fresh empty list.
                        // authors and mediaItems are therefore never null.
                        if (_tmpAuthorsCollection == null) {
                            _tmpAuthorsCollection = new ArrayList<PostAuthor>();
                        }
                        ArrayList<PostCategory> _tmpCategoriesCollection = null;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _tmpCategoriesCollection = _collectionPostCategoryJoin.f(_tmpKey_1);
                        }
                        if (_tmpCategoriesCollection == null) {
                            _tmpCategoriesCollection = new ArrayList<PostCategory>();
                        }
                        // mediaItems receives the category list. The wrapper holds the same list
                        // objects that loadAuthors and loadCategories filled.
                        _item = new PostWrapper(_tmpPost);
                        _item.authors = _tmpAuthorsCollection;
                        _item.mediaItems = _tmpCategoriesCollection;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            @Override
            protected void finalize() {
                _statement.E();
            }
        });
    }

    /**
     * Writes content_json and the caption for appId. Either string may be null, which stores NULL.
     */
    @Override
    public void updateTitle(final String contentJson, final String featuredImageCaption,
            final long appId) {
        this.database.b();
        final O.f_2 _stmt = this.updateContentJsonStatement.a();
        int _argIndex = 1;
        if (contentJson == null) {
            _stmt.e0(_argIndex);
        } else {
            _stmt.p(_argIndex, contentJson);
        }
        _argIndex = 2;
        if (featuredImageCaption == null) {
            _stmt.e0(_argIndex);
        } else {
            _stmt.p(_argIndex, featuredImageCaption);
        }
        _argIndex = 3;
        _stmt.K(_argIndex, appId);
        this.database.c();
        try {
            _stmt.t();
            this.database.u();
        } finally {
            this.database.g();
            this.updateContentJsonStatement.f(_stmt);
        }
    }

    @Override
    public void updateStatusAndFlag(final int myLike, final int appTopId, final long recommend) {
        this.database.b();
        final O.f_2 _stmt = this.updateReadStatusStatement.a();
        int _argIndex = 1;
        _stmt.K(_argIndex, myLike);
        _argIndex = 2;
        _stmt.K(_argIndex, appTopId);
        _argIndex = 3;
        _stmt.K(_argIndex, recommend);
        this.database.c();
        try {
            _stmt.t();
            this.database.u();
        } finally {
            this.database.g();
            this.updateReadStatusStatement.f(_stmt);
        }
    }

    /**
     * Fills each list in _map with the post_author_join rows whose post_id is that list's key.
     * Keys with no rows keep an empty list.
     */
    private void loadAuthors(final androidx.collection.d_2<ArrayList<PostAuthor>> _map) {
        // An empty map returns before any SQL is built, so no "IN ()" query is run.
        if (_map.i()) {
            return;
        }
        // Large key sets are split into batches of 999, one bind parameter per key.
        if (_map.o() > 999) {
            androidx.collection.d_2<ArrayList<PostAuthor>> _tmpInnerMap = new androidx.collection.d_2<ArrayList<PostAuthor>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.o();
            while (_mapIndex < _limit) {
                // The chunk holds the same list objects as _map, so filling the chunk fills the
                // caller's lists.
                _tmpInnerMap.l(_map.k(_mapIndex), _map.p(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadAuthors(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.d_2<ArrayList<PostAuthor>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadAuthors(_tmpInnerMap);
            }
            // Returns so the full map is not queried again after its chunks have been loaded.
            return;
        }
        // From here on, _map holds between 1 and 999 keys.
        final StringBuilder _stringBuilder = N.e_2.b();
        _stringBuilder.append("SELECT `post_id`,`author_id`,`name`,`organization`,`first_name`,`last_name`,`avatar_url`,`photo_url` FROM `post_author_join` WHERE `post_id` IN (");
        final int _inputSize = _map.o();
        N.e_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final K.d_2 _stmt = K.d_2.j(_sql, _argCount);
        int _argIndex = 1;
        for (int _mapIndex = 0; _mapIndex < _map.o(); _mapIndex++) {
            final long _item = _map.k(_mapIndex);
            _stmt.K(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = N.c_2.b(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = N.b_2.b(_cursor, "post_id");
            // With a key index of -1, rows cannot be matched to keys, so every list is left as it
            // was.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfPostId = N.b_2.b(_cursor, "post_id");
            final int _cursorIndexOfAuthorId = N.b_2.b(_cursor, "author_id");
            final int _cursorIndexOfName = N.b_2.b(_cursor, "name");
            final int _cursorIndexOfOrganization = N.b_2.b(_cursor, "organization");
            final int _cursorIndexOfFirstName = N.b_2.b(_cursor, "first_name");
            final int _cursorIndexOfLastName = N.b_2.b(_cursor, "last_name");
            final int _cursorIndexOfAvatarUrl = N.b_2.b(_cursor, "avatar_url");
            final int _cursorIndexOfPhotoUrl = N.b_2.b(_cursor, "photo_url");
            while (_cursor.moveToNext()) {
                // Rows with a NULL post_id are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<PostAuthor> _tmpRelation = _map.f(_tmpKey);
                    // Rows whose post_id is not a key in this map are skipped, not added.
                    if (_tmpRelation != null) {
                        final long _tmpPostId;
                        // A missing post_id or author_id column yields 0 for that value.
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
                        // Each optional field is set only when its column is present. Otherwise it
                        // keeps whatever the PostAuthor constructor gave it.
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
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same scheme as loadAuthors for post_category_join: an early return when empty, chunks of at
     * most 999 keys, and rows added to the list for their post_id.
     */
    private void loadCategories(
            final androidx.collection.d_2<ArrayList<PostCategory>> _map) {
        if (_map.i()) {
            return;
        }
        // Large key sets are split into batches of 999, one bind parameter per key.
        if (_map.o() > 999) {
            androidx.collection.d_2<ArrayList<PostCategory>> _tmpInnerMap = new androidx.collection.d_2<ArrayList<PostCategory>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.o();
            while (_mapIndex < _limit) {
                _tmpInnerMap.l(_map.k(_mapIndex), _map.p(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // The same 999 boundary as loadAuthors. For example, 1000 keys give chunks of 999
                // and 1.
                if (_tmpIndex == 999) {
                    loadCategories(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.d_2<ArrayList<PostCategory>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadCategories(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = N.e_2.b();
        _stringBuilder.append("SELECT `post_id`,`category_id`,`slug`,`name`,`link`,`img_url`,`is_main_category` FROM `post_category_join` WHERE `post_id` IN (");
        final int _inputSize = _map.o();
        N.e_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final K.d_2 _stmt = K.d_2.j(_sql, _argCount);
        int _argIndex = 1;
        for (int _mapIndex = 0; _mapIndex < _map.o(); _mapIndex++) {
            final long _item = _map.k(_mapIndex);
            _stmt.K(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = N.c_2.b(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = N.b_2.b(_cursor, "post_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfPostId = N.b_2.b(_cursor, "post_id");
            final int _cursorIndexOfCategoryId = N.b_2.b(_cursor, "category_id");
            final int _cursorIndexOfSlug = N.b_2.b(_cursor, "slug");
            final int _cursorIndexOfName = N.b_2.b(_cursor, "name");
            final int _cursorIndexOfLink = N.b_2.b(_cursor, "link");
            final int _cursorIndexOfImgUrl = N.b_2.b(_cursor, "img_url");
            final int _cursorIndexOfIsMainCategory = N.b_2.b(_cursor, "is_main_category");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<PostCategory> _tmpRelation = _map.f(_tmpKey);
                    if (_tmpRelation != null) {
                        final long _tmpPostId;
                        if (_cursorIndexOfPostId == -1) {
                            _tmpPostId = 0;
                        } else {
                            _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
                        }
                        final int _tmpCategoryId;
                        // category_id is read as an int. A missing column yields 0.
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
                        // When the column is present, any nonzero stored value reads as true. When
                        // it is absent, the constructor's value stays.
                        if (_cursorIndexOfIsMainCategory != -1) {
                            final boolean _tmpIsMainCategory;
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
