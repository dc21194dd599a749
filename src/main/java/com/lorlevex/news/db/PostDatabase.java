package com.lorlevex.news.db;

import dao.AccountDao;
import dao.AuthorDao;
import app.data.dao.BookmarkDao;
import dao.CategoryDao;
import app.data.dao.HomeCategoryPostDao;
import app.data.dao.PostAuthorDao;
import app.data.dao.PostCategoryDao;
import app.data.dao.ArticleDao;
import app.data.dao.RangeDao;
import app.data.dao.TagDao;

import androidx.room.RoomDatabase;

/**
 * Room supplies the implementations of these accessors. Each call returns the DAO for one table or
 * relation.
 */
public abstract class PostDatabase extends RoomDatabase {

    public abstract ArticleDao articleDao();

    public abstract CategoryDao categoryDao();

    public abstract AuthorDao authorDao();

    public abstract HomeCategoryPostDao homeCategoryPostDao();

    public abstract RangeDao rangeDao();

    public abstract TagDao tagDao();

    public abstract AccountDao accountDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract PostCategoryDao postCategoryDao();

    public abstract PostAuthorDao postAuthorDao();

}
