/*
 * Maps items to view types and Views, and finds the item at a position.
 */
package view.lookup;

import android.view.View;

public interface ItemViewLookup {

  int getViewType(Object item);
  View getView(Object item);

  Object getItem(int position);
}
