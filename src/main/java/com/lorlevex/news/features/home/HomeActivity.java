/*
 * Hosts the app's main sections in one fragment container that the bottom navigation switches.
 * Each pick goes through showSection, which either swaps in a fresh fragment from createSection
 * or, for the account item while signed out, starts the login screen for a result.
 * onActivityResult then re-selects the account item, which runs showSection again. The
 * notifications fragment reports its unread count back through onUnreadCountChanged, which drives
 * a badge on that item.
 */
package com.lorlevex.news.features.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlevex.news.R;
import com.lorlevex.news.features.login.LoginActivity;

import app.di.ServiceLocator;
import app.feed.NewsPagerFragment;
import app.player.fullscreen.PagerFragment;
import app.player.fullscreen.PostPagerFragment;
import fragments.AccountFragment;
import notifications.HomeNotificationsFragment;

/**
 * The launcher: an action bar over one container that shows the section picked in the bottom
 * navigation. Account, picked while signed out, opens the sign-in screen instead.
 */
public class HomeActivity extends AppCompatActivity implements HomeNotificationsFragment.UnreadCountListener {
    /**
     * Ties the result in onActivityResult to the login launched in showSection.
     */
    private static final int REQUEST_LOGIN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar(findViewById(R.id.toolbar));
        BottomNavigationView navigation = findViewById(R.id.home_navigation);
        // The listener's return value decides whether the tapped item shows as selected, so a
        // false from showSection leaves the previous item highlighted.
        navigation.setOnNavigationItemSelectedListener(item -> showSection(item.getItemId()));
        // On recreation the fragment manager restores the shown section itself, so only a first
        // launch adds the news section; adding it again would replace the restored one.
        if (savedInstanceState == null) {
            showSection(R.id.nav_news);
        }
    }

    /**
     * Builds a new fragment on every call, so returning to a section starts it fresh; an id other
     * than the five items gives null.
     */
    private Fragment createSection(int itemId) {
        if (itemId == R.id.nav_news) {
            return new NewsPagerFragment();
        }
        if (itemId == R.id.nav_video) {
            return PagerFragment.newInstance(1);
        }
        if (itemId == R.id.nav_live) {
            return PostPagerFragment.newInstance();
        }
        if (itemId == R.id.nav_notifications) {
            return HomeNotificationsFragment.newInstance();
        }
        if (itemId == R.id.nav_account) {
            return AccountFragment.newInstance();
        }
        return null;
    }

    /** The unread count shows as a badge on the notifications item. */
    @Override
    public void onUnreadCountChanged(int count) {
        BottomNavigationView navigation = findViewById(R.id.home_navigation);
        // A count of zero or less removes the badge rather than showing 0.
        if (count > 0) {
            navigation.getOrCreateBadge(R.id.nav_notifications).setNumber(count);
        } else {
            navigation.removeBadge(R.id.nav_notifications);
        }
    }

    /** A good sign-in, started from the account item, shows the account section. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Setting the selected item fires the navigation listener, so showSection runs again for
        // the account item; a cancelled login leaves the current section as it was.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            ((BottomNavigationView) findViewById(R.id.home_navigation)).setSelectedItemId(R.id.nav_account);
        }
    }

    private boolean showSection(int itemId) {
        // The sign-in check comes before any fragment is made, so a signed-out user never gets the
        // account fragment, and false keeps the account item unselected.
        if (itemId == R.id.nav_account && !ServiceLocator.getInstance(this).getAppConfig().getAccount().loggedIn) {
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
            return false;
        }
        Fragment section = createSection(itemId);
        // A null section leaves the container as it was but still reports the item as selected.
        if (section != null) {
            // replace drops whatever section was in the container, so it holds one section
            // fragment at a time.
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, section).commit();
        }
        return true;
    }
}
