/*
 * Requests a password reset for an email address through SignUpViewModel. The submit button, or
 * the keyboard's done action, checks the network and calls attemptReset. Reset form-state updates
 * show the progress bar or an email error. The reset result hides the progress bar and either
 * reports success and clears the field, or reports failure in a dialog.
 */
package com.lorlevex.news.features.login;

import app.model.SimpleResponse;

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
import app.util.AndroidUtils;
import app.util.DialogHelper;

public class ResetPasswordActivity extends AppCompatActivity {
    private SignUpViewModel viewModel;
    private EditText emailField;
    private ProgressBar progressBar;

    private void onClick(View v) {
        int id = v.getId();
        // Only the submit button is wired to this listener.
        if (id == R.id.btn_submit) {
            submitReset();
        }
    }

    private View.OnClickListener clickListener = v -> onClick(v);

    private void showResetState(@Nullable LoginFormState loginFormState) {
        if (loginFormState == null) {
            return;
        }
        // The reset form reuses LoginFormState, and only its email error is shown. A valid state
        // turns the progress bar on.
        if (loginFormState.isValid()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (loginFormState.getEmailError() != null) {
            emailField.setError(getString(loginFormState.getEmailError()));
        }
    }

    private void handleResetResult(@Nullable SimpleResponse resetResult) {
        // Hidden for every result, including null, which is otherwise ignored.
        progressBar.setVisibility(View.GONE);
        if (resetResult != null) {
            // Success clears the email field. Failure shows the server's text when it is
            // non-empty, otherwise a generic message.
            if (resetResult.success) {
                DialogHelper.showInfoDialog(this, getString(R.string.reset_password_success));
                emailField.setText("");
            } else {
                if (resetResult.error != null && resetResult.error.length() > 0) {
                    showMessage(resetResult.error);
                } else {
                    showMessage(getString(R.string.reset_password_failed));
                }
            }
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitReset();
        }
        // Returning false keeps the keyboard's default done handling.
        return false;
    }

    private void submitReset() {
        // When offline, nothing is sent and a dialog says so.
        if (AndroidUtils.isNetworkAvailable(this)) {
            String email = emailField.getText().toString();
            viewModel.attemptReset(email);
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
        setContentView(R.layout.activity_reset_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        TextView textView = findViewById(R.id.tv_toolbar_title);
        textView.setText(getString(R.string.reset_password_label));

        viewModel = ViewModelProviders.of(this, ServiceLocator.getInstance(this)
                .getSignUpViewModelFactory()).get(SignUpViewModel.class);
        emailField = findViewById(R.id.et_email);
        progressBar = findViewById(R.id.progress);
        Button submitButton = findViewById(R.id.btn_submit);
        // Listen click
        submitButton.setOnClickListener(clickListener);
        // Livecycle binding
        viewModel.getResetFormState().observe(this, loginFormState ->
                showResetState(loginFormState));
        // The cast is needed because resetResult is observed untyped.
        viewModel.resetResult.observe(this, resetResult ->
                handleResetResult((SimpleResponse) resetResult));
        // Pressing done on the email field submits just like the button.
        emailField.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow closes the screen, and super still runs for every item.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
