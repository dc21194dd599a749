/*
 * Exposes one article's detail screen as LiveData streams driven by two keys. loadArticle posts an
 * ArticleRequest and an ArticleAccountKey, and each switchMap stream turns the newest key into a
 * repository query: the post, related posts, like count, comment count, the user's own like, or
 * the bookmark. The post and related streams also feed mergeSource, which writes both into one
 * shared PostHolder and re-emits that holder whenever either one changes. syncAccount re-keys the
 * bookmark query after the session account changes, and the remaining methods pass user actions on
 * to the repository or settings.
 */
package com.lorlevex.news.features.articledetails;

import article.SingleLiveEvent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.posts.repo.AppConfig;
import app.posts.repo.PostHolder;
import app.posts.repo.PostRepository;

import com.lorlevex.news.db.entities.PostWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ArticleDetailsViewModel extends ViewModel {
    private final int pageSize = 1;
    public static HashMap cache = new HashMap<>();
    public LiveData lastPost;
    public SingleLiveEvent listHolder;
    public LiveData articleLiveData;
    public LiveData relatedLiveData;
    public LiveData commentCountLiveData;
    public LiveData myLikeLiveData;
    public LiveData likeCountLiveData;
    public LiveData bookmarkLiveData;
    /**
     * Emits wrapperHolder after each post or related update; as a MediatorLiveData it observes its
     * two sources only while it has an active observer itself, so applyArticle and applyRelated do
     * not run otherwise.
     */
    MediatorLiveData mergeSource;
    private PostRepository repository;
    private AppConfig settings;
    /**
     * Key for every stream except the bookmark; it stays null until loadArticle's posted value is
     * delivered, so loadMoreIfNeeded does nothing before then.
     */
    private MutableLiveData<ArticleRequest> requestInput = new MutableLiveData();
    private MutableLiveData<ArticleAccountKey> accountInput = new MutableLiveData();
    /**
     * One holder is reused for every emission: each apply method overwrites only its own field, so
     * an observer sees the latest post together with the latest related list.
     */
    private PostHolder wrapperHolder = new PostHolder(null, null);

    public ArticleDetailsViewModel(PostRepository repository, AppConfig settings) {
        mergeSource = new MediatorLiveData();
        lastPost = new MutableLiveData();
        listHolder = new SingleLiveEvent();
        this.repository = repository;
        this.settings = settings;
        // A null key makes the matching get...For method return null, which detaches the previous
        // source, so the stream stops updating until a non-null key arrives.
        articleLiveData = Transformations.switchMap(requestInput, this::getArticleFor);
        relatedLiveData = Transformations.switchMap(requestInput, this::getRelatedFor);
        mergeSource.addSource(articleLiveData, wrapper -> applyArticle((PostWrapper) wrapper));
        mergeSource.addSource(relatedLiveData, related -> applyRelated((List) related));
        likeCountLiveData = Transformations.switchMap(requestInput, this::getLikeCountFor);
        commentCountLiveData = Transformations.switchMap(requestInput, this::getCommentCountFor);
        myLikeLiveData = Transformations.switchMap(requestInput, this::getMyLikeFor);
        bookmarkLiveData = Transformations.switchMap(accountInput, this::getBookmarkFor);
    }

    private LiveData getCommentCountFor(ArticleRequest request) {
        return request != null ? repository.getCommentCountLive(request.articleId) : null;
    }

    private LiveData getMyLikeFor(ArticleRequest request) {
        return request != null ? repository.getMyLikeLive(request.articleId) : null;
    }

    private LiveData getBookmarkFor(ArticleAccountKey account) {
        return account != null ?
                repository.bookmarkDao.observeBookmark(account.accountId, account.articleId) : null;
    }

    private LiveData getArticleFor(ArticleRequest request) {
        return request != null ?
                repository.getPostDetail(request.articleId) : null;
    }

    private LiveData getRelatedFor(ArticleRequest request) {
        return request != null ?
                repository.getRecommendedLive(request.articleId) : null;
    }

    /**
     * A null wrapper still emits the holder, with post set to null and the related list left as it
     * was.
     */
    private void applyArticle(PostWrapper wrapper) {
        wrapperHolder.post = wrapper;
        if (wrapper != null) {
            // Stats are cleared on every arriving wrapper before it is emitted.
            wrapper.clearStats();
        }
        mergeSource.setValue(wrapperHolder);
    }

    /**
     * A related update that arrives before the article emits a holder whose post is still null.
     */
    private void applyRelated(List related) {
        wrapperHolder.related = related;
        mergeSource.setValue(wrapperHolder);
    }

    private LiveData getLikeCountFor(ArticleRequest request) {
        return request != null ? repository.getLikeCountLive(request.articleId) : null;
    }

    /**
     * Triggers one recommended-list load when the last visible item is within one row of the end;
     * for example, first 7, visible 2 and total 10 gives 7 + 2 + 1 = 10, which loads, while total
     * 11 does not.
     */
    public void loadMoreIfNeeded(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount + 1 >= totalItemCount) {
            if (requestInput.getValue() != null) {
                repository.loadRecommended(requestInput.getValue().articleId);
            }
        }
    }

    public void refreshLogin() {
        repository.loginWithToken(settings.getAccount());
    }

    public void saveVideoPosition(long articleId, long position) {
        repository.saveVideoPosition(articleId, position);
    }

    public void setFavorite(long articleId, boolean favorite) {
        repository.setPostFavorite(articleId, favorite);
    }

    public void saveReadPosition(long articleId, int position) {
        // The session's account id goes first and the position argument goes third.
        repository.bookmarkDao.setLastReadPosition(repository.session.getAccount().id,
                articleId, position);
    }

    public void toggleLike(long articleId) {
        repository.toggleLike(articleId);
    }

    public void addFavorite(long articleId, int position) {
        repository.addPostFavorite(articleId, position);
    }

    public void syncAccount() {
        // The key is replaced only when the session account differs, so the same account does not
        // restart the bookmark query.
        if (accountInput.getValue() != null
                && accountInput.getValue().accountId != repository.session.getAccount().id) {
            accountInput.setValue(new ArticleAccountKey(accountInput.getValue().articleId,
                    repository.session.getAccount().id));
        }
    }

    public void logout() {
        settings.logout();
    }

    /**
     * Returns 0 while the my-like stream is absent or has not delivered a value yet.
     */
    public int getMyLike() {
        if (myLikeLiveData != null && myLikeLiveData.getValue() != null) {
            // The unboxing assumes the my-like stream holds an Integer.
            return (Integer) myLikeLiveData.getValue();
        }
        return 0;
    }

    /**
     * openSinglePost runs before the keys are posted; postValue hands both keys to the main thread
     * later, so the streams switch asynchronously, and if several loads are posted before
     * delivery, only the last key of each is applied.
     */
    public void loadArticle(long articleId, boolean refresh) {
        repository.openSinglePost(articleId, refresh);
        requestInput.postValue(new ArticleRequest(articleId, refresh));
        accountInput.postValue(new ArticleAccountKey(articleId,
                repository.session.getAccount().id));
    }

    /**
     * Replaces the lastPost reference rather than updating it, so it must run before anything
     * observes lastPost; observers attached to the earlier instance get nothing from the new one.
     */
    public void observeArticle(long articleId, boolean refresh) {
        lastPost = repository.getPostWrapperLive(articleId);
    }

    public String getDeviceId() {
        return settings.getDeviceId();
    }

    public void markArticleRead(long articleId, boolean fromNotification) {
        repository.markPostReadInBackground(articleId);
        if (fromNotification) {
            repository.markNotificationRead(articleId);
        }
    }

    /**
     * Two requests are equal when both the article id and the refresh flag match, and hashCode
     * hashes the same two fields to stay consistent with equals.
     */
    public class ArticleRequest {
        public long articleId;
        public boolean refresh;

        ArticleRequest(long articleId, boolean refresh) {
            this.articleId = articleId;
            this.refresh = refresh;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            ArticleRequest request = (ArticleRequest) obj;
            return articleId == request.articleId && refresh == request.refresh;
        }

        @Override
        public int hashCode() {
            return Objects.hash(articleId, refresh);
        }
    }

    /**
     * Pairs an article with the account whose bookmark is queried; syncAccount replaces it
     * when the session account changes.
     */
    public class ArticleAccountKey {
        public long articleId;
        public long accountId;

        ArticleAccountKey(long articleId, long accountId) {
            this.articleId = articleId;
            this.accountId = accountId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            ArticleAccountKey key = (ArticleAccountKey) obj;
            return articleId == key.articleId && accountId == key.accountId;
        }
    }
}
