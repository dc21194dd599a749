/*
 * Lets a signed-in user set a new password. The submit button, or the keyboard's done action on
 * the confirm field, sends both fields and the stored user ref to SignUpViewModel. The view model
 * answers through two LiveData streams. Form-state updates show the progress bar or put errors on
 * the fields. The verification result hides the progress bar and reports success or failure in a
 * dialog.
 */
package com.lorlevex.news.features.login;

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
import app.model.ErrorResponse;
import app.util.AndroidUtils;
import app.util.DialogHelper;

public class ChangePasswordActivity extends AppCompatActivity {
    private SignUpViewModel viewModel;
    private EditText passwordField;
    private EditText confirmField;
    private ProgressBar progressBar;
    private String userRef;

    private void submitChange() {
        // The network is checked first. When offline, nothing is sent and a dialog explains why.
        if (AndroidUtils.isNetworkAvailable(this)) {
            String password = passwordField.getText().toString();
            String confirmPassword = confirmField.getText().toString();
            viewModel.attemptVerification(password, confirmPassword,
                    userRef);
        } else {
            showMessage(getString(R.string.no_internet));
        }
    }

    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit) {
            submitChange();
        }
    }

    /**
     * A single listener object; onClick dispatches by view id, and only the submit button is wired
     * to it.
     */
    private View.OnClickListener clickListener = v -> onClick(v);

    private void renderState(@Nullable PasswordFormState passwordFormState) {
        if (passwordFormState == null) {
            return;
        }
        // A valid form state turns the progress bar on, and handleChangeResult turns it off again.
        // Field errors arrive as string resource ids and are resolved here.
        if (passwordFormState.isValid()) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (passwordFormState.getPasswordError() != null) {
            passwordField.setError(getString(passwordFormState.getPasswordError()));
        }
        if (passwordFormState.getConfirmError() != null) {
            confirmField.setError(getString(passwordFormState.getConfirmError()));
        }
    }

    private void handleChangeResult(@Nullable ErrorResponse errorResponse) {
        // The progress bar is hidden for every result, including null, which is otherwise ignored.
        progressBar.setVisibility(View.GONE);
        if (errorResponse != null) {
            // Success means a status of exactly "ok", after which both fields are cleared. Any
            // other status shows the server's error text when it is non-empty, otherwise a generic
            // message.
            if (errorResponse.status.equals("ok")) {
                showMessage(getString(R.string.password_changed_msg));
                passwordField.setText("");
                confirmField.setText("");
            } else {
                if (errorResponse.error != null && errorResponse.error.length() > 0) {
                    showMessage(errorResponse.error);
                } else {
                    showMessage(getString(R.string.password_not_changed_msg));
                }
            }
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitChange();
        }
        // Returning false leaves the event unconsumed, so the keyboard's default done handling
        // still runs after the submit.
        return false;
    }

    private void showMessage(String msg) {
        DialogHelper.showInfoDialog(this, msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        TextView textView = findViewById(R.id.tv_toolbar_title);
        textView.setText(getString(R.string.change_password_label));

        ServiceLocator locator = ServiceLocator.getInstance(getApplicationContext());
        // The user ref is read once here and sent with every submit from this screen.
        userRef = locator.getAppConfig().getUserRef();
        viewModel = ViewModelProviders.of(this, locator.getSignUpViewModelFactory()).get(SignUpViewModel.class);
        passwordField = findViewById(R.id.et_new_password);
        confirmField = findViewById(R.id.et_confirm_password);
        progressBar = findViewById(R.id.progress);
        Button submitButton = findViewById(R.id.btn_submit);
        // Listen click
        submitButton.setOnClickListener(clickListener);
        // Livecycle binding
        viewModel.getPasswordFormState().observe(this, passwordFormState ->
                renderState(passwordFormState));
        // The cast is needed because verifyResult is observed untyped.
        viewModel.verifyResult.observe(this, errorResponse ->
                handleChangeResult((ErrorResponse) errorResponse));
        confirmField.setOnEditorActionListener((v, actionId, event) ->
                onEditorAction(v, actionId, event));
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
