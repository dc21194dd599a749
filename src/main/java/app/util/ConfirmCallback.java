package app.util;

public interface ConfirmCallback {
    void onConfirm();
}
