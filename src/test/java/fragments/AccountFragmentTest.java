/*
 * Drives the account tab of the home screen under Robolectric, against a fresh test service
 * locator with a user already signed in. Each test starts with a setup sequence: sign in, build
 * the home activity, switch the bottom navigation to the account item, then block until the email
 * field shows the signed-in address. The tests then read views by id through text. They read
 * launched screens through nextStarted, which consumes one recorded intent per call, so
 * consecutive calls see consecutive launches in order. Repository work and view updates finish
 * asynchronously, so assertions on them go through TestLocator.await.
 */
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

import java.util.concurrent.atomic.AtomicReference;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lorlevex.news.R;
import com.lorlevex.news.db.entities.PostWrapper;
import com.lorlevex.news.features.articledetails.ArticleDetailActivity;
import com.lorlevex.news.features.articledetails.PartnerPostActivity;
import com.lorlevex.news.features.home.HomeActivity;
import com.lorlevex.news.features.login.ChangePasswordActivity;
import com.lorlevex.news.features.login.Forms;
import com.lorlevex.news.features.login.LoginActivity;
import com.lorlevex.news.subscription.SubscriptionPlansActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.di.ServiceLocator;
import app.posts.repo.PostRepository;
import app.di.TestLocator;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {
    private ServiceLocator locator;
    private HomeActivity home;

    @Before
    public void setUp() {
        // A new locator for every test, kept in a field so tests can reach its config and
        // repository directly.
        locator = TestLocator.fresh();
        // Signing in before the activity is built means the home screen starts with a logged-in
        // account.
        Forms.signIn("reader@example.com", "Secret123!");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.home_navigation)).setSelectedItemId(R.id.nav_account);
        // Waiting on the email field makes sure the account fragment has been inflated and bound
        // before any test touches its views.
        TestLocator.await(() -> "reader@example.com".equals(text(R.id.userEmail)));
    }

    private String text(int id) {
        View view = home.findViewById(id);
        // Returns null while the view is not yet in the hierarchy, so await conditions can poll it
        // without throwing.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private String nextStarted() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns. If nothing was started it returns
        // null, and this line then throws a NullPointerException.
        return intent.getComponent().getClassName();
    }

    @Test
    public void signedInUserSeesNameEmailAndTheGeneralTab() {
        // The title is the localized logged-in prefix followed directly by the display name, with
        // no separator added here.
        assertEquals(home.getString(R.string.label_you_are_logged_in_as) + "Ann Reader", text(R.id.userTitle));
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals("General", tabs.getTabAt(0).getText().toString());
        assertEquals(3, tabs.getTabCount());
        assertEquals("History", tabs.getTabAt(1).getText().toString());
        // The name field is filled asynchronously, so it is polled rather than asserted once.
        TestLocator.await(() -> "Ann Reader".equals(text(R.id.userName)));
    }

    @Test
    public void profileButtonsOpenChangePasswordThePartnerPageAndThePlans() {
        TestLocator.await(() -> home.findViewById(R.id.changePassword) != null);
        home.findViewById(R.id.changePassword).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), nextStarted());
        home.findViewById(R.id.partner).performClick();
        // Peeking leaves the intent queued, so the nextStarted call below still consumes it, and
        // the URL extra can be read from the same intent.
        Intent partner = shadowOf(home).peekNextStartedActivity();
        assertEquals(PartnerPostActivity.class.getName(), nextStarted());
        assertEquals("https://service.publisher.example", partner.getStringExtra("extra_url"));
        home.findViewById(R.id.plans).performClick();
        assertEquals(SubscriptionPlansActivity.class.getName(), nextStarted());
    }

    @Test
    public void logoutAsksThenClearsTheSessionRegistersThePushTokenAndOpensLogin() {
        // The push token is stored before logout, using commit so it is written synchronously.
        // After logout, the token must appear in the test server's token list.
        home.getSharedPreferences("EETNewsAppPrefs", Context.MODE_PRIVATE).edit().putString("fcm_token", "device-token-1").commit();
        home.findViewById(R.id.logoutContainer).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation dialog is showing while the account is still logged in. Nothing changes
        // until the user confirms.
        assertEquals(home.getString(R.string.message_logout), Forms.awaitDialog());
        assertTrue(locator.getAppConfig().getAccount().loggedIn);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work is posted, so the main looper is idled before checking the
        // launched screen and the session flag.
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertFalse(locator.getAppConfig().getAccount().loggedIn);
        TestLocator.await(() -> TestLocator.server.fcmTokens().contains("device-token-1"));
        // After logout the account content layout becomes GONE, which happens asynchronously.
        TestLocator.await(() -> home.findViewById(R.id.layoutContent).getVisibility() == View.GONE);
    }

    @Test
    public void historyTabListsTheReadPostsAndATapOpensTheArticleAndThePaymentTabIsAPlaceholder() {
        PostRepository repository = locator.getPostRepository();
        // Observes the stored post so the test can wait for the fetch. A non-null link means the
        // full post has arrived, not just a stub.
        AtomicReference<PostWrapper> stored = TestLocator.observe(repository.getPostDetail(1001L));
        repository.fetchSinglePost(1001, null);
        TestLocator.await(() -> stored.get() != null && stored.get().post.link != null);
        // Records reading progress for the post. The test waits until the post's own read counter
        // becomes 1, because the history tab lists only posts with reads.
        repository.postReadProgress(1001, 120, 0.5f);
        TestLocator.await(() -> stored.get().post.stats.myRead == 1);

        // The tabs adapter is built directly instead of through the fragment. Position 1 is the
        // history list and position 2 the payment placeholder.
        AccountFragment.TabsAdapter tabs = new AccountFragment.TabsAdapter(home.getSupportFragmentManager(), 1, 0);
        ArticleListFragment history = (ArticleListFragment) tabs.getItem(1);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.home_container, history).commitNow();
        RecyclerView list = history.getView().findViewById(R.id.articleList);
        TestLocator.await(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the RecyclerView by hand makes it create its rows, so
        // getChildAt(0) returns a real row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Each history row is itself a TextView showing the post title, and tapping it opens the
        // article screen.
        TextView row = (TextView) list.getChildAt(0);
        assertEquals(stored.get().post.title, row.getText().toString());
        row.performClick();
        assertEquals(ArticleDetailActivity.class.getName(), nextStarted());

        Fragment payment = tabs.getItem(2);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.home_container, payment).commitNow();
        assertTrue(payment instanceof PlaceholderFragment && payment.getView() != null);
    }
}
