/*
 * Turns a list of PostItem objects into feed rows, choosing a row layout per item from the item's
 * own view type, the adapter's fixed sectionId and the post's video URL. getItemViewType picks an
 * integer type code, onCreateViewHolder inflates the layout and inner holder class for that code,
 * and onBindViewHolder casts the holder back by the same code and fills it from the item. All
 * holders send title, row and image clicks through onItemClicked or the shared itemListener field,
 * so setItemListener and release change what every later click reaches. The adapter must be
 * attached to a toro Container before any video holder is created, and release() ends its useful
 * life.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carousel.CarouselAdapter;
import app.video.holder.BaseImageViewHolder;
import app.video.holder.BaseVideoViewHolder;
import app.video.holder.PlaybackControlsHolder;
import app.prefs.AppConstants;
import glide.app.GlideRequests;
import glide.app.NewsUtils;
import app.feed.ui.AdHolder;
import app.feed.ui.PlaybackListener;
import app.util.HlsUrlUtils;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorlevex.news.R;
import com.lorlevex.news.common.PeekingLinearLayoutManager;

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.youtube.ui.ItemCallbacks;
import common.ClickListener;
import feed.ItemEventListener;
import feed.PostItem;

/**
 * Extends the raw RecyclerView.Adapter, so every holder arrives as RecyclerView.ViewHolder and
 * each bind branch casts it to the class onCreateViewHolder built for that code; if the two
 * switches stop agreeing, binding throws ClassCastException.
 */
public class FeedAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Set only in the constructor; the values 114873, -998 and -999 are checked directly in
     * getItemViewType, onCreateViewHolder, the article holder and onBindViewHolder.
     */
    private int sectionId;
    /**
     * Filled by onAttachedToRecyclerView; the video holders pass it to their base constructors, so
     * it must be set before those rows are created.
     */
    private Container recyclerView;
    private GlideRequests imageLoader;
    private ItemEventListener itemListener;
    private CarouselAdapter.ItemListener carouselListener;
    private ItemCallbacks itemCallbacks;
    /**
     * Assigned inside CarouselViewHolder's constructor, not here; stays null until a carousel row
     * is inflated, which setCarouselItems and release both check for.
     */
    private CarouselAdapter carouselAdapter;
    /**
     * The adapter's own list of PostItem; setItems copies into it, so later edits to the caller's
     * list do not change what is shown.
     */
    private List items = new ArrayList<>();
    private List carouselItems = new ArrayList<>();
    /**
     * -1 means no stored position; set by setScrollPosition and put back to -1 on every video or
     * large video bind.
     */
    private int scrollPosition = -1;

    /**
     * Row used for every non-ad item when sectionId is -998; both the title and the more_button
     * image open the item.
     */
    public class OpinionViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView subtitleView;
        TextView tagView;
        TextView timeView;
        TextView titleView;
        ImageView authorImage;
        private ImageView avatarView;

        OpinionViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.cover_image);
            subtitleView = itemView.findViewById(R.id.sub_title);
            tagView = itemView.findViewById(R.id.category);
            timeView = itemView.findViewById(R.id.time);
            titleView = itemView.findViewById(R.id.card_title);
            titleView.setOnClickListener(view -> onTitleClicked(view));
            // Looked up from the more_button id; onBindViewHolder loads the author avatar URL into
            // this view.
            authorImage = itemView.findViewById(R.id.more_button);
            authorImage.setOnClickListener(view -> onAuthorImageClicked(view));
            // Shown at bind time only for posts that report a video.
            avatarView = itemView.findViewById(R.id.user_icon);
        }

        private void onTitleClicked(View view) {
            // getAdapterPosition can return NO_POSITION while the list is changing; onItemClicked
            // drops that value before indexing items.
            onItemClicked(getAdapterPosition());
        }

        private void onAuthorImageClicked(View view) {
            onItemClicked(getAdapterPosition());
        }
    }

    /**
     * Fallback row: onCreateViewHolder builds it for any type code its switch does not list.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        ImageView topicIcon;
        TextView topicView;
        TextView tagView;
        TextView timeView;
        ImageView bookmarkButton;
        TextView titleView;
        TextView summaryView;
        ImageView authorImage;
        PlaybackControlsHolder actionsHolder;
        private ImageView avatarView;

        CardViewHolder(@NonNull View itemView) {
            super(itemView);
            topicIcon = itemView.findViewById(R.id.topic_icon);
            topicView = itemView.findViewById(R.id.topic_name);
            tagView = itemView.findViewById(R.id.category);
            timeView = itemView.findViewById(R.id.time);
            bookmarkButton = itemView.findViewById(R.id.bookmark_button);
            titleView = itemView.findViewById(R.id.card_title);
            titleView.setOnClickListener(v -> onTitleClicked(v));
            // Found under the share id, yet it shows the summary text and, like the title and
            // image, opens the item when tapped.
            summaryView = itemView.findViewById(R.id.share);
            summaryView.setOnClickListener(v -> onSummaryClicked(v));
            authorImage = itemView.findViewById(R.id.more_button);
            authorImage.setOnClickListener(v -> onAuthorImageClicked(v));
            avatarView = itemView.findViewById(R.id.user_icon);
            actionsHolder = new PlaybackControlsHolder(itemView);
            // The value of itemListener at construction time is handed over here; a later
            // setItemListener reassigns the adapter field but does not change the reference
            // already passed.
            actionsHolder.setActionListener(itemListener, this);
        }

        private void onTitleClicked(View v) {
            onItemClicked(getAdapterPosition());
        }

        private void onSummaryClicked(View v) {
            onItemClicked(getAdapterPosition());
        }

        private void onAuthorImageClicked(View v) {
            onItemClicked(getAdapterPosition());
        }
    }

    /**
     * Row for type 69, a post without a video or with an empty video URL, in sections other than
     * 114873 and -998.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView titleView;
        TextView categoryView;
        TextView dateView;
        TextView durationView;
        ImageView bookmarkButton;
        PlaybackControlsHolder actionsHolder;

        ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            categoryView = itemView.findViewById(R.id.category);
            dateView = itemView.findViewById(R.id.time);
            durationView = itemView.findViewById(R.id.duration);
            bookmarkButton = itemView.findViewById(R.id.bookmark_button);
            // Sets the starting duration visibility; onBindViewHolder repeats this sectionId check
            // on every bind.
            if (sectionId == -999) {
                this.durationView.setVisibility(View.VISIBLE);
            } else {
                this.durationView.setVisibility(View.GONE);
            }
            titleView = itemView.findViewById(R.id.title);

            // The whole row is the click target and goes through the shared onItemClicked path.
            itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    outerAdapter().onItemClicked(getAdapterPosition());
                }
            });
            actionsHolder = new PlaybackControlsHolder(itemView);
            actionsHolder.setActionListener(itemListener, this);
        }

        /**
         * Lets the anonymous listener reach the enclosing adapter explicitly from inside its own
         * class body.
         */
        final FeedAdapter outerAdapter() {
            return FeedAdapter.this;
        }
    }

    /**
     * Row for type 70, a post with a non-empty video URL that HlsUrlUtils does not treat as
     * YouTube.
     */
    public class VideoViewHolder extends BaseVideoViewHolder {
        ImageView thumbnail;
        TextView categoryView;
        TextView dateView;
        TextView durationView;
        TextView titleView;
        PlaybackControlsHolder actionsHolder;
        ImageView bookmarkButton;

        VideoViewHolder(View itemView) {
            // The base holder receives the Container field, which is null unless
            // onAttachedToRecyclerView has already run.
            super(itemView, recyclerView);
            thumbnail = itemView.findViewById(R.id.video_thumbnail);
            categoryView = itemView.findViewById(R.id.category);
            dateView = itemView.findViewById(R.id.time);
            durationView = itemView.findViewById(R.id.duration);
            bookmarkButton = itemView.findViewById(R.id.bookmark_button);
            titleView = itemView.findViewById(R.id.title);
            titleView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    outerAdapter().onItemClicked(getAdapterPosition());
                }
            });
            // Clicks registered through the base holder go to itemListener.onItemClick with
            // holder, view, item and position, unlike the title, which goes to onItemSelected.
            setClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is being removed or the
                    // data changed before layout. Skipping it avoids items.get(-1). The duration
                    // is hidden only when the click is actually forwarded.
                    if (itemListener != null && position != RecyclerView.NO_POSITION) {
                        durationView.setVisibility(View.GONE);
                        itemListener.onItemClick(VideoViewHolder.this, v, (PostItem) items.get(position), position);
                    }
                }
            });
            actionsHolder = new PlaybackControlsHolder(itemView);
            actionsHolder.setActionListener(itemListener, this);

            // eventListener is inherited from the base holder; progress updates reach
            // itemListener.onProgressChanged only while a listener is set, and player state
            // changes are dropped.
            eventListener = new PlaybackListener() {
                @Override
                public void onProgress(long postId, long position) {
                    if (itemListener != null) {
                        itemListener.onProgressChanged(postId, position);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }
            };
        }

        final FeedAdapter outerAdapter() {
            return FeedAdapter.this;
        }

    }

    /**
     * Row for type 71, a post whose video URL HlsUrlUtils reports as YouTube; its base holder also
     * gets itemCallbacks.
     */
    public class LargeVideoViewHolder extends BaseImageViewHolder {
        ImageView thumbnail;
        TextView categoryView;
        TextView dateView;
        TextView durationView;
        TextView titleView;
        PlaybackControlsHolder actionsHolder;
        ImageView bookmarkButton;

        LargeVideoViewHolder(View itemView) {
            super(itemView, itemCallbacks, recyclerView);
            thumbnail = itemView.findViewById(R.id.video_thumbnail);
            categoryView = itemView.findViewById(R.id.category);
            dateView = itemView.findViewById(R.id.time);
            durationView = itemView.findViewById(R.id.duration);
            bookmarkButton = itemView.findViewById(R.id.bookmark_button);
            titleView = itemView.findViewById(R.id.title);
            titleView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    outerAdapter().onItemClicked(getAdapterPosition());
                }
            });
            setClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    int position = getAdapterPosition();
                    // Uses the same NO_POSITION and null-listener guard as VideoViewHolder before
                    // reading items.
                    if (itemListener != null && position != RecyclerView.NO_POSITION) {
                        durationView.setVisibility(View.GONE);
                        itemListener.onItemClick(LargeVideoViewHolder.this, v, (PostItem) items.get(position), position);
                    }
                }
            });
            actionsHolder = new PlaybackControlsHolder(itemView);
            actionsHolder.setActionListener(itemListener, this);
            // Same progress forwarding as the smaller video row, also checking itemListener at
            // each callback.
            eventListener = new PlaybackListener() {
                @Override
                public void onProgress(long postId, long position) {
                    if (itemListener != null) {
                        itemListener.onProgressChanged(postId, position);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                }
            };
        }

        final FeedAdapter outerAdapter() {
            return FeedAdapter.this;
        }

    }

    /**
     * Row used for every non-ad item when sectionId is 114873; the whole row opens the item.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView categoryView;
        TextView dateView;
        TextView titleView;
        ImageView bookmarkButton;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            categoryView = itemView.findViewById(R.id.header_category);
            dateView = itemView.findViewById(R.id.header_time);
            titleView = itemView.findViewById(R.id.header_title);
            bookmarkButton = itemView.findViewById(R.id.bookmark_button);
            itemView.setOnClickListener(view -> onRowClicked(view));
        }

        private void onRowClicked(View v) {
            onItemClicked(getAdapterPosition());
        }
    }

    /**
     * Horizontal strip of carousel items under a header, driven by its own CarouselAdapter.
     */
    public class CarouselViewHolder extends RecyclerView.ViewHolder {

        TextView headerView;
        RecyclerView carouselView;

        public CarouselViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.header);
            carouselView = itemView.findViewById(R.id.carousel);
            carouselView.setLayoutManager(new PeekingLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // Each carousel holder built replaces the adapter field, so setCarouselItems and
            // release only reach the most recently created carousel; it is given the carouselItems
            // list and carouselListener held at this moment.
            carouselAdapter = new CarouselAdapter(context, carouselItems, imageLoader, carouselListener);
            carouselView.setAdapter(carouselAdapter);
        }
    }

    public FeedAdapter(Context context, int sectionId, GlideRequests imageLoader, ItemEventListener itemListener, ItemCallbacks itemCallbacks) {
        this.context = context;
        this.sectionId = sectionId;
        this.imageLoader = imageLoader;
        this.itemListener = itemListener;
        this.itemCallbacks = itemCallbacks;
        // Stable ids come from PostItem.getId in getItemId, so ids must be unique within the list
        // for RecyclerView to match rows to items.
        setHasStableIds(true);
    }

    public void setCarouselListener(CarouselAdapter.ItemListener listener) {
        this.carouselListener = listener;
    }

    /**
     * Swaps the list reference and asks the carousel to redraw only if a carousel row already
     * exists; otherwise the list is passed along when the carousel holder is constructed.
     */
    public void setCarouselItems(List carouselItems) {
        this.carouselItems = carouselItems;
        if (carouselAdapter != null) {
            carouselAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clicks that read the field at click time see the new listener at once;
     * PlaybackControlsHolder instances keep the one passed when they were built.
     */
    public void setItemListener(ItemEventListener listener) {
        this.itemListener = listener;
    }

    /**
     * Shared click path for titles, rows and images: NO_POSITION is dropped, nothing happens
     * without a listener, and otherwise the item at that position goes to onItemSelected.
     */
    private void onItemClicked(int position) {

        if (position == RecyclerView.NO_POSITION) return;

        if (itemListener != null) {
            itemListener.onItemSelected((PostItem) items.get(position));
        }
    }

    /**
     * Null is ignored, and so is a list equal by List.equals, meaning the same elements in the
     * same order; e.g. a new list holding A, B while A, B is shown returns without redrawing.
     */
    public void setItems(List newItems) {
        if (newItems == null) return;
        if (Objects.equals(this.items, newItems)) return;

        // Whatever the sizes, the contents are copied into the adapter's own list and every row is
        // rebound through notifyDataSetChanged.
        if (this.items.size() == newItems.size()) {
            this.items.clear();
            this.items.addAll(newItems);
            notifyDataSetChanged();
        } else {
            this.items.clear();
            this.items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Only stores the value; video binds clear it again.
     */
    public void setScrollPosition(int position) {
        this.scrollPosition = position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Throws IndexOutOfBoundsException for a position outside items, and ClassCastException if
        // an element is not a PostItem.
        return ((PostItem) items.get(position)).getId();
    }

    /**
     * Checks run in order: an item whose own view type is 68 is an ad row in every section;
     * otherwise sectionId 114873 gives 29 and -998 gives 66 for all rows. Elsewhere, a post with
     * video and a non-empty URL gives 71 for a YouTube URL, else 70, and anything else gives 69.
     * E.g. hasVideo true with an empty URL gives 69.
     */
    @Override
    public int getItemViewType(int position) {
        if (((PostItem) items.get(position)).getViewType() == 68) {
            return 68;
        } else if (sectionId == 114873) {
            return 29;
        } else if (sectionId == -998) {
            return 66;
        } else {
            PostItem postItem = (PostItem) items.get(position);
            if (postItem.hasVideo() && !TextUtils.isEmpty(postItem.getVideoUrl())) {
                if (HlsUrlUtils.isYoutubeUrl(postItem.getVideoUrl())) {
                    return 71;
                }
                return 70;
            } else {
                return 69;
            }
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast throws ClassCastException if the adapter is attached to a plain RecyclerView
        // that is not a Container.
        this.recyclerView = (Container) recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = null;
        switch (viewType) {
            case 64:
                root = inflater.inflate(R.layout.carousel_feed_row, parent, false);
                return new CarouselViewHolder(root);
            case 29:
                root = inflater.inflate(R.layout.header_feed_row, parent, false);
                return new HeaderViewHolder(root);
            case 68:
                // Ad rows use one layout in every section except 114873, which inflates a
                // different ad layout; both are wrapped in AdHolder.
                if (sectionId != 114873) {
                    root = inflater.inflate(R.layout.list_item_ad_3, parent, false);
                } else {
                    root = inflater.inflate(R.layout.list_item_ad_fb, parent, false);
                }
                return new AdHolder(root);
            case 69:
                root = inflater.inflate(R.layout.feed_row_1, parent, false);
                return new ArticleViewHolder(root);
            case 70:
                root = inflater.inflate(R.layout.video_row_feed, parent, false);
                return new VideoViewHolder(root);
            case 71:
                root = inflater.inflate(R.layout.video_row_feed_large, parent, false);
                return new LargeVideoViewHolder(root);
            case 66:
                root = inflater.inflate(R.layout.list_item_opinion, parent, false);
                return new OpinionViewHolder(root);
            default:
                // Reached by any type code not listed above, and builds a card row.
                root = inflater.inflate(R.layout.feed_row_card, parent, false);
                return new CardViewHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type is recomputed from the same getItemViewType used to pick the holder, so each
        // branch's cast matches the class created for that code.
        PostItem item = (PostItem) items.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case 64:
                CarouselViewHolder carouselViewHolder = (CarouselViewHolder) holder;
                carouselViewHolder.headerView.setText(R.string.fodder_carousel_header);
                break;
            case 68:
                AdHolder adHolder = ((AdHolder) holder);
                FrameLayout adFrame = adHolder.adFrame;
                AdManagerAdView adManagerAdView = adHolder.adView;
                // The ad frame and ad view are handed to itemListener with the position; this call
                // is not null-checked, so a listener must be set while ad rows bind.
                itemListener.onAdViewAttached(adFrame, adManagerAdView, position);
                break;
            case 29:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.dateView.setText(NewsUtils.getRelativeTime(context, item.getPublishTime()));
                headerViewHolder.titleView.setText(item.getTitle());
                applyTitleColor(item, headerViewHolder.titleView);

                if (item.isBookmarked()) {
                    headerViewHolder.bookmarkButton.setImageResource(R.drawable.ic_smowpp_active_true);
                } else {
                    headerViewHolder.bookmarkButton.setImageResource(R.drawable.ic_smowpp_res);
                }
                // The lambda captures this bind's item, so rebinding a recycled holder replaces
                // the listener with one for its new item.
                headerViewHolder.bookmarkButton.setOnClickListener(v -> onBookmarkClicked(item, v));
                // The placeholder drawable is shown until the image loads into the header view.
                imageLoader.load(item.getImageUrl())
                        .placeholder(R.drawable.image_placeholder)
                        .into(headerViewHolder.imageView);
                bindTag(headerViewHolder.categoryView, item);
                break;
            case 66:
                OpinionViewHolder opinionViewHolder = (OpinionViewHolder) holder;
                opinionViewHolder.subtitleView.setText(item.getSubtitle());
                opinionViewHolder.timeView.setText(NewsUtils.getRelativeTime(context, item.getPublishTime()));
                bindTag(opinionViewHolder.tagView, item);
                opinionViewHolder.titleView.setText(item.getTitle());
                applyTitleColor(item, opinionViewHolder.titleView);

                imageLoader.load(item.getAuthorAvatarUrl()).into(opinionViewHolder.authorImage);
                // TextUtils.isEmpty is true for both null and empty URLs, and in either case the
                // cover view is removed from layout rather than left blank.
                if (TextUtils.isEmpty(item.getCoverImageUrl())) {
                    opinionViewHolder.thumbnail.setVisibility(View.GONE);
                } else {
                    opinionViewHolder.thumbnail.setVisibility(View.VISIBLE);
                    imageLoader.load(item.getCoverImageUrl()).into(opinionViewHolder.thumbnail);
                }
                opinionViewHolder.avatarView.setVisibility(item.hasVideo() ? View.VISIBLE : View.GONE);
                break;
            case 69:
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
                // Duration shows only in section -999; the check runs at each bind as well as at
                // holder creation.
                if (sectionId == -999) {
                    articleViewHolder.durationView.setVisibility(View.VISIBLE);
                } else {
                    articleViewHolder.durationView.setVisibility(View.GONE);
                }

                imageLoader.load(item.getThumbnailUrl()).into(articleViewHolder.thumbnail);
                articleViewHolder.titleView.setText(item.getTitle());
                bindTag(articleViewHolder.categoryView, item);
                // formatLabel puts the published label and a space in front of the relative time.
                articleViewHolder.dateView.setText(formatLabel(NewsUtils.getRelativeTime(context, item.getPublishTime())));
                articleViewHolder.actionsHolder.bind(context, item);
                applyTitleColor(item, articleViewHolder.titleView);
                if (item.isBookmarked()) {
                    articleViewHolder.bookmarkButton.setImageResource(R.drawable.ic_smowpp_active_true);
                } else {
                    articleViewHolder.bookmarkButton.setImageResource(R.drawable.ic_smowpp_res);
                }
                articleViewHolder.bookmarkButton.setOnClickListener(v -> onBookmarkClicked(item, v));
                break;
            case 70:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                videoViewHolder.bind(context, (PostItem) items.get(position), false);
                // In section -999 the duration follows the thumbnail left by the base bind:
                // visible with it, otherwise INVISIBLE so it still takes space. Other sections
                // remove it with GONE.
                if (sectionId == -999) {
                    if (videoViewHolder.thumbnail.getVisibility() == View.VISIBLE) {
                        videoViewHolder.durationView.setVisibility(View.VISIBLE);
                    } else {
                        videoViewHolder.durationView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    videoViewHolder.durationView.setVisibility(View.GONE);
                }

                // Every video bind clears the stored scroll position.
                scrollPosition = -1;

                videoViewHolder.titleView.setText(item.getTitle());
                bindTag(videoViewHolder.categoryView, item);
                videoViewHolder.dateView.setText(formatLabel(NewsUtils.getRelativeTime(context, item.getPublishTime())));
                videoViewHolder.actionsHolder.bind(context, item);
                applyTitleColor(item, videoViewHolder.titleView);
                if (item.isBookmarked()) {
                    videoViewHolder.bookmarkButton.setImageResource(R.drawable.ic_smowpp_active_true);
                } else {
                    videoViewHolder.bookmarkButton.setImageResource(R.drawable.ic_smowpp_res);
                }
                videoViewHolder.bookmarkButton.setOnClickListener(v -> onBookmarkClicked(item, v));
                break;
            case 71:
                LargeVideoViewHolder largeVideoViewHolder = (LargeVideoViewHolder) holder;
                largeVideoViewHolder.bind(context, (PostItem) items.get(position));
                // Same duration rule as the smaller video row, read after the base bind has set
                // the thumbnail.
                if (sectionId == -999) {
                    if (largeVideoViewHolder.thumbnail.getVisibility() == View.VISIBLE) {
                        largeVideoViewHolder.durationView.setVisibility(View.VISIBLE);
                    } else {
                        largeVideoViewHolder.durationView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    largeVideoViewHolder.durationView.setVisibility(View.GONE);
                }

                // Large video binds clear the stored scroll position too.
                scrollPosition = -1;

                largeVideoViewHolder.titleView.setText(item.getTitle());
                bindTag(largeVideoViewHolder.categoryView, item);
                largeVideoViewHolder.dateView.setText(formatLabel(NewsUtils.getRelativeTime(context, item.getPublishTime())));
                largeVideoViewHolder.actionsHolder.bind(context, item);
                applyTitleColor(item, largeVideoViewHolder.titleView);
                if (item.isBookmarked()) {
                    largeVideoViewHolder.bookmarkButton.setImageResource(R.drawable.ic_smowpp_active_true);
                } else {
                    largeVideoViewHolder.bookmarkButton.setImageResource(R.drawable.ic_smowpp_res);
                }
                largeVideoViewHolder.bookmarkButton.setOnClickListener(v -> onBookmarkClicked(item, v));
                break;
            default:
                CardViewHolder cardViewHolder = (CardViewHolder) holder;
                // topicLabels is keyed by app topic id; an id with no entry falls back to the top
                // stories string.
                Map topicLabels = AppConstants.topicLabels;
                if (topicLabels.containsKey(item.getAppTopId())) {
                    cardViewHolder.topicView.setText((CharSequence) topicLabels.get(item.getAppTopId()));
                } else {
                    cardViewHolder.topicView.setText(R.string.top_stories_label);
                }
                cardViewHolder.titleView.setText(item.getTitle());
                cardViewHolder.summaryView.setText(item.getSummary());
                applyTitleColor(item, cardViewHolder.titleView);

                imageLoader.load(item.getAuthorAvatarUrl()).into(cardViewHolder.authorImage);
                // The topic icon comes from NewsUtils.getTopicIcon for the same topic id used for
                // the label.
                imageLoader.load(NewsUtils.getTopicIcon(item.getAppTopId())).into(cardViewHolder.topicIcon);
                cardViewHolder.timeView.setText(NewsUtils.getRelativeTime(context, item.getPublishTime()));
                bindTag(cardViewHolder.tagView, item);
                cardViewHolder.avatarView.setVisibility(item.hasVideo() ? View.VISIBLE : View.GONE);
                cardViewHolder.actionsHolder.bind(context, item);
                if (item.isBookmarked()) {
                    cardViewHolder.bookmarkButton.setImageResource(R.drawable.ic_smowpp_active_true);
                } else {
                    cardViewHolder.bookmarkButton.setImageResource(R.drawable.ic_smowpp_res);
                }
                cardViewHolder.bookmarkButton.setOnClickListener(v -> onBookmarkClicked(item, v));
                break;
        }
    }

    /**
     * Both arguments are colour resource ids, resolved through ContextCompat against the adapter's
     * context.
     */
    private void applyTagColors(TextView target, int color, int bgColor) {
        target.setTextColor(ContextCompat.getColor(context, color));
        target.setBackgroundColor(ContextCompat.getColor(context, bgColor));
    }

    /**
     * A non-empty label is shown with colours chosen by exact text: BREAKING NEWS and NEW each
     * have their own pair, and any other label gets the default pair. A null or empty label shows
     * the relative publish time instead and sets no colours.
     */
    private void bindTag(TextView tagView, PostItem item) {
        if (item.getLabel() != null && item.getLabel().length() > 0) {
            tagView.setText(item.getLabel());
            switch (item.getLabel()) {
                case "BREAKING NEWS":
                    applyTagColors(tagView, R.color.pink, R.color.light_sage);
                    break;
                case "NEW":
                    applyTagColors(tagView, R.color.light_sage, R.color.warm_grey);
                    break;
                default:
                    applyTagColors(tagView, R.color.dark_periwinkle, R.color.warm_grey);
                    break;
            }
        } else {
            tagView.setText(NewsUtils.getRelativeTime(context, item.getPublishTime()));
        }
    }

    private void applyTitleColor(PostItem item, TextView titleView) {
        int color;
        // A post the user has read dims the title to the read colour. getStats() must not return
        // null.
        if (item.getStats().myRead > 0) {
            // Resolves the colour through the title view's own context rather than the adapter's
            // context field.
            color = titleView.getContext().getResources().getColor(R.color.greyish_brown_read);
        } else {
            color = titleView.getContext().getResources().getColor(R.color.black);
        }
        titleView.setTextColor(color);
    }

    private String formatLabel(String value) {
        // E.g. if the resource reads "Published" and value is "2h ago", the result is "Published
        // 2h ago".
        String label = context.getResources().getString(R.string.published_label);
        return label + " " + value;
    }

    /**
     * Every row's bookmark button forwards the bound item to onBookmarkClick and ignores the view.
     * It needs a non-null itemListener.
     */
    private void onBookmarkClicked(PostItem item, View view) {
        itemListener.onBookmarkClick(item);

    }

    public PostItem getItem(int pos) {
        // Same unchecked cast and index rules as getItemId; a bad position throws.
        return (PostItem) items.get(pos);
    }


    /**
     * Clears listeners and references and destroys the image request manager; imageLoader is then
     * null, so the adapter must not bind rows again afterwards.
     */
    public void release() {
        itemListener = null;
        carouselListener = null;
        if (carouselAdapter != null) {
            // The carousel is told to release before the reference is dropped, because nothing
            // else holds it.
            carouselAdapter.release();
            carouselAdapter = null;
        }
        imageLoader.onDestroy();
        imageLoader = null;
        recyclerView = null;
        itemCallbacks = null;
    }

}
