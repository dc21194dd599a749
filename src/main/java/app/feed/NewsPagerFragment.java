/*
 * Fills the pager from the repository's news menu LiveData, building a fresh tab adapter each time
 * the menu emits.
 */
package app.feed;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.di.ServiceLocator;
import app.player.ui.TabbedPagerFragment;

/** The news section: one tab per entry of the server's news menu, each a term page. */
public class NewsPagerFragment extends TabbedPagerFragment {

    @Override
    protected void setupViewPager(ViewPager viewPager) {
        ServiceLocator.getInstance(getContext()).getPostRepository().getNewsMenuItems().observe(getViewLifecycleOwner(), tabs -> {
            // Only the visible tab's fragment is resumed and the others stay started; each new
            // emission replaces the adapter and its pages.
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, 0, (ArrayList) tabs, null);
            viewPager.setAdapter(pagerAdapter);
        });
    }

    @Override
    protected void setupTabLayout(TabLayout tabLayout) {
    }
}
