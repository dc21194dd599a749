/*
 * Declares the app's Room database as an abstract RoomDatabase. Room generates the subclass that
 * implements each of the ten DAO accessors. Callers obtain every DAO from a single database
 * instance instead of creating DAOs themselves.
 */
package com.lorlevex.news.db;

import app.data.dao.AccountDao;
import app.data.dao.NotificationDao;
import app.data.dao.BookmarkDao;
import app.data.dao.CategoryDao;
import app.data.dao.HomeCategoryPostDao;
import app.data.dao.PostAuthorDao;
import app.data.dao.PostCategoryDao;
import app.data.dao.ArticleDao;
import app.data.dao.RangeDao;
import app.data.dao.HotTopicDao;

import androidx.room.RoomDatabase;

public abstract class PostDatabase extends RoomDatabase {

    /**
     * Each abstract accessor takes no arguments and returns the generated DAO implementation.
     */
    public abstract ArticleDao articleDao();

    public abstract CategoryDao categoryDao();

    public abstract NotificationDao notificationDao();

    public abstract HomeCategoryPostDao homeCategoryPostDao();

    public abstract RangeDao rangeDao();

    public abstract HotTopicDao hotTopicDao();

    public abstract AccountDao accountDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract PostCategoryDao postCategoryDao();

    public abstract PostAuthorDao postAuthorDao();

}
