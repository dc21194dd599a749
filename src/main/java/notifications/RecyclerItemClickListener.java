/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks.
 * onInterceptTouchEvent feeds every event to a GestureDetector and calls onItemClick for the child
 * under the touch when the detector reports a single tap. Long presses are reported from the
 * detector's onLongPress. It never intercepts, so rows still get their own click handling.
 */
package notifications;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

  private OnItemClickListener listener;
  private GestureDetector gestureDetector;

  public RecyclerItemClickListener(Context context, final RecyclerView recyclerView,
      OnItemClickListener listener) {
    this.listener = listener;
    gestureDetector =
        new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
          // Returning true here is what makes gestureDetector.onTouchEvent return true when a
          // single tap is released.
          @Override public boolean onSingleTapUp(MotionEvent e) {
            return true;
          }

          @Override public void onLongPress(MotionEvent e) {
            // The position comes from getChildAdapterPosition, which can be -1 (NO_POSITION) for a
            // row that is being removed.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null && RecyclerItemClickListener.this.listener != null) {
              RecyclerItemClickListener.this.listener.onItemLongClick(child,
                  recyclerView.getChildAdapterPosition(child));
            }
          }
        });
  }

  @Override public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
    View childView = view.findChildViewUnder(e.getX(), e.getY());
    if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
      listener.onItemClick(childView, view.getChildAdapterPosition(childView));
    }

    // Returns false so RecyclerView and its rows keep handling the event.
    return false;
  }

  @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {

  }

  @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
  }
}
