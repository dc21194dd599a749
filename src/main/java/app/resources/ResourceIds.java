/*
 * Exposes the default_icon drawable resource id as a shared constant.
 */
package app.resources;

import com.lorlevex.news.R;

public abstract class ResourceIds {

  public static final int defaultIcon = R.drawable.default_icon;
}
