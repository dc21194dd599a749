/*
 * A confirm-dialog callback that, once confirmed, logs out the AccountFragment it holds by calling
 * AccountFragment.logout.
 */
package fragments;

import app.util.ConfirmCallback;

class LogoutCallback implements ConfirmCallback {

    final AccountFragment accountFragment;

    LogoutCallback(AccountFragment fragment) {
        accountFragment = fragment;
    }

    @Override
    public void onConfirm() {
        AccountFragment.logout(accountFragment);
    }
}
