package com.lorlevex.news.features.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlevex.news.R;

/** The launcher: one container that shows the section picked in the bottom navigation. */
public class HomeActivity extends AppCompatActivity {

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
        return null;
    }

    private boolean showSection(int itemId) {
        Fragment section = createSection(itemId);
        if (section != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, section).commit();
        }
        return true;
    }
}
