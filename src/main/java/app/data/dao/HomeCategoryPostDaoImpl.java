/*
 * Stores which posts belong to which home category in the home_cat_post_join table, and reads them
 * back as plain id lists or as observable lists of wrapped posts. insertAll and deleteByCategoryId
 * each run one statement inside a blocking write transaction, and getPostIdsByCategoryId is a
 * single blocking query. getPosts returns LiveData whose callable runs again whenever any of five
 * tables changes. Each run joins posts with the join table and the account's bookmarks, and
 * collects the post ids. loadAuthors and loadCategories then fill per-post lists from
 * post_author_join and post_category_join, and only after that does each row become a PostWrapper.
 * The two loaders write into maps owned by that callable, so they must run after the cursor's
 * first pass and before its second.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.lorlevex.news.db.entities.PostWrapper;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.data.entity.HomeCategoryPost;
import app.data.entity.PostAuthor;
import app.data.entity.PostCategory;
import app.data.entity.Post;
import app.data.entity.PostStats;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance keeps one insertion adapter and one shared delete statement for its database, and
 * every call reuses them.
 */
public final class HomeCategoryPostDaoImpl implements HomeCategoryPostDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<HomeCategoryPost> insertionAdapter;

    private final SharedSQLiteStatement deleteByCategoryStatement;

    public HomeCategoryPostDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<HomeCategoryPost>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR IGNORE, a pair that breaks a constraint on the table is skipped
                // without error. If a uniqueness constraint rejects a repeated pair, the existing
                // row keeps its rowid, and with it its place in the rowid ordering that getPosts
                // uses.
                return "INSERT OR IGNORE INTO `home_cat_post_join` (`category_id`,`post_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HomeCategoryPost entity) {
                // Bind indexes follow the placeholders: 1 is category_id and 2 is post_id. Both
                // are bound as longs, so the int categoryId widens without loss.
                statement.bindLong(1, entity.categoryId);
                statement.bindLong(2, entity.postId);
            }
        };
        this.deleteByCategoryStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every membership row of one category; rows in posts are not touched by
                // this statement.
                final String _query = "DELETE FROM home_cat_post_join WHERE category_id=?";
                return _query;
            }
        };
    }

    /**
     * Adds rows from post_author_join to the lists already present in map, keyed by post id. It
     * never adds keys, so a post with no author rows keeps its empty list. The lists are the same
     * objects that getPosts later attaches to its wrappers.
     */
    private void loadAuthors(final LongSparseArray<ArrayList<PostAuthor>> map) {
        // An empty map needs no query; this also ends the recursion for an empty batch.
        if (map.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of at most 999 keys
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Worked example: 2500 keys give batches of 999, 999 and 502. Each batch holds the
            // original list objects, so rows added inside a batch land in the caller's lists with
            // no copying back.
            LongSparseArray<ArrayList<PostAuthor>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full batch goes to a recursive call. Its size equals the limit and does not
                // exceed it, so that call takes the direct query path instead of splitting again.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadAuthors(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Loads the leftover partial batch. It is skipped when the key count is an exact
            // multiple of the limit, for example 1998 keys.
            if (_tmpIndex > 0) {
                loadAuthors(_tmpInnerMap);
            }
            // Returning here keeps the direct query below from ever binding more keys than the
            // parameter limit.
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `post_id`,`author_id`,`name`,`organization`,`first_name`,`last_name`,`avatar_url`,`photo_url` FROM `post_author_join` WHERE `post_id` IN (");
        final int _inputSize = map.size();
        // Appends one placeholder per key, so the statement needs exactly map.size() bound values,
        // and _argCount below matches.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind indexes start at 1, and keys are bound in the map's ascending key order.
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _statement.bindLong(_argIndex, _item);
            _argIndex = _argIndex + 1;
        }
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "post_id");
            // Without a post_id column no row can be matched to a list, so nothing is added; the
            // finally block still closes the cursor.
            if (_itemKeyIndex == (-1)) {
                return;
            }
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndex(_cursor, "post_id");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndex(_cursor, "author_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfOrganization = CursorUtil.getColumnIndex(_cursor, "organization");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "last_name");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatar_url");
            final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndex(_cursor, "photo_url");
            while (_cursor.moveToNext()) {
                // A row is skipped when its post_id is null or when that id has no list in map.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<PostAuthor> _tmpRelation = map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final PostAuthor _item_1;
                        final long _tmpPostId;
                        // Each column index is checked against -1. A missing id column yields 0,
                        // and a missing text column leaves that field at its default instead of
                        // throwing.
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
                        _item_1 = new PostAuthor(_tmpPostId, _tmpAuthorId);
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
                        // Authors are appended in cursor order. The query has no ORDER BY, so the
                        // order within one post's list is whatever SQLite returns.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Uses the same batching, binding and matching as loadAuthors, but against post_category_join,
     * filling each post's PostCategory list.
     */
    private void loadCategories(final LongSparseArray<ArrayList<PostCategory>> map) {
        if (map.isEmpty()) {
            return;
        }
        // Large key sets are loaded in batches of at most 999 keys
        if (map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<ArrayList<PostCategory>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(map.keyAt(_mapIndex), map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadCategories(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadCategories(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `post_id`,`category_id`,`slug`,`name`,`link`,`img_url`,`is_main_category` FROM `post_category_join` WHERE `post_id` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _statement.bindLong(_argIndex, _item);
            _argIndex = _argIndex + 1;
        }
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "post_id");
            if (_itemKeyIndex == (-1)) {
                return;
            }
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndex(_cursor, "post_id");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "category_id");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndex(_cursor, "link");
            final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndex(_cursor, "img_url");
            final int _cursorIndexOfIsMainCategory = CursorUtil.getColumnIndex(_cursor, "is_main_category");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    final ArrayList<PostCategory> _tmpRelation = map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final PostCategory _item_1;
                        final long _tmpPostId;
                        if (_cursorIndexOfPostId == -1) {
                            _tmpPostId = 0;
                        } else {
                            _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
                        }
                        final int _tmpCategoryId;
                        if (_cursorIndexOfCategoryId == -1) {
                            _tmpCategoryId = 0;
                        } else {
                            // category_id is read as an int, while post_id is read as a long.
                            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        }
                        _item_1 = new PostCategory(_tmpPostId, _tmpCategoryId);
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
                        // is_main_category is stored as an integer: 0 reads as false, and any
                        // nonzero value, such as 1 or 2, reads as true.
                        if (_cursorIndexOfIsMainCategory != -1) {
                            final boolean _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsMainCategory) != 0;
                            _item_1.isMainCategory = _tmp;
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
     * All items are inserted in one transaction. If any insert throws, endTransaction runs without
     * the success flag and every row from this call is rolled back.
     */
    @Override
    public void insertAll(final List<HomeCategoryPost> items) {
        // Throws if the calling thread is inside a suspending transaction, before the blocking
        // transaction is opened.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(items);
            this.db.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached; otherwise it rolls back.
            this.db.endTransaction();
        }
    }

    /**
     * Builds the observable list of posts in one home category, with the given account's bookmark
     * state. The query is bound once here and reused on every run; it is released only when the
     * callable is finalized.
     */
    @Override
    public LiveData<List<PostWrapper>> getPosts(final long accountId, final int categoryId) {
        // The INNER JOIN keeps only posts that are linked to the category. The LEFT JOIN keeps
        // posts that have no bookmark for the account, and for those posts isBookmarked and
        // videoPosition come back null. Ordering by the join table's rowid lists posts in the
        // order their membership rows were inserted.
        final String _sql = "SELECT posts.*, bm.isBookmarked, bm.videoPosition FROM posts INNER JOIN home_cat_post_join ON posts.id=home_cat_post_join.post_id LEFT JOIN (select isBookmarked, lastReadPosition, postId, videoPosition FROM bookmarks WHERE accountId = ?) AS bm ON posts.id = bm.postId WHERE home_cat_post_join.category_id=? ORDER BY home_cat_post_join.rowid ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Placeholder 1 is accountId inside the bookmarks subquery, and placeholder 2 is
        // categoryId in the outer WHERE; the order follows their position in the SQL text.
        _statement.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, categoryId);
        // The LiveData runs again when any listed table changes. This includes the author and
        // category join tables, which only the loaders read, so changes to authors or categories
        // also refresh the list.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"post_author_join", "post_category_join", "posts", "home_cat_post_join", "bookmarks"}, true, new java.util.concurrent.Callable<List<PostWrapper>>() {
            @Override
            public List<PostWrapper> call() throws Exception {
                // The main query and both relation loads run inside one transaction, so they read
                // the same database state.
                db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(db, _statement, true, null);
                    try {
                        // getColumnIndexOrThrow makes a missing column fail the whole load. This
                        // differs from the loaders, which treat a missing column as a default
                        // value.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_date");
                        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_date");
                        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                        final int _cursorIndexOfThumbnailSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_small");
                        final int _cursorIndexOfFeaturedVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_video_url");
                        final int _cursorIndexOfFeaturedImageCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "featured_image_caption");
                        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "content_json");
                        final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                        final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "isLive");
                        final int _cursorIndexOfPrimaryCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_category_id");
                        final int _cursorIndexOfAppTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_top_id");
                        final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                        final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
                        final int _cursorIndexOfPublisherIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_icon_url");
                        final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
                        final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
                        final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "share_count");
                        final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "read_count");
                        final int _cursorIndexOfMyLike = CursorUtil.getColumnIndexOrThrow(_cursor, "my_like");
                        final int _cursorIndexOfMyShare = CursorUtil.getColumnIndexOrThrow(_cursor, "my_share");
                        final int _cursorIndexOfMyRead = CursorUtil.getColumnIndexOrThrow(_cursor, "my_read");
                        final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
                        final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
                        final int _cursorIndexOfVideoPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPosition");
                        // These map each post id to a list that the loaders fill; the same list
                        // object is later attached to the wrapper.
                        final LongSparseArray<ArrayList<PostAuthor>> _collectionAuthor = new LongSparseArray<ArrayList<PostAuthor>>();
                        final LongSparseArray<ArrayList<PostCategory>> _collectionCategory = new LongSparseArray<ArrayList<PostCategory>>();
                        // The first pass registers an empty list for each distinct non-null post
                        // id, which tells the loaders which ids to fetch.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<PostAuthor> _tmpAuthorsRelation = _collectionAuthor.get(_tmpKey);
                                if (_tmpAuthorsRelation == null) {
                                    _tmpAuthorsRelation = new ArrayList<PostAuthor>();
                                    _collectionAuthor.put(_tmpKey, _tmpAuthorsRelation);
                                }
                            }
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<PostCategory> _tmpCategoriesRelation = _collectionCategory.get(_tmpKey_1);
                                if (_tmpCategoriesRelation == null) {
                                    _tmpCategoriesRelation = new ArrayList<PostCategory>();
                                    _collectionCategory.put(_tmpKey_1, _tmpCategoriesRelation);
                                }
                            }
                        }
                        // Rewinds to before the first row so the second pass starts again at row
                        // 0. Without this, moveToNext would return false at once and the result
                        // would be empty.
                        _cursor.moveToPosition(-1);
                        // The loaders must run between the two passes: after the keys exist and
                        // before the lists are read back.
                        loadAuthors(_collectionAuthor);
                        loadCategories(_collectionCategory);
                        final List<PostWrapper> _result = new ArrayList<PostWrapper>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Post _item;
                            // The Post is null only when every posts column in the row is null; a
                            // single non-null column is enough to build it.
                            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLink) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfPublishDate) && _cursor.isNull(_cursorIndexOfUpdatedDate) && _cursor.isNull(_cursorIndexOfThumbnail) && _cursor.isNull(_cursorIndexOfThumbnailSmall) && _cursor.isNull(_cursorIndexOfFeaturedVideoUrl) && _cursor.isNull(_cursorIndexOfFeaturedImageCaption) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfContentJson) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfIsLive) && _cursor.isNull(_cursorIndexOfPrimaryCategoryId) && _cursor.isNull(_cursorIndexOfAppTopId) && _cursor.isNull(_cursorIndexOfRecommend) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfPublisherIconUrl) && _cursor.isNull(_cursorIndexOfSite) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfReadCount) && _cursor.isNull(_cursorIndexOfMyLike) && _cursor.isNull(_cursorIndexOfMyShare) && _cursor.isNull(_cursorIndexOfMyRead) && _cursor.isNull(_cursorIndexOfCommentCount);
                            if (_tmpIsNull) {
                                _item = null;
                            } else {
                                final PostStats _tmpStats;
                                // PostStats is null only when all eight stat columns are null;
                                // otherwise every one of the eight fields is read.
                                final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfSite) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfReadCount) && _cursor.isNull(_cursorIndexOfMyLike) && _cursor.isNull(_cursorIndexOfMyShare) && _cursor.isNull(_cursorIndexOfMyRead) && _cursor.isNull(_cursorIndexOfCommentCount);
                                if (_tmpIsNull_1) {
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
                                _item = new Post();
                                _item.id = _cursor.getLong(_cursorIndexOfId);
                                _item.link = _cursor.getString(_cursorIndexOfLink);
                                _item.title = _cursor.getString(_cursorIndexOfTitle);
                                _item.publishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                                _item.updatedDate = _cursor.getLong(_cursorIndexOfUpdatedDate);
                                _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                                _item.thumbnailSmall = _cursor.getString(_cursorIndexOfThumbnailSmall);
                                _item.featuredVideoUrl = _cursor.getString(_cursorIndexOfFeaturedVideoUrl);
                                _item.featuredImageCaption = _cursor.getString(_cursorIndexOfFeaturedImageCaption);
                                _item.content = _cursor.getString(_cursorIndexOfContent);
                                _item.contentJson = _cursor.getString(_cursorIndexOfContentJson);
                                _item.desc = _cursor.getString(_cursorIndexOfDesc);
                                final boolean _tmp_1;
                                // isLive and recommend are integers in the table, and any nonzero
                                // value reads as true.
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsLive) != 0;
                                _item.isLive = _tmp_1;
                                _item.primaryCategoryId = _cursor.getString(_cursorIndexOfPrimaryCategoryId);
                                _item.appTopId = _cursor.getInt(_cursorIndexOfAppTopId);
                                final boolean _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfRecommend) != 0;
                                _item.recommend = _tmp_2;
                                _item.publisher = _cursor.getString(_cursorIndexOfPublisher);
                                _item.publisherIconUrl = _cursor.getString(_cursorIndexOfPublisherIconUrl);
                                _item.stats = _tmpStats;
                            }
                            // The second pass looks up the lists filled by the loaders, and a null
                            // id gets a fresh empty list. If the same post id appears on two rows,
                            // both wrappers receive the same list object.
                            ArrayList<PostAuthor> _tmpAuthorsRelation_1 = null;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                                _tmpAuthorsRelation_1 = _collectionAuthor.get(_tmpKey_2);
                            }
                            if (_tmpAuthorsRelation_1 == null) {
                                _tmpAuthorsRelation_1 = new ArrayList<PostAuthor>();
                            }
                            ArrayList<PostCategory> _tmpCategoriesRelation_1 = null;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                                _tmpCategoriesRelation_1 = _collectionCategory.get(_tmpKey_3);
                            }
                            if (_tmpCategoriesRelation_1 == null) {
                                _tmpCategoriesRelation_1 = new ArrayList<PostCategory>();
                            }
                            // The wrapper is created even when the Post itself is null, so the
                            // result has one entry per cursor row.
                            final PostWrapper _item_1 = new PostWrapper(_item);
                            final Integer _tmpIsBookmarked;
                            // The bookmark flag has three states. It is null when there is no
                            // bookmark row or the value is null, false for 0, and true for any
                            // other integer, such as 1.
                            if (_cursor.isNull(_cursorIndexOfIsBookmarked)) {
                                _tmpIsBookmarked = null;
                            } else {
                                _tmpIsBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
                            }
                            final Boolean _tmp_3;
                            if (_tmpIsBookmarked == null) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _tmpIsBookmarked != 0;
                            }
                            _item_1.bookmarked = _tmp_3;
                            final Long _tmp_4;
                            // videoPosition stays null rather than becoming 0 when it is absent,
                            // so a saved position of 0 can be told apart from no position.
                            if (_cursor.isNull(_cursorIndexOfVideoPosition)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getLong(_cursorIndexOfVideoPosition);
                            }
                            _item_1.videoPosition = _tmp_4;
                            _item_1.authors = _tmpAuthorsRelation_1;
                            _item_1.categories = _tmpCategoriesRelation_1;
                            _result.add(_item_1);
                        }
                        // Marks the read transaction successful. If an exception occurs, the inner
                        // finally closes the cursor and the outer one still ends the transaction.
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
            }

            // The bound query lives as long as this callable, which the LiveData runs again and
            // again; it is released only when the callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Acquires the shared delete statement, binds the category and runs the delete in a
     * transaction. Releasing in finally returns the statement for reuse even when the delete
     * throws.
     */
    @Override
    public void deleteByCategoryId(final int categoryId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByCategoryStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByCategoryStatement.release(_stmt);
        }
    }

    /**
     * A one-shot blocking read with no ORDER BY, so ids come back in whatever order SQLite scans
     * them. The statement is released after use, unlike the one in getPosts.
     */
    @Override
    public List<Long> getPostIdsByCategoryId(final int categoryId) {
        final String _sql = "SELECT post_id FROM home_cat_post_join WHERE category_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, categoryId);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // A null post_id becomes a null element rather than being dropped, so the list
                // size always equals the row count.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
