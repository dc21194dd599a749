/*
 * Shows one category's posts in a player list, with an ad placeholder after every fifth post.
 * onCreate reads the category and subscribes to the CategoryViewModel's posts with the fragment's
 * own lifecycle. onViewCreated builds the PlaylistAdapter from the current value, and each later
 * list that differs from the previous one is rebuilt with placeholders and pushed to it.
 * Swipe-to-refresh re-subscribes, onResume asks for a refresh when nothing is shown, and row
 * actions like, share, open comments, bookmark or open the article. onDestroyView detaches the
 * adapter and refresh layout so a new view starts fresh.
 */
package app.player.fullscreen;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorlevex.news.R;
import com.lorlevex.news.common.SimplePostModel;
import com.lorlevex.news.db.entities.PostWrapper;
import com.lorlevex.news.features.articledetails.ArticleDetailActivity;
import com.lorlevex.news.features.articledetails.CommentActivity;
import com.lorlevex.news.features.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import app.di.ServiceLocator;
import app.feed.CategoryViewModel;
import app.feed.ui.PlaylistAdapter;
import app.player.ui.BasePlayerFragment;
import app.posts.repo.AppConfig;
import app.posts.repo.PostRepository;
import app.util.AndroidUtils;
import feed.PostItem;
import app.youtube.ui.ItemCallbacks;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/**
 * A fragment representing a list of Items.
 */
public class PostListFragment extends BasePlayerFragment {

  private CategoryViewModel viewModel;

  /**
   * The adapter's backing list: PostWrapper rows mixed with SimplePostModel placeholders.
   */
  private ArrayList posts = new ArrayList();
  private SwipeRefreshLayout swipeRefreshLayout;
  private PlaylistAdapter adapter;
  /**
   * The last list delivered; List.equals compares element by element, so an equal re-delivery is
   * skipped.
   */
  private List lastList;
  private AdManagerAdRequest adRequest;
  /**
   * Set when the share chooser opens and read back in onActivityResult.
   */
  private long pendingShareId;

  /**
   * The view model is keyed by category, so category must be set first; onCreate reads it before
   * calling this.
   */
  private void observeViewModel() {
    viewModel = ViewModelProviders
        .of(this, ServiceLocator.getInstance(getContext().getApplicationContext())
            .getCategoryViewModelFactory(category)).get(CategoryViewModel.class);
    viewModel.setActive(true);

    // Owned by the fragment rather than its view, so this subscription outlives view recreation.
    viewModel.posts.observe(this, listValue -> onPostsChanged((List) listValue));
  }

  /**
   * Null lists are ignored. For 12 posts the rows are posts 1 to 5, a placeholder with id -5,
   * posts 6 to 10, a placeholder with id -10, then posts 11 and 12, giving 14 rows.
   */
  private void onPostsChanged(List posts) {
    if (posts != null) {
      if (!posts.equals(lastList)) {
        lastList = posts;
        this.posts.clear();

        int postCount = 0;
        for (PostWrapper item : (List<PostWrapper>) posts) {
          postCount++;
          this.posts.add(item);
          // Insert an ad placeholder after every fifth post
          if (postCount % 5 == 0) {

            SimplePostModel post = new SimplePostModel();
            post.viewType = 68;
            // Ids -5, -10, -15 and so on give each placeholder its own id.
            post.id = -postCount;
            this.posts.add(post);

          }


        }

        adapter.setItems(this.posts);
      }
    }
  }

  /**
   * ViewModelProviders returns the existing view model for this fragment, so this re-observes the
   * same posts; the spinner stops at once rather than waiting for data.
   */
  private void refreshPosts() {
    viewModel.posts.removeObservers(this);
    observeViewModel();
    swipeRefreshLayout.setRefreshing(false);
  }


  public static PostListFragment newInstance(int category, boolean viewpagerMode) {
    PostListFragment fragment = new PostListFragment();
    Bundle args = new Bundle();
    // Stored under "category" and read back into category in onCreate.
    args.putInt("category", category);
    args.putBoolean("viewpager_mode", viewpagerMode);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Copies the current posts as they are, without placeholders; a differing list from the observer
   * later replaces them. The cast needs a HomeActivity host; without a host, nothing is set up.
   */
  private void setupRecycler() {

    final HomeActivity parentActivity = (HomeActivity) getActivity();
    if (parentActivity != null) {
      List items =(List) viewModel.posts.getValue();
      if (items == null) {
        items = new ArrayList();
      }
      posts.addAll(items);

      itemCallbacks = new ItemCallbacks(getChildFragmentManager(), this);
      layoutManager = new LinearLayoutManager(getContext());
      this.playerContainer.setLayoutManager(layoutManager);
      // The player selector is set up before the adapter that uses the container.
      setupPlayerSelector();
      this.adapter = new PlaylistAdapter( getContext(), category, posts, itemCallbacks,
          playerContainer);
      this.adapter.setListener(this);
      this.playerContainer.setAdapter(this.adapter);
      // The adapter doubles as the cache manager.
      this.playerContainer.setCacheManager(this.adapter);
      playerContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);

          int totalItemCount = layoutManager.getItemCount();

          final int visibleCount = layoutManager.getChildCount();
          // With 20 rows, 4 attached and row 7 last visible, this sends (4, 7, 20).
          final int lastVisiblePosition =  layoutManager.findLastVisibleItemPosition();
          // Report the current scroll window to the view model
          viewModel.onListScrolled(visibleCount, lastVisiblePosition,
              totalItemCount);
        }


      });

    }

  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_list, container, false);
  }

  @Override
  public void onPause() {
    super.onPause();

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Clears the listener, calls clear and drops references, so the retained instance keeps no
    // view-bound adapter or refresh layout.
    this.adapter.setListener(null);
    this.adapter.clear();
    this.adapter = null;

    swipeRefreshLayout.setOnRefreshListener(null);
    swipeRefreshLayout = null;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Asks for data only when no rows exist.
    if (posts.isEmpty()) {
      if (viewModel != null) {
        viewModel.refresh(true);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.playerContainer = view.findViewById(R.id.container);
    setupRecycler();
    swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
    swipeRefreshLayout.setOnRefreshListener(this::refreshPosts);
  }

  @Override
  public void onPlaybackProgress(long postId, long position) {
    viewModel.updateProgress(postId, position);
  }

  @Override
  public void onItemAction(int position, int actionId) {
    super.onItemAction(position, actionId);

    // The row at the given adapter position; the share case casts it to PostWrapper.
    PostItem item = adapter.getItemAt(position);
    ServiceLocator locator = ServiceLocator.getInstance(getContext());
    PostRepository repository = locator.getPostRepository();
    AppConfig appConfig = locator.getAppConfig();

    // 0 toggles the like, 1 opens a share chooser and 2 opens comments; any other id does nothing.
    switch (actionId) {
      case 0:
        repository.toggleLike(item.getId());
        break;
      case 1:
        pendingShareId = item.getId();
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        PostWrapper wrapper = (PostWrapper) item ;
        // The shared text is the title, a newline, then the link.
        share.putExtra(Intent.EXTRA_TEXT, wrapper.post.title  + "\n" + wrapper.post.link);
        share.setType("text/plain");
        // Request code 11 is matched in onActivityResult.
        startActivityForResult(Intent.createChooser(share, null), 11);
        break;
      case 2:
        if (getContext() != null) {
          // The comment page URL carries the site suffix taken from the item's link and the
          // current session id; the title, the video URL and the id as text go along.
          CommentActivity.start(getActivity(), String.format(
              "https://comments.example/assets/themes/default/html/comment.html?encoding=b5&aid=%s&sessionid=%s",
              AndroidUtils.extractSiteSuffix(item.getLink()), appConfig.getSessionId()), item.getTitle(),
              item.getVideoUrl(),
              Long.toString(item.getId()));
        }
        break;
    }
  }

  @Override
  public void onAdViewAttached(FrameLayout frameLayout, AdManagerAdView view, int position) {
    super.onAdViewAttached(frameLayout, view, position);

    // The single request built in onCreate is reused for every ad slot.
    view.loadAd(this.adRequest);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onBookmarkClick(PostItem item) {
    super.onBookmarkClick(item);

    // Bookmarked items are unset and others are added, so each click toggles.
    if (item.isBookmarked()) {
      viewModel.setFavorite(item.getId(),false);
    }
    else {
      viewModel.addFavorite(item.getId());
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onItemSelected(PostItem item) {
  super.onItemSelected(item);
  //detail
  ArticleDetailActivity.start(getActivity(), item,false);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Kept across configuration changes, so the subscription and posts survive.
    setRetainInstance(true);

    if (getArguments() != null) {
      this.category = getArguments().getInt("category");
      this.viewpagerMode = getArguments().getBoolean("viewpager_mode");
    }
    this.adRequest = new AdManagerAdRequest.Builder().build();
    // Subscribes here, before any view exists and after category is known.
    this.observeViewModel();

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The result code is not checked, so the share is recorded whenever the chooser returns with
    // code 11.
    if (requestCode == 11) {
      ServiceLocator.getInstance(getContext()).getPostRepository()
          .sharePost(pendingShareId);

    }
  }


  @Override
  public void onItemClick(
      RecyclerView.ViewHolder holder, View view, PostItem item, int index) {
    super.onItemClick(holder, view, item, index);

  }

}
