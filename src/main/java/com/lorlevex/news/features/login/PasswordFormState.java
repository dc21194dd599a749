/*
 * Result of checking a new password and its confirmation. Each error holds a string resource id or
 * null. The two-error constructor always sets valid to false, and the boolean constructor clears
 * both errors.
 */
package com.lorlevex.news.features.login;

class PasswordFormState {

    private Integer passwordError;
    private Integer confirmError;
    private boolean valid;

    PasswordFormState(Integer passwordError, Integer confirmError) {
        this.passwordError = passwordError;
        this.confirmError = confirmError;
        this.valid = false;
    }

    PasswordFormState(boolean valid) {
        this.passwordError = null;
        this.confirmError = null;
        this.valid = valid;
    }

    Integer getConfirmError() {
        return confirmError;
    }

    Integer getPasswordError() {
        return passwordError;
    }

    boolean isValid() {
        return valid;
    }
}
