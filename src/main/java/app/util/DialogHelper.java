/*
 * Shows alert dialogs: a confirm dialog that runs a callback on OK, an info dialog with only OK,
 * and a notice with a clickable link. All are non-cancelable, so back presses and outside taps do
 * not close them; a button must be pressed.
 */
package app.util;

import com.lorlevex.news.R;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import theme.ThemedContext;

public abstract class DialogHelper {

    public static void showConfirmDialog(Context context, String title, String
            message, final ConfirmCallback confirmCallback) {
        // The builder gets the context wrapped with the alert dialog style, so the dialog picks up
        // that theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ThemedContext(context, R.style.AlertDialogTheme));
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, id) -> confirmAndDismiss(dialog, id, confirmCallback))
                .setNegativeButton(android.R.string.cancel, DialogHelper::dismissDialog)
                .setCancelable(false)
                .show();
    }

    private static void confirmAndDismiss(DialogInterface dialog, int id, ConfirmCallback confirmCallback) {
        // The callback runs before the dialog is dismissed; Cancel only dismisses and never calls
        // it.
        confirmCallback.onConfirm();
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    public static void showInfoDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ThemedContext(context, R.style.AlertDialogTheme));
        builder.setTitle("")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, DialogHelper::dismissDialog)
                .setCancelable(false)
                .show();
    }

    public static void showRetiredAppNotice(Context context) {
        // Unlike the other dialogs, this one uses the plain context without the alert dialog
        // theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("我們即將下架舊版應用.")
                .setPositiveButton(android.R.string.ok, DialogHelper::dismissDialog)
                .setMessage("")
                .setCancelable(false);
        // show() must run before findViewById, because the dialog's views only exist once it has
        // been created.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        TextView textView = alertDialog.findViewById(android.R.id.message);
        textView.setClickable(true);
        // LinkMovementMethod makes the link span in the message respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        String text = "<a href='https://play.google.com/store/apps/details?id=com.example.media'>請移步點擊此處下載範例媒體APP</a>";
        // Html.fromHtml turns the anchor markup into a link span that shows only the anchor text.
        textView.setText(Html.fromHtml(text));
    }
}
