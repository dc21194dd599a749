/*
 * Sign-up screen that reads five text fields, hands them to the shared view model for checking and
 * submission, and reacts to two observed streams. A submit tap or the keyboard done action runs
 * submitForm, which checks connectivity before calling attemptSignUp. The view model then
 * publishes a form state, which showFormErrors renders, and later a server response, which
 * handleSignUpResult handles. The progress bar is shown by a loading form state and is hidden only
 * when a response arrives.
 */
package com.lorlevex.news.features.login;

import com.lorlevex.news.R;

import app.di.ServiceLocator;
import app.model.LoginResponse;
import app.util.AndroidUtils;
import app.util.DialogHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

public class SignUpActivity extends AppCompatActivity {

    private SignUpViewModel viewModel;

    private EditText firstNameField;
    private EditText lastNameField;
    private EditText emailField;
    private EditText passwordField;
    private EditText confirmPasswordField;
    private ProgressBar progressBar;

    /**
     * One listener serves both the submit button and the login link, and handleClick tells them
     * apart by view id.
     */
    private View.OnClickListener clickListener = (view) -> handleClick(view);

    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.login_link:
                // Finishing this screen after starting the login screen means back from login does
                // not return here.
                startActivity(new Intent(this, LoginActivity.class));
                this.finish();
                break;
            case R.id.submit_form_button:
                submitForm();
                break;
        }
    }

    /**
     * A null state is ignored. Each non-null error is a string resource id resolved with
     * getString. This method only sets errors and shows the progress bar; it never clears an error
     * or hides the bar.
     */
    private void showFormErrors(SignUpFormState signUpFormState) {
        if (signUpFormState == null) {
            return;
        }
        if (signUpFormState.isLoading()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (signUpFormState.getFirstNameError() != null) {
            firstNameField.setError(getString(signUpFormState.getFirstNameError()));
        }
        if (signUpFormState.getLastNameError() != null) {
            lastNameField.setError(getString(signUpFormState.getLastNameError()));
        }
        if (signUpFormState.getEmailError() != null) {
            emailField.setError(getString(signUpFormState.getEmailError()));
        }
        if (signUpFormState.getPasswordError() != null) {
            passwordField.setError(getString(signUpFormState.getPasswordError()));
        }
        if (signUpFormState.getConfirmPasswordError() != null) {
            confirmPasswordField.setError(getString(signUpFormState.getConfirmPasswordError()));
        }
    }

    /**
     * Runs for each value of signUpResult, and a null response only hides the progress bar. On
     * success the user is saved before the screen closes. On failure the server's message is shown
     * when it is non-empty, otherwise a general error. clearSignUp then runs for either outcome.
     */
    private void handleSignUpResult(LoginResponse loginResponse) {

        progressBar.setVisibility(View.GONE);
        if (loginResponse != null) {

            if (loginResponse.success) {
                viewModel.saveUser(loginResponse);
                this.finish();
            } else {
                if (loginResponse.error != null && loginResponse.error.length() > 0) {
                    showMessage(loginResponse.error);
                } else {
                    showMessage(getString(R.string.general_error));
                }
            }

            viewModel.clearSignUp();
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the keyboard's default handling of the
     * action still happens after submission.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitForm();
        }
        return false;
    }

    private void showMessage(String message) {

        DialogHelper.showInfoDialog(this, message);
    }

    /**
     * Without a network the form is neither checked nor sent, and only the network error dialog
     * appears.
     */
    private void submitForm() {

        if (AndroidUtils.isNetworkAvailable(this)) {
            String firstName = firstNameField.getText().toString();
            String lastName = lastNameField.getText().toString();
            String email = emailField.getText().toString();
            String password = passwordField.getText().toString();
            String passwordConfirm = confirmPasswordField.getText().toString();

            // Raw field text is passed unchanged, and all checks happen in attemptSignUp.
            viewModel.attemptSignUp(firstName, lastName, email, password, passwordConfirm);
        } else {
            showMessage(getString(R.string.network_error));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden, and the custom toolbar_title view carries the screen name
        // instead.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        TextView titleText = findViewById(R.id.toolbar_title);
        titleText.setText(getString(R.string.signup));

        ServiceLocator serviceLocator = ServiceLocator.getInstance(this);
        // The sign-up view model factory is passed to ViewModelProviders. The view model is
        // therefore scoped to this activity and survives configuration changes.
        viewModel = ViewModelProviders.of(this, serviceLocator.getSignUpViewModelFactory()).get(SignUpViewModel.class);

        // The fields must be bound before the observers below can fire, since both callbacks write
        // to these views.
        firstNameField = findViewById(R.id.firstname);
        lastNameField = findViewById(R.id.lastname);
        emailField = findViewById(R.id.username);
        passwordField = findViewById(R.id.password);
        confirmPasswordField = findViewById(R.id.confirm_password);
        progressBar = findViewById(R.id.loading);

        CheckBox newsletterPref = findViewById(R.id.newsletter_pref);
        Button submitButton = findViewById(R.id.submit_form_button);
        TextView loginLink = findViewById(R.id.login_link);

        submitButton.setOnClickListener(clickListener);
        loginLink.setOnClickListener(clickListener);

        // Because the view model outlives a rotation, a recreated activity receives the last form
        // state again and re-applies its errors and loading indicator.
        viewModel.getSignUpFormState().observe(this, this::showFormErrors);
        viewModel.signUpResult.observe(this, this::handleSignUpResult);

        // Submitting from the keyboard on the last field sends the form.
        confirmPasswordField.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView, actionId, keyEvent));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, and the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
