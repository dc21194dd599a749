/*
 * Binds PostItem lists to RecyclerView rows like FeedAdapter, but gives each kind its own layout.
 * item_ads rows go to AdHolder and are filled by the ItemEventListener, YouTube rows go to
 * CompactItemHolder on item_compact, and all others go to FeedItemHolder on item_feed. Both item
 * holders send row clicks, title taps, thumbnail taps and playback progress to the shared listener
 * field, and color titles by whether the item has been read. As a Toro CacheManager, the adapter
 * uses each position's PostItem as its key. setListener should run before holders are created,
 * because each holder hands the listener current at construction to its PlaybackControlsHolder.
 */
package app.feed.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorlevex.news.R;

import app.util.HlsUrlUtils;
import app.video.holder.BaseImageViewHolder;
import app.video.holder.BaseVideoViewHolder;
import app.video.holder.PlaybackControlsHolder;

import glide.app.NewsUtils;

import im.ene.toro.CacheManager;
import im.ene.toro.widget.Container;

import java.util.ArrayList;

import app.youtube.ui.ItemCallbacks;
import common.ClickListener;
import feed.ItemEventListener;
import feed.PostItem;

public class PlaylistAdapter extends RecyclerView.Adapter implements CacheManager {
    private Context context;
    private final int category;

    private ArrayList items;
    private ItemCallbacks itemCallbacks;
    private ItemEventListener listener;
    private int focusedPosition = -1;
    private Container container;

    public PlaylistAdapter(Context context, int category, ArrayList items, ItemCallbacks callbacks, Container container) {
        this.context = context;
        this.category = category;
        this.items = items;
        this.itemCallbacks = callbacks;
        this.container = container;
        // Stable ids come from PostItem.getId() in getItemId. RecyclerView rejects this call once
        // the adapter has observers, so it is made before attachment.
        setHasStableIds(true);
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1, and ClassCastException if
     * the list holds something other than a PostItem.
     */
    public PostItem getItemAt(int position) {
        return (PostItem) items.get(position);
    }

    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    /**
     * After this, row clicks, title and thumbnail taps and progress events do nothing, because
     * each handler checks the listener. Ad rows must not be bound again, since onBindViewHolder
     * calls the listener directly. Holders created afterwards get null callbacks, and a null
     * container until onAttachedToRecyclerView sets it again.
     */
    public void clear() {
        listener = null;
        container = null;
        itemCallbacks = null;
    }

    public void setItems(ArrayList items) {
        // The whole list is refreshed: a list of another size may differ at any position, not
        // only past the old end.
        if (this.items != null && this.items.size() != 0 && this.items.size() != items.size()) {
            this.items = items;
            notifyDataSetChanged();
        }else {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // With stable ids, RecyclerView treats two items with the same id as the same row, so ids
        // should be unique within the list.
        return ((PostItem)items.get(position)).getId();
    }

    // 68: ad slot, 1: YouTube video, 0: regular item
    @Override
    public int getItemViewType(int position) {
        PostItem item = (PostItem) items.get(position);
        // The ad check comes first, so an item marked 68 is an ad row even if it also carries a
        // YouTube video.
        if (item.getViewType() == 68) {
            return 68;
        }
        // Type 1 needs a video flag, a non-empty URL (null counts as empty) and a YouTube URL. For
        // example, hasVideo true with an empty URL gives 0 and an item_feed row.
        if (item.hasVideo() && !TextUtils.isEmpty(item.getVideoUrl()) && HlsUrlUtils.isYoutubeUrl(item.getVideoUrl())) {
            return 1;
        }
        return 0;
    }

    @Override
    public Object getKeyForOrder(int order) {
        // An order at or past the end has no key and yields null; a negative order reaches
        // ArrayList.get and throws.
        if(order >= getItemCount()) {
            return null;
        } else {
            return getItemAt(order);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces the container given to the constructor, so holders created after attachment
        // pass this RecyclerView to their base classes. A RecyclerView that is not a Toro
        // Container throws ClassCastException here.
        container = (Container) recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean focus = position == focusedPosition;
        PostItem item = getItemAt(position);
        switch (getItemViewType(position)) {
            case 0: {
                FeedItemHolder feedHolder = (FeedItemHolder) holder;
                feedHolder.bind(context, item, focus);
                // Regular rows hide the title after binding; compact rows keep it.
                feedHolder.setTitleVisible(false);
                break;
            }
            case 1: {
                // Type 1 holders are built as CompactItemHolder in onCreateViewHolder, so this
                // cast matches. Their bind takes no focus flag.
                CompactItemHolder compactHolder = (CompactItemHolder) holder;
                compactHolder.bind(context, item);
                break;
            }
            case 68: {
                AdHolder adHolder = (AdHolder) holder;
                FrameLayout adContainer = adHolder.adFrame;
                AdManagerAdView adView = adHolder.adView;
                // The listener fills the ad views. This call reaches the listener directly, so
                // setListener has to be called before any ad row is bound.
                listener.onAdViewAttached(adContainer, adView, position);
                break;
            }
        }
        focusedPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                // Each type inflates its own layout, and the holder built here must match the cast
                // used for the same type in onBindViewHolder.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compact, parent, false);
                return new CompactItemHolder(view);
            }
            case 68: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false);
                return new AdHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed, parent, false);
                return new FeedItemHolder(view);
            }
        }
    }

    public class FeedItemHolder extends BaseVideoViewHolder {
        TextView titleView;
        TextView authorView;
        TextView dateView;
        ImageView thumbnailView;
        PlaybackControlsHolder actionsHolder;

        public FeedItemHolder(View itemView) {
            // container is read from the outer adapter at construction, so each holder gets
            // whichever Container is current when RecyclerView creates it.
            super(itemView, container);
            titleView = itemView.findViewById(R.id.title_view);
            authorView = itemView.findViewById(R.id.author_view);
            dateView = itemView.findViewById(R.id.update_date);
            thumbnailView = itemView.findViewById(R.id.image);
            (actionsHolder = new PlaybackControlsHolder(itemView))
                    .setActionListener(listener, this);
            setClickListener(new ClickListener() {
                @Override
                public void onClicked(View view) {
                    // NO_POSITION means the holder has no adapter position, so the click is ignored.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        // The item is looked up from the adapter position at click time, so after
                        // items shift the click still reports the item now in that row. The title
                        // is hidden after the listener runs.
                        listener.onItemClick(FeedItemHolder.this, view, getOuter().getItemAt(position), position);
                        setTitleVisible(false);
                    }
                }
            });
            // A title tap reports the item through onItemSelected instead of onItemClick, and
            // leaves the title visible.
            titleView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemSelected(getItemAt(position));
                    }
                }
            });
            // eventListener is a field of the base holder. Progress is forwarded when a listener
            // is set, while player state changes are dropped.
            eventListener = new PlaybackListener(){

                @Override
                public void onProgress(long postId, long position) {
                    if (listener != null) {
                        listener.onProgressChanged(postId, position);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }
            };
        }

        /**
         * Thumbnail taps are reported to the listener as bookmark clicks on the bound item.
         */
        private void onThumbnailClick(PostItem item, View view) {
            if (listener != null) {
                listener.onBookmarkClick(item);
            }
        }

        /**
         * Any positive myRead count selects the watched color. For example, myRead 1 gives
         * text_title_watched and 0 gives text_title_unwatched.
         */
        private void applyTitleColor(PostItem item) {
            titleView.setTextColor(
                    titleView.getContext().getResources().getColor(
                            item.getStats().myRead > 0 ? R.color.text_title_watched : R.color.text_title_unwatched));
        }

        @Override
        public void bind(Context context, PostItem item, boolean isFocused) {
            super.bind(context, item, isFocused);
            authorView.setText(item.getAuthorName());
            dateView.setText(NewsUtils.getRelativeTime(context, item.getPublishTime()));
            titleView.setText(item.getTitle());
            // The base bind runs first; then a placeholder image is chosen by isYoutube.
            if (item.isYoutube()) {
                thumbnailView.setImageResource(R.drawable.yt_placeholder);
            }else {
                thumbnailView.setImageResource(R.drawable.img_placeholder);
            }

            // A new listener is set on every bind, so a recycled holder's thumbnail reports the
            // item bound last, not an earlier one.
            thumbnailView.setOnClickListener(view -> onThumbnailClick(item, view));
            applyTitleColor(item);
            actionsHolder.bind(context, item);
        }

        final PlaylistAdapter getOuter() {
            return PlaylistAdapter.this;
        }
    }

    public class CompactItemHolder extends BaseImageViewHolder {
        TextView titleView;
        TextView authorView;
        TextView dateView;
        ImageView thumbnailView;
        PlaybackControlsHolder actionsHolder;

        public CompactItemHolder(View itemView) {
            // This base class takes the item callbacks as well as the container, both read from
            // the adapter at construction. After clear, a new holder gets null for both until the
            // container is set again.
            super(itemView, itemCallbacks, container);
            titleView = itemView.findViewById(R.id.title_view);
            authorView = itemView.findViewById(R.id.author_view);
            dateView = itemView.findViewById(R.id.update_date);
            thumbnailView = itemView.findViewById(R.id.image);
            (actionsHolder = new PlaybackControlsHolder(itemView))
                    .setActionListener(listener, this);

            setClickListener(new ClickListener() {
                @Override
                public void onClicked(View view) {
                    // NO_POSITION means the holder has no adapter position, so the click is ignored.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        // The item is looked up from the adapter position at click time, then the
                        // title is hidden once the listener has run.
                        listener.onItemClick(CompactItemHolder.this, view, getOuter().getItemAt(position), position);
                        setTitleVisible(false);
                    }
                }
            });
            // A title tap goes to onItemSelected, not onItemClick, and does not hide the title.
            titleView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View view) {
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemSelected(getItemAt(position));
                    }
                }
            });
            // Progress is forwarded to the adapter's listener when one is set, while state changes
            // are dropped.
            eventListener = new PlaybackListener(){

                @Override
                public void onProgress(long postId, long position) {
                    if (listener != null) {
                        listener.onProgressChanged(postId, position);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }
            };
        }

        private void onThumbnailClick(PostItem item, View view) {
            if (listener != null) {
                listener.onBookmarkClick(item);
            }
        }

        /**
         * Any positive myRead count gives the watched color. For example, myRead 3 gives
         * text_title_watched and 0 gives text_title_unwatched.
         */
        private void applyTitleColor(PostItem item) {
            titleView.setTextColor(
                    titleView.getContext().getResources().getColor(
                            item.getStats().myRead > 0 ? R.color.text_title_watched : R.color.text_title_unwatched));
        }

        @Override
        public void bind(Context context, PostItem item) {
            // Unlike FeedItemHolder, the base bind here gets no focus flag. Author, relative
            // publish time, title and placeholder are then bound the same way.
            super.bind(context, item);
            authorView.setText(item.getAuthorName());
            dateView.setText(NewsUtils.getRelativeTime(context, item.getPublishTime()));
            titleView.setText(item.getTitle());
            if (item.isYoutube()) {
                thumbnailView.setImageResource(R.drawable.yt_placeholder);
            }else {
                thumbnailView.setImageResource(R.drawable.img_placeholder);
            }
            // Rebinding the thumbnail listener each time keeps a recycled compact row reporting
            // the item bound last.
            thumbnailView.setOnClickListener(view -> onThumbnailClick(item, view));
            applyTitleColor(item);
            actionsHolder.bind(context, item);
        }

        final PlaylistAdapter getOuter() {
            return PlaylistAdapter.this;
        }
    }
}
