/*
 * Snapshot of the sign-up form check that the activity renders. Each of five field errors is a
 * string resource id or null, and loading marks a form that passed every check and is being sent.
 */
package com.lorlevex.news.features.login;

class SignUpFormState {

    private Integer firstNameError;
    private Integer lastNameError;
    private Integer emailError;
    private Integer passwordError;
    private Integer confirmPasswordError;

    private boolean loading;

    /**
     * Used when any check fails, so loading is always false here and the activity leaves the
     * progress bar as it is.
     */
    SignUpFormState(Integer firstNameError, Integer lastNameError, Integer emailError,
            Integer passwordError, Integer confirmPasswordError) {
        this.firstNameError = firstNameError;
        this.lastNameError = lastNameError;
        this.emailError = emailError;
        this.passwordError = passwordError;
        this.confirmPasswordError = confirmPasswordError;

        this.loading = false;
    }

    /**
     * Clears every error. The view model builds this with true once all checks pass.
     */
    SignUpFormState(boolean loading) {
        this.firstNameError = null;
        this.lastNameError = null;
        this.emailError = null;
        this.passwordError = null;
        this.confirmPasswordError = null;
        this.loading = loading;
    }

    Integer getConfirmPasswordError() {
        return confirmPasswordError;
    }

    Integer getEmailError() {
        return emailError;
    }

    Integer getFirstNameError() {
        return firstNameError;
    }

    Integer getLastNameError() {
        return lastNameError;
    }

    Integer getPasswordError() {
        return passwordError;
    }

    boolean isLoading() {
        return loading;
    }
}
