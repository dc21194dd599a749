/*
 * Tests SignUpActivity with a fresh TestLocator. Valid input creates an account, stores its email
 * in AppConfig and finishes the activity. After logging out, the same credentials sign in through
 * the login screen. Invalid input marks every broken field in one pass, keeps the loading view
 * hidden and sends nothing.
 */
package com.lorlevex.news.features.login;

import static com.lorlevex.news.features.login.Forms.error;
import static com.lorlevex.news.features.login.Forms.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lorlevex.news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.di.ServiceLocator;
import app.di.TestLocator;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    /**
     * The order matches the fill arguments: first name, last name, email (the username field),
     * password, confirmation.
     */
    private static final int[] FIELDS = {R.id.firstname, R.id.lastname, R.id.username, R.id.password, R.id.confirm_password};
    private ServiceLocator locator;
    private SignUpActivity activity;

    @Before
    public void setUp() {
        locator = TestLocator.fresh();
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    @Test
    public void signUpCreatesAnAccountThatCanLogIn() {
        fill(activity, FIELDS, "Bob", "Writer", "bob@example.com", "Passw0rd!", "Passw0rd!");
        activity.findViewById(R.id.submit_form_button).performClick();
        // The activity finishes only after sign-up succeeds, and by then the account is stored.
        TestLocator.await(activity::isFinishing);
        assertEquals("bob@example.com", locator.getAppConfig().getAccount().email);

        // Logging out first makes signIn prove that the server stored the credentials, not just
        // the local session.
        locator.getAppConfig().logout();
        assertEquals(Activity.RESULT_OK, Forms.signIn("bob@example.com", "Passw0rd!"));
    }

    @Test
    public void everyBrokenRuleIsShownAtOnceAndNothingIsSent() {
        // Each value breaks a different rule: a first name with a space, an empty last name, a
        // rejected email, a password that is too short, and a confirmation that differs. All five
        // errors must appear after a single click.
        fill(activity, FIELDS, "Ann Marie", "", "bob@example", "Sh0rt!", "Sh0rt?");
        activity.findViewById(R.id.submit_form_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.invalid_firstname), error(activity, R.id.firstname));
        assertEquals(activity.getString(R.string.invalid_lastname), error(activity, R.id.lastname));
        assertEquals(activity.getString(R.string.invalid_email), error(activity, R.id.username));
        assertEquals(activity.getString(R.string.reason_password_length), error(activity, R.id.password));
        assertEquals(activity.getString(R.string.invalid_verify_password), error(activity, R.id.confirm_password));
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertFalse(activity.isFinishing());
        // The account stays anonymous, which shows that no sign-up was sent.
        assertTrue(locator.getAppConfig().getAccount().anonymous);
    }
}
