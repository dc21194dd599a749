/*
 * Connects the app's screens to several Retrofit services and a Room database, returning LiveData
 * that screens observe. Each call either posts a network result straight into a LiveData,
 * sometimes through mainExecutor, or writes it to a DAO on ioExecutor, so a screen watching
 * DAO-backed LiveData sees the change. Shared mutable state sits in fields: per-keyword search
 * lists and flags, per-term page numbers and loading flags, per-post recommended lists with one
 * page/loading/endReached set for all posts, and per-post click locks for likes. Some calls depend
 * on order: openPost resets recommended paging before loadRecommended, and requestTermPostsLive
 * must seed a term's page number before loadTermPosts can page it.
 */
package app.posts.repo;

import app.data.dao.ArticleDao;
import app.data.dao.NotificationDao;
import app.data.dao.BookmarkDao;
import app.data.dao.CategoryDao;
import app.data.dao.HomeCategoryPostDao;
import app.data.dao.PostAuthorDao;
import app.data.dao.PostCategoryDao;
import app.data.dao.RangeDao;
import app.data.dao.HotTopicDao;

import app.feed.CategoryViewModel;

import app.data.entity.Account;
import app.data.entity.Bookmark;
import app.data.entity.Category;
import app.data.entity.HomeCategoryPost;
import app.data.entity.Post;
import app.data.entity.PostCommentCount;
import app.data.entity.PostStats;

import app.model.ErrorResponse;
import app.model.LikeResponse;
import app.model.LikeStatsPost;
import app.model.LikeStatusResponse;
import app.model.LiveStream;
import app.model.LoginRequest;
import app.model.LoginResponse;
import app.model.LoginResult;
import app.model.MenuEntry;
import app.model.NotificationsResponse;
import app.model.PostStatsResponse;
import app.model.PostWithStats;
import app.model.ReadResponse;
import app.model.ShareResponse;
import app.model.ShareStatsPost;
import app.model.SignUpRequest;
import app.model.SimpleResponse;
import app.model.UserSessionResponse;

import app.util.AndroidUtils;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.cache.CacheHelper;

import app.ntd.ChannelListResponse;

import channels.ChannelDetail;
import app.ntd.NewsMenuEntry;
import app.ntd.PostListItem;
import app.ntd.PostListResponse;
import app.ntd.TabItem;
import app.ntd.VodMenuItem;

import app.comment.CommentCountItem;
import app.comment.CommentCountResponse;

import app.network.ResponseCallback;

import com.google.gson.Gson;
import com.lorlevex.news.db.PostDatabase;
import com.lorlevex.news.db.entities.NotificationEntity;
import com.lorlevex.news.db.entities.PostWrapper;
import com.lorlevex.news.features.login.SignUpViewModel;
import com.lorlevex.news.server.AiTestWebService;
import com.lorlevex.news.server.EETWebService;
import com.lorlevex.news.server.NTDApi;
import com.lorlevex.news.server.YouMakerComment;
import com.lorlevex.news.server.YouMakerUser;
import com.lorlevex.news.server.response.RawPost;
import com.lorlevex.news.server.response.RawPostRecommended;
import com.lorlevex.news.server.response.RawPostSearchResult;
import com.lorlevex.news.server.response.ntd.RawSinglePostResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;

import repo.LoginLive;
import repo.ResetLive;
import repo.SignUpLive;
import repo.VerifyLive;

public class PostRepository {
    private EETWebService eetWebService;
    private NTDApi ntdApi;
    private AiTestWebService aiTestWebService;
    private YouMakerUser youMakerUser;
    private final YouMakerComment youMakerComment;
    /**
     * Post id to the MutableLiveData holding that post's recommended list; filled lazily by
     * getRecommendedLive and never emptied.
     */
    private Map recommendedByPost = new HashMap<>();
    /**
     * Shared by every login call until resetLoginLive swaps in a new instance; LoginLive wrappers
     * keep whichever instance they were given.
     */
    private MutableLiveData loginLive = new MutableLiveData();
    private MutableLiveData channelLive = new MutableLiveData();
    private MutableLiveData signUpLive = new MutableLiveData();
    private MutableLiveData resetPasswordLive = new MutableLiveData();
    private MutableLiveData changePasswordLive = new MutableLiveData();
    /**
     * Term id to the next page number to request; requestTermPostsLive sets it to 1 and
     * loadTermPosts adds 1 after each stored page.
     */
    private Map pageNumbers = new HashMap<>();
    /**
     * Term id to a Boolean LiveData that is true while that term's page is loading; each entry
     * starts out holding false.
     */
    private Map termLive = new HashMap<>();
    /**
     * Keyword to the LiveData of its accumulated search results; each new page is appended to the
     * same list object.
     */
    private HashMap searchLive = new HashMap<>();
    /**
     * Keyword to a Boolean that is true while a page request for that keyword is in flight.
     */
    private Map searchLoading = new HashMap<>();
    /**
     * One page counter for all keywords; searchLive resets it to 1 and each successful page adds
     * 1.
     */
    private int searchPage = 1;
    private MutableLiveData topicLive = new MutableLiveData();
    /**
     * Last term-load error message, shared by every term; requestTermPosts clears it to null
     * before each load.
     */
    private MutableLiveData errorLive = new MutableLiveData();
    private MutableLiveData refreshLive = new MutableLiveData();
    private Executor ioExecutor;
    private Executor mainExecutor;
    private PostDatabase database;
    private RangeDao postDetailDao;
    private ArticleDao postDao;
    private CategoryDao categoryDao;
    private PostAuthorDao postAuthorDao;
    private PostCategoryDao postCategoryDao;
    private NotificationDao notificationDao;
    private HomeCategoryPostDao homeCategoryPostDao;
    private HotTopicDao hotTopicDao;
    public BookmarkDao bookmarkDao;
    /**
     * Recommended paging state, shared by every post: page is the next page, endReached is set
     * after an empty response, and loading is true while a request is in flight.
     */
    private int page;
    private boolean endReached;
    private boolean loading;
    public AppConfig session;
    private CacheHelper cacheHelper;
    /**
     * Post id to an AtomicBoolean that stays true from a like or unlike tap until its request
     * settles; toggleLike creates the entries under a lock on this map.
     */
    public final HashMap clickLocks = new HashMap<>();
    private OkHttpClient httpClient;

    /**
     * Every DAO is fetched from the database once, and the fields reuse those instances;
     * CacheHelper is built over the same article DAO.
     */
    public PostRepository(EETWebService eetWebService, AiTestWebService aiTestWebService, YouMakerUser youMakerUser, PostDatabase database, OkHttpClient httpClient, Executor ioExecutor, Executor mainExecutor, YouMakerComment youMakerComment, NTDApi ntdApi, AppConfig session) {
        this.eetWebService = eetWebService;
        this.aiTestWebService = aiTestWebService;
        this.youMakerUser = youMakerUser;
        this.ioExecutor = ioExecutor;
        this.database = database;
        this.httpClient = httpClient;
        this.postDetailDao = database.rangeDao();
        this.postDao = database.articleDao();
        this.categoryDao = database.categoryDao();
        this.postAuthorDao = database.postAuthorDao();
        this.postCategoryDao = database.postCategoryDao();
        this.notificationDao = database.notificationDao();
        this.homeCategoryPostDao = database.homeCategoryPostDao();
        this.hotTopicDao = database.hotTopicDao();
        this.bookmarkDao = database.bookmarkDao();
        this.youMakerComment = youMakerComment;
        this.ntdApi = ntdApi;
        this.cacheHelper = new CacheHelper(postDao);
        this.mainExecutor = mainExecutor;
        this.session = session;
    }

    /**
     * The DAO write runs on ioExecutor, so this may be called from the main thread; it returns
     * before the write happens.
     */
    public void markNotificationsSeen() {
        ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                notificationDao.updateSeen(true);
            }
        });
    }

    /**
     * Mirrors markNotificationsSeen, passing false to the same DAO update.
     */
    public void markNotificationsUnseen() {
        ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                notificationDao.updateSeen(false);
            }
        });
    }

    /**
     * Runs the DAO calls on the calling thread, so callers keep it off the main thread. A stub
     * post is stored first when missing, so the bookmark row always has a post for postId. A new
     * bookmark row records position. An existing row keeps its stored position and only has
     * isBookmarked set and timestamp refreshed.
     */
    public void addPostFavorite(long postId, int position) {
        long userId = session.getCurrentUser().userId;
        Bookmark bookmark = bookmarkDao.findBookmark(userId,postId);
        Post existing = postDao.getById(postId);

        // Insert a minimal post if it isn't stored yet
        if (existing == null) {
            postDao.insert(new Post(postId));
        }

        if (bookmark == null) {
            Bookmark item = new Bookmark();
            item.accountId = userId;
            item.isBookmarked = true;
            item.postId = postId;
            item.lastReadPosition = position;
            item.timestamp = System.currentTimeMillis();
            bookmark = item;
        } else {
            bookmark.isBookmarked = true;
            bookmark.timestamp = System.currentTimeMillis();
        }

        bookmarkDao.upsert(bookmark);
    }

    /**
     * Unlike addPostFavorite, this stores no stub post or bookmark row first and runs on the
     * calling thread, so it is not suitable for the main thread.
     */
    public void setPostFavorite(long postId, boolean isFavorite) {
        long userId = session.getCurrentUser().userId;
        bookmarkDao.setBookmarked(userId, postId, isFavorite);
    }

    public LiveData getReadPosts() {
        return postDao.getLiveReadPosts();
    }

    /**
     * The read timestamp is wall-clock milliseconds at the time the io task runs, not when the
     * call was made.
     */
    public void markNotificationRead(long id) {
        ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                notificationDao.updateReadTimestamp(id, System.currentTimeMillis());
            }
        });
    }

    /**
     * Synchronous database read; toggleStoredLike treats a result of 1 as liked and anything else
     * as not liked.
     */
    public int getMyLike(long id) {
        return postDao.getMyLike(id);
    }

    /**
     * Results go to the shared loginLive, which is wrapped and returned at once. A network failure
     * posts a result with success set to false. An unsuccessful or empty response posts nothing.
     * resetLoginLive replaces the field, so wrappers returned earlier no longer receive results.
     */
    public LoginLive login(SignUpViewModel.LoginRequest req, boolean sandbox) {
        // The sandbox flag is sent as its string form, "true" or "false", in the second position.
        LoginRequest request = new LoginRequest("login", String.valueOf(sandbox), "false", req.email, req.password, "true");
        eetWebService.login(request).enqueue(new ResponseCallback<LoginResult>() {
            @Override
            public void onFailure(Call<LoginResult> call, Throwable t) {
                LoginResult errorResponse = new LoginResult();
                errorResponse.success = false;
                loginLive.postValue(errorResponse);
            }

            @Override
            public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                loginLive.postValue(response.body());
            }
        });
        return new LoginLive(loginLive);
    }

    /**
     * Signs in again from the stored sessionId alone; a failure, an unsuccessful reply or a reply
     * without data changes nothing, and only a full reply reaches session.saveUserSession.
     */
    public void loginWithToken(Account account) {
        LoginRequest request = (new LoginRequest.LoginRequestBuilder())
                .withSessionId(account.sessionId)
                .withRememberMe("true")
                .build();
        youMakerUser.login("www.dailypaepr.example", request).enqueue(new ResponseCallback<UserSessionResponse>() {
            @Override
            public void onFailure(Call<UserSessionResponse> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<UserSessionResponse> call, Response<UserSessionResponse> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                if (response.body().data == null) {
                    return;
                }
                session.saveUserSession(response.body().data);
            }
        });
    }

    public void deleteAllNotifications() {
        ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                notificationDao.markAllDeleted();
            }
        });
    }

    /**
     * Follows the same pattern as login: results go to the shared signUpLive, a network failure
     * posts success false, and an unsuccessful or empty reply posts nothing.
     */
    public SignUpLive signUp(SignUpViewModel.SignUpRequest req, boolean sandbox) {
        SignUpRequest request = new SignUpRequest("signup", String.valueOf(sandbox), req.email, null, req.firstName, req.lastName, req.password, "", "true");
        eetWebService.signUp(request).enqueue(new ResponseCallback<LoginResponse>() {
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                LoginResponse errorResponse = new LoginResponse();
                errorResponse.success = false;
                signUpLive.postValue(errorResponse);
            }

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                signUpLive.postValue(response.body());
            }
        });
        return new SignUpLive(signUpLive);
    }

    public ResetLive resetPassword(SignUpViewModel.ResetRequest request) {
        // Each request gets its own result, so a later visit never shows an earlier answer.
        resetPasswordLive = new MutableLiveData();
        eetWebService.resetPassword(request.email, "https://www.dailypaper.example?reset_password=", "www.dailypaper.example").enqueue(new ResponseCallback<SimpleResponse>() {
            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // A network failure shows up as success false, while an unsuccessful or bodiless
                // reply leaves the new LiveData with no value.
                SimpleResponse errorResponse = new SimpleResponse();
                errorResponse.success = false;
                resetPasswordLive.postValue(errorResponse);
            }

            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                resetPasswordLive.postValue(response.body());
            }
        });
        return new ResetLive(resetPasswordLive);
    }

    /**
     * A network failure posts an ErrorResponse with status set to "failed". An unsuccessful or empty
     * response posts nothing.
     */
    public VerifyLive changePassword(SignUpViewModel.VerifyRequest request) {
        changePasswordLive = new MutableLiveData();
        // The same password value fills both of the first two arguments, and the code from the
        // request goes last.
        youMakerUser.changePassword(request.password, request.password, request.code).enqueue(new ResponseCallback<ErrorResponse>() {
            @Override
            public void onFailure(Call<ErrorResponse> call, Throwable t) {
                ErrorResponse errorResponse = new ErrorResponse();
                errorResponse.status = "failed";
                changePasswordLive.postValue(errorResponse);
            }

            @Override
            public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                changePasswordLive.postValue(response.body());
            }
        });
        return new VerifyLive(changePasswordLive);
    }

    public void resetLoginLive() {
        loginLive = new MutableLiveData();
    }

    /**
     * Same role as resetLoginLive, but for sign-up: wrappers from earlier signUp calls keep the
     * replaced instance, and the next signUp posts to the new one.
     */
    public void resetSignUpLive() {
        signUpLive = new MutableLiveData();
    }

    /**
     * Starts a server sync whose callback discards the list. The returned LiveData comes from the
     * DAO, so server notifications show up once syncNotifications has written them on ioExecutor.
     */
    public LiveData getNotificationsLive() {
        syncNotifications(new Callback() {
            @Override
            public void onResult(Object data) {
                ignoreNotifications((List) data);
            }

            private void ignoreNotifications(List data) {

            }
        });
        return notificationDao.getLiveNotifications();
    }

    /**
     * Passes 1 as the read timestamp, the same value syncNotifications gives to notifications
     * older than a day on first load.
     */
    public void markAllNotificationsRead() {
        ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                notificationDao.markAllAsRead(1L);
            }
        });
    }

    /**
     * Each call makes a new LiveData and a new request. setValue must run on the main thread, so
     * it goes through mainExecutor. A failure or empty reply leaves the LiveData without a value.
     */
    public LiveData getNewsMenu() {
        MutableLiveData menuLive = new MutableLiveData();
        ntdApi.getNewsMenuList().enqueue(new ResponseCallback<List<NewsMenuEntry>>() {
            @Override
            public void onResponse(Call<List<NewsMenuEntry>> call, Response<List<NewsMenuEntry>> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                List<NewsMenuEntry> data = response.body();

                if (data == null) {
                    return;
                }

                mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        menuLive.setValue(data);
                    }
                });

            }

            @Override
            public void onFailure(Call<List<NewsMenuEntry>> call, Throwable t) {
            }
        });
        return menuLive;
    }

    /**
     * Like getNewsMenu, this returns a fresh LiveData per call that receives a value only when a
     * non-empty list arrives, and sets it on mainExecutor.
     */
    public LiveData getVodMenu() {
        MutableLiveData tabsLive = new MutableLiveData();
        ntdApi.getVodMenuList().enqueue(new ResponseCallback<List<VodMenuItem>>() {
            @Override
            public void onResponse(Call<List<VodMenuItem>> call, Response<List<VodMenuItem>> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                List<VodMenuItem> data = response.body();

                if (data == null) {
                    return;
                }
                List<TabItem> items = new ArrayList<>();
                // Only the children of each group become tabs, and the groups themselves are
                // skipped. Example: groups with 3 and 2 children give 5 tabs. Every group needs a
                // non-null children, and every child needs a non-null id, because id is unboxed.
                for (VodMenuItem group : data) {
                    for (VodMenuItem item : group.children) {
                        items.add(new TabItem(item.id.intValue(), item.name));
                    }
                }
                mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        tabsLive.setValue(items);
                    }
                });

            }

            @Override
            public void onFailure(Call<List<VodMenuItem>> call, Throwable t) {
            }
        });
        return tabsLive;
    }

    /**
     * Makes the same request as getNewsMenu, reduced to tabs built from id and name in server order.
     */
    public LiveData getNewsMenuItems() {
        MutableLiveData tabsLive = new MutableLiveData();
        ntdApi.getNewsMenuList().enqueue(new ResponseCallback<List<NewsMenuEntry>>() {
            @Override
            public void onResponse(Call<List<NewsMenuEntry>> call, Response<List<NewsMenuEntry>> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                List<NewsMenuEntry> data = response.body();

                if (data == null) {
                    return;
                }
                List<TabItem> items = new ArrayList<>();
                for (NewsMenuEntry entry : data) {
                    // id is unboxed with intValue, so every entry needs a non-null id or the
                    // callback throws before any tab is published.
                    items.add(new TabItem(entry.id.intValue(), entry.name));
                }
                mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        tabsLive.setValue(items);
                    }
                });

            }

            @Override
            public void onFailure(Call<List<NewsMenuEntry>> call, Throwable t) {
            }
        });
        return tabsLive;
    }

    /**
     * Same one-shot pattern as the menu loaders: the stream body is set on mainExecutor, and a
     * failure leaves the LiveData empty.
     */
    public LiveData getLiveStream() {
        MutableLiveData streamLive = new MutableLiveData();
        eetWebService.getLiveStreamJson().enqueue(new ResponseCallback<LiveStream>() {
            @Override
            public void onResponse(Call<LiveStream> call, Response<LiveStream> response) {
                LiveStream body = response.body();
                if (!response.isSuccessful()) {
                    return;
                }
                if (body == null) {
                    return;
                }
                mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        streamLive.setValue(body);
                    }
                });
            }

            @Override
            public void onFailure(Call<LiveStream> call, Throwable t) {
            }
        });
        return streamLive;
    }

    /**
     * Empty on purpose as the callback target of openSinglePost; the fetched body matters only
     * through what fetchSinglePost stores.
     */
    private static void ignoreResponse(RawSinglePostResponse data) {
    }

    /**
     * The fetch always runs and stores the post. With load set, openPost also resets the shared
     * recommended paging and requests this post's recommendations.
     */
    public void openSinglePost(Long postId, boolean load) {
        fetchSinglePost(postId, new Callback() {
            @Override
            public void onResult(Object data) {
                ignoreResponse((RawSinglePostResponse) data);
            }
        });
        if (load) {
            openPost(postId);
        }
    }

    /**
     * callback may be null, and every exit checks it. It gets the body as soon as the reply
     * arrives, before storeSingle has run on ioExecutor, so a database read made right away may
     * still see the old row. Failure, non-success and an empty body all pass null.
     */
    public void fetchSinglePost(long id, Callback callback) {
        ntdApi.getSinglePost(id).enqueue(
                new ResponseCallback<RawSinglePostResponse>() {
                    private void storeSingle(RawSinglePostResponse body) {
                        Post postEntity = postDao.getById(body.postId);
                        // A missing or still-new post is stored in full. A stored post only has
                        // its content_json rewritten as the JSON of content and its caption emptied;
                        // its other columns stay as they are. Both branches then request the comment count for the post's link.
                        if (postEntity == null || postEntity.isNew()) {
                            Post newPostEntity = body.toEntity();
                            postDao.insert(newPostEntity);
                            PostRepository.this.loadCommentCount(AndroidUtils.extractSiteSuffix(newPostEntity.link), body.postId);
                        } else {
                            String contentJson = (new Gson()).toJson(body.content);
                            postDao.updateContentJson(contentJson, "", body.postId);
                            PostRepository.this.loadCommentCount(AndroidUtils.extractSiteSuffix(postEntity.link), body.postId);
                        }

                        // Author and category links are written in both branches as separate DAO
                        // calls, outside any transaction.
                        postAuthorDao.insert(body.toAuthorEntities());
                        postCategoryDao.insert(body.toCategoryEntities());
                    }

                    @Override
                    public void onResponse(Call<RawSinglePostResponse> call, Response<RawSinglePostResponse> response) {
                        if (!response.isSuccessful()) {
                            if (callback != null) {
                                callback.onResult(null);
                            }
                            return;
                        }
                        RawSinglePostResponse body = response.body();
                        if (body == null) {
                            if (callback != null) {
                                callback.onResult(null);
                            }
                            return;
                        }
                        ioExecutor.execute(() -> storeSingle(body));
                        if (callback != null) {
                            callback.onResult(body);
                        }

                    }

                    @Override
                    public void onFailure(Call<RawSinglePostResponse> call, Throwable t) {
                        t.printStackTrace();
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                }
        );
    }

    /**
     * Resets the shared page to 1 before requesting, so the request is for page 1. The existing
     * list is then emptied in place, and searchPosts appends to that same object. If a request for
     * this keyword is already in flight, only the reset and the clear happen.
     */
    public SearchResult searchLive(String keyword) {
        searchPage = 1;
        searchPosts(keyword);
        MutableLiveData live = searchLiveData(keyword);
        List value = (List) live.getValue();
        if (value != null && !value.isEmpty()) {
            value.clear();
        }
        return new SearchResult(live);
    }

    /**
     * Requests the page in searchPage, which is shared with every other keyword. It does nothing
     * while this keyword already has a request in flight.
     */
    public void loadMoreSearch(String keyword) {
        searchPosts(keyword);
    }

    /**
     * Creates the keyword's LiveData on first use, so searchPosts and searchLive both work on the
     * same instance for a keyword.
     */
    private MutableLiveData searchLiveData(String keyword) {
        if (!searchLive.containsKey(keyword)) {
            searchLive.put(keyword, new MutableLiveData());
        }
        return (MutableLiveData) searchLive.get(keyword);
    }

    /**
     * Sets the keyword's flag before queueing and clears it on every exit: non-success, null list,
     * success or IOException. searchPage advances only after a page is added. Example: a first
     * page of 10 items leaves 10 in the list and searchPage at 2, and the next call appends page
     * 2.
     */
    private void searchPosts(String keyword) {
        if (isSearchLoading(keyword)) {
            return;
        }
        putSearchLoading(keyword, true);
        MutableLiveData live = searchLiveData(keyword);
        List data = (List) live.getValue();
        if (data == null) {
            data = new ArrayList();
        }
        List finalData = data;
        ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // execute() blocks, which is acceptable only because this already runs on
                // ioExecutor.
                Call<List<PostListItem>> postList = ntdApi.getSearchPosts(keyword, searchPage);
                try {
                    Response<List<PostListItem>> response = postList.execute();
                    List<PostListItem> list = response.body();
                    List items = new ArrayList();
                    if (!response.isSuccessful()) {
                        putSearchLoading(keyword, false);
                        return;
                    }
                    if (list == null) {
                        putSearchLoading(keyword, false);
                        return;
                    }
                    for (PostListItem item : list) {
                        // Each item is copied into a RawPostSearchResult holding six fields: id,
                        // title, publish date, two thumbnails and the featured video URL.
                        RawPost post = new RawPostSearchResult();
                        post.postId = item.postId;
                        post.title = item.title;
                        post.publishDate = item.publishDate;
                        post.thumbnailUrl = item.thumbnailUrl;
                        post.thumbnailSmallUrl = item.thumbnailSmallUrl;
                        post.featuredVideoUrl = item.featuredVideoUrl;
                        items.add(post);
                    }
                    // The list is extended on the io thread, and the same object is then handed to
                    // setValue through mainExecutor.
                    finalData.addAll(items);
                    mainExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            live.setValue(finalData);
                        }
                    });
                    searchPage++;
                    putSearchLoading(keyword, false);
                } catch (IOException e) {
                    e.printStackTrace();
                    putSearchLoading(keyword, false);
                }
            }
        });
    }

    private void putSearchLoading(String keyword, boolean value) {
        searchLoading.put(keyword, value);
    }

    /**
     * A keyword never searched has no entry and counts as not loading.
     */
    private boolean isSearchLoading(String keyword) {
        Boolean result = (Boolean) searchLoading.get(keyword);
        if (result == null) {
            return false;
        }
        return result;
    }

    /**
     * Keeps one LiveData per post, reused on later calls so the list persists between openings.
     */
    public MutableLiveData getRecommendedLive(Long postId) {
        // Keyed by the boxed Long, so equal ids from different calls map to the same LiveData.
        if (!recommendedByPost.containsKey(postId)) {
            recommendedByPost.put(postId, new MutableLiveData());
        }
        return (MutableLiveData) recommendedByPost.get(postId);
    }

    /**
     * page and endReached are shared by all posts, so opening any post also re-enables loading for
     * whichever post is opened next.
     */
    public void openPost(long id) {
        page = 1;
        endReached = false;
        loadRecommended(id);
    }

    public void loadRecommended(long id) {
        // Allows one request at a time, nothing after an empty response, and only the first page.
        // After a successful load, loadRecommended does nothing until openPost resets page to 1.
        // loading and endReached are shared by all posts; openPost clears endReached as it resets page.
        if (loading) {
            return;
        }
        if (endReached) {
            return;
        }
        if (page > 1) {
            return;
        }
        loading = true;
        MutableLiveData recommendedLive = getRecommendedLive(id);
        // Reuses the post's existing list object. The guard above means page is always 1 here, so
        // a reopened post has its old list cleared before the new results arrive.
        List data = (List) recommendedLive.getValue();
        if (data == null) {
            data = new ArrayList();
        } else if (page == 1) {
            data.clear();
        }
        List finalData = data;
        ntdApi.getRecommendedPosts(id).enqueue(new ResponseCallback<List<PostListItem>>() {
            @Override
            public void onResponse(Call<List<PostListItem>> call, Response<List<PostListItem>> response) {
                List<PostListItem> data = response.body();
                List<RawPostRecommended> items = new ArrayList<>();
                if (!response.isSuccessful()) {
                    loading = false;
                    return;
                }
                if (data == null) {
                    loading = false;
                    return;
                }
                for (PostListItem item : data) {
                    RawPostRecommended post = new RawPostRecommended();
                    post.postId = item.postId;
                    post.appTopId = item.appTopId;
                    post.title = item.title;
                    post.description = item.description;
                    post.featuredVideoUrl = item.featuredVideoUrl;
                    post.publishDate = item.publishDate;
                    post.updatedDate = item.updatedDate;
                    post.link = item.link;
                    post.thumbnailUrl = item.thumbnailUrl;
                    post.thumbnailSmallUrl = item.thumbnailSmallUrl;
                    post.desc = item.desc;
                    // A null desc becomes an empty string, so code reading the recommended items
                    // does not have to null-check it.
                    if (post.desc == null) {
                        post.desc = "";
                    }
                    items.add(post);
                }
                // An empty reply stores nothing and sets endReached, but finalData is still
                // published below, so observers see an empty list.
                if (data.isEmpty()) {
                    endReached = true;
                } else {
                    ioExecutor.execute(new Runnable() {
                        private void storeRecommended(List<Post> posts, List authorLinks) {
                            postDao.insertAll(posts);
                            postAuthorDao.insert(authorLinks);
                        }

                        @Override
                        public void run() {
                            List<Post> posts = new ArrayList();
                            List authorLinks = new ArrayList();
                            for (PostListItem item : data) {
                                // One DAO lookup per item on the io thread; the results decide
                                // which items become new rows.
                                Post post = postDao.getById(item.getId());
                                PostWithStats stats = new PostWithStats();
                                // Posts already stored only take over their read stats
                                if (post != null && !post.isNew()) {
                                    if (post.stats != null) {
                                        stats.readCount = post.stats.readCount;
                                        stats.myRead = post.stats.myRead;
                                        item.stats = stats;
                                    }
                                    continue;
                                }
                                Post entity = item.toPost();
                                posts.add(entity);
                                authorLinks.addAll(item.toAuthorLinks());
                            }
                            // Posts and author links are written in one transaction, so observers
                            // never see a new post without its authors.
                            database.runInTransaction(() -> storeRecommended(posts, authorLinks));
                        }
                    });
                }
                finalData.addAll(items);
                // The list is republished and page becomes 2, which makes the page guard block
                // further loads until openPost runs.
                recommendedLive.setValue(finalData);
                page++;
                loading = false;
            }

            @Override
            public void onFailure(Call<List<PostListItem>> call, Throwable t) {
                loading = false;
                t.printStackTrace();
            }
        });
    }


    public LiveData getLikeCountLive(long id) {
        return postDao.getLiveLikeCount(id);
    }

    /**
     * The initial false matters because isTermLoading unboxes the value; a LiveData without a
     * value would make that cast throw.
     */
    private MutableLiveData termLiveData(int termId) {
        if (!termLive.containsKey(termId)) {
            MutableLiveData liveData = new MutableLiveData();
            liveData.setValue(false);
            termLive.put(termId, liveData);
        }
        return (MutableLiveData) termLive.get(termId);
    }

    private boolean isTermLoading(int termId) {
        MutableLiveData termLive = termLiveData(termId);
        return (Boolean) termLive.getValue();
    }

    /**
     * true uses setValue, which takes effect at once but requires the main thread. false uses
     * postValue because it is cleared from ioExecutor, so isTermLoading keeps returning true until
     * the main thread applies the posted value.
     */
    private void setTermLoading(int termId, boolean value) {
        MutableLiveData termLive = termLiveData(termId);
        if (value) {
            termLive.setValue(true);
        } else {
            termLive.postValue(false);
        }
    }

    public LiveData getCommentCountLive(long id) {
        return postDao.getLiveCommentCount(id);
    }

    /**
     * A myRead of 0 only updates the read count, and any other value goes to updateReadStatus.
     * postReadProgress passes the server's readCount and myRead here, so a myRead of 0 takes the
     * first path.
     */
    public void saveReadStats(int readCount, int myRead, long id) {
        ioExecutor.execute(() -> saveReadStatsAsync(readCount, myRead, id));
    }

    private void saveReadStatsAsync(int readCount, int myRead, long id) {
        if (myRead == 0) {
            postDao.updateReadCount(readCount, id);
        } else {
            postDao.updateReadStatus(readCount, myRead, id);
        }
    }

    /**
     * Publishes body.channels exactly as received, which may itself be null; only a missing body
     * or an unsuccessful reply leaves the LiveData untouched.
     */
    public LiveData getChannelList() {
        MutableLiveData channelsLive = new MutableLiveData();
        ntdApi.getChannelList().enqueue(new ResponseCallback<ChannelListResponse>() {
            @Override
            public void onResponse(Call<ChannelListResponse> call, Response<ChannelListResponse> response) {
                ChannelListResponse body = response.body();
                if (!response.isSuccessful()) {
                    return;
                }
                if (body == null) {
                    return;
                }
                mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        channelsLive.setValue(body.channels);
                    }
                });
            }

            @Override
            public void onFailure(Call<ChannelListResponse> call, Throwable t) {
            }
        });
        return channelsLive;
    }

    /**
     * Same one-shot pattern: a fresh LiveData per schedule id, set on mainExecutor when a body
     * arrives.
     */
    public LiveData getLiveSchedule(String scheduleId) {
        MutableLiveData scheduleLive = new MutableLiveData();
        ntdApi.getLiveScheduleById(scheduleId).enqueue(new ResponseCallback<ChannelDetail>() {
            @Override
            public void onResponse(Call<ChannelDetail> call, Response<ChannelDetail> response) {
                ChannelDetail body = response.body();
                if (!response.isSuccessful()) {
                    return;
                }
                if (body == null) {
                    return;
                }
                mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        scheduleLive.setValue(body);
                    }
                });
            }

            @Override
            public void onFailure(Call<ChannelDetail> call, Throwable t) {
            }
        });
        return scheduleLive;
    }

    /**
     * Moves both read updates onto ioExecutor, so it may be called from the main thread.
     */
    public void markPostReadInBackground(long id) {
        ioExecutor.execute(() -> markPostRead(id));
    }

    /**
     * The two updates are not in one transaction, so observers can briefly see the state between
     * them.
     */
    private void markPostRead(long id) {
        postDao.incrementReadCount(id);
        postDao.markRead(id);
    }

    /**
     * The local share count changes only after the server replies with data, and it takes the
     * server's count rather than adding one locally; failures are ignored.
     */
    public void sharePost(long postId) {
        aiTestWebService.postShare("www.videonews.example", session.getToken(), postId).enqueue(new ResponseCallback<ShareResponse>() {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                ShareResponse body = response.body();
                if (!response.isSuccessful()) {
                    return;
                }
                if (body == null) {
                    return;
                }
                if (body.data == null) {
                    return;
                }
                ioExecutor.execute(new Runnable() {
                    private void applyShare(ShareStatsPost stats) {
                        postDao.updateShareCount(stats.shareCount, stats.getId());
                    }

                    @Override
                    public void run() {
                        applyShare(body.data);
                    }
                });
            }

            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Toggles from the stored state. This runs on the io thread because getMyLike reads the
     * database synchronously.
     */
    private void toggleStoredLike(long postId) {
        // 1 means the post is liked already, so the click removes the like
        if (getMyLike(postId) == 1) {
            unlikePost(postId);
        } else {
            likePost(postId);
        }
    }

    /**
     * Writes the server's counts back through saveReadStats.
     */
    public void postReadProgress(long id, long duration, float progress) {
        aiTestWebService.postRead("www.videonews.example", session.getToken(), id, duration, progress).enqueue(new ResponseCallback<ReadResponse>() {
            @Override
            public void onResponse(Call<ReadResponse> call, Response<ReadResponse> response) {
                ReadResponse body = response.body();
                if (!response.isSuccessful()) {
                    return;
                }
                if (body == null) {
                    return;
                }
                if (body.data == null) {
                    return;
                }
                saveReadStats(body.data.readCount, body.data.myRead, body.data.getId());
            }

            @Override
            public void onFailure(Call<ReadResponse> call, Throwable t) {

            }
        });
    }

    private void likePost(long postId) {
        // The flag was created by toggleLike before this runs. The handlers below set it back
        // to false so that later taps are accepted.
        AtomicBoolean clickLock = (AtomicBoolean) clickLocks.get(postId);
        // The lock is set back to false in every outcome: each failure branch releases it
        // directly, and the success path releases it only after the DAO write, so the next tap
        // reads the updated like state.
        aiTestWebService.postLike("www.videonews.example", session.getToken(), postId).enqueue(new ResponseCallback<LikeResponse>() {
            private void applyLike(LikeStatsPost stats) {
                // Passes 1, the value toggleStoredLike treats as liked, so the next tap on this post
                // unlikes it.
                postDao.updateLikeStatus(stats.likeCount, stats.getId(), 1);
                clickLock.set(false);
            }

            @Override
            public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {
                LikeResponse body = response.body();
                if (!response.isSuccessful()) {
                    clickLock.set(false);
                    return;
                }
                if (body == null) {
                    clickLock.set(false);
                    return;
                }
                if (body.data == null) {
                    clickLock.set(false);
                    return;
                }
                ioExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        applyLike(body.data);
                    }
                });
            }

            @Override
            public void onFailure(Call<LikeResponse> call, Throwable t) {
                clickLock.set(false);
            }
        });
    }

    /**
     * The synchronized block makes sure one AtomicBoolean exists per post. compareAndSet lets only
     * one toggle through until the request settles. Example: two quick taps, where the first flips
     * false to true and queues toggleStoredLike, and the second finds true and is dropped, not
     * queued.
     */
    public void toggleLike(long id) {
        synchronized (clickLocks) {
            if (clickLocks.get(id) == null) {
                clickLocks.put(id, new AtomicBoolean(false));
            }
        }
        AtomicBoolean flag = (AtomicBoolean) clickLocks.get(id);
        if (flag.compareAndSet(false, true)) {
            ioExecutor.execute(() -> toggleStoredLike(id));
        }
    }

    /**
     * Mirrors likePost: the DAO call stores 0 as the like status, and the same lock is released on
     * every failure path or after the write.
     */
    private void unlikePost(long postId) {
        AtomicBoolean clickLock = (AtomicBoolean) clickLocks.get(postId);
        aiTestWebService.postUnlike("www.videonews.example", session.getToken(), postId).enqueue(new ResponseCallback<LikeStatusResponse>() {
            private void applyUnlike(LikeStatsPost stats) {
                postDao.updateLikeStatus(stats.likeCount, stats.getId(), 0);
                clickLock.set(false);
            }

            @Override
            public void onResponse(Call<LikeStatusResponse> call, Response<LikeStatusResponse> response) {
                LikeStatusResponse body = response.body();
                if (!response.isSuccessful()) {
                    clickLock.set(false);
                    return;
                }
                if (body == null) {
                    clickLock.set(false);
                    return;
                }
                if (body.data == null) {
                    clickLock.set(false);
                    return;
                }
                ioExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        applyUnlike(body.data);
                    }
                });
            }

            @Override
            public void onFailure(Call<LikeStatusResponse> call, Throwable t) {
                clickLock.set(false);
            }
        });
    }

    /**
     * Loads the next page from pageNumbers for the term, so requestTermPostsLive must have seeded
     * that term first; otherwise the page lookup unboxes null and the io task throws.
     */
    public void loadTermPosts(CategoryViewModel.Request request) {
        requestTermPosts(request.termId, request.visibleOnly);
    }

    /**
     * Starts the term at page 1. It returns the stored posts for accountId and termId, the term's
     * loading flag and the shared errorLive. Posts arrive through the database, not through the
     * request.
     */
    public TermPostsResult requestTermPostsLive(CategoryViewModel.Request request) {
        pageNumbers.put(request.termId, 1);
        requestTermPosts(request.termId, request.visibleOnly);
        LiveData posts = getPostsByTerm(request.accountId, request.termId);
        MutableLiveData termLive = termLiveData(request.termId);
        return new TermPostsResult(posts, termLive, errorLive);
    }

    private LiveData getPostsByTerm(long accountId, int termId) {
        return homeCategoryPostDao.getPosts(accountId, termId);
    }

    private LiveData getTopicsSource() {
        return hotTopicDao.getAll();
    }

    /**
     * Starts a refresh and returns the DAO LiveData at once, so stored topics show until the
     * refreshed set replaces them.
     */
    public LiveData getHotTopicsLive() {
        loadHotTopics();
        return getTopicsSource();
    }

    /**
     * Must be called on the main thread because setTermLoading(true) uses setValue. A second
     * request for a term that is still loading is dropped, while other terms load independently.
     */
    private void requestTermPosts(int termId, boolean visibleOnly) {
        if (isTermLoading(termId)) {
            return;
        }
        setTermLoading(termId, true);
        errorLive.postValue(null);
        ioExecutor.execute(() -> loadTermPosts(termId, visibleOnly));
    }

    /**
     * Failures and empty replies keep the stored topics as they are.
     */
    private void loadHotTopics() {
        eetWebService.getHotTopics().enqueue(new ResponseCallback<List<MenuEntry>>() {
            private void storeTopics(List topics) {
                // Delete and insert run in one transaction, so observers never see an empty table
                // between them.
                hotTopicDao.deleteAll();
                hotTopicDao.insertAll(topics);
            }

            private void storeInBackground(List topics) {
                database.runInTransaction(() -> storeTopics(topics));
            }

            @Override
            public void onResponse(Call<List<MenuEntry>> call, Response<List<MenuEntry>> response) {
                List<MenuEntry> body = response.body();
                if (!response.isSuccessful()) {
                    return;
                }
                if (body == null) {
                    return;
                }
                List topics = new ArrayList<>();
                for (int i = 0; i < body.size(); i++) {
                    // The index i is passed along, so each topic carries its position in server
                    // order.
                    topics.add(body.get(i).toHotTopic(i));
                }
                ioExecutor.execute(() -> storeInBackground(topics));
            }

            @Override
            public void onFailure(Call<List<MenuEntry>> call, Throwable t) {
            }
        });
    }

    /**
     * Rows marked deleted here stay deleted through later syncs, because syncNotifications skips
     * stored deleted items.
     */
    public void deleteNotifications(List ids) {
        ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                notificationDao.markDeleted(ids);
            }
        });
    }

    /**
     * url is the site suffix taken from a post link by the callers; the returned count is written
     * for id on ioExecutor, and failures leave the stored count unchanged.
     */
    public void loadCommentCount(String url, long id) {
        youMakerComment.getCommentCount("remark", url).enqueue(new ResponseCallback<CommentCountResponse>() {

            private void applyCount(CommentCountResponse response, long id) {
                postDao.updateCommentCount(response.count, id);
            }

            @Override
            public void onResponse(Call<CommentCountResponse> call, Response<CommentCountResponse> response) {
                CommentCountResponse body = response.body();
                if (!response.isSuccessful()) {
                    return;
                }
                if (body == null) {
                    return;
                }
                ioExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        applyCount(body, id);
                    }
                });
            }

            @Override
            public void onFailure(Call<CommentCountResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Posts with an empty link are left out of the request. Example: three posts, one with an
     * empty link, send a two-element JSON array. Replies are matched back to posts by the id
     * parsed from each URL, not by position.
     */
    public void loadCommentCounts(List<Post> posts) {
        List<String> links = new ArrayList<>();
        for (Post entity : posts) {
            if (!TextUtils.isEmpty(entity.link)) {
                links.add(AndroidUtils.extractSiteSuffix(entity.link));
            }
        }
        JSONArray jsonArray = new JSONArray(links);
        // The link suffixes go out as a JSON array in the request body with a UTF-8 JSON media
        // type.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonArray.toString()
        );
        youMakerComment.getCommentCounts("remark", requestBody).enqueue(new ResponseCallback<List<CommentCountItem>>() {
            private void applyCounts(List<CommentCountItem> data) {
                List<PostCommentCount> counts = new ArrayList();
                for (CommentCountItem item : data) {
                    // Entries with no URL, or whose trailing id fails to parse, are skipped, so
                    // one bad entry does not stop the rest from being saved.
                    if (item.url == null || item.url.isEmpty()) {
                        continue;
                    }
                    try {
                        long id = AndroidUtils.parseTrailingId(item.url);
                        counts.add(new PostCommentCount(id, item.count));
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                }
                postDao.updateAll(counts);
            }

            @Override
            public void onResponse(Call<List<CommentCountItem>> call, Response<List<CommentCountItem>> response) {
                List<CommentCountItem> data = response.body();
                if (!response.isSuccessful()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                ioExecutor.execute(() -> applyCounts(data));
            }

            @Override
            public void onFailure(Call<List<CommentCountItem>> call, Throwable t) {
            }
        });
    }

    public LiveData getMyLikeLive(long id) {
        return postDao.getLiveMyLike(id);
    }

    /**
     * Callers cast the Object to what they expect; fetchSinglePost and syncNotifications pass null
     * to signal that nothing usable arrived.
     */
    public interface Callback {
        void onResult(Object object);
    }

    /**
     * Builds the entity from the reply without storing it. callback must be non-null because it is
     * called unchecked. Unsuccessful or empty replies pass null, and a network failure never calls
     * it.
     */
    public void fetchPostWrapper(long id, Callback callback) {
        ntdApi.getSinglePost(id).enqueue(
                new ResponseCallback<RawSinglePostResponse>() {
                    @Override
                    public void onResponse(Call<RawSinglePostResponse> call, Response<RawSinglePostResponse> response) {
                        RawSinglePostResponse body = response.body();
                        if (!response.isSuccessful()) {
                            callback.onResult(null);
                            return;
                        }
                        if (body == null) {
                            callback.onResult(null);
                            return;
                        }
                        callback.onResult(new PostWrapper(body.toEntity()));
                    }

                    @Override
                    public void onFailure(Call<RawSinglePostResponse> call, Throwable t) {
                    }
                }
        );
    }

    /**
     * setValue requires the main thread, so this relies on the fetch callback running there. An
     * unsuccessful reply sets null, and a network failure leaves no value.
     */
    public LiveData getPostWrapperLive(long postId) {
        MutableLiveData wrapperLive = new MutableLiveData();
        fetchPostWrapper(postId, new Callback() {
            @Override
            public void onResult(Object object) {
                setWrapper((PostWrapper) object);
            }

            public void setWrapper(PostWrapper wrapper) {
                wrapperLive.setValue(wrapper);
            }
        });
        return wrapperLive;
    }

    private void loadTermPosts(int termId, boolean visibleOnly) {
        try {
            // Unboxes the stored page number, so the term needs an entry in pageNumbers before
            // this runs.
            int pageNumber = (Integer) pageNumbers.get(termId);
            // -999 stands for the top posts list
            Response<PostListResponse> response = termId == -999 ? ntdApi.getTopPostList().execute() : ntdApi.getTermPostsList(termId, pageNumber).execute();
            if (!response.isSuccessful()) {
                try {
                    // The server's error body text, or "unknown error" when there is none, goes to
                    // the shared errorLive.
                    String error = response.errorBody() != null ? response.errorBody().string() : "unknown error";
                    errorLive.postValue(error);
                } catch (IOException e) {
                    // an unreadable error body is not reported
                }
                setTermLoading(termId, false);
                return;
            }
            PostListResponse data = response.body();
            if (data == null) {
                setTermLoading(termId, false);
                return;
            }
            List postIds = new ArrayList();
            // postIds and filteredItems are filled together, so they keep the same order and
            // length whether or not visibleOnly filters anything.
            List filteredItems = new ArrayList(data.posts.size());
            List<PostListItem> postListItems = data.posts;
            for (PostListItem item : postListItems) {
                if (visibleOnly) {
                    if (item.isVisible()) {
                        filteredItems.add(item);
                        postIds.add(item.postId);
                    }
                } else {
                    filteredItems.add(item);
                    postIds.add(item.postId);
                }
            }
            // A blocking stats call on the io thread; on any failure it returns an empty list and
            // no stats are attached.
            List<PostWithStats> counts = fetchPostCounts(postIds);
            // Stats are paired by index and used only when the ids match. Example: 5 items with 4
            // stats runs 4 times, and a stat out of position leaves that item without stats.
            for (int i = 0; i < filteredItems.size() && i < counts.size(); i++) {
                PostListItem item = (PostListItem) filteredItems.get(i);
                PostWithStats stats = counts.get(i);
                if (item.getId() == stats.getId()) {
                    item.stats = stats;
                }
            }
            List postKeys = new ArrayList();
            for (Long id : (List<Long>) postIds) {
                postKeys.add(new HomeCategoryPost(termId, id));
            }
            List posts = new ArrayList();
            List authorLinks = new ArrayList();
            for (PostListItem item : (List<PostListItem>) filteredItems) {
                posts.add(item.toPost());
                authorLinks.addAll(item.toAuthorLinks());
            }
            // Keeps the stored like, read and share state on posts that already exist, so a list
            // refresh does not reset what the user did.
            mergePostStates(postDao.getByIds(postIds), posts);
            database.runInTransaction(new Runnable() {
                @Override
                public void run() {
                    // Page 1 clears the term's post links first, so a fresh load replaces the
                    // list, while later pages append to it.
                    if (pageNumber == 1) {
                        homeCategoryPostDao.deleteByCategoryId(termId);
                        homeCategoryPostDao.getPostIdsByCategoryId(termId);
                    }
                    // The category row is stored before the link rows that point to it.
                    categoryDao.insert(new Category(termId));
                    postDao.insertAll(posts);
                    postAuthorDao.insert(authorLinks);
                    homeCategoryPostDao.insertAll(postKeys);
                    // Only enqueues the count request; the counts are written later on ioExecutor,
                    // after this transaction has finished.
                    loadCommentCounts(posts);
                }
            });
            // The page number advances only after the page was stored, so a failed page is
            // requested again on the next call.
            pageNumbers.put(termId, pageNumber + 1);
            setTermLoading(termId, false);
        } catch (IOException error) {
            errorLive.postValue(error.getMessage());
            setTermLoading(termId, false);
            error.printStackTrace();
        } finally {
            // Runs on every exit, including unchecked exceptions, so a term can never stay marked
            // as loading.
            setTermLoading(termId, false);
        }
    }

    /**
     * Carries likeCount, myRead and shareCount from stored rows into the new entities by id, while
     * readCount keeps the server value. Example: a stored likeCount of 7 replaces the incoming
     * one. Posts not yet stored keep their converted stats, and matched entities need non-null
     * stats.
     */
    private void mergePostStates(List storedPosts, List posts) {
        HashMap<Long, PostStats> stateMap = new HashMap<>();

        for (Post post : (List<Post>) storedPosts) {
            stateMap.put(post.id, post.stats);
        }

        for (Post entity : (List<Post>) posts) {
            PostStats storedStats = stateMap.get(entity.id);
            if (storedStats != null) {
                entity.stats.likeCount = storedStats.likeCount;
                entity.stats.myRead = storedStats.myRead;
                entity.stats.shareCount = storedStats.shareCount;
            }
        }
    }

    /**
     * Blocking, so callers must run it off the main thread. Ids are sent comma-joined, so [12, 34]
     * becomes "12,34". Every failure returns an empty list rather than throwing.
     */
    public List fetchPostCounts(List<Long> postIds) {
        List counts = new ArrayList();
        try {
            Response<PostStatsResponse> response = aiTestWebService.getPostCount("www.videonews.example", session.getToken(), TextUtils.join(",", postIds)).execute();
            PostStatsResponse body = response.body();
            if (response.isSuccessful() && body != null &&
                    body.data != null) {
                counts.addAll(body.data);
            }
            return counts;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return counts;
    }

    /**
     * A position of 0 is ignored before any thread hop.
     */
    public void saveVideoPosition(long id, long position) {
        if (position == 0) {
            return;
        }
        ioExecutor.execute(() -> saveInBackground(id, position));
    }

    private void saveInBackground(long id, long position) {
        database.runInTransaction(() -> storeVideoPosition(id, position));
    }

    /**
     * Runs inside a transaction, so the lookups and inserts act on one consistent state. A post
     * row is created first if missing. A position of -1 stores position 0, and a positive value is
     * stored as is. Any other negative value creates a new history row without a position, or
     * leaves an existing one untouched.
     */
    private void storeVideoPosition(long id, long position) {
        long userId = session.getCurrentUser().userId;
        Bookmark bookmark = bookmarkDao.findBookmark(userId, id);
        Post postEntity = postDao.getById(id);
        if (postEntity == null) {
            postEntity = new Post(id);
            postDao.insert(postEntity);
        }
        // -1 resets the stored position to 0
        if (bookmark == null) {
            Bookmark item = new Bookmark();
            item.accountId = userId;
            // A row created here is not a favorite, so a video position alone does not make a
            // bookmark; addPostFavorite later flips isBookmarked and keeps this row's position.
            item.isBookmarked = false;
            item.postId = id;
            if (position == -1) {
                item.videoPosition = 0;
            } else if (position > 0) {
                item.videoPosition = position;
            }
            bookmarkDao.upsert(item);
        } else if (position == -1) {
            bookmarkDao.setVideoPosition(userId, id, 0);
        } else if (position > 0) {
            bookmarkDao.setVideoPosition(userId, id, position);
        }
    }

    /**
     * Reads the current user's id on the calling thread, so the returned LiveData is tied to
     * whoever is signed in at call time.
     */
    public LiveData getPostDetail(Long id) {
        long userId = session.getCurrentUser().userId;
        return postDetailDao.getLivePost(userId, id);
    }

    /**
     * The token fills the first two arguments. The callback gets body.data as soon as the reply
     * arrives, before the io task has written anything. A network failure passes null, and an
     * unsuccessful or empty reply calls nothing.
     */
    public void syncNotifications(Callback callback) {
        aiTestWebService.getNotifications(session.getToken(), session.getToken(), "videonews.example").enqueue(new ResponseCallback<NotificationsResponse>() {
            @Override
            public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                NotificationsResponse body = response.body();
                if (body == null) {
                    return;
                }
                ioExecutor.execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                List<NotificationEntity> data = body.toNotificationEntities();
                                // An empty table selects the first-load branch, and any stored row
                                // selects the merge branch that keeps local state.
                                boolean isNotificationEmpty = notificationDao.getCount() <= 0;
                                if (!isNotificationEmpty) {
                                    for (NotificationEntity item : data) {
                                        NotificationEntity oldItem = notificationDao.getById(item.id);
                                        if (oldItem == null) {
                                            notificationDao.insert(item);
                                            continue;
                                        } else if (oldItem.id == 2299018) {
                                            if (item.publishDate > oldItem.publishDate || oldItem.deleted) {
                                                notificationDao.insert(item);
                                            }
                                            continue;
                                        }
                                        // A deleted item stays deleted. Any other stored item
                                        // keeps its readTimestamp and seen values while the rest is
                                        // refreshed from the server.
                                        if (oldItem.deleted) {
                                            continue;
                                        }
                                        item.readTimestamp = oldItem.readTimestamp;
                                        item.seen = oldItem.seen;
                                        notificationDao.insert(item);
                                    }
                                } else {
                                    // Nothing stored yet: flag notifications older than one day
                                    Calendar today = Calendar.getInstance();
                                    // The cutoff is in seconds: now in milliseconds minus
                                    // 86,400,000, divided by 1000. Example: a now of 100,000,000
                                    // ms gives (100,000,000 − 86,400,000) / 1000 = 13,600, and
                                    // items published before that count as read.
                                    long yesterdayTimestamp = (today.getTimeInMillis() - 24 * 60 * 60 * 1000) / 1000;
                                    for (NotificationEntity item : data) {
                                        if (item.getPublishTime() < yesterdayTimestamp) {
                                            // 1 is the same read timestamp
                                            // markAllNotificationsRead writes, so these items
                                            // count as read.
                                            item.readTimestamp = 1;
                                        }
                                        notificationDao.insert(item);
                                    }
                                }
                            }
                        }
                );
                callback.onResult(body.data);
            }

            @Override
            public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onResult(null);
            }
        });
    }

}
