/*
 * Plays a single live channel. It turns the channel's first source into one live post row in the
 * player list, and fills a second plain list with the channel's streams once the view model
 * delivers them. newInstance hands the channel over, and the saved-state bundle keeps it across
 * recreation. onCreateView finds both lists and calls initContent, which builds the FeedAdapter.
 * onViewCreated then calls loadChannelData, which sets items on that adapter, so the two steps
 * must keep this order.
 */
package app.player.fullscreen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevex.news.R;
import com.lorlevex.news.db.entities.PostWrapper;
import com.lorlevex.news.features.home.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.di.ServiceLocator;
import app.feed.ChannelViewModel;
import app.feed.ui.FeedAdapter;
import channels.Channel;
import channels.ChannelDetail;
import channels.ChannelSource;
import channels.ChannelStream;
import app.data.entity.Post;

public class LiveChannelFragment extends FullScreenPlayerBaseFragment {

  /**
   * Set by newInstance and restored in onCreateView. initContent skips the row when it is null,
   * while loadChannelData reads it directly and expects at least one source.
   */
  private Channel channel;

  /**
   * Created in loadChannelData; the scroll listener added in initContent reports into it.
   */
  private ChannelViewModel viewModel;

  /**
   * Rows handed to the adapter; initContent and loadChannelData each replace it with a fresh list
   * holding one PostWrapper.
   */
  public ArrayList items = new ArrayList();
  protected ListView listView;
  private FeedAdapter channelAdapter;
  private boolean loaded = false;
  private String sourceUrl = "";
  private long lastUpdated = 0;


  /**
   * Gets the ChannelViewModel through the factory built for this channel, marks it active and
   * observes channelDetail with the view's lifecycle, so the observer goes away with the view. It
   * then rebuilds the single live row and pushes it to channelAdapter.
   */
  private void loadChannelData() {

    this.viewModel = ViewModelProviders.of(this,
        ServiceLocator.getInstance(getContext().getApplicationContext())
            .getChannelViewModelFactory(channel)).get(ChannelViewModel.class);

    viewModel.setActive(true);
    viewModel.channelDetail.observe(getViewLifecycleOwner(), channelDetail -> {
      onChannelsLoaded((ChannelDetail) channelDetail);
    });

    items = new ArrayList();
    Post post = new Post();

    post.id = 0l;
    post.sourceId = channel.channelId;

    int index = 0;
    post.thumbnail = channel.thumbnail;

    ChannelSource source = channel.sources.get(index);
    // Plain concatenation, so separators must already be in the parts: host "h/", folder "f/" and
    // token "t" give "h/f/t/playlist.m3u8".
    String url = source.host + source.folder + source.token + "/playlist.m3u8";
    post.title = channel.title;
    post.featuredVideoUrl = url;
    post.isLive  = true;

    PostWrapper wrapper = new PostWrapper(post);

    items.add(wrapper);
    channelAdapter.setItems(items);

  }

  /**
   * One label per stream: the name, eight spaces, then the URL. A stream "HD" at "u" shows as
   * "HD", eight spaces, "u".
   */
  private void onChannelsLoaded(ChannelDetail channelDetail) {
    ArrayList<String> labels = new ArrayList<>();
    for (ChannelStream s : channelDetail.streams) {
      labels.add(s.name + "        " + s.url);
    }

    showItems(labels.toArray(new String[labels.size()]));
  }


  /**
   * The channel goes into a field, not the arguments, so only this instance and
   * onSaveInstanceState carry it; no category is put, so onCreate reads 0.
   */
  public static LiveChannelFragment newInstance(Channel channel, boolean viewpagerMode) {
    LiveChannelFragment fragment = new LiveChannelFragment();
    fragment.channel = channel;
    Bundle args = new Bundle();
    args.putBoolean("viewpager_mode", viewpagerMode);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The cast needs a HomeActivity host; with no host attached, nothing is built.
   */
  private void initContent() {

    final HomeActivity parentActivity = (HomeActivity) getActivity();
    if (parentActivity != null) {

      items = new ArrayList();
      Post post = new Post();

      if (channel != null) {
        post.id = 0l;
        post.sourceId = channel.channelId;

        int index = 0;
        post.thumbnail = channel.thumbnail;

        ChannelSource source = channel.sources.get(index);
        String url = source.host + source.folder + source.token + "/playlist.m3u8";
        post.title = channel.title;
        post.featuredVideoUrl = url;

        post.isLive  = true;
        PostWrapper wrapper = new PostWrapper(post);
        items.add(wrapper);

      }

      layoutManager = new LinearLayoutManager(getContext());

      this.container.setLayoutManager(layoutManager);

      setUpPlayerSelector();
      this.channelAdapter = new FeedAdapter(getContext(), category, items, itemCallbacks, container);
      this.channelAdapter.setListener(this);
      this.container.setAdapter(this.channelAdapter);
      // The adapter doubles as the container's cache manager.
      this.container.setCacheManager(this.channelAdapter);

      container.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);

          // With 10 rows, 3 attached children and row 5 last visible, this reports
          // onListScrolled(3, 5, 10).
          int totalItemCount = layoutManager.getItemCount();

          final int visibleCount = layoutManager.getChildCount();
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
    View v = inflater.inflate(R.layout.fragment_live_channel, container, false);

    // this.container is the base class's player list; the parameter of the same name is only the
    // inflation parent.
    this.container = v.findViewById(R.id.line_container);

    listView = v.findViewById(R.id.line_list);

    // Restores the channel before initContent reads it.
    if (savedInstanceState != null) {
      channel = savedInstanceState.getParcelable("mLiveChannel");
    }

    initContent();

    return v;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Leaving view releases the players; becoming visible changes nothing here.
    if (!isVisibleToUser) {
      pauseOrReleasePlayers(false);
    }
  }

  /**
   * Gives each label its index in the starting list as its id. Duplicate labels share the id of
   * their last occurrence, so ["a", "b", "a"] gives id 2 at positions 0 and 2.
   */
  private class StableStringAdapter extends ArrayAdapter {

    HashMap ids = new HashMap();

    public StableStringAdapter(Context context, int textViewResourceId,
                        List objects) {
      super(context, textViewResourceId, objects);

      for (int i = 0; i < objects.size(); ++i) {

        ids.put(objects.get(i), i);
      }
    }

    @Override
    public long getItemId(int position) {

      String item = (String) getItem(position);
      return (int) ids.get(item);
    }

    @Override
    public boolean hasStableIds() {
      return true;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Pairs with the restore in onCreateView under the same key.
    outState.putParcelable("mLiveChannel", channel);
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Runs after onCreateView, so channelAdapter from initContent exists here.
    loadChannelData();
  }

  public void showItems(String[] titles) {
    ArrayList labelList = new ArrayList();
    for (int i = 0; i < titles.length; i++) {
      labelList.add(titles[i]);
    }

    // Each call builds a new adapter over a fresh copy of titles, replacing what the list showed.
    StableStringAdapter adapter = new StableStringAdapter(getActivity(),
        android.R.layout.simple_list_item_1, labelList);
    listView.setAdapter(adapter);

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The instance survives configuration changes, so channel and viewModel stay set.
    setRetainInstance(true);

    // Missing keys read as 0 and false.
    if (getArguments() != null) {
      this.category = getArguments().getInt("category");
      this.viewpagerMode = getArguments().getBoolean("viewpager_mode");
    }

  }



}
