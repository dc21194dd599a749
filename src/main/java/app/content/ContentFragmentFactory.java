/*
 * Creates and runs the list page of one news term. newInstance stores the term id and pager flag
 * in the fragment arguments; ContentFragment reads them in onCreate, gets a CategoryViewModel for
 * that term from ServiceLocator and makes it active, which fills its posts and errorLive.
 * onViewCreated then wires the list with a FeedAdapter, forwards scrolls to the model for paging
 * and observes the posts, inserting ad slots before handing them to the adapter. Item callbacks go
 * to the article page, the comment page or the shared PostRepository for likes, shares and
 * favourites.
 */
package app.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorlevex.news.R;
import com.lorlevex.news.common.SimplePostModel;
import com.lorlevex.news.features.articledetails.ArticleDetailActivity;
import com.lorlevex.news.features.articledetails.CommentActivity;

import java.util.ArrayList;
import java.util.List;

import app.di.ServiceLocator;
import app.feed.CategoryViewModel;
import app.feed.FeedAdapter;
import app.player.ui.BasePlayerFragment;
import app.posts.repo.PostRepository;
import app.util.AndroidUtils;
import app.youtube.ui.ItemCallbacks;
import feed.PostItem;
import glide.app.GlideApp;
import im.ene.toro.widget.Container;

/** Builds the page of one news term: its posts in a FeedAdapter list fed by CategoryViewModel. */
public class ContentFragmentFactory {

    /**
     * Arguments survive fragment recreation, so onCreate can always re-read them; the keys here
     * must match the ones read there.
     */
    public static Fragment newInstance(int termId, boolean viewpagerMode) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putInt("category", termId);
        args.putBoolean("viewpager_mode", viewpagerMode);
        fragment.setArguments(args);
        return fragment;
    }

    public static class ContentFragment extends BasePlayerFragment {
        private CategoryViewModel viewModel;
        private FeedAdapter adapter;
        /**
         * Post id of the last share started in onItemAction, read when the chooser returns in
         * onActivityResult.
         */
        private long pendingShareId;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // category and viewpagerMode are not declared here, so they come from
            // BasePlayerFragment; getArguments() must be set, as newInstance does, or this throws.
            category = getArguments().getInt("category");
            viewpagerMode = getArguments().getBoolean("viewpager_mode");
            // ViewModelProviders scopes the model to this fragment, so a recreated view gets the
            // same CategoryViewModel; the factory fixes the term id when the model is first made.
            viewModel = ViewModelProviders.of(this, ServiceLocator.getInstance(getContext())
                    .getCategoryViewModelFactory(category)).get(CategoryViewModel.class);
            // Must run before onViewCreated observes posts and errorLive, because setActive(true)
            // is what assigns those fields; observing first would hit null.
            viewModel.setActive(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_list, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // playerContainer and layoutManager come from BasePlayerFragment; the container is the
            // list that holds the posts.
            playerContainer = view.findViewById(R.id.container);
            layoutManager = new LinearLayoutManager(getContext());
            playerContainer.setLayoutManager(layoutManager);
            // Created before the adapter, which takes it as a constructor argument.
            itemCallbacks = new ItemCallbacks(getChildFragmentManager(), this);
            // The adapter receives the term id, a GlideApp request manager scoped to this fragment
            // for image loads, and this fragment itself.
            adapter = new FeedAdapter(getContext(), category, GlideApp.with(this), this, itemCallbacks);
            playerContainer.setAdapter(adapter);
            // Runs once the container has both its layout manager and adapter.
            setupPlayerSelector();
            playerContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Passes visible child count, last visible position and total item count; the
                    // total includes the ad slots from showPosts, so 12 posts report 14 items.
                    viewModel.onListScrolled(layoutManager.getChildCount(),
                            layoutManager.findLastVisibleItemPosition(), layoutManager.getItemCount());
                }
            });
            SwipeRefreshLayout swipeRefresh = view.findViewById(R.id.swiperefresh);
            // Starts a reload and hides the spinner at once rather than when data arrives; new
            // posts reach the list through the posts observer.
            swipeRefresh.setOnRefreshListener(() -> {
                viewModel.refresh(true);
                swipeRefresh.setRefreshing(false);
            });
            // Observers are tied to the view lifecycle, so they stop when the view is destroyed
            // and a new view registers fresh ones without doubling.
            viewModel.posts.observe(getViewLifecycleOwner(), posts -> showPosts((List) posts));
            viewModel.errorLive.observe(getViewLifecycleOwner(), error -> {
                // A null error is skipped, so no toast appears for it.
                if (error != null) {
                    Toast.makeText(getContext(), error.toString(), Toast.LENGTH_LONG).show();
                }
            });
        }

        /** An ad slot (type 68, a negative id) follows every fifth post, as in the video list. */
        private void showPosts(List posts) {
            // A null list leaves the adapter's current items untouched.
            if (posts == null) {
                return;
            }
            List items = new ArrayList();
            int count = 0;
            for (Object post : posts) {
                items.add(post);
                // Example with 12 posts: slots follow posts 5 and 10 with ids -5 and -10, giving
                // 14 items; a final group of fewer than five gets no slot.
                if (++count % 5 == 0) {
                    SimplePostModel slot = new SimplePostModel();
                    slot.viewType = 68;
                    // Each slot's count differs, so the negative ids differ from one another.
                    slot.id = -count;
                    items.add(slot);
                }
            }
            adapter.setItems(items);
        }

        @Override
        protected void onPlaybackProgress(long postId, long position) {
            // Playback positions reported by the base class are stored per post through the model.
            viewModel.updateProgress(postId, position);
        }

        @Override
        public void onItemSelected(PostItem item) {
            ArticleDetailActivity.start(getActivity(), item, false);
        }

        @Override
        public void onBookmarkClick(PostItem item) {
            // A bookmarked post is unmarked in place; an unmarked one goes through addFavorite,
            // which can create its history row.
            if (item.isBookmarked()) {
                viewModel.setFavorite(item.getId(), false);
            } else {
                viewModel.addFavorite(item.getId());
            }
        }

        @Override
        public void onAdViewAttached(FrameLayout frame, AdManagerAdView adView, int position) {
            // Each attach builds and loads a fresh request; frame and position are not used.
            adView.loadAd(new AdManagerAdRequest.Builder().build());
        }

        /** 0 likes or unlikes, 1 opens a share chooser (the share is recorded when it returns), 2 opens comments. */
        @Override
        public void onItemAction(int position, int action) {
            PostItem item = adapter.getItem(position);
            PostRepository repository = ServiceLocator.getInstance(getContext()).getPostRepository();
            // Action codes other than 0, 1 and 2 fall through and do nothing.
            switch (action) {
                case 0:
                    repository.toggleLike(item.getId());
                    break;
                case 1:
                    // Kept in a field because the chooser answers later through onActivityResult,
                    // which gets no post otherwise.
                    pendingShareId = item.getId();
                    Intent share = new Intent(Intent.ACTION_SEND)
                            .putExtra(Intent.EXTRA_TEXT, item.getTitle() + "\n" + item.getLink())
                            .setType("text/plain");
                    // Request code 11 is the one onActivityResult checks; a null chooser title
                    // leaves the system's default title.
                    startActivityForResult(Intent.createChooser(share, null), 11);
                    break;
                case 2:
                    // The comment page address is built from the site suffix extracted from the
                    // post link; the title, video address and id as a string go along.
                    CommentActivity.start(getActivity(), String.format(
                            "https://comments.example/assets/themes/default/html/comment.html?encoding=b5&aid=%s",
                            AndroidUtils.extractSiteSuffix(item.getLink())),
                            item.getTitle(), item.getVideoUrl(), Long.toString(item.getId()));
                    break;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 11) {
                // pendingShareId still holds the post set in onItemAction, the only method that
                // writes it.
                ServiceLocator.getInstance(getContext()).getPostRepository().sharePost(pendingShareId);
            }
        }
    }
}
