/*
 * Renders the home screen at a fixed 360x640dp xhdpi size with native graphics and checks that the
 * news title is among the visible texts. The decor view is drawn into an ARGB bitmap and written
 * as PNG to the path in the shot system property. The view tree is then walked depth-first to
 * gather the text of every visible TextView, and that list is printed and searched for
 * R.string.title_news.
 */
package com.lorlevex.news;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlevex.news.features.home.HomeActivity;

import app.di.TestLocator;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: the news server stand-in comes up, the host creates the app and its launcher;
 * the screen is saved and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreenshotTest {

    @Test
    public void homeScreenShowsItsSections() throws Exception {
        TestLocator.fresh();
        // visible() attaches the window so the decor view gets measured and laid out. Without it,
        // getWidth and getHeight would be zero and createBitmap would throw.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path falls back to target/home.png when the shot property is unset.
        // Try-with-resources closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("shot", "target/home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Visible texts: " + texts);
        assertTrue(texts.contains(home.getString(R.string.title_news)));
    }

    /**
     * Depth-first walk in child index order. A view that is not VISIBLE cuts off its whole
     * subtree, so texts inside a hidden container are skipped even when the children themselves
     * are VISIBLE. Empty texts are not collected.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
