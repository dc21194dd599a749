/*
 * Reads one post for one account as an observable value. The post row is joined with that
 * account's bookmark entry, and the post's authors and categories are loaded from two join tables
 * using batched IN queries. getLivePost hands a Callable to Room's invalidation tracker, which
 * runs it again whenever posts, bookmarks or either join table changes. Each run opens a
 * transaction, scans the rows once to collect post ids into maps of empty lists, and fills those
 * lists through the two private fetch methods. It then rewinds and builds a PostWrapper from the
 * first row; the bound statement is shared by every run and released only when the Callable is
 * finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.lorlevex.news.db.entities.PostWrapper;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.data.entity.Post;
import app.data.entity.PostAuthor;
import app.data.entity.PostCategory;
import app.data.entity.PostStats;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * RangeDao implementation backed by a single RoomDatabase. It holds no state apart from that
 * database, so it has no per-call state that could carry over between queries.
 */
public final class PostAuthorJoinDaoImpl implements RangeDao {
    /**
     * Every query in this class runs against this database, including the relation lookups made
     * inside the LiveData callable.
     */
    private final RoomDatabase __db;

    /**
     * The database must already be open before getLivePost's callable runs, because the callable
     * starts a transaction on it straight away.
     */
    public PostAuthorJoinDaoImpl(RoomDatabase db) {
        this.__db = db;
    }

    /**
     * Fills each list in the map with the PostAuthor rows whose post_id equals that list's key.
     * The caller must put an empty list into the map for every post id beforehand. Rows whose
     * post_id has no list in the map are skipped. An empty map does nothing, and the lists are
     * filled in place, so nothing is returned.
     */
    private void __fetchRelationshipPostAuthor(LongSparseArray<ArrayList<PostAuthor>> map) {
        // SQLite caps how many ? parameters one statement may bind, and each map key uses one
        // parameter.
        final int limit = RoomDatabase.MAX_BIND_PARAMETER_CNT;
        // Returning early on an empty map also avoids building an "IN ()" clause with no
        // placeholders.
        if (map.isEmpty()) {
            return;
        }
        // Query the keys in chunks of at most 999.
        if (map.size() > limit) {
            // Each chunk is a new map that points to the same list objects as the original, so
            // rows fetched for a chunk land in the caller's lists. For example, 2500 keys are
            // split into chunks of 999, 999 and 502.
            LongSparseArray<ArrayList<PostAuthor>> items = new LongSparseArray<>(limit);
            int total = map.size();
            int i = 0;
            int count = 0;
            while (i < total) {
                // keyAt and valueAt walk the map in index order, so each key is copied exactly
                // once across all the chunks.
                items.put(map.keyAt(i), map.valueAt(i));
                i++;
                count++;
                // A full chunk recurses with exactly limit keys, which is not more than limit, so
                // the recursive call runs the query directly and does not split again.
                if (count == limit) {
                    __fetchRelationshipPostAuthor(items);
                    items = new LongSparseArray<>(limit);
                    count = 0;
                }
            }
            // This sends the leftover chunk, for example the final 502 keys. When the total is an
            // exact multiple of the limit, count is zero here and no extra query runs.
            if (count > 0) {
                __fetchRelationshipPostAuthor(items);
            }
            // The oversized map has been fully handled through its chunks, so the single-query
            // path below must not run for it as well.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // post_id is selected so that each returned row can be routed back to the list of the post
        // it belongs to.
        _stringBuilder.append("SELECT `post_id`,`author_id`,`name`,`organization`,`first_name`,`last_name`,`avatar_url`,`photo_url` FROM `post_author_join` WHERE `post_id` IN (");
        final int _inputSize = map.size();
        // This writes one ? per key, separated by commas. For example, three keys give "IN
        // (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The second argument is the number of arguments to bind, and it must equal the number of
        // placeholders written above.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        // SQLite bind positions start at 1, not 0, so the first key is bound at index 1.
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // false means the cursor is used as it is and not copied, and null means the query has no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "post_id");
            // Without the key column no row can be matched to a post, so the lists stay empty. The
            // finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            // This looks up the same column as the key index. It is kept separately because it
            // feeds the PostAuthor constructor and not the map lookup.
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndex(_cursor, "post_id");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndex(_cursor, "author_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfOrganization = CursorUtil.getColumnIndex(_cursor, "organization");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "last_name");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatar_url");
            final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndex(_cursor, "photo_url");
            while (_cursor.moveToNext()) {
                // A row whose post_id is null cannot match any key and is skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // A lookup miss, which gives null, means the row's post was not asked for by
                    // this call.
                    final ArrayList<PostAuthor> _tmpRelation = map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final PostAuthor _item_1;
                        final long _tmpPostId;
                        // Any column that is missing from the cursor falls back to 0 for the
                        // constructor arguments. Optional string fields are simply left unset.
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
                        // The two ids go through the constructor, and the other fields are
                        // assigned afterwards only when their column exists.
                        _item_1 = new PostAuthor(_tmpPostId,_tmpAuthorId);
                        if (_cursorIndexOfName != -1) {
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            _item_1.name = _tmpName;
                        }
                        if (_cursorIndexOfOrganization != -1) {
                            final String _tmpOrganization;
                            _tmpOrganization = _cursor.getString(_cursorIndexOfOrganization);
                            _item_1.organization = _tmpOrganization;
                        }
                        if (_cursorIndexOfFirstName != -1) {
                            final String _tmpFirstName;
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                            _item_1.firstName = _tmpFirstName;
                        }
                        if (_cursorIndexOfLastName != -1) {
                            final String _tmpLastName;
                            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                            _item_1.lastName = _tmpLastName;
                        }
                        if (_cursorIndexOfAvatarUrl != -1) {
                            final String _tmpAvatarUrl;
                            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                            _item_1.avatarUrl = _tmpAvatarUrl;
                        }
                        if (_cursorIndexOfPhotoUrl != -1) {
                            final String _tmpPhotoUrl;
                            _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
                            _item_1.photoUrl = _tmpPhotoUrl;
                        }
                        // Rows are appended in cursor order, so a post with three matching rows
                        // ends up with three authors in that order.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return when the key column
            // is missing.
            _cursor.close();
        }
    }

    /**
     * Works like the author fetch but reads post_category_join into PostCategory lists. The caller
     * likewise pre-seeds an empty list for each post id, and rows for keys that are not in the map
     * are ignored.
     */
    private void __fetchRelationshipPostCategory(
            final LongSparseArray<ArrayList<PostCategory>> map) {
        final int limit = RoomDatabase.MAX_BIND_PARAMETER_CNT;
        if (map.isEmpty()) {
            return;
        }
        // Query the keys in chunks of at most 999.
        if (map.size() > limit) {
            // Each chunk shares the caller's list objects, so the recursive queries fill the
            // original lists directly.
            LongSparseArray<ArrayList<PostCategory>> items = new LongSparseArray<>(limit);
            int total = map.size();
            int i = 0;
            int count = 0;
            while (i < total) {
                items.put(map.keyAt(i), map.valueAt(i));
                i++;
                count++;
                if (count == limit) {
                    __fetchRelationshipPostCategory(items);
                    items = new LongSparseArray<>(limit);
                    count = 0;
                }
            }
            if (count > 0) {
                __fetchRelationshipPostCategory(items);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Categories are matched on the same post_id key as authors, so both maps can be seeded
        // from the same post ids.
        _stringBuilder.append("SELECT `post_id`,`category_id`,`slug`,`name`,`link`,`img_url`,`is_main_category` FROM `post_category_join` WHERE `post_id` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "post_id");
            // If post_id is absent, no category can be matched, and the lists stay empty.
            if (_itemKeyIndex == -1) {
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
                        // Unlike the author id, which is read as a long, the category id is read
                        // as an int and passed to the PostCategory constructor that way.
                        final int _tmpCategoryId;
                        if (_cursorIndexOfCategoryId == -1) {
                            _tmpCategoryId = 0;
                        } else {
                            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        }
                        _item_1 = new PostCategory(_tmpPostId,_tmpCategoryId);
                        if (_cursorIndexOfSlug != -1) {
                            final String _tmpSlug;
                            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            _item_1.slug = _tmpSlug;
                        }
                        if (_cursorIndexOfName != -1) {
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            _item_1.name = _tmpName;
                        }
                        if (_cursorIndexOfLink != -1) {
                            final String _tmpLink;
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                            _item_1.link = _tmpLink;
                        }
                        if (_cursorIndexOfImgUrl != -1) {
                            final String _tmpImgUrl;
                            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                            _item_1.imgUrl = _tmpImgUrl;
                        }
                        // The integer column is read as a boolean: 0 gives false and any other
                        // value gives true, so 1 or 2 both give true.
                        if (_cursorIndexOfIsMainCategory != -1) {
                            final boolean _tmpIsMainCategory;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsMainCategory);
                            _tmpIsMainCategory = _tmp != 0;
                            _item_1.isMainCategory = _tmpIsMainCategory;
                        }
                        // The category is added to the list owned by the map, which is the same
                        // object that getLivePost later attaches to the wrapper.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns LiveData that carries a PostWrapper for postId as seen by accountId, or null when no
     * row matches. It is declared without a type argument, so callers get the raw LiveData type.
     */
    @Override
    public LiveData getLivePost(long accountId, long postId) {
        // The LEFT JOIN keeps the post even when the account has no bookmark row, and in that case
        // isBookmarked and videoPosition come back NULL. accountId filters inside the subquery, so
        // another account's bookmark never matches.
        final String _sql = "SELECT * FROM posts LEFT JOIN (select isBookmarked, postId, videoPosition FROM bookmarks WHERE accountId = ?) AS bm ON posts.id = bm.postId where id = ?";
        // The statement is created and bound only once here. Every run of the callable reuses it
        // with the same two arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Binding order follows the placeholders: the first ? is the bookmark accountId and the
        // second is posts.id.
        _statement.bindLong(_argIndex, accountId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, postId);
        // The array lists every table the result reads from, including both join tables, so a
        // change to any of them triggers a new run. The true argument asks the tracker to run the
        // callable as part of a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"post_author_join", "post_category_join", "posts", "bookmarks"}, true, new Callable<PostWrapper>() {
            @Override
            public PostWrapper call() {
                // The post query and both relation queries run inside one transaction, so they all
                // see the same database state.
                __db.beginTransaction();
                try {
                    // true allows the library to copy the cursor if it needs to, which fits the
                    // two passes made over these rows below.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // These use the OrThrow variant, so a missing column throws here instead
                        // of being skipped the way the relation fetches skip theirs.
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
                        // These maps go from post id to the lists that the fetch methods fill.
                        // They are keyed by posts.id, which the join tables store as post_id.
                        final LongSparseArray<ArrayList<PostAuthor>> _collectionAuthors = new LongSparseArray<ArrayList<PostAuthor>>();
                        final LongSparseArray<ArrayList<PostCategory>> _collectionCategories = new LongSparseArray<ArrayList<PostCategory>>();
                        // In the first pass every distinct non-null id gets one empty list in each
                        // map. A repeated id reuses the existing list, so several rows for the
                        // same post give a single entry.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<PostAuthor> _tmpAuthorsCollection = _collectionAuthors.get(_tmpKey);
                                if (_tmpAuthorsCollection == null) {
                                    _tmpAuthorsCollection = new ArrayList<PostAuthor>();
                                    _collectionAuthors.put(_tmpKey, _tmpAuthorsCollection);
                                }
                            }
                            // The category map is seeded with the same ids as the author map, so
                            // both relations cover the same posts.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<PostCategory> _tmpCategoriesCollection = _collectionCategories.get(_tmpKey_1);
                                if (_tmpCategoriesCollection == null) {
                                    _tmpCategoriesCollection = new ArrayList<PostCategory>();
                                    _collectionCategories.put(_tmpKey_1,_tmpCategoriesCollection);
                                }
                            }
                        }
                        // Rewind so the rows can be read again after the relations are loaded.
                        _cursor.moveToPosition(-1);
                        // The lists must be filled before the second pass reads them. The rewind
                        // is needed because the first pass left the cursor after its last row.
                        __fetchRelationshipPostAuthor(_collectionAuthors);
                        __fetchRelationshipPostCategory(_collectionCategories);
                        final PostWrapper _result;
                        // Only the first row becomes the result. If there are no rows at all, the
                        // result is null and no PostWrapper is built.
                        if (_cursor.moveToFirst()) {
                            final Post _tmpPost;
                            // The Post is set to null only when every posts column in the row,
                            // including all of the stats columns, is NULL.
                            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLink) 
                                        && _cursor.isNull(_cursorIndexOfTitle) 
                                        && _cursor.isNull(_cursorIndexOfPublishDate) 
                                        && _cursor.isNull(_cursorIndexOfUpdatedDate) 
                                        && _cursor.isNull(_cursorIndexOfThumbnail) 
                                        && _cursor.isNull(_cursorIndexOfThumbnailSmall) 
                                        && _cursor.isNull(_cursorIndexOfFeaturedVideoUrl) 
                                        && _cursor.isNull(_cursorIndexOfFeaturedImageCaption) 
                                        && _cursor.isNull(_cursorIndexOfContent) 
                                        && _cursor.isNull(_cursorIndexOfContentJson) 
                                        && _cursor.isNull(_cursorIndexOfDesc) 
                                        && _cursor.isNull(_cursorIndexOfIsLive) 
                                        && _cursor.isNull(_cursorIndexOfPrimaryCategoryId) 
                                        && _cursor.isNull(_cursorIndexOfAppTopId) 
                                        && _cursor.isNull(_cursorIndexOfRecommend) 
                                        && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfPublisherIconUrl) 
                                        && _cursor.isNull(_cursorIndexOfSite) && _cursor.isNull(_cursorIndexOfLikeCount) 
                                        && _cursor.isNull(_cursorIndexOfShareCount) && _cursor.isNull(_cursorIndexOfReadCount) 
                                        && _cursor.isNull(_cursorIndexOfMyLike) && _cursor.isNull(_cursorIndexOfMyShare) 
                                        && _cursor.isNull(_cursorIndexOfMyRead) && _cursor.isNull(_cursorIndexOfCommentCount)) {
                                _tmpPost = null;
                            } else {
                                final PostStats _tmpStats;
                                // The stats are null only when all eight stats columns are NULL.
                                // If any one of them has a value, all eight are read into a
                                // PostStats.
                                if (_cursor.isNull(_cursorIndexOfSite) && _cursor.isNull(_cursorIndexOfLikeCount) 
                                        && _cursor.isNull(_cursorIndexOfShareCount) 
                                        && _cursor.isNull(_cursorIndexOfReadCount) 
                                        && _cursor.isNull(_cursorIndexOfMyLike) 
                                        && _cursor.isNull(_cursorIndexOfMyShare) 
                                        && _cursor.isNull(_cursorIndexOfMyRead) 
                                        && _cursor.isNull(_cursorIndexOfCommentCount)) {
                                    _tmpStats = null;
                                } else {
                                    // The stats are filled before the Post itself and attached to
                                    // it at the end of this branch.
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
                                // Every post field is read without a null check, because this
                                // branch only runs when at least one posts column is not NULL.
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
                                // isLive uses the same integer rule as recommend below: 0 gives
                                // false, and any other value gives true.
                                final boolean _tmpIsLive;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfIsLive);
                                _tmpIsLive = _tmp != 0;
                                _tmpPost.isLive = _tmpIsLive;
                                _tmpPost.primaryCategoryId = _cursor.getString(_cursorIndexOfPrimaryCategoryId);
                                // appTopId is read as an int, while primaryCategoryId just above
                                // it is read as a string.
                                _tmpPost.appTopId = _cursor.getInt(_cursorIndexOfAppTopId);
                                final boolean _tmpIsRecommend;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfRecommend);
                                _tmpIsRecommend = _tmp_1 != 0;
                                _tmpPost.recommend = _tmpIsRecommend;
                                _tmpPost.publisher = _cursor.getString(_cursorIndexOfPublisher);
                                _tmpPost.publisherIconUrl = _cursor.getString(_cursorIndexOfPublisherIconUrl);
                                _tmpPost.stats = _tmpStats;
                            }
                            final ArrayList<PostAuthor> _tmpAuthors;
                            // A non-null id always has an entry, because the first pass put one in
                            // for every non-null id.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                                _tmpAuthors = _collectionAuthors.get(_tmpKey_2);
                            } else {
                                _tmpAuthors = null;
                            }
                            // A null id has no list in the map, so an empty list is used instead,
                            // and authors is never null.
                            final ArrayList<PostAuthor> _tmpAuthorsCollection_1 = _tmpAuthors == null ? new ArrayList<PostAuthor>() : _tmpAuthors;
                            final ArrayList<PostCategory> _tmpCategories;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                                _tmpCategories = _collectionCategories.get(_tmpKey_3);
                            } else {
                                _tmpCategories = null;
                            }
                            final ArrayList<PostCategory> _tmpCategoriesCollection_1 = _tmpCategories == null ? new ArrayList<PostCategory>() : _tmpCategories;
                            // The wrapper is built even when _tmpPost is null, so a row can give a
                            // PostWrapper whose post is null.
                            _result = new PostWrapper(_tmpPost);
                            final Integer _tmpIsBookmarked;
                            // A NULL here means the LEFT JOIN found no bookmark row for this
                            // account.
                            if (_cursor.isNull(_cursorIndexOfIsBookmarked)) {
                                _tmpIsBookmarked = null;
                            } else {
                                _tmpIsBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
                            }
                            // The flag has three states: null when there is no bookmark row, false
                            // when the value is 0, and true for any other value, such as 1.
                            _result.bookmarked = _tmpIsBookmarked == null ? null : Boolean.valueOf(_tmpIsBookmarked.intValue() != 0);
                            // videoPosition stays null when there is no bookmark row, which keeps
                            // that case apart from a stored position of 0.
                            if (_cursor.isNull(_cursorIndexOfVideoPosition)) {
                                _result.videoPosition = null;
                            } else {
                                _result.videoPosition = _cursor.getLong(_cursorIndexOfVideoPosition);
                            }
                            // These are the same list objects the fetch methods filled, not copies
                            // of them.
                            _result.authors = _tmpAuthorsCollection_1;
                            _result.categories = _tmpCategoriesCollection_1;
                        } else {
                            _result = null;
                        }
                        // Marking the transaction successful before returning lets endTransaction
                        // commit it. If an exception is thrown earlier, endTransaction rolls it
                        // back.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    // This runs after the cursor has been closed, and it runs whether the read
                    // succeeded or failed.
                    __db.endTransaction();
                }
            }

            // The shared statement is returned to the pool only when the callable is garbage
            // collected. That is because every invalidation run binds and reuses the same
            // statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
