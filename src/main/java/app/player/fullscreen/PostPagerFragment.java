/*
 * Shows live TV channels as pages. It observes the repository's channel list and, from the first
 * non-empty list per view, builds a TitledFragmentAdapter with one LiveChannelFragment per
 * channel, titled by the channel's title. The adapter records each fragment it instantiates under
 * its position through a weak reference, so the page listener and setUserVisibleHint can reach
 * live pages. The listener keeps currentPage, releasing players on the page left and scheduling a
 * scroll-idle check on the new one. onDestroyView drops the adapter so the next view builds its
 * own.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.tabs.TabLayout;
import com.lorlevex.news.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.di.ServiceLocator;
import app.player.ui.BasePlayerFragment;
import channels.Channel;
import feed.PostItem;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class PostPagerFragment extends BasePlayerFragment {

  /**
   * Null until the first non-empty channel list arrives, and again after onDestroyView.
   */
  protected TitledFragmentAdapter pagerAdapter;

  private ArrayList items = new ArrayList();

  private long pendingShareId;
  private AdManagerAdRequest adRequest;
  /**
   * The page the listener last selected; starts at 0.
   */
  public int currentPage;


  /**
   * The adapter is created once per view, and only from a non-empty list. An empty list leaves the
   * pager with no adapter, and lists delivered after the adapter exists do not replace its items.
   * A page listener is added on every call.
   */
  private void setupPager(ViewPager viewPager, List channels) {
    if (pagerAdapter == null && channels.size() > 0) {
      // Built over an empty list, then pointed at the channel list itself.
      pagerAdapter = new TitledFragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, 2, new ArrayList());
      viewPager.setOffscreenPageLimit(2);
      TitledFragmentAdapter adapter = pagerAdapter;
      adapter.items = channels;
      viewPager.setAdapter(adapter);
      viewPager.setOffscreenPageLimit(2);
    }
    viewPager.addOnPageChangeListener(new PostPageChangeListener(this));
  }


  public static PostPagerFragment newInstance() {
    PostPagerFragment fragment = new PostPagerFragment();
    Bundle args = new Bundle();
    // Always true here; onCreate copies it into viewpagerMode.
    args.putBoolean("viewpager_mode", true);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_livetv_pager, container, false);
    ViewPager pager = view.findViewById(R.id.viewpager);
    // Only subscribes; the adapter comes with the first non-empty list.
    bindPager(pager);
    TabLayout tab = view.findViewById(R.id.tabs);
    // Tabs take their titles from getPageTitle once the adapter is set.
    tab.setupWithViewPager(pager);

    return view;
  }

  @Override
  public void onPause() {
    super.onPause();

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The next view's pager builds its own adapter.
    pagerAdapter = null;

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && this.pagerAdapter != null) {
      // Null when that page was never instantiated, was destroyed, or its fragment is gone.
      LiveChannelFragment channelFragment =
          (LiveChannelFragment) this.pagerAdapter.getExistingFragment(this.currentPage);
      if (channelFragment != null) {
        channelFragment.pauseOrReleasePlayers(false);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    items.isEmpty();
  }

  @Override
  public void onStart() {
    super.onStart();

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

  }

  @Override
  public void onPlaybackProgress(long postId, long position) {
  }

  @Override
  public void onItemAction(int position, int actionId) {
  }

  protected void bindPager(ViewPager viewPager) {
    // The view lifecycle owner ends the subscription with the view, matching the adapter reset in
    // onDestroyView.
    ServiceLocator.getInstance(getActivity().getApplication())
        .getPostRepository()
        .getChannelList()
        .observe(getViewLifecycleOwner(), (tabList) -> setupPager(viewPager, (List) tabList));
  }

  @Override
  public void onAdViewAttached(FrameLayout frameLayout, AdManagerAdView view, int position) {
    super.onAdViewAttached(frameLayout, view, position);

    // The same request object serves every ad slot.
    view.loadAd(this.adRequest);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onBookmarkClick(PostItem item) {
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onItemSelected(PostItem item) {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      this.viewpagerMode = getArguments().getBoolean("viewpager_mode");
    }
    this.adRequest = new AdManagerAdRequest.Builder().build();

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 11) {
      ServiceLocator.getInstance(getContext()).getPostRepository().sharePost(this.pendingShareId);
    }
  }

  @Override
  public void onItemClick(
      RecyclerView.ViewHolder holder, View view, PostItem item, int position) {
    super.onItemClick(holder, view, item, position);

  }

  /**
   * Pager adapter over Channel items: getItem builds pages, while instantiateItem and destroyItem
   * keep fragmentRefs in step with the live pages.
   */
  public class TitledFragmentAdapter extends FragmentPagerAdapter {

    protected int limit;
    public List items = new ArrayList();
    public Map titleMap = new HashMap<>();
    /**
     * Maps each position to a WeakReference of its page fragment, so the map does not keep
     * fragments alive.
     */
    protected HashMap fragmentRefs;

    public TitledFragmentAdapter(FragmentManager fm, int behavior, int limit, ArrayList items) {
      super(fm, behavior);

      this.limit = limit;
      this.fragmentRefs = new HashMap<>();
      this.items = items;
    }

    @Override
    public Fragment getItem(int position) {

      // Each call builds a fresh fragment for the channel at position, so position must lie within
      // 0..getCount()-1.
      return LiveChannelFragment.newInstance((Channel) items.get(position), true);
    }

    public Fragment getExistingFragment(int position) {
      // Null for a missing entry or a cleared reference.
      return fragmentRefs.get(position) == null ? null :
          (Fragment) ((WeakReference) fragmentRefs.get(position)).get();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // The entry is dropped before the page is torn down.
      fragmentRefs.remove(position);
      super.destroyItem(container, position, object);

    }

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return ((Channel) items.get(position)).title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // super returns the fragment the manager already holds for this position or one from
      // getItem, so the map records whichever is live.
      Object object = super.instantiateItem(container, position);
      fragmentRefs.put(position, new WeakReference<Fragment>((Fragment) object));
      return object;
    }
  }


  class PostPageChangeListener implements ViewPager.OnPageChangeListener {

    final PostPagerFragment postPagerFragment;

    PostPageChangeListener(PostPagerFragment postPagerFragment) {
      this.postPagerFragment = postPagerFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      LiveChannelFragment previousFragment;
      // Release the players on the page being left. This is skipped on reselecting the same page or
      // when that page's fragment is gone.
      if (this.postPagerFragment.currentPage != position && (previousFragment =
          (LiveChannelFragment) this.postPagerFragment.pagerAdapter.getExistingFragment(
              this.postPagerFragment.currentPage)) != null) {
        previousFragment.pauseOrReleasePlayers(false);
      }
      LiveChannelFragment selectedFragment = (LiveChannelFragment) this.postPagerFragment.pagerAdapter.getExistingFragment(
          position);
      if (selectedFragment != null) {
        // Schedules the scroll-idle check on the newly selected page.
        selectedFragment.scheduleScrollIdle();
      }
      // Set last, since the check above compares with the page being left.
      this.postPagerFragment.currentPage = position;
    }
  }

}
