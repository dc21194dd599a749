/*
 * Maps an item to an int view type and a View.
 */
package view.lookup;

import android.view.View;

public interface ViewLookup {

  int getViewType(Object item);
  View getView(Object item);

}
