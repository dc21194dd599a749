/*
 * Full-screen dialog for an ExoPlayer PlayerView. newInstance stores the adapter position in the
 * arguments. attachFullScreenView keeps the view typed as a PlayerView, so any other view type
 * fails the cast. After view state is restored it makes sure a player exists, creating one with
 * ToroExo's default creator if needed, sets it to play when ready and binds the control view.
 * updateFullScreenIcon swaps the go_full_screen drawable between the enter and exit icons.
 */
package app.player.fullscreen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.lorlevex.news.R;

import im.ene.toro.exoplayer.ToroExo;

public class FullScreenPlayerFragment extends FullScreenDialogFragment {

  private PlayerView playerView;
  private ImageButton fullScreenButton;

  /**
   * The position is stored under the key that the base class reads back in onCreate.
   */
  public static FullScreenPlayerFragment newInstance(int adapterPosition) {
    FullScreenPlayerFragment fragment = new FullScreenPlayerFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("video_adapter_position", adapterPosition);
    fragment.setArguments(bundle);
    return fragment;
  }

  public void dismiss() {
    super.dismiss();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }


  /**
   * super installs the content view and calls updateFullScreenIcon(true) first, so playerView must
   * already be attached when this runs.
   */
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (playerView.getPlayer() == null) {
      playerView.setPlayer(ToroExo.with(getContext())
          .getDefaultCreator()
          .createPlayer());
    }
    playerView.getPlayer()
        .setPlayWhenReady(true);
    PlayerControlView controlView = playerView.findViewById(R.id.exo_controller);
    // The controller is bound to the player chosen above, whether it was reused or newly created.
    controlView.setPlayer(playerView.getPlayer());
  }

  public void attachFullScreenView(View fullScreenView) {
    super.attachFullScreenView(fullScreenView);
    playerView = (PlayerView) fullScreenView;
  }

  @Override
  protected void updateFullScreenIcon(boolean isFullscreen) {
    // The button is looked up once inside the player view and cached; it carries the same id the
    // base fragment's click handler reacts to.
    if (fullScreenButton == null) {
      fullScreenButton = playerView.findViewById(R.id.go_full_screen);
    }
    // true comes from onViewStateRestored and shows the exit icon; false comes from onDestroyView
    // and restores the enter icon.
    if (isFullscreen) {
      fullScreenButton.setImageDrawable(
          androidx.core.content.ContextCompat.getDrawable(
              getActivity(), R.drawable.ic_fullscreen_exit));
    } else {
      fullScreenButton.setImageDrawable(
          androidx.core.content.ContextCompat.getDrawable(
              getActivity(), R.drawable.ic_fullscreen));
    }
  }
}
