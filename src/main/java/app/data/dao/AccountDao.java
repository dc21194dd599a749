/*
 * Declares account storage: whole-row insert and update, lookups by username, anonymous flag or
 * active flag, session field updates, and the active account as LiveData.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.data.entity.Account;

public interface AccountDao {

    void insert(Account account);

    void update(Account account);

    Account findByUsername(String username);

    public void updateSession(String username, String sessionId, long timestamp, String authToken);

    public void deactivateOthers(String username);

    public Account findAnonymousAccount();

    public LiveData observeActiveAccount();

    public Account findActiveAccount();

}
