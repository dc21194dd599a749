/*
 * Inflates a layout with a ViewPager and a TabLayout, has the subclass fill the pager, links the
 * tabs to the pager, then has the subclass style the tabs. The nested TabPagerAdapter builds one
 * content fragment per tab item, choosing between two tab lists by tabMode. It also keeps weak
 * references to instantiated pages, keyed by position, so getCachedFragment can return a live page
 * when one exists.
 */
package app.player.ui;

import com.lorlevex.news.R;
import app.content.ContentFragmentFactory;
import app.player.fullscreen.PostListFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ntd.TabItem;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses fill the pager and style the tabs through the two abstract hooks; this class only
 * wires them together in onCreateView.
 */
public abstract class TabbedPagerFragment extends Fragment {

    public TabPagerAdapter pagerAdapter;
    protected ViewPager viewPager;
    public int selectedTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        final View view = inflater.inflate(R.layout.fragment_tabbed_pager, parent, false);

        viewPager = view.findViewById(R.id.container);
        // The subclass fills the pager before setupWithViewPager, which builds the tabs from the
        // adapter's page titles.
        setupViewPager(viewPager);

        TabLayout tabs = view.findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        // Styling runs after setupWithViewPager has created the tabs.
        setupTabLayout(tabs);

        view.findViewById(R.id.fab);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so pagerAdapter and selectedTab keep their
        // values while the view is rebuilt.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    protected abstract void setupViewPager(ViewPager viewPager);

    protected abstract void setupTabLayout(TabLayout tabLayout);

    public static class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Static, and every constructor call replaces it with a new empty map, so all adapters
         * share it and it resets whenever one is built.
         */
        public static Map fragmentRegistry;
        /**
         * Each adapter keeps its own lists, so building a new adapter leaves older ones as they were.
         */
        protected ArrayList<TabItem> tabItems = new ArrayList<>();
        protected ArrayList<TabItem> alternateTabItems = new ArrayList<>();
        protected ArrayList pendingItems = new ArrayList<>();
        protected int tabMode;

        /**
         * Maps a boxed position to a WeakReference of the fragment there. It is filled in
         * instantiateItem and trimmed in destroyItem, and the weak references do not keep a page
         * alive.
         */
        protected HashMap fragmentRefs;
        public TabPagerAdapter(FragmentManager fm, int behavior, int tabMode, ArrayList<TabItem> tabItems, ArrayList<TabItem> alternateTabItems) {
            super(fm, behavior);
            fragmentRegistry = new HashMap();
            this.tabMode = tabMode;
            fragmentRefs = new HashMap();
            // A null list stays empty.
            if (tabItems != null) this.tabItems = tabItems;
            if (alternateTabItems != null) this.alternateTabItems = alternateTabItems;
        }

        @Override
        public Fragment getItem(int position) {
            // Mode 1 builds a PostListFragment from alternateTabItems, and any other mode builds
            // from tabItems. For example, tabMode 1 at position 2 uses
            // alternateTabItems.get(2).id.
            if (tabMode == 1) {
                return PostListFragment.newInstance(alternateTabItems.get(position).id, true);
            }
            return ContentFragmentFactory.newInstance(tabItems.get(position).id, true);
        }

        public Fragment getCachedFragment(int position) {
            // Returns null both when nothing was stored for the position and when the stored
            // fragment has been garbage collected.
            return fragmentRefs.get(position) == null ? null : (Fragment)((WeakReference)fragmentRefs.get(position)).get();
        }

        // When a fragment is detached, remove the weak reference of that fragment.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The int is boxed to Integer, matching the keys put in instantiateItem.
            fragmentRefs.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override public int getCount() {
            // Mode 1 counts alternateTabItems; every other value counts tabItems.
            switch (tabMode) {
                case 1:
                    return alternateTabItems.size();
                case 0:
                default:
                    return tabItems.size();
            }
        }

        @Override public CharSequence getPageTitle(int position) {
            // Mode 1 takes titles from alternateTabItems; every other value takes them from
            // tabItems.
            switch (tabMode) {
                case 1:
                    return alternateTabItems.get(position).title;
                case 2:
                default:
                    return tabItems.get(position).title;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment the FragmentManager already holds for this page,
            // or a new one from getItem. Either way the reference is recorded and replaces any
            // older entry for the position.
            Object fragment = super.instantiateItem(container, position);
            fragmentRefs.put(position, new WeakReference(fragment));
            return fragment;
        }
    }
}
