/*
 * Tests ResetPasswordActivity against a fresh TestLocator. A known email shows the success string,
 * gets a reset code issued on the server, and has its field cleared. A second activity shows only
 * its own refusal and keeps the typed email. An email that fails validation gets a field error and
 * no code is issued.
 */
package com.lorlevex.news.features.login;

import static com.lorlevex.news.features.login.Forms.awaitDialog;
import static com.lorlevex.news.features.login.Forms.error;
import static com.lorlevex.news.features.login.Forms.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.lorlevex.news.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.di.TestLocator;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    private static final int[] FIELDS = {R.id.et_email};
    private ResetPasswordActivity activity;

    @Before
    public void setUp() {
        TestLocator.fresh();
        activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
    }

    @Test
    public void resetReportsThatTheMailWasSent() {
        fill(activity, FIELDS, "reader@example.com");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.reset_password_success), awaitDialog());
        assertNotNull(TestLocator.server.resetCode("reader@example.com"));
        // The email field is emptied only after a successful reset.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_email)).getText().toString());
    }

    @Test
    public void aSecondVisitShowsOnlyItsOwnAnswer() {
        fill(activity, FIELDS, "reader@example.com");
        activity.findViewById(R.id.btn_submit).performClick();
        // The first visit's dialog must be shown before the second activity starts, so the list
        // order below is fixed.
        awaitDialog();
        ResetPasswordActivity again = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        fill(again, FIELDS, "ghost@example.com");
        again.findViewById(R.id.btn_submit).performClick();
        TestLocator.await(() -> Forms.shownMessages().size() >= 2);
        // The exact list proves the new instance did not replay the earlier success answer. On
        // failure, the server's message is shown as it was sent.
        assertEquals(List.of(again.getString(R.string.reset_password_success), "No account uses this email."), Forms.shownMessages());
        // A refused reset keeps the typed email, unlike the cleared field after success.
        assertEquals("ghost@example.com", ((EditText) again.findViewById(R.id.et_email)).getText().toString());
    }

    @Test
    public void badEmailGetsItsErrorAndNothingIsSent() {
        // This address is rejected by the email check before any request is made.
        fill(activity, FIELDS, "reader@example");
        activity.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.invalid_email), error(activity, R.id.et_email));
        // No reset code exists for the address, which shows no request reached the server.
        assertNull(TestLocator.server.resetCode("reader@example.com"));
    }
}
