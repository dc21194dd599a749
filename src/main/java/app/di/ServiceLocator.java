/*
 * Lazily builds one process-wide set of shared objects: the Room database, one OkHttp client, a
 * three-thread IO pool, a main-thread executor, the Retrofit services and, on top of them,
 * AppConfig and PostRepository. getInstance must be called first; everything else is read from
 * that single instance. Screens get view-model factories here, each wired to the same repository
 * and AppConfig, so all screens share one cache and one session. The asset and YouTube services
 * are built anew on each request.
 */
package app.di;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.Room;

import app.feed.CategoryViewModel;
import app.feed.ChannelViewModel;
import app.network.ResponseCallback;
import app.posts.repo.AppConfig;
import app.posts.repo.PostRepository;
import article.ArticleViewModelFactory;
import channels.Channel;
import notifications.NotificationsViewModelFactory;
import stream.LiveStreamViewModel;
import app.prefs.AppPrefs;

import com.lorlevex.news.R;
import com.lorlevex.news.db.PostDatabase;
import com.lorlevex.news.features.login.SignUpViewModelFactory;
import com.lorlevex.news.server.AiTestWebService;
import com.lorlevex.news.server.EETWebService;
import com.lorlevex.news.server.NTDApi;
import com.lorlevex.news.server.YouMakerAssets;
import com.lorlevex.news.server.YouMakerComment;
import com.lorlevex.news.server.YouMakerUser;
import com.lorlevex.news.server.YoutubeApi;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Creates the app's shared objects once and hands them to the screens that ask for them. */
public class ServiceLocator {
    /**
     * Set once by getInstance under the class lock and never cleared.
     */
    private static ServiceLocator instance;

    private final Context context;
    private final PostDatabase database;
    private final OkHttpClient httpClient;
    private final Executor ioExecutor;
    private final Executor mainExecutor;
    private final String baseUrl;
    private final AiTestWebService aiTestWebService;
    private final AppConfig appConfig;
    private final PostRepository postRepository;

    /**
     * The services live below the "server_url" setting (default: the server_url string), each under
     * its own path. Retrofit delivers every callback on the main thread.
     */
    private ServiceLocator(Context context) {
        this.context = context;
        // Main-thread queries are allowed because AppConfig reads and writes accounts on whatever
        // thread calls it.
        database = Room.databaseBuilder(context, PostDatabase.class, "posts.db").allowMainThreadQueries().build();
        httpClient = new OkHttpClient();
        // Three threads handed to the repository for background work.
        ioExecutor = Executors.newFixedThreadPool(3);
        // Handler.post matches Executor.execute, so this executor queues each task on the main
        // looper.
        mainExecutor = new Handler(Looper.getMainLooper())::post;
        // Read once at construction; since the instance is never rebuilt, a changed server_url
        // takes effect only in a new process.
        baseUrl = context.getSharedPreferences("EETNewsAppPrefs", Context.MODE_PRIVATE)
                .getString("server_url", context.getString(R.string.server_url));
        // Kept in a field because registerFcmToken uses this same service object as the
        // repository.
        aiTestWebService = create("ai/", AiTestWebService.class);
        appConfig = new AppConfig(context, database.accountDao());
        // Every argument must exist at this point, which is why the database, client, executors
        // and appConfig are set above.
        postRepository = new PostRepository(create("eet/", EETWebService.class), aiTestWebService,
                create("user/", YouMakerUser.class), database, httpClient, ioExecutor, mainExecutor,
                create("comment/", YouMakerComment.class), create("ntd/", NTDApi.class), appConfig);
    }

    public static synchronized ServiceLocator getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds an activity a caller
            // passed in.
            instance = new ServiceLocator(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Each call builds a new Retrofit; path is appended directly, so server_url must end in '/',
     * and Retrofit rejects a base URL that does not.
     */
    private <T> T create(String path, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl + path)
                .client(httpClient)
                .callbackExecutor(mainExecutor)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    public PostRepository getPostRepository() {
        return postRepository;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /** The view models of one term's post list (a news or video tab). */
    public ViewModelProvider.Factory getCategoryViewModelFactory(int termId) {
        // A new factory per call; the view model itself is kept by the ViewModelProvider that uses
        // the factory.
        return new CategoryViewModel.Factory(postRepository, termId);
    }

    /** The view models of the article page. */
    public ViewModelProvider.Factory getArticleViewModelFactory() {
        return new ArticleViewModelFactory(postRepository, appConfig);
    }

    /** The view models of the notifications inbox. */
    public ViewModelProvider.Factory getNotificationsViewModelFactory() {
        return new NotificationsViewModelFactory(postRepository);
    }

    /** The view models of one live channel page. */
    public ViewModelProvider.Factory getChannelViewModelFactory(Channel channel) {
        return new ChannelViewModel.Factory(postRepository, channel);
    }

    /** The view models of the live-video page. */
    public ViewModelProvider.Factory getLiveStreamViewModelFactory() {
        return new LiveStreamViewModel.Factory(postRepository);
    }

    /** The view models of the sign-in screens and the history list. */
    public ViewModelProvider.Factory getSignUpViewModelFactory() {
        return new SignUpViewModelFactory(postRepository, appConfig);
    }

    /**
     * Unlike the services built in the constructor, this makes a new Retrofit and service object
     * on every call, as getYoutubeApi does.
     */
    public YouMakerAssets getYouMakerAssets() {
        return create("assets/", YouMakerAssets.class);
    }

    public YoutubeApi getYoutubeApi() {
        return create("youtube/", YoutubeApi.class);
    }

    public String getYoutubeApiKey() {
        return context.getString(R.string.google_api_key);
    }

    /**
     * Keeps the push token and sends it to the server for the current account; the upload is
     * marked done once the server took it.
     */
    public void registerFcmToken(Context context, String token) {
        // The token is saved locally before the upload, so it is kept even if the call fails.
        AppPrefs prefs = AppPrefs.getInstance(context);
        prefs.saveFcmToken(context, token);
        // The server call pairs the push token with the active account's auth token, read from
        // AppConfig when the call is made.
        aiTestWebService.registerFcmToken(token, appConfig.getToken()).enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 2xx answer marks the upload done; other answers and failures leave the
                // flag as it was.
                if (response.isSuccessful()) {
                    prefs.setFcmTokenUploaded(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
