package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lorlevex.news.R;
import com.lorlevex.news.features.articledetails.PartnerPostActivity;
import com.lorlevex.news.features.home.HomeActivity;
import com.lorlevex.news.features.login.ChangePasswordActivity;
import com.lorlevex.news.features.login.Forms;
import com.lorlevex.news.features.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.di.ServiceLocator;
import app.di.TestLocator;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {
    private ServiceLocator locator;
    private HomeActivity home;

    @Before
    public void setUp() {
        locator = TestLocator.fresh();
        Forms.signIn("reader@example.com", "Secret123!");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.home_navigation)).setSelectedItemId(R.id.nav_account);
        TestLocator.await(() -> "reader@example.com".equals(text(R.id.userEmail)));
    }

    private String text(int id) {
        View view = home.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private String nextStarted() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void signedInUserSeesNameEmailAndTheGeneralTab() {
        assertEquals(home.getString(R.string.label_you_are_logged_in_as) + "Ann Reader", text(R.id.userTitle));
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals("General", tabs.getTabAt(0).getText().toString());
        TestLocator.await(() -> "Ann Reader".equals(text(R.id.userName)));
    }

    @Test
    public void profileButtonsOpenChangePasswordAndThePartnerPage() {
        TestLocator.await(() -> home.findViewById(R.id.changePassword) != null);
        home.findViewById(R.id.changePassword).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), nextStarted());
        home.findViewById(R.id.partner).performClick();
        Intent partner = shadowOf(home).peekNextStartedActivity();
        assertEquals(PartnerPostActivity.class.getName(), nextStarted());
        assertEquals("https://service.publisher.example", partner.getStringExtra("extra_url"));
    }

    @Test
    public void logoutAsksThenClearsTheSessionRegistersThePushTokenAndOpensLogin() {
        home.getSharedPreferences("EETNewsAppPrefs", Context.MODE_PRIVATE).edit().putString("fcm_token", "device-1").commit();
        home.findViewById(R.id.logoutContainer).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.message_logout), Forms.awaitDialog());
        assertTrue(locator.getAppExecutors().getAccount().loggedIn);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertFalse(locator.getAppExecutors().getAccount().loggedIn);
        TestLocator.await(() -> TestLocator.server.fcmTokens().contains("device-1"));
        TestLocator.await(() -> home.findViewById(R.id.layoutContent).getVisibility() == View.GONE);
    }
}
