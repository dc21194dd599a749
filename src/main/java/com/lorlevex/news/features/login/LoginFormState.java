/*
 * Immutable result of checking the login or reset form. Each error is a string resource id, or
 * null for no error, and the error constructor always leaves valid false.
 */
package com.lorlevex.news.features.login;

class LoginFormState {
    private Integer emailError;
    private Integer passwordError;
    private boolean valid;

    LoginFormState(Integer emailError, Integer passwordError) {
        this.emailError = emailError;
        this.passwordError = passwordError;
        this.valid = false;
    }

    LoginFormState(boolean valid) {
        this.emailError = null;
        this.passwordError = null;
        this.valid = valid;
    }

    Integer getEmailError() {
        return emailError;
    }

    Integer getPasswordError() {
        return passwordError;
    }

    boolean isValid() {
        return valid;
    }
}
