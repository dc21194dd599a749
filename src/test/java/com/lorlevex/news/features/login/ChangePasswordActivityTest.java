/*
 * Exercises ChangePasswordActivity against a freshly seeded TestLocator, one instance per submit.
 * A submit made while signed out is refused by the server. After signing in through the login
 * screen, a new submit is accepted, and the new password then signs in. Input that breaks the
 * password rules is rejected on the device: the field error is set and the progress view stays
 * hidden.
 */
package com.lorlevex.news.features.login;

import static com.lorlevex.news.features.login.Forms.awaitDialog;
import static com.lorlevex.news.features.login.Forms.error;
import static com.lorlevex.news.features.login.Forms.fill;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.lorlevex.news.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.di.TestLocator;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    /**
     * The order matches the values passed to fill: the new password, then its confirmation.
     */
    private static final int[] FIELDS = {R.id.et_new_password, R.id.et_confirm_password};

    @Before
    public void setUp() {
        TestLocator.fresh();
    }

    /**
     * Each call builds a new activity, so every submit starts from an empty form and any state
     * held by the activity starts over.
     */
    private ChangePasswordActivity submit(String password, String confirmation) {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        fill(activity, FIELDS, password, confirmation);
        activity.findViewById(R.id.btn_submit).performClick();
        return activity;
    }

    @Test
    public void refusedWithoutAnAccountThenAVisitSignedInIsAcceptedAndShowsOnlyItsAnswer() {
        submit("NewSecret1!", "NewSecret1!");
        assertEquals("The code is not valid.", awaitDialog());
        Forms.signIn("reader@example.com", "Secret123!");
        submit("NewSecret1!", "NewSecret1!");
        // ShadowDialog keeps every dialog shown during the test. The exact two-item list therefore
        // proves the second visit showed only its own answer and did not replay the first refusal.
        TestLocator.await(() -> Forms.shownMessages().size() >= 2);
        String changed = RuntimeEnvironment.getApplication().getString(R.string.password_changed_msg);
        assertEquals(List.of("The code is not valid.", changed), Forms.shownMessages());
        // Signing in with the new password returns RESULT_OK, which shows the change reached the
        // server and not just the screen.
        assertEquals(Activity.RESULT_OK, Forms.signIn("reader@example.com", "NewSecret1!"));
    }

    @Test
    public void passwordRulesShowTheirErrorAndSendNothing() {
        // All-lowercase letters fail the criteria check. Abcdefg1 passes it, so its mismatch with
        // Abcdefg2 is the only error left for the second submit.
        ChangePasswordActivity activity = submit("abcdefgh", "abcdefgh");
        // Idling the main looper runs pending UI work before the error text is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.reason_password_criteria), error(activity, R.id.et_new_password));
        activity = submit("Abcdefg1", "Abcdefg2");
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.invalid_verify_password), error(activity, R.id.et_confirm_password));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }
}
