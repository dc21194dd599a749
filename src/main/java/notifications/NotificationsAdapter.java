/*
 * Binds notification entities to item_notification rows in a RecyclerView. The fragment passes its
 * own list at construction and later replaces it through setItems, which also sets each item's
 * priority to 3. The fragment pushes selected ids through setSelectedIds, which redraws all rows.
 * onBindViewHolder fills each row's title, category header, relative date and optional summary,
 * styles unread rows, and highlights selected rows with a foreground overlay on API 23+ or a
 * coloured divider below that. Row taps reach OnNotificationClickListener with the entity stored
 * as the row view's tag.
 */
package notifications;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import android.text.TextUtils;
import com.lorlevex.news.R;
import com.lorlevex.news.db.entities.NotificationEntity;

import glide.app.GlideRequests;
import glide.app.NewsUtils;

import im.ene.toro.widget.PressablePlayerSelector;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter {
  /**
   * This is a raw list that is read by position, and entries are cast to NotificationEntity on
   * each read.
   */
  private ArrayList notifications;

  private GlideRequests glideRequests;
  private Context context;
  private OnNotificationClickListener listener;
  private PressablePlayerSelector playerSelector;
  private Lifecycle lifecycle;
  private List selectedIds = new ArrayList<>();

  public interface OnNotificationClickListener {
    void onNotificationClick(NotificationEntity notification);
  }

  public NotificationsAdapter(Context context, ArrayList entities, GlideRequests glideRequests,
      OnNotificationClickListener listener, PressablePlayerSelector playerSelector,
      Lifecycle lifecycle) {
    this.notifications = entities;
    this.glideRequests = glideRequests;
    this.context = context;
    this.listener = listener;
    this.playerSelector = playerSelector;
    this.lifecycle = lifecycle;
  }

  /**
   * Builds the header string, a space and the upper-cased category, or uses the news section label
   * when the category is null or empty. Example: "sport" becomes the header text followed by "
   * SPORT".
   */
  private String formatHeader(String header) {
    String headerText = "";
    if (TextUtils.isEmpty(header)) {
      headerText = context.getResources().getString(R.string.home_notifications_header)
          + " "
          + context.getResources().getString(R.string.home_section_news);
    } else {
      headerText = context.getResources().getString(R.string.home_notifications_header)
          + " "
          + header.toUpperCase();
    }

    return headerText;
  }

  private void bindClickListener(int position, RecyclerView.ViewHolder holder) {
    // The entity is stored as the view's tag, so the click handler reads the item bound at that
    // time rather than a position that may since have shifted.
    holder.itemView.setTag(notifications.get(position));
    holder.itemView.setOnClickListener(this::onItemClick);
  }

  private void onItemClick(View view) {
    // When no listener was given, taps do nothing.
    if (listener != null) {
      NotificationEntity entity = (NotificationEntity) view.getTag();
      listener.onNotificationClick(entity);
    }
  }

  /**
   * Throws IndexOutOfBoundsException for a position outside the list, such as -1; the caller's
   * null check covers only null entries.
   */
  public NotificationEntity getItem(int position) {
    return (NotificationEntity) notifications.get(position);
  }

  @Override public int getItemCount() {
    return notifications.size();
  }

  /**
   * Every row uses one view type, so onCreateViewHolder ignores viewType.
   */
  @Override public int getItemViewType(int position) {
    return 3;
  }

  /**
   * Both branches replace the list, reset priorities and redraw every row, since a list of
   * another size may differ at any position. entities must not be null, because its size is always read.
   */
  public void setItems(ArrayList entities) {
    if (this.notifications != null
        && this.notifications.size() != 0
        && this.notifications.size() != entities.size()) {
      this.notifications = entities;
      updateItemStates();
      notifyDataSetChanged();
    } else {
      this.notifications = entities;
      updateItemStates();
      notifyDataSetChanged();
    }
  }

  public void setSelectedIds(List selectedIds) {
    // Keeps the caller's list reference, so later changes to that list show up on the next bind.
    this.selectedIds = selectedIds;
    notifyDataSetChanged();
  }

  private void applyColors(TextView view, int textColor, int bgColor) {
    view.setTextColor(ContextCompat.getColor(context, textColor));
    view.setBackgroundColor(ContextCompat.getColor(context, bgColor));
  }

  private void setDate(TextView dateTextView, NotificationEntity notification) {
    // Shows the publish time as relative text from NewsUtils and uses fixed primary colours.
    dateTextView.setText(NewsUtils.getRelativeTime(context, notification.getPublishTime()));
    applyColors(dateTextView, R.color.primary, R.color.primary_translucent_5);
  }

  private void updateItemStates() {
    // Sets priority 3 on every item, changing the entity objects themselves.
    for (int i = 0; i < this.notifications.size(); i++) {
      NotificationEntity item = (NotificationEntity) this.notifications.get(i);
      item.setPriority(3);
    }
  }

  /**
   * Rows with readTimestamp 0 show the avatar and a primary-coloured title; other rows hide the avatar.
   * The summary line appears only when content is non-empty.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    NotificationEntity item = (NotificationEntity) notifications.get(position);
    NotificationViewHolder viewHolder = (NotificationViewHolder) holder;

    viewHolder.titleText.setText(item.getTitle());
    if (item.readTimestamp == 0) {
      viewHolder.avatarImage.setVisibility(View.VISIBLE);

      viewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.primary));
    } else {
      viewHolder.avatarImage.setVisibility(View.GONE);

      viewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.item_title));
    }
    viewHolder.sourceText.setText(formatHeader(item.getCategory()));
    setDate(viewHolder.dateText, item);

    bindClickListener(position, holder);

    // This is the same entity as item; its id is checked against selectedIds.
    long postId = ((NotificationEntity) this.notifications.get(position)).getId();

    if (item.content == null || item.content.isEmpty()) {
      viewHolder.summaryText.setVisibility(View.GONE);
    } else {
      viewHolder.summaryText.setVisibility(View.VISIBLE);
      viewHolder.summaryText.setText(item.content);
    }

    // For a selected row on API 23+, View.setForeground lays a translucent overlay over the row;
    // older versions show the divider in the selection colour instead.
    if (selectedIds.contains(postId)) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        viewHolder.container.setForeground(
            new ColorDrawable(ContextCompat.getColor(context, R.color.list_selected_item)));
      } else {
        viewHolder.dividerView.setVisibility(View.VISIBLE);
        viewHolder.dividerView.setBackgroundColor(
            ContextCompat.getColor(context, R.color.list_selected_item));
      }
    } else {
      // An unselected row must clear the overlay or hide the divider, because recycled holders may
      // still carry an earlier highlight.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        viewHolder.container.setForeground(
            new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
      } else {
        viewHolder.dividerView.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Looks up the child views once per holder, so binding does no view searches.
   */
  public static class NotificationViewHolder extends RecyclerView.ViewHolder {
    TextView titleText;
    ImageView avatarImage;
    TextView dateText;
    TextView sourceText;
    TextView summaryText;
    View dividerView;
    ConstraintLayout container;

    NotificationViewHolder(View view) {
      super(view);

      dividerView = view.findViewById(R.id.divider);
      container = view.findViewById(R.id.item_container);
      avatarImage = view.findViewById(R.id.avatar_image);
      titleText = view.findViewById(R.id.item_title);
      dateText = view.findViewById(R.id.item_date);
      sourceText = view.findViewById(R.id.item_source_text);
      summaryText = view.findViewById(R.id.item_summary);
    }
  }

  /**
   * Creates the same holder type for any viewType.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new NotificationViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
  }
}
