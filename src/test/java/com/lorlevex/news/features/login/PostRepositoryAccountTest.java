/*
 * Runs account flows through the real PostRepository and AppConfig from a fresh TestLocator,
 * reading each answer from the LiveData the repository returns. Login either fails or succeeds.
 * Saving and renewing the session and logging out change the stored Account. A push token is
 * registered once and then again on logout. Sign-up succeeds once for an email. The code issued by
 * a reset is what a password change needs.
 */
package com.lorlevex.news.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.data.entity.Account;
import app.di.ServiceLocator;
import app.di.TestLocator;
import app.model.ErrorResponse;
import app.model.LoginResponse;
import app.model.LoginResult;
import app.model.SimpleResponse;
import app.posts.repo.AppConfig;
import app.posts.repo.PostRepository;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-in, sign-up, reset and password change through the real repository and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PostRepositoryAccountTest {
    private ServiceLocator locator;
    private PostRepository repository;
    private AppConfig session;
    /**
     * Built only so the tests can create its inner request classes with forms.new. They need an
     * enclosing SignUpViewModel instance.
     */
    private SignUpViewModel forms;

    @Before
    public void setUp() {
        locator = TestLocator.fresh();
        repository = locator.getPostRepository();
        session = locator.getAppConfig();
        forms = new SignUpViewModel(repository, session);
    }

    /** The first value live gets that is not previous (reset and change share one LiveData). */
    private static <T> T answer(LiveData live, Object previous) {
        // observe hands back a reference that each emission updates, and await polls it until it
        // holds a non-null value other than previous. For example, the failed reset answer is
        // passed as previous, so the following successful reset is not mistaken for it.
        AtomicReference<T> value = TestLocator.observe(live);
        TestLocator.await(() -> value.get() != null && value.get() != previous);
        return value.get();
    }

    private static <T> T answer(LiveData live) {
        return answer(live, null);
    }

    private LoginResult login(String email, String password) {
        // Clears the login LiveData first, so answer cannot return the previous login's result.
        repository.resetLoginLive();
        return answer(repository.login(forms.new LoginRequest(email, password), false).liveData);
    }

    @Test
    public void loginIsRefusedOrAcceptedAndSavesTheSession() {
        assertTrue(session.getAccount().anonymous);
        LoginResult refused = login("reader@example.com", "wrong");
        assertFalse(refused.success);
        assertEquals("Wrong email or password.", refused.error);

        LoginResult accepted = login("reader@example.com", "Secret123!");
        assertTrue(accepted.success);
        // login only delivers the result; the session is stored when the test calls saveSession.
        session.saveSession(accepted);
        Account account = session.getAccount();
        assertTrue(account.loggedIn);
        assertEquals("Ann", account.firstName);
        assertEquals(accepted.token, session.getToken());

        // Token login renews the stored session from the server's answer.
        repository.loginWithToken(account);
        // loginWithToken's return value is not used here. The test waits instead for the stored
        // sessionTimestamp to grow past the saved one.
        TestLocator.await(() -> session.getAccount().sessionTimestamp > account.sessionTimestamp);
        assertEquals(accepted.sessionId, session.getAccount().sessionId);

        // Logging out returns the account to the anonymous, signed-out state.
        session.logout();
        assertTrue(session.getAccount().anonymous);
        assertFalse(session.getAccount().loggedIn);
    }

    @Test
    public void pushTokenIsRegisteredAndRegisteredAgainOnLogout() {
        session.saveSession(login("reader@example.com", "Secret123!"));
        Context app = RuntimeEnvironment.getApplication();
        locator.registerFcmToken(app, "push-token-0001");
        TestLocator.await(() -> TestLocator.server.fcmTokens().size() == 1);
        // The server records each registered token in order. Logout registers the same token
        // again, so the list reaches two entries, with the same value at index 1.
        session.logoutAndRegisterFcmToken(app);
        assertTrue(session.getAccount().anonymous);
        TestLocator.await(() -> TestLocator.server.fcmTokens().size() == 2);
        assertEquals("push-token-0001", TestLocator.server.fcmTokens().get(1));
    }

    @Test
    public void signUpCreatesAnAccountOnlyOnce() {
        LoginResponse created = answer(repository.signUp(forms.new SignUpRequest("Cy", "New", "cy@example.com", "Passw0rd!", "Passw0rd!"), false).liveData);
        assertTrue(created.success);
        assertEquals("Cy", created.firstName);
        assertTrue(login("cy@example.com", "Passw0rd!").success);

        // Resetting the sign-up LiveData keeps the first, successful answer from satisfying the
        // second wait.
        repository.resetSignUpLive();
        LoginResponse again = answer(repository.signUp(forms.new SignUpRequest("Cy", "New", "cy@example.com", "Passw0rd!", "Passw0rd!"), false).liveData);
        assertFalse(again.success);
    }

    @Test
    public void resetSendsACodeThatTheChangeNeeds() {
        SimpleResponse unknown = answer(repository.resetPassword(forms.new ResetRequest("nobody@example.com")).liveData);
        assertFalse(unknown.success);
        // Reset answers share one LiveData, so the failed answer is passed as previous to skip it.
        SimpleResponse sent = answer(repository.resetPassword(forms.new ResetRequest("reader@example.com")).liveData, unknown);
        assertTrue(sent.success);
        // The server's record of the issued code takes the place of reading the reset email.
        String code = TestLocator.server.resetCode("reader@example.com");
        assertNotNull(code);

        // A code the server never issued gets status error.
        ErrorResponse wrongCode = answer(repository.changePassword(forms.new VerifyRequest("Changed1!", "000000x")).liveData);
        assertEquals("error", wrongCode.status);
        ErrorResponse changed = answer(repository.changePassword(forms.new VerifyRequest("Changed1!", code)).liveData, wrongCode);
        assertEquals("ok", changed.status);
        // After the change, the old password fails and the new one signs in.
        assertFalse(login("reader@example.com", "Secret123!").success);
        assertTrue(login("reader@example.com", "Changed1!").success);
    }
}
