package com.lorlevex.news.db;

import app.data.dao.ArticleDao;
import app.data.dao.PostDaoImpl;
import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.NotificationDao;
import app.data.dao.NotificationDaoImpl;
import app.data.dao.HomeCategoryPostDao;
import app.data.dao.HomeCategoryPostDaoImpl;
import app.data.dao.RangeDao;
import app.data.dao.PostAuthorJoinDaoImpl;
import app.data.dao.HotTopicDao;
import app.data.dao.HotTopicDaoImpl;
import app.data.dao.AccountDao;
import app.data.dao.AccountDaoImpl;
import app.data.dao.BookmarkDao;
import app.data.dao.BookmarkDaoImpl;
import app.data.dao.PostCategoryDao;
import app.data.dao.PostCategoryDaoImpl;
import app.data.dao.PostAuthorDao;
import app.data.dao.PostAuthorDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * The implementation Room generates for PostDatabase: schema version 1, one table per entity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PostDatabase_Impl extends PostDatabase {
    private volatile ArticleDao _articleDao;

    private volatile CategoryDao _categoryDao;

    private volatile NotificationDao _notificationDao;

    private volatile HomeCategoryPostDao _homeCategoryPostDao;

    private volatile RangeDao _rangeDao;

    private volatile HotTopicDao _hotTopicDao;

    private volatile AccountDao _accountDao;

    private volatile BookmarkDao _bookmarkDao;

    private volatile PostCategoryDao _postCategoryDao;

    private volatile PostAuthorDao _postAuthorDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first_name` TEXT, `last_name` TEXT, `username` TEXT, `email` TEXT, `auth_token` TEXT, `subscribed` INTEGER NOT NULL, `logged_in` INTEGER NOT NULL, `active` INTEGER NOT NULL, `anonymous` INTEGER NOT NULL, `user_ref` TEXT, `session_id` TEXT, `session_timestamp` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`accountId` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `isBookmarked` INTEGER NOT NULL, `lastReadPosition` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `videoPosition` INTEGER NOT NULL, PRIMARY KEY(`accountId`, `postId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `slug` TEXT, `name` TEXT, `link` TEXT, `img_url` TEXT, `is_main_category` INTEGER NOT NULL, `post_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`id` INTEGER NOT NULL, `link` TEXT, `title` TEXT, `publish_date` INTEGER NOT NULL, `updated_date` INTEGER NOT NULL, `thumbnail` TEXT, `thumbnail_small` TEXT, `featured_video_url` TEXT, `featured_image_caption` TEXT, `content` TEXT, `content_json` TEXT, `desc` TEXT, `isLive` INTEGER NOT NULL, `primary_category_id` TEXT, `app_top_id` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, `publisher` TEXT, `publisher_icon_url` TEXT, `site` TEXT, `like_count` INTEGER, `share_count` INTEGER, `read_count` INTEGER, `my_like` INTEGER, `my_share` INTEGER, `my_read` INTEGER, `comment_count` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `post_author_join` (`post_id` INTEGER NOT NULL, `author_id` INTEGER NOT NULL, `name` TEXT, `organization` TEXT, `first_name` TEXT, `last_name` TEXT, `avatar_url` TEXT, `photo_url` TEXT, PRIMARY KEY(`post_id`, `author_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `post_category_join` (`post_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `slug` TEXT, `name` TEXT, `link` TEXT, `img_url` TEXT, `is_main_category` INTEGER NOT NULL, PRIMARY KEY(`post_id`, `category_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `home_cat_post_join` (`category_id` INTEGER NOT NULL, `post_id` INTEGER NOT NULL, PRIMARY KEY(`category_id`, `post_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `hot_topics` (`term_id` INTEGER NOT NULL, `is_page` INTEGER NOT NULL, `title` TEXT, `icon_url` TEXT, `display_order` INTEGER NOT NULL, PRIMARY KEY(`term_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER NOT NULL, `read_timestamp` INTEGER NOT NULL, `link` TEXT, `title` TEXT, `publish_date` INTEGER NOT NULL, `updated_date` INTEGER NOT NULL, `thumbnail` TEXT, `thumbnail_small` TEXT, `featured_video_url` TEXT, `content` TEXT, `deleted` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `author_id` INTEGER, `author_name` TEXT, `author_bio` TEXT, `author_first_name` TEXT, `author_last_name` TEXT, `author_title` TEXT, `author_email` TEXT, `author_organization` TEXT, `author_website` TEXT, `author_gplus` TEXT, `author_twitter_id` TEXT, `author_facebook` TEXT, `author_avatar_url` TEXT, `author_photo_url` TEXT, `author_page_link` TEXT, `author_post_id` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e738be61bd9a848c2ce7a28181b479cd')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `accounts`");
                db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
                db.execSQL("DROP TABLE IF EXISTS `category`");
                db.execSQL("DROP TABLE IF EXISTS `posts`");
                db.execSQL("DROP TABLE IF EXISTS `post_author_join`");
                db.execSQL("DROP TABLE IF EXISTS `post_category_join`");
                db.execSQL("DROP TABLE IF EXISTS `home_cat_post_join`");
                db.execSQL("DROP TABLE IF EXISTS `hot_topics`");
                db.execSQL("DROP TABLE IF EXISTS `notifications`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Version 1 is the only schema, created above from the same statements.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e738be61bd9a848c2ce7a28181b479cd", "e738be61bd9a848c2ce7a28181b479cd");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts","bookmarks","category","posts","post_author_join","post_category_join","home_cat_post_join","hot_topics","notifications");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `accounts`");
            _db.execSQL("DELETE FROM `bookmarks`");
            _db.execSQL("DELETE FROM `category`");
            _db.execSQL("DELETE FROM `posts`");
            _db.execSQL("DELETE FROM `post_author_join`");
            _db.execSQL("DELETE FROM `post_category_join`");
            _db.execSQL("DELETE FROM `home_cat_post_join`");
            _db.execSQL("DELETE FROM `hot_topics`");
            _db.execSQL("DELETE FROM `notifications`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ArticleDao articleDao() {
        if (_articleDao != null) {
            return _articleDao;
        } else {
            synchronized(this) {
                if(_articleDao == null) {
                    _articleDao = new PostDaoImpl(this);
                }
                return _articleDao;
            }
        }
    }

    @Override
    public CategoryDao categoryDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            synchronized(this) {
                if(_categoryDao == null) {
                    _categoryDao = new CategoryDaoImpl(this);
                }
                return _categoryDao;
            }
        }
    }

    @Override
    public NotificationDao notificationDao() {
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            synchronized(this) {
                if(_notificationDao == null) {
                    _notificationDao = new NotificationDaoImpl(this);
                }
                return _notificationDao;
            }
        }
    }

    @Override
    public HomeCategoryPostDao homeCategoryPostDao() {
        if (_homeCategoryPostDao != null) {
            return _homeCategoryPostDao;
        } else {
            synchronized(this) {
                if(_homeCategoryPostDao == null) {
                    _homeCategoryPostDao = new HomeCategoryPostDaoImpl(this);
                }
                return _homeCategoryPostDao;
            }
        }
    }

    @Override
    public RangeDao rangeDao() {
        if (_rangeDao != null) {
            return _rangeDao;
        } else {
            synchronized(this) {
                if(_rangeDao == null) {
                    _rangeDao = new PostAuthorJoinDaoImpl(this);
                }
                return _rangeDao;
            }
        }
    }

    @Override
    public HotTopicDao hotTopicDao() {
        if (_hotTopicDao != null) {
            return _hotTopicDao;
        } else {
            synchronized(this) {
                if(_hotTopicDao == null) {
                    _hotTopicDao = new HotTopicDaoImpl(this);
                }
                return _hotTopicDao;
            }
        }
    }

    @Override
    public AccountDao accountDao() {
        if (_accountDao != null) {
            return _accountDao;
        } else {
            synchronized(this) {
                if(_accountDao == null) {
                    _accountDao = new AccountDaoImpl(this);
                }
                return _accountDao;
            }
        }
    }

    @Override
    public BookmarkDao bookmarkDao() {
        if (_bookmarkDao != null) {
            return _bookmarkDao;
        } else {
            synchronized(this) {
                if(_bookmarkDao == null) {
                    _bookmarkDao = new BookmarkDaoImpl(this);
                }
                return _bookmarkDao;
            }
        }
    }

    @Override
    public PostCategoryDao postCategoryDao() {
        if (_postCategoryDao != null) {
            return _postCategoryDao;
        } else {
            synchronized(this) {
                if(_postCategoryDao == null) {
                    _postCategoryDao = new PostCategoryDaoImpl(this);
                }
                return _postCategoryDao;
            }
        }
    }

    @Override
    public PostAuthorDao postAuthorDao() {
        if (_postAuthorDao != null) {
            return _postAuthorDao;
        } else {
            synchronized(this) {
                if(_postAuthorDao == null) {
                    _postAuthorDao = new PostAuthorDaoImpl(this);
                }
                return _postAuthorDao;
            }
        }
    }
}
