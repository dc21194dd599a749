/*
 * Signs a user in with email and password through SignUpViewModel, and links to the sign-up and
 * reset-password screens. Submitting, by button or by the keyboard's done action on the password
 * field, first checks the network and then calls attemptLogin. Form-state updates show the
 * progress bar or field errors. The login result either saves the session and finishes with
 * RESULT_OK, or shows an error dialog.
 */
package com.lorlevex.news.features.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.lorlevex.news.R;

import app.di.ServiceLocator;
import app.model.LoginResult;
import app.util.AndroidUtils;
import app.util.DialogHelper;

public class LoginActivity extends AppCompatActivity {
    private SignUpViewModel viewModel;
    private EditText emailField;
    private EditText passwordField;
    private ProgressBar progressBar;

    private void onClick(View v) {
        int id = v.getId();
        // Clicks are routed by view id. Opening sign-up or reset also finishes this screen, so
        // pressing back there does not return to login.
        if (id == R.id.btn_login) {
            attemptLogin();
        } else if (id == R.id.tv_create_account) {
            startActivity(new Intent(this, SignUpActivity.class));
            finish();
        } else if (id == R.id.tv_reset_password) {
            startActivity(new Intent(this, ResetPasswordActivity.class));
            finish();
        }
    }

    private View.OnClickListener clickListener = v -> onClick(v);

    private void showLoginState(@Nullable LoginFormState loginFormState) {
        if (loginFormState == null) {
            return;
        }
        // A valid form state turns the progress bar on, and handleLoginResult turns it off. Errors
        // arrive as resource ids and are resolved to strings on the fields.
        if (loginFormState.isValid()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (loginFormState.getEmailError() != null) {
            emailField.setError(getString(loginFormState.getEmailError()));
        }
        if (loginFormState.getPasswordError() != null) {
            passwordField.setError(getString(loginFormState.getPasswordError()));
        }
    }

    private void handleLoginResult(@Nullable LoginResult loginResult) {
        // The progress bar is hidden for every result, even null, which is otherwise ignored.
        progressBar.setVisibility(View.GONE);
        if (loginResult != null) {
            if (loginResult.success) {
                // On success the session is stored through the view model and the caller receives
                // RESULT_OK.
                viewModel.saveSession(loginResult);
                setResult(RESULT_OK);
                finish();
            } else {
                // Failure shows the server's error text when it is non-empty, otherwise the
                // generic login-failed string.
                if (loginResult.error != null && loginResult.error.length() > 0) {
                    showMessage(loginResult.error);
                } else {
                    showMessage(getString(R.string.login_failed));
                }
            }
            // clearLogin runs after both success and failure, but not for a null result.
            viewModel.clearLogin();
        }
    }

    private boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            attemptLogin();
        }
        // Returning false leaves the editor action unconsumed, so the default done handling runs
        // as well.
        return false;
    }

    private void attemptLogin() {
        // When offline, no request is made and a dialog says so.
        if (AndroidUtils.isNetworkAvailable(this)) {
            String email = emailField.getText().toString();
            String password = passwordField.getText().toString();
            viewModel.attemptLogin(email, password);
        } else {
            showMessage(getString(R.string.no_internet));
        }
    }

    private void showMessage(String msg) {
        DialogHelper.showInfoDialog(this, msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        TextView textView = findViewById(R.id.tv_toolbar_title);
        textView.setText(getString(R.string.login_label));

        viewModel = ViewModelProviders.of(this, ServiceLocator
                .getInstance(this)
                .getSignUpViewModelFactory()).get(SignUpViewModel.class);
        emailField = findViewById(R.id.et_user_email);
        passwordField = findViewById(R.id.et_password);
        progressBar = findViewById(R.id.progress);
        Button loginButton = findViewById(R.id.btn_login);
        TextView resetPasswordLink = findViewById(R.id.tv_reset_password);
        TextView signUpLink = findViewById(R.id.tv_create_account);
        // Listen click
        loginButton.setOnClickListener(clickListener);
        resetPasswordLink.setOnClickListener(clickListener);
        signUpLink.setOnClickListener(clickListener);
        // Livecycle binding
        viewModel.getLoginFormState().observe(this, loginFormState ->
                showLoginState(loginFormState));
        // The cast is needed because loginResult is observed untyped.
        viewModel.loginResult.observe(this, loginResult ->
                handleLoginResult((LoginResult) loginResult));
        passwordField.setOnEditorActionListener((v, actionId, event) ->
                onPasswordEditorAction(v, actionId, event));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow closes without setting a result, so the caller gets the default
            // RESULT_CANCELED.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
