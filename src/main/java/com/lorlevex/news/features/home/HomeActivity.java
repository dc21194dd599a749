package com.lorlevex.news.features.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlevex.news.R;

import app.feed.NewsPagerFragment;
import app.player.fullscreen.PagerFragment;
import app.player.fullscreen.PostPagerFragment;
import fragments.AccountFragment;
import notifications.HomeNotificationsFragment;

/** The launcher: one container that shows the section picked in the bottom navigation. */
public class HomeActivity extends AppCompatActivity implements HomeNotificationsFragment.UnreadCountListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        BottomNavigationView navigation = findViewById(R.id.home_navigation);
        navigation.setOnNavigationItemSelectedListener(item -> showSection(item.getItemId()));
        if (savedInstanceState == null) {
            showSection(R.id.nav_news);
        }
    }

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
        if (count > 0) {
            navigation.getOrCreateBadge(R.id.nav_notifications).setNumber(count);
        } else {
            navigation.removeBadge(R.id.nav_notifications);
        }
    }

    private boolean showSection(int itemId) {
        Fragment section = createSection(itemId);
        if (section != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, section).commit();
        }
        return true;
    }
}
