/*
 * Tests LoginActivity with a fresh TestLocator for each test. A good login saves the account in
 * AppConfig and finishes with RESULT_OK. A server refusal shows its message and stays open.
 * HomeActivity's account item, used while signed out, starts login for a result and then shows the
 * email. Empty fields and a missing network are caught before anything is sent.
 */
package com.lorlevex.news.features.login;

import static com.lorlevex.news.features.login.Forms.awaitDialog;
import static com.lorlevex.news.features.login.Forms.error;
import static com.lorlevex.news.features.login.Forms.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.lorlevex.news.R;
import com.lorlevex.news.features.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.data.entity.Account;
import app.di.ServiceLocator;
import app.di.TestLocator;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final int[] FIELDS = {R.id.et_user_email, R.id.et_password};
    /**
     * The locator returned by TestLocator.fresh. Its AppConfig is read to check which account was
     * saved.
     */
    private ServiceLocator locator;
    private LoginActivity activity;

    @Before
    public void setUp() {
        locator = TestLocator.fresh();
        // Used by the refusal and validation tests. The success tests build their own login
        // activities.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void goodLoginSavesTheSessionAndFinishesOk() {
        // Forms.signIn builds its own LoginActivity and does not use the one from setUp.
        assertEquals(Activity.RESULT_OK, Forms.signIn("reader@example.com", "Secret123!"));
        Account account = locator.getAppConfig().getAccount();
        assertTrue(account.loggedIn);
        assertEquals("reader@example.com", account.email);
    }

    @Test
    public void accountPickedSignedOutOpensLoginAndAGoodSignInShowsTheAccount() {
        // While signed out, clicking nav_account starts LoginActivity for a result, and no
        // userEmail view exists yet.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_account).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(home.findViewById(R.id.userEmail) == null);

        // The captured intent is reused so LoginActivity receives exactly what home sent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        fill(login, FIELDS, "reader@example.com", "Secret123!");
        login.findViewById(R.id.btn_login).performClick();
        TestLocator.await(login::isFinishing);
        // Robolectric does not pass results between these activities by itself, so login's result
        // code is handed to home by hand. Home then shows the email asynchronously, hence the
        // await on its text.
        shadowOf(home).receiveResult(started.intent, shadowOf(login).getResultCode(), null);
        TestLocator.await(() -> home.findViewById(R.id.userEmail) != null
                && "reader@example.com".equals(((TextView) home.findViewById(R.id.userEmail)).getText().toString()));
    }

    @Test
    public void refusedLoginShowsTheServerMessage() {
        fill(activity, FIELDS, "reader@example.com", "wrong");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("Wrong email or password.", awaitDialog());
        assertFalse(activity.isFinishing());
        // The refused login leaves the stored account signed out.
        assertFalse(locator.getAppConfig().getAccount().loggedIn);
    }

    @Test
    public void emptyFieldsGetTheirErrorsAndOfflineShowsNoInternet() {
        // Clicking with both fields empty must set both field errors without showing progress.
        activity.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.invalid_email), error(activity, R.id.et_user_email));
        assertEquals(activity.getString(R.string.invalid_password), error(activity, R.id.et_password));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check fail, so the valid form that follows
        // gets the no_internet dialog instead of a request.
        shadowOf(cm).setActiveNetworkInfo(null);
        fill(activity, FIELDS, "reader@example.com", "Secret123!");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(activity.getString(R.string.no_internet), awaitDialog());
        assertFalse(activity.isFinishing());
    }
}
