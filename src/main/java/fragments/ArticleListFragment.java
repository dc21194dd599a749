/*
 * Lists read posts in a RecyclerView and turns item events into liking, sharing or opening an
 * article. onCreateView creates the PostAdapter with this fragment as its event listener.
 * onActivityCreated then gets a SignUpViewModel from the service locator's factory, asks it to
 * load read posts, and submits each emitted list to the adapter. Sharing takes two steps:
 * onItemAction stores the post id and launches a chooser with request code 11, and
 * onActivityResult then reports the share for that stored id.
 */
package fragments;

import app.di.ServiceLocator;
import app.posts.repo.PostRepository;

import com.lorlevex.news.R;
import com.lorlevex.news.db.entities.PostWrapper;
import com.lorlevex.news.features.articledetails.ArticleDetailActivity;
import com.lorlevex.news.features.login.SignUpViewModel;

import feed.ItemEventListener;
import feed.PostItem;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.List;

public class ArticleListFragment extends Fragment implements ItemEventListener {

    private PostAdapter adapter;
    private SignUpViewModel viewModel;
    /**
     * Holds the shared post's id between launching the chooser and its result; a second share
     * started before the result arrives overwrites it.
     */
    private long pendingPostId;

    private void submitList(List list) {
        adapter.submitList(list);
    }

    public static ArticleListFragment newInstance() {
        return new ArticleListFragment();
    }

    private void openArticle(PostItem post) {
        ArticleDetailActivity.start(getActivity(), post, true);
    }

    private void setupViewModel() {
        // Called from onActivityCreated, so getActivity() is non-null here. This runs after
        // onCreateView, so the adapter already exists when the observer calls submitList.
        viewModel = ViewModelProviders.of(this,
                ServiceLocator.getInstance(getActivity().getApplicationContext())
                        .getSignUpViewModelFactory()).get(SignUpViewModel.class);
        // Loading is requested before observing; the observer then receives the read posts as the
        // LiveData emits them.
        viewModel.loadReadPosts();
        viewModel.readPosts.observe(this, given -> submitList((List) given));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.articleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new PostAdapter(getActivity(), this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onProgressChanged(long postId, long position) {

    }

    @Override
    public void onItemAction(int position, int action) {
        // position must be a valid adapter position for getItemAt.
        PostItem item = adapter.getItemAt(position);
        PostRepository repository = ServiceLocator.getInstance(getActivity()).getPostRepository();
        // Action codes: 0 toggles the like, 1 shares, 2 opens the article; any other value does
        // nothing.
        switch (action) {
            case 0:
                repository.toggleLike(item.getId());
                break;
            case 1:
                pendingPostId = item.getId();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The item must be a PostWrapper, or the cast throws ClassCastException. The
                // shared text is the title, a newline, then the link.
                sendIntent.putExtra(Intent.EXTRA_TEXT, ((PostWrapper) item).post.title + "\n" + ((PostWrapper)item).post.link);
                sendIntent.setType("text/plain");
                startActivityForResult(Intent.createChooser(sendIntent, null), 11);
                break;
            case 2:
                openArticle(item);
                break;
        }
    }

    @Override
    public void onAdViewAttached(FrameLayout frameLayout, AdManagerAdView adView, int adPosition) {
    }

    @Override
    public void onBookmarkClick(PostItem post) {

    }

    @Override
    public void onItemSelected(PostItem post) {
        openArticle(post);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViewModel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            // Only request code 11 is handled. sharePost runs whatever resultCode the chooser
            // returns, so it runs even when the chooser is closed without sharing.
            case 11:
                ServiceLocator.getInstance(getContext()).getPostRepository()
                        .sharePost(pendingPostId);
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, PostItem post, int position) {
        openArticle(post);
    }
}
