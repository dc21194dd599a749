/*
 * Hosts tabbed lists of posts whose tabs come from the repository's VOD menu; each emission of
 * that menu builds a TabPagerAdapter and attaches it with a page listener. The listener keeps
 * selectedTab. It releases players in the cached PostListFragment of the tab being left and
 * schedules a scroll check on the new one. When this fragment becomes visible, the current tab's
 * cached fragment gets pauseOrReleasePlayers(false).
 */
package app.player.fullscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlevex.news.R;

import java.util.ArrayList;

import app.di.ServiceLocator;
import app.player.ui.TabbedPagerFragment;

public class PagerFragment extends TabbedPagerFragment {
  private int columnCount = 1;

  /**
   * Runs on every emission, each time building a new adapter and adding one more listener to the
   * same pager.
   */
  private void initPager(ViewPager viewPager, ArrayList vodMenu) {
    this.pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, 1, null, vodMenu);
    viewPager.setAdapter(this.pagerAdapter);
    // Keeps two pages on each side alive, so neighbouring tabs usually have cached fragments.
    viewPager.setOffscreenPageLimit(2);
    viewPager.addOnPageChangeListener(new PageChangeListener(this));
  }


  public static PagerFragment newInstance(int columnCount) {
    PagerFragment fragment = new PagerFragment();
    Bundle args = new Bundle();
    args.putInt("column-count", columnCount);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_post_vod_pager, container, false);
    ViewPager viewPager = view.findViewById(R.id.viewpager);
    // setupViewPager only subscribes and the adapter arrives later; setupWithViewPager follows
    // adapter changes, so tabs appear then.
    setupViewPager(viewPager);
    ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && this.pagerAdapter != null) {
      // getCachedFragment gives null for a tab it does not hold; any cached page must be a
      // PostListFragment for this cast.
      PostListFragment listFragment = (PostListFragment) this.pagerAdapter.getCachedFragment(this.selectedTab);
      if (listFragment != null) {
        listFragment.pauseOrReleasePlayers(false);
      }
    }
  }

  @Override
  protected void setupTabLayout(TabLayout tabLayout) {
  }

  @Override
  protected void setupViewPager(ViewPager viewPager) {
    // Observed with the view's lifecycle, so the subscription ends with the view.
    ServiceLocator.getInstance(getActivity().getApplication()).getPostRepository().getVodMenu().observe(getViewLifecycleOwner(), tabList -> initPager(viewPager, (ArrayList) tabList));
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Keeps the instance, with selectedTab and pagerAdapter, across configuration changes.
    setRetainInstance(true);

    if (getArguments() != null) {
      columnCount = getArguments().getInt("column-count");
    }
    setHasOptionsMenu(true);

  }

  class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerFragment pagerFragment;

    PageChangeListener(PagerFragment pagerFragment) {
      this.pagerFragment = pagerFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      PostListFragment previousFragment;
      // Release the players on the tab being left. This is skipped when the same tab is reselected
      // or its fragment is not cached.
      if (this.pagerFragment.selectedTab != position && (previousFragment = (PostListFragment) this.pagerFragment.pagerAdapter.getCachedFragment(this.pagerFragment.selectedTab)) != null) {
        previousFragment.pauseOrReleasePlayers(false);
      }
      PostListFragment selectedFragment = (PostListFragment) this.pagerFragment.pagerAdapter.getCachedFragment(position);
      if (selectedFragment != null) {
        selectedFragment.scheduleScrollCheck();
      }
      // Updated last, because the check above compares against the tab being left.
      this.pagerFragment.selectedTab = position;
    }

  }
}
