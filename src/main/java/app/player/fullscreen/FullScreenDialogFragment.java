package app.player.fullscreen;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Shows a view taken from elsewhere. On teardown it hands that view and its size from attach time
 * back to the listener.
 */
public abstract class FullScreenDialogFragment extends DialogFragment {

  protected int adapterPosition;
  protected View fullScreenView;
  protected int viewWidth;
  protected int viewHeight;

  protected FullScreenListener listener;

  public interface FullScreenListener {
    void onFullScreenExited(int adapterPosition, View fullScreenView, int viewWidth, int viewHeight);
    void onFullScreenPlayerCreated(View view);
  }

  public View C0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(2131558515, container, false);
  }

  public void D0() {
    super.D0();
  }

  /**
   * The listener is called before the fields are cleared, so it still receives the view.
   * Afterwards no reference to it is kept.
   */
  public void F0() {
    updateFullScreenIcon(false);
    if (listener != null) {
      listener.onFullScreenExited(adapterPosition, fullScreenView, viewWidth, viewHeight);
    }
    fullScreenView = null;
    listener = null;
    super.F0();
  }

  public void G0() {
    super.G0();
    listener = null;
  }

  public void T1() {
    super.T1();
  }

  public void V0() {
    super.V0();
    // Sensor landscape is requested here. W0 sets portrait, not whatever orientation was in effect
    // before.
    z().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
  }

  public void W0() {
    super.W0();
    z().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  public Dialog W1(Bundle savedInstanceState) {
    return new Dialog(z(), 2131952152);
  }

  public void X0(View view, Bundle savedInstanceState) {
    super.X0(view, savedInstanceState);
    if (listener != null) {
      listener.onFullScreenPlayerCreated(fullScreenView);
    }
  }

  /**
   * fullScreenView must be attached before this runs, since it becomes the content of V1().
   */
  public void Y0(Bundle savedInstanceState) {
    super.Y0(savedInstanceState);
    V1().setContentView(fullScreenView);
    updateFullScreenIcon(true);
  }

  protected abstract void updateFullScreenIcon(boolean isFullscreen);

  /**
   * The size is captured at attach time. These values later restore the view's layout on exit.
   */
  public void attachFullScreenView(View fullScreenView) {
    this.fullScreenView = fullScreenView;
    viewWidth = fullScreenView.getWidth();
    viewHeight = fullScreenView.getHeight();
  }

  public void s0(Bundle savedInstanceState) {
    super.s0(savedInstanceState);
  }

  public void v0(Context context) {
    super.v0(context);
    // A context listener is taken only if the context implements FullScreenListener.
    if (context instanceof FullScreenListener) {
      listener = (FullScreenListener)context;
    }
  }

  /**
   * Saved state takes precedence over E() for the position. If neither holds the key, getInt
   * yields 0.
   */
  public void y0(Bundle savedInstanceState) {
    super.y0(savedInstanceState);
    Bundle bundle = savedInstanceState;
    if (bundle == null) {
      bundle = E();
    }
    if (bundle != null) {
      adapterPosition = bundle.getInt("video_adapter_position");
    }
    // If no listener was found, the result of c0() is cast, and it throws ClassCastException if
    // that is not a FullScreenListener.
    if (listener == null) {
      listener = (FullScreenListener) c0();
    }
  }
}
