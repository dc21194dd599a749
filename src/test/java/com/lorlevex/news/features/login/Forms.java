/*
 * Shared Robolectric helpers for the login-package tests. fill writes strings into EditTexts by
 * id, error reads a field's error text, and awaitDialog and shownMessages read message views from
 * the dialogs recorded by ShadowDialog. signIn drives a whole LoginActivity and returns its result
 * code. The dialog readers see every dialog shown during the current test, so a test that shows
 * several dialogs must pick between the latest one and the full list.
 */
package com.lorlevex.news.features.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.di.TestLocator;

/** Test helpers for the sign-in screens: fill a form, read the info dialog, sign in. */
public final class Forms {
    private Forms() {
    }

    /**
     * Pairs ids and values by index. values must have at least ids.length entries or the loop
     * throws ArrayIndexOutOfBoundsException; extra values are ignored.
     */
    public static void fill(Activity activity, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
    }

    public static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // Returns null when no error is set, so a test can assert that a field has none.
        return error == null ? null : error.toString();
    }

    /** The message of the dialog shown last, once one is shown. */
    public static String awaitDialog() {
        // The dialog appears only after an asynchronous answer, so this polls through
        // TestLocator.await before reading it.
        TestLocator.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The messages of every dialog shown so far, oldest first. */
    public static List<String> shownMessages() {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Reads android.R.id.message, the message view of a standard AlertDialog. A dialog
            // without that view would throw NullPointerException here.
            messages.add(((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
        return messages;
    }

    /** Signs in through the login screen; returns its result code. */
    public static int signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, new int[] {com.lorlevex.news.R.id.et_user_email, com.lorlevex.news.R.id.et_password}, email, password);
        login.findViewById(com.lorlevex.news.R.id.btn_login).performClick();
        // The login screen finishes after a result is set, so the result code is read only once
        // isFinishing is true.
        TestLocator.await(login::isFinishing);
        return shadowOf(login).getResultCode();
    }
}
