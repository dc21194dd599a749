/*
 * Shows a supplied view as the content of a full-screen dialog while the activity is held in
 * landscape. A caller passes the view to attachFullScreenView before the dialog is shown.
 * onViewStateRestored then installs it and lets the subclass switch its icon. When the dialog view
 * is destroyed, the listener gets the view back with its adapter position and original size. The
 * listener is the activity if it implements FullScreenListener, otherwise the target fragment. The
 * position comes from saved state or arguments.
 */
package app.player.fullscreen;

import com.lorlevex.news.R;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public abstract class FullScreenDialogFragment extends DialogFragment {

  /**
   * Read in onCreate and handed back unchanged in onFullScreenExited so the caller can find the
   * row again.
   */
  protected int adapterPosition;
  protected View fullScreenView;
  /**
   * Width and height are captured in attachFullScreenView so the caller can restore the view's
   * size after full screen; a view that was never laid out reports 0.
   */
  protected int viewWidth;
  protected int viewHeight;

  protected FullScreenListener listener;

  public interface FullScreenListener {
    void onFullScreenExited(int adapterPosition, View fullScreenView, int viewWidth, int viewHeight);
    void onFullScreenPlayerCreated(View view);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_full_screen, container, false);
  }

  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * The icon is reset and the listener called while fullScreenView is still set; clearing it first
   * would hand null back to the listener.
   */
  public void onDestroyView() {
    updateFullScreenIcon(false);
    if (listener != null) {
      listener.onFullScreenExited(adapterPosition, fullScreenView, viewWidth, viewHeight);
    }
    fullScreenView = null;
    listener = null;
    super.onDestroyView();
  }

  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  public void dismiss() {
    super.dismiss();
  }

  public void onStart() {
    super.onStart();
    // Sensor landscape is requested here. onStop sets portrait, not whatever orientation was in effect
    // before.
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
  }

  public void onStop() {
    super.onStop();
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The dialog is built with FullScreenDialogTheme instead of the default dialog style.
    return new Dialog(getActivity(), R.style.FullScreenDialogTheme);
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (listener != null) {
      // The listener receives the attached player view, not the inflated dialog layout.
      listener.onFullScreenPlayerCreated(fullScreenView);
    }
  }

  /**
   * fullScreenView must be attached before this runs, since it becomes the content of getDialog().
   */
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    getDialog().setContentView(fullScreenView);
    updateFullScreenIcon(true);
  }

  protected abstract void updateFullScreenIcon(boolean isFullscreen);

  /**
   * The view passed in must already be detached from its old parent, since it becomes the dialog's
   * content.
   */
  public void attachFullScreenView(View fullScreenView) {
    this.fullScreenView = fullScreenView;
    viewWidth = fullScreenView.getWidth();
    viewHeight = fullScreenView.getHeight();
  }

  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  public void onAttach(Context context) {
    super.onAttach(context);
    // Only an activity implementing the interface is used here; onCreate falls back to the target
    // fragment otherwise.
    if (context instanceof FullScreenListener) {
      listener = (FullScreenListener)context;
    }
  }

  /**
   * Saved state takes precedence over getArguments() for the position. If neither holds the key, getInt
   * yields 0.
   */
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = savedInstanceState;
    if (bundle == null) {
      bundle = getArguments();
    }
    if (bundle != null) {
      adapterPosition = bundle.getInt("video_adapter_position");
    }
    // If no listener was found, the result of getTargetFragment() is cast, and it throws ClassCastException if
    // that is not a FullScreenListener.
    if (listener == null) {
      listener = (FullScreenListener) getTargetFragment();
    }
  }
}
