/*
 * Keeps the active account in memory, loading it from AccountDao on first use and again after
 * saveUserSession clears it. Sign-in through saveSession or saveUser writes the account and makes
 * it the active row; logout switches back to the anonymous account, which anonymousAccount creates
 * when missing. The token, user and session getters read fields of that one cached account, so
 * they see a change only after the cache is replaced. Methods that touch the cache are
 * synchronized on this object.
 */
package app.posts.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.dao.AccountDao;
import app.data.entity.Account;
import app.di.ServiceLocator;
import app.model.LoginResponse;
import app.model.LoginResult;
import app.model.UserSessionResponse;
import app.prefs.AppPrefs;

/**
 * The session store: the active account of the accounts table (the anonymous account while nobody
 * is signed in), its token and session, and the settings kept in AppPrefs. Reads and writes run on
 * the calling thread.
 */
public class AppConfig {
    private static final String ANONYMOUS = "anonymous";

    private final Context context;
    private final AccountDao accountDao;
    /**
     * The cached active account; null means the next getAccount reloads it.
     */
    private Account account;

    public AppConfig(Context context, AccountDao accountDao) {
        this.context = context;
        this.accountDao = accountDao;
    }

    /**
     * The active account, created as the anonymous account on first use.
     */
    public synchronized Account getAccount() {
        if (account == null) {
            // The table is asked only while nothing is cached.
            account = accountDao.findActiveAccount();
        }
        if (account == null) {
            // Reached when no row is active, such as before any sign-in.
            account = anonymousAccount();
        }
        return account;
    }

    private Account anonymousAccount() {
        // The stored anonymous row is reused; a new one is inserted only when this lookup finds
        // none.
        Account anonymous = accountDao.findAnonymousAccount();
        if (anonymous == null) {
            anonymous = new Account();
            anonymous.username = ANONYMOUS;
            anonymous.anonymous = true;
            anonymous.active = true;
            accountDao.insert(anonymous);
            // Read back after the insert, so the caller gets the stored row rather than the
            // unsaved object.
            anonymous = accountDao.findAnonymousAccount();
        }
        return anonymous;
    }

    /**
     * The repository keys the user's history rows by the active account's id.
     */
    public static class CurrentUser {
        public final long userId;

        CurrentUser(long userId) {
            this.userId = userId;
        }
    }

    public CurrentUser getCurrentUser() {
        // A fresh object per call, holding the id of the account active at that moment.
        return new CurrentUser(getAccount().id);
    }

    /**
     * Emits the active account whenever the accounts table changes.
     */
    public LiveData observeAccount() {
        return accountDao.observeActiveAccount();
    }

    public String getToken() {
        return getAccount().authToken;
    }

    /**
     * The server's reference of the signed-in user; the password change sends it as its code.
     */
    public String getUserRef() {
        return getAccount().userRef;
    }

    public String getUserName() {
        return getAccount().username;
    }

    public String getDeviceId() {
        return AppPrefs.getInstance(context).getDeviceId();
    }

    public String getSessionId() {
        return getAccount().sessionId;
    }

    /**
     * Whether the active account has a subscription, read once.
     */
    public LiveData getPaywallData() {
        // A one-off holder built from the cached account; later subscription changes do not reach
        // it.
        return new MutableLiveData(getAccount().subscribed);
    }

    public void saveSession(LoginResult result) {
        // Both sign-in answers carry the same fields and end in saveAccount.
        saveAccount(result.username, result.firstName, result.lastName, result.email, result.token, result.userRef, result.sessionId);
    }

    public void saveUser(LoginResponse response) {
        saveAccount(response.username, response.firstName, response.lastName, response.email, response.token, response.userRef, response.sessionId);
    }

    /**
     * Stores the signed-in account as the only active one.
     */
    private synchronized void saveAccount(String username, String firstName, String lastName, String email, String token, String userRef, String sessionId) {
        // Looked up by username, so signing in again with the same name updates that row instead
        // of adding one.
        Account stored = accountDao.findByUsername(username);
        Account user = stored != null ? stored : new Account();
        user.username = username;
        user.firstName = firstName;
        user.lastName = lastName;
        user.email = email;
        user.authToken = token;
        user.userRef = userRef;
        user.sessionId = sessionId;
        // The session time is the device clock at save time.
        user.sessionTimestamp = System.currentTimeMillis();
        user.loggedIn = true;
        user.active = true;
        if (stored != null) {
            accountDao.update(user);
        } else {
            accountDao.insert(user);
        }
        // Called after the write and given this username, leaving the saved row as the active one.
        accountDao.deactivateOthers(username);
        // Re-read instead of caching user, so the cache holds the row as stored.
        account = accountDao.findByUsername(username);
    }

    /**
     * Renews the session and token of the account the server names.
     */
    public synchronized void saveUserSession(UserSessionResponse.UserSessionData data) {
        // Rows are matched by the email in the server data; the cache is dropped so the next
        // getAccount reads the renewed token and session.
        accountDao.updateSession(data.userEmail, data.sessionId, System.currentTimeMillis(), data.token);
        account = null;
    }

    /**
     * Signs the account out; the anonymous account becomes the active one.
     */
    public synchronized void logout() {
        Account user = getAccount();
        // The anonymous account is never deactivated here, so logging out while anonymous only
        // saves it as active again.
        if (!user.anonymous) {
            user.loggedIn = false;
            user.active = false;
            accountDao.update(user);
        }
        // Makes sure the anonymous row exists, creating it if needed.
        Account anonymous = anonymousAccount();
        anonymous.active = true;
        accountDao.update(anonymous);
        accountDao.deactivateOthers(anonymous.username);
        // Cached directly, so the getters see the anonymous account without another lookup.
        account = anonymous;
    }

    /**
     * Signs out and registers the device's push token again, now for the anonymous account.
     */
    public void logoutAndRegisterFcmToken(Context context) {
        // logout runs first, so registerFcmToken sends the push token with the anonymous account's
        // auth token.
        logout();
        // Reads the saved push token from the same prefs file ServiceLocator reads server_url
        // from; null is passed on when none was saved.
        String token = context.getSharedPreferences("EETNewsAppPrefs", Context.MODE_PRIVATE).getString("fcm_token", null);
        ServiceLocator.getInstance(context).registerFcmToken(context, token);
    }
}
