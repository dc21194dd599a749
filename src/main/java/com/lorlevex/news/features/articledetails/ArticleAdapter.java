/*
 * Renders an article as a RecyclerView list in which each PostItem carries its own integer view
 * type. onCreateViewHolder inflates a layout and holder for each type, and onBindViewHolder casts
 * the holder back and fills it, so every type handled in both switches must map to the same holder
 * class. Text rows parse HTML and rewrite link spans to open in a Custom Tab. Embeds render in
 * WebViews built in code, with JavaScript on and page-initiated navigation handed to an external
 * intent. Cards forward taps and playback progress to the listeners, ad rows reuse one cached ad
 * view per post id, and type 56 players bind later through MediaCallback and the adapter's
 * handler.
 */
package com.lorlevex.news.features.articledetails;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lorlevex.news.R;
import com.lorlevex.news.common.SimplePostModel;
import com.lorlevex.news.server.YouMakerAssets;
import com.lorlevex.news.server.YoutubeApi;

import common.ClickListener;
import feed.ItemEventListener;
import feed.PostItem;
import app.video.holder.BaseImageViewHolder;
import app.video.holder.BaseVideoViewHolder;
import app.util.BitmapScaler;
import app.youtube.ui.ItemCallbacks;
import app.di.ServiceLocator;
import html.HtmlUtils;
import app.feed.ui.AdHolder;
import app.feed.ui.PlaybackListener;
import glide.app.GlideApp;
import glide.app.GlideRequests;
import glide.app.NewsUtils;

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleAdapter
        extends RecyclerView.Adapter {

    /**
     * A value of -1 picks each card's icon from its topic via getAppTopId. Any other value goes to
     * NewsUtils.getSectionIcon for every card, including the default 0 used before setImageStyle
     * is called.
     */
    private int imageStyle;

    /**
     * Receives taps on image thumbnails from ImageHolder and ImageCardHolder, with the tapped
     * view, the item and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, PostItem item, int position);
    }

    /**
     * onLoadMoreClick comes from the loading row's button and onBannerClick from the footer's
     * button; both calls are skipped while the listener is null.
     */
    public interface ArticleActionListener {
        void onLoadMoreClick();

        void onBannerClick();
    }

    /**
     * Called with the raw URL of a link tapped inside HTML-rendered text.
     */
    interface LinkClickListener {
        void onLinkClick(String url);
    }

    /**
     * Default body size, passed to TextView.setTextSize, which reads a plain number as scaled
     * pixels.
     */
    private static final int MAX_BODY_TEXT_SIZE = 18;

    /**
     * Holder click handlers index this list with getAdapterPosition, so it must stay in step with
     * what the adapter has reported; every entry is cast to PostItem.
     */
    private ArrayList items;
    private ItemEventListener postActionListener;
    private ArticleActionListener actionListener;
    /**
     * Used for resources, Custom Tabs, external intents and WebView creation; releaseResources
     * sets it to null.
     */
    private Context context;
    /**
     * Set only when the adapter attaches to a RecyclerView that is a Container. Video holders read
     * it in their constructors, so holders made under any other RecyclerView get null.
     */
    private Container videoContainer;
    private ItemClickListener itemClickListener;
    private ItemCallbacks itemCallbacks;

    /**
     * Read only when text holders are created, so a later setTextSize affects newly inflated rows,
     * not rows already created.
     */
    private int textSize = MAX_BODY_TEXT_SIZE;
    /**
     * Body colour for paragraphs, headings, links and the header title; quote rows use
     * secondaryColor for their text, selection tint and side line.
     */
    private int primaryColor;
    private int secondaryColor;
    private final String youtubeKey;
    /**
     * One request object shared by every ad view this adapter creates.
     */
    private AdManagerAdRequest adRequest;
    /**
     * Target pixel width for inline images; each height is scaled from the bitmap to keep its
     * aspect ratio.
     */
    private int imageWidth;

    private String lastCategory;
    private int itemSpacing;
    /**
     * Bound to the Looper of the thread that constructs the adapter. MediaCallback posts player
     * binds through it, so those holders are updated on that thread.
     */
    Handler handler = new Handler();
    /**
     * Maps a post id to the ad view made for it, so a recycled or rebound ad row moves the
     * existing view instead of requesting a new ad.
     */
    private Map adViewCache = new HashMap<>();

    /**
     * Glide request manager used for card, header and badge images; destroyed and set to null in
     * releaseResources.
     */
    private GlideRequests imageLoader;

    private YoutubeApi youtubeApi;

    /**
     * Supplies the player file fetched for type 56 rows.
     */
    private YouMakerAssets youMakerAssets;

    public ArticleAdapter(Context context, ArrayList items, GlideRequests imageLoader,
                          ItemEventListener postActionListener, ArticleActionListener actionListener,
                          ItemClickListener itemClickListener,
                          ItemCallbacks itemCallbacks) {

        this.items = items;
        this.imageLoader = imageLoader;
        this.context = context;
        this.postActionListener = postActionListener;
        this.actionListener = actionListener;
        this.itemClickListener = itemClickListener;
        this.itemCallbacks = itemCallbacks;

        Resources resources = context.getResources();

        primaryColor = ContextCompat.getColor(context, R.color.article_text);
        secondaryColor = ContextCompat.getColor(context, R.color.article_quote);

        // A non-positive article_image_width falls back to the display width, and that path casts
        // context to Activity, so it requires an Activity context.
        imageWidth = resources.getDimensionPixelSize(R.dimen.article_image_width);
        if (imageWidth <= 0) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            imageWidth = size.x;
        }

        adRequest = new AdManagerAdRequest.Builder().build();

        // Sum of the item spacing and the embed height, in pixels.
        itemSpacing = resources.getDimensionPixelSize(R.dimen.article_item_spacing)
                + resources.getDimensionPixelSize(R.dimen.article_embed_height);

        // All three service lookups go through the application context.
        youtubeApi = ServiceLocator.getInstance(context.getApplicationContext()).getYoutubeApi();
        youtubeKey = ServiceLocator.getInstance(context.getApplicationContext()).getYoutubeApiKey();
        youMakerAssets = ServiceLocator.getInstance(context.getApplicationContext()).getYouMakerAssets();
    }

    /**
     * Every text row shares this listener, so any link tapped in article text opens through
     * openLink.
     */
    private LinkClickListener linkClickListener = new LinkClickListener() {
        @Override
        public void onLinkClick(String url) {
            openLink(url);
        }
    };

    /**
     * Parses the HTML, trims trailing whitespace and copies the result into a mutable builder. It
     * then swaps each URLSpan for a NoUnderlineSpan that calls the listener and sets the text on
     * the view. The builder is needed because spans are added and removed.
     */
    private void setLinkedText(TextView textView, String text, final LinkClickListener listener) {
        CharSequence spanned = trimTrailingWhitespace(HtmlUtils.fromHtml(text));
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanned);
        // The spans are collected into an array before the loop, so replacing them during
        // iteration does not disturb the set being walked.
        URLSpan[] urls = strBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan span : urls) {
            replaceUrlSpan(strBuilder, span, listener);
        }
        textView.setText(strBuilder);
    }

    /**
     * Uses the read colour when the item's stats show myRead above zero and the unread colour
     * otherwise. Running this on every bind stops a recycled view from keeping the previous item's
     * colour.
     */
    private void setTitleColor(PostItem item, TextView textView) {
        int colorID = item.getStats().myRead > 0 ? R.color.related_title_read : R.color.related_title;
        textView.setTextColor(textView.getContext().getResources().getColor(colorID));
    }

    // Drops trailing whitespace from the text.
    private static CharSequence trimTrailingWhitespace(CharSequence source) {

        // A null result from fromHtml becomes an empty string, so the caller can still build a
        // span set from it.
        if(source == null)
            return "";

        int i = source.length();

        // loop back to the first non-whitespace character
        while(--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        // i ends on the last non-whitespace index, or -1 when the text is all whitespace. For
        // example, "ab \n" stops at i = 1 and returns "ab", while "  " returns an empty sequence.
        return source.subSequence(0, i+1);
    }

    /**
     * Keeps the paint's link colour but drops the underline; each subclass supplies its own
     * onClick.
     */
    private abstract class NoUnderlineSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

    }

    /**
     * Takes effect only for holders created after this call.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Holder for type 53. Its base-class click target reports onItemClick with this holder, and
     * its playback listener forwards progress for each post id to onProgressChanged; player state
     * changes are ignored.
     */
    public class ListPlayerHolder extends BaseImageViewHolder {

        public ListPlayerHolder(View itemView) {
            super(itemView, itemCallbacks, videoContainer);

            setClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    // getAdapterPosition returns NO_POSITION while the holder is being removed or
                    // before layout catches up, so the tap is dropped instead of indexing items
                    // with -1.
                    int pos = getAdapterPosition();
                    if (postActionListener != null && pos != RecyclerView.NO_POSITION) {
                        postActionListener.onItemClick(ListPlayerHolder.this, v, (PostItem) items.get(pos), pos);
                    }
                }
            });

            eventListener = new PlaybackListener() {
                @Override
                public void onProgress(long postId, long position) {
                    if(postActionListener != null) {
                        postActionListener.onProgressChanged(postId, position);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                }
            };

        }
    }

    /**
     * Holder for type 34. Its load_more button reports onBannerClick, not onLoadMoreClick, and
     * onBindViewHolder binds nothing to it.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {

        public TextView footerView;

        FooterHolder(View itemView) {
            super(itemView);

            footerView = itemView.findViewById(R.id.load_more);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onBannerClick();
                    }
                }
            });
        }
    }

    /**
     * Holder for type 76. A tap on the whole row selects the item through onItemSelected, while
     * the base class's click target reports onItemClick with this holder; playback progress is
     * forwarded like in the other video holders.
     */
    public class PostCardHolder extends BaseVideoViewHolder {

        ImageView thumbnail;
        TextView sourceText;
        TextView timeText;
        TextView titleText;

        PostCardHolder(View itemView) {
            super(itemView, videoContainer);

            thumbnail = itemView.findViewById(R.id.related_icon);
            sourceText = itemView.findViewById(R.id.related_source);
            timeText = itemView.findViewById(R.id.related_time);
            titleText = itemView.findViewById(R.id.related_title);

            itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    int pos = getAdapterPosition();
                    if (postActionListener != null && pos != RecyclerView.NO_POSITION) {
                        postActionListener.onItemSelected((PostItem) items.get(pos));
                    }
                }
            });

            setClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    int pos = getAdapterPosition();
                    if (postActionListener != null && pos != RecyclerView.NO_POSITION) {
                        postActionListener.onItemClick(PostCardHolder.this, v, (PostItem) items.get(pos), pos);
                    }
                }
            });

            eventListener = new PlaybackListener() {
                @Override
                public void onProgress(long postId, long position) {
                    if(postActionListener != null) {
                        postActionListener.onProgressChanged(postId, position);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                }
            };
        }
    }

    /**
     * Holder for type 77, with the same two click paths as PostCardHolder but built on the image
     * base class with itemCallbacks.
     */
    public class SmallCardHolder extends BaseImageViewHolder {

        ImageView thumbnail;
        TextView sourceText;
        TextView timeText;
        TextView titleText;

        SmallCardHolder(View itemView) {
            super(itemView, itemCallbacks, videoContainer);

            thumbnail = itemView.findViewById(R.id.related_icon);
            sourceText = itemView.findViewById(R.id.related_source);
            timeText = itemView.findViewById(R.id.related_time);
            titleText = itemView.findViewById(R.id.related_title);

            itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    int pos = getAdapterPosition();
                    if (postActionListener != null && pos != RecyclerView.NO_POSITION) {
                        postActionListener.onItemSelected((PostItem) items.get(pos));
                    }
                }
            });

            setClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    int pos = getAdapterPosition();
                    if (postActionListener != null && pos != RecyclerView.NO_POSITION) {
                        postActionListener.onItemClick(SmallCardHolder.this, v, (PostItem) items.get(pos), pos);
                    }
                }
            });

            eventListener = new PlaybackListener() {
                @Override
                public void onProgress(long postId, long position) {
                    if(postActionListener != null) {
                        postActionListener.onProgressChanged(postId, position);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                }
            };
        }
    }

    /**
     * Holder for type 75 and for any type onCreateViewHolder does not list. Only the whole-row tap
     * is wired, to onItemSelected, and onBindViewHolder fills it only for type 75.
     */
    public class CompactCardHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        ImageView badgeView;
        TextView sourceText;
        TextView timeText;
        TextView titleText;

        CompactCardHolder(View itemView) {
            super(itemView);

            // The card picture comes from related_image and the topic or section badge from
            // related_icon.
            thumbnail = itemView.findViewById(R.id.related_image);
            badgeView = itemView.findViewById(R.id.related_icon);
            sourceText = itemView.findViewById(R.id.related_source);
            timeText = itemView.findViewById(R.id.related_time);
            titleText = itemView.findViewById(R.id.related_title);

            itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    int pos = getAdapterPosition();
                    if (postActionListener != null && pos != RecyclerView.NO_POSITION) {
                        postActionListener.onItemSelected((PostItem) items.get(pos));
                    }
                }
            });
        }
    }

    /**
     * Holder for type 73. The player area doubles as the thumbnail, taps report onItemClick with
     * this holder, and progress is forwarded to onProgressChanged.
     */
    private class VideoCardHolder extends BaseVideoViewHolder {

        ImageView thumbnail;
        TextView sourceText;
        TextView timeText;
        TextView titleText;
        TextView subtitleText;
        TextView categoryText;

        VideoCardHolder(View itemView) {
            super(itemView, videoContainer);

            thumbnail = itemView.findViewById(R.id.player_area);

            titleText = itemView.findViewById(R.id.article_title);
            sourceText = itemView.findViewById(R.id.article_source);
            timeText = itemView.findViewById(R.id.article_time);
            categoryText = itemView.findViewById(R.id.article_category);
            subtitleText = itemView.findViewById(R.id.article_subtitle);

            setClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    int pos = getAdapterPosition();
                    if (postActionListener != null && pos != RecyclerView.NO_POSITION) {
                        postActionListener.onItemClick(VideoCardHolder.this, v, (PostItem) items.get(pos), pos);
                    }
                }
            });

            eventListener = new PlaybackListener() {
                @Override
                public void onProgress(long postId, long position) {
                    if(postActionListener != null) {
                        postActionListener.onProgressChanged(postId, position);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                }
            };

        }
    }

    /**
     * Holder for type 74, the image-based counterpart of VideoCardHolder that also takes
     * itemCallbacks.
     */
    public class VideoSmallHolder extends BaseImageViewHolder {

        ImageView thumbnail;
        TextView sourceText;
        TextView timeText;
        TextView titleText;
        TextView subtitleText;
        TextView categoryText;

        VideoSmallHolder(View holderView) {
            super(holderView, itemCallbacks, videoContainer);

            thumbnail = holderView.findViewById(R.id.player_area);

            titleText = holderView.findViewById(R.id.article_title);
            sourceText = holderView.findViewById(R.id.article_source);
            timeText = holderView.findViewById(R.id.article_time);
            categoryText = holderView.findViewById(R.id.article_category);
            subtitleText = holderView.findViewById(R.id.article_subtitle);

            setClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    int pos = getAdapterPosition();
                    if (postActionListener != null && pos != RecyclerView.NO_POSITION) {
                        postActionListener.onItemClick(VideoSmallHolder.this, v, (PostItem) items.get(pos), pos);
                    }
                }
            });

            eventListener = new PlaybackListener() {
                @Override
                public void onProgress(long postId, long position) {
                    if(postActionListener != null) {
                        postActionListener.onProgressChanged(postId, position);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                }
            };

        }

    }

    /**
     * Holder for type 72. Only the thumbnail is clickable, and it reports to itemClickListener
     * rather than postActionListener.
     */
    private class ImageCardHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView sourceText;
        TextView timeText;
        TextView titleText;
        TextView subtitleText;
        TextView categoryText;

        ImageCardHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.article_thumbnail);

            titleText = itemView.findViewById(R.id.article_title);
            sourceText = itemView.findViewById(R.id.article_source);
            timeText = itemView.findViewById(R.id.article_time);
            categoryText = itemView.findViewById(R.id.article_category);
            subtitleText = itemView.findViewById(R.id.article_subtitle);

            thumbnail.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    int pos = getAdapterPosition();
                    if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(v, (PostItem) items.get(pos), pos);
                    }
                }
            });

        }
    }

    /**
     * Holder for type 67, pairing a header image with selectable title text whose selection is
     * tinted with the body colour.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public TextView titleText;

        private HeaderHolder(View itemView, int bodyTextColor) {
            super(itemView);

            imageView = itemView.findViewById(R.id.link_image);

            titleText = itemView.findViewById(R.id.article_text);
            // Uses textSize as it stands when the holder is created.
            titleText.setTextSize(textSize);
            titleText.setTextIsSelectable(true);
            NewsUtils.tintSelection(itemView.getContext(), titleText, bodyTextColor);
        }
    }

    /**
     * Holder for types 59 and 62, which load a URL directly. createWebHolder assigns webView after
     * construction, and the page is blanked when the row detaches.
     */
    static class WebFrameHolder extends RecyclerView.ViewHolder
        implements PageLoadListener {

        public WebView webView;
        private FrameLayout webContainer;
        private ImageView loadingView;

        WebFrameHolder(View itemView) {
            super(itemView);

            webContainer = itemView.findViewById(R.id.web_container);
            loadingView = itemView.findViewById(R.id.web_loading);
        }

        @Override
        public void onPageLoaded() {
            // Hides the spinner that onBindViewHolder shows before each load.
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for embed types 51, 54, 55, 63, 10051, 10054 and 10055, which load generated HTML.
     * createEmbedHolder assigns webView, and unlike WebFrameHolder this holder keeps its page when
     * detached.
     */
    static class WebHolder extends RecyclerView.ViewHolder
        implements PageLoadListener {

        private WebView webView;
        private FrameLayout webContainer;
        private ImageView loadingView;

        WebHolder(View itemView) {
            super(itemView);

            webContainer = itemView.findViewById(R.id.web_container);
            loadingView = itemView.findViewById(R.id.web_loading);
        }

        @Override
        public void onPageLoaded() {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for type 44; each bind stores the URL it loads in imageUrl.
     */
    class EmbedImageHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public String imageUrl;

        private EmbedImageHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.article_image);
        }
    }

    /**
     * Holder for paragraph, list, preformatted and link rows; its text size and selection tint are
     * fixed at creation.
     */
    class TextHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        private TextHolder(View itemView, int bodyTextColor) {
            super(itemView);

            textView = itemView.findViewById(R.id.article_text);
            textView.setTextSize(textSize);
            NewsUtils.tintSelection(itemView.getContext(), textView, bodyTextColor);
        }
    }

    /**
     * Heading and read-more rows use textSize plus 3, for example 21 with the default of 18.
     */
    class LargeTextHolder extends TextHolder {

        private LargeTextHolder(View itemView, int bodyTextColor) {
            super(itemView, bodyTextColor);

            textView.setTextSize(textSize + 3);
        }
    }

    /**
     * Quote holder. The colour passed in, secondaryColor from onCreateViewHolder, sets the
     * selection tint, the text colour and the quote_line bar.
     */
    class ColoredTextHolder extends TextHolder {

        private ColoredTextHolder(View itemView, int bodyTextColor) {
            super(itemView, bodyTextColor);

            View line = itemView.findViewById(R.id.quote_line);

            textView.setTextColor(bodyTextColor);
            line.setBackgroundColor(bodyTextColor);
        }

    }

    /**
     * Holder for type 52. captionText is set on every bind, even when the image itself is hidden.
     */
    class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        private TextView captionText;

        public ImageHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.article_image);
            captionText = itemView.findViewById(R.id.image_caption);

            thumbnail.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    int pos = getAdapterPosition();
                    if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(v, (PostItem) items.get(pos), pos);
                    }
                }
            });

        }

    }

    /**
     * Holder for type 60 section captions, aligned to the start edge.
     */
    public class CaptionHolder extends RecyclerView.ViewHolder {

        TextView captionView;

        CaptionHolder(View holderView) {
            super(holderView);

            captionView = holderView.findViewById(R.id.section_caption);
            captionView.setGravity(Gravity.START);
        }
    }

    /**
     * Holder for types 56 and 10056. For 10056 it is bound directly; for 56 its click listener is
     * cleared and binding waits on MediaCallback.
     */
    public class PlayerHolder extends BaseVideoViewHolder {

        public PlayerHolder(View itemView) {
            super(itemView, videoContainer);

            setClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    int pos = getAdapterPosition();
                    if (postActionListener != null && pos != RecyclerView.NO_POSITION) {
                        postActionListener.onItemClick(PlayerHolder.this, v, (PostItem) items.get(pos), pos);
                    }
                }
            });

            eventListener = new PlaybackListener() {
                @Override
                public void onProgress(long postId, long position) {
                    if(postActionListener != null) {
                        postActionListener.onProgressChanged(postId, position);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                }
            };
        }
    }

    /**
     * Returns the thumbnail for image and image-card holders and null for every other holder, so
     * callers must handle null.
     */
    public static View getHolderView(RecyclerView.ViewHolder holder) {

        if(holder instanceof ImageHolder)
            return ((ImageHolder) holder).thumbnail;

        if(holder instanceof ImageCardHolder)
            return ((ImageCardHolder) holder).thumbnail;

        return null;

    }

    /**
     * Holder for type 61. Its button calls onLoadMoreClick when an action listener is set.
     */
    public class LoadMoreHolder extends RecyclerView.ViewHolder {

        TextView loadMoreView;

        LoadMoreHolder(View holderView) {
            super(holderView);

            loadMoreView = holderView.findViewById(R.id.load_more);
            loadMoreView.setOnClickListener(view -> onLoadMore(view));
        }

        private void onLoadMore(View v) {
            if (actionListener != null) {
                actionListener.onLoadMoreClick();
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        PostItem item = (PostItem) items.get(position);

        return item.getViewType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Only a Container is stored, and holders created afterwards pick it up in their
        // constructors.
        if(recyclerView instanceof Container)
            videoContainer = (Container) recyclerView;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final PostItem postItem = (PostItem) items.get(position);
        String html;

        switch (postItem.getViewType()) {
            case 56:

                // Without a video id the row is left unbound.
                if(postItem.getVideoId() == null)
                    return;

                // Fetches the player file asynchronously. MediaCallback extracts the stream and
                // thumbnail URLs into the item and posts the real bind through handler, so this
                // row stays empty until the response arrives.
                youMakerAssets.getPlayerFile(postItem.getVideoId()).enqueue(new MediaCallback(this, postItem, holder));

                ((PlayerHolder) holder).setClickListener(null);

                break;

            case 10056:
                ((PlayerHolder) holder).bind(context, postItem, false);
                break;

            case 53:
                ((ListPlayerHolder) holder).bind(context, postItem);
                break;

            case 52:
                ImageHolder imageHolder = (ImageHolder) holder;

                String url = postItem.getImageUrl();

                ImageView imageView = imageHolder.thumbnail;

                // The caption is set before the data-URL check, so it still shows when the image
                // is hidden.
                imageHolder.captionText.setText(postItem.getCaption());

                // Inline data URLs are not loaded and the image is hidden instead. Normal URLs
                // make it visible again below, because a recycled holder may arrive hidden.
                if(url.startsWith("data:")) {
                    imageView.setVisibility(View.GONE);
                    break;
                }
                imageView.setVisibility(View.VISIBLE);

                // Loads a bitmap rather than binding straight into the view, so the layout params
                // can be set from the scaled height.
                GlideApp.with(imageView.getContext()).asBitmap().load(url).placeholder(R.color.article_image_placeholder).into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        Bitmap bitmap = (Bitmap) resource;

                        int width = bitmap.getWidth();

                        // Avoid dividing by zero
                        if(width > 0) {
                            // Keeps the aspect ratio at imageWidth. With imageWidth 1080 and an
                            // 800 × 600 bitmap, scaledHeight = 1080 × 600 / 800 = 810, and integer
                            // division truncates any fraction.
                            int scaledHeight = imageWidth * bitmap.getHeight() / width;

                            bitmap = BitmapScaler.scaleBitmap(bitmap, imageWidth, scaledHeight);
                        }

                        // When the width was zero, no scaling happens and the bitmap's own height
                        // is used.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, bitmap.getHeight());

                        imageView.setLayoutParams(params);
                        imageView.setImageBitmap(bitmap);
                    }
                });
                break;

            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 46:
            case 47:
            case 48:
            case 57:
                // These types are created as TextHolder or LargeTextHolder, so the cast holds for
                // all of them.
                TextView textView = ((TextHolder) holder).textView;

                ViewGroup.MarginLayoutParams lp;

                lp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                // Only the last row gets article_last_margin at the bottom. Every other row resets
                // it to 0, because a recycled holder may still carry the last row's margin.
                if(position == getItemCount() - 1)
                    lp.bottomMargin = textView.getContext().getResources().getDimensionPixelSize(R.dimen.article_last_margin);
                else
                    lp.bottomMargin = 0;

                // outerHtml passes the element's own tag along with its contents.
                setLinkedText(textView, postItem.getContent().outerHtml(), linkClickListener);

                // Toggling selectable refreshes the text's layout
                textView.setTextIsSelectable(false);
                textView.measure(-1, -1);
                textView.setTextIsSelectable(true);
                break;

            case 45:
                // Quote and read-more rows get linked text without the last-row margin or the
                // selectable toggle.
                setLinkedText(((TextHolder) holder).textView, postItem.getContent().outerHtml(), linkClickListener);
                break;

            case 58:
                setLinkedText(((TextHolder) holder).textView, postItem.getContent().outerHtml(), linkClickListener);
                break;

            case 67:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                // html() takes only the inner markup, so the enclosing tag is not part of the
                // header text.
                String titleText = postItem.getContent().html();

                setLinkedText(headerHolder.titleText, titleText, linkClickListener);

                // The header image loads through the screen's Glide manager.
                imageLoader.load(postItem.getHeaderImageUrl()).into(headerHolder.imageView);
                break;

            case 63:
                // Builds a page holding an embedded-post div and the SDK script that renders it.
                // Its data-href is the HTML-encoded post link, or the literal text null when the
                // link is missing.
                html = "<!DOCTYPE HTML><html><body style='margin:0;'>"
                        + "<div id=\"fb-root\">\n</div> ";
                html += "<script async defer src=\"https://connect.facebook.net/en_US/sdk.js#xfbml=1&version=v3.2\">";
                html += "</script>";
                String postLink = postItem.getLink();
                html += "<div class=\"fb-post\" data-href=\""
                        + (postLink == null ? "null" : TextUtils.htmlEncode(postLink)) + "\"></div>";
                html += "</body></html>";

                WebHolder frameHolder = (WebHolder) holder;
                WebView webView = frameHolder.webView;

                // The spinner is shown before each load; onPageFinished hides it again through
                // onPageLoaded.
                frameHolder.loadingView.setVisibility(View.VISIBLE);

                // The base URL gives the generated page that site's origin, so the script and
                // relative resources resolve against it.
                webView.loadDataWithBaseURL("https://www.facebook.com", html, "text/html", "utf-8", null);
                break;

            // web layout
            case 62:
                WebFrameHolder webFrameHolder = (WebFrameHolder) holder;
                WebView pageWebView = webFrameHolder.webView;

                webFrameHolder.loadingView.setVisibility(View.VISIBLE);
                // Loads the page URL straight into the WebView; onViewDetachedFromWindow blanks it
                // again when the row leaves the window.
                pageWebView.loadUrl(postItem.getPageUrl());
                break;

            case 59:
                // Same as type 62 but loads the video URL, in a WebView whose height is fixed at
                // article_embed_height.
                WebFrameHolder linkFrameHolder = (WebFrameHolder) holder;
                WebView linkWebView = linkFrameHolder.webView;

                linkFrameHolder.loadingView.setVisibility(View.VISIBLE);
                linkWebView.loadUrl(postItem.getVideoUrl());
                break;

            case 55:
                html = "<!DOCTYPE HTML><html><body style='margin:0;'>"
                        + "<div id=\"fb-root\">\n</div> ";
                // Wraps the item's inner markup with a loader script. The script inserts the SDK
                // tag only if no element with that id already exists, so it is added once per
                // page.
                html += postItem.getContent().html();
                html += "<script>(function(d, s, id) {\n"
                        + "      var js, fjs = d.getElementsByTagName(s)[0];\n"
                        + "      if (d.getElementById(id)) return;\n"
                        + "      js = d.createElement(s);\n"
                        + "      js.id = id;\n"
                        + "      js.src = 'https://connect.facebook.net/en_US/sdk.js#xfbml=1&version=v3.2';\n"
                        + "      fjs.parentNode.insertBefore(js, fjs);\n"
                        + "    }\n"
                        + "           (document, 'script', 'facebook-jssdk'));\n"
                        + "  </script>";
                html += "</body></html>";

                WebHolder embedWebHolder = (WebHolder) holder;
                WebView embedWebView = embedWebHolder.webView;

                embedWebHolder.loadingView.setVisibility(View.VISIBLE);

                embedWebView.loadDataWithBaseURL("https://www.facebook.com", html, "text/html", "utf-8", null);
                break;

            case 72:
                ImageCardHolder cardHolder = (ImageCardHolder) holder;
                // Reads items.get(position) again, which is the same item as postItem.
                PostItem cardItem = (PostItem) items.get(position);
                url = cardItem.getImageUrl();

                imageLoader.load(url).into(cardHolder.thumbnail);

                cardHolder.titleText.setText(HtmlUtils.fromHtml(cardItem.getTitle()));
                // The source line is the label_by string, a space, then the source.
                cardHolder.sourceText.setText(context.getResources().getString(R.string.label_by)
                        + " " + cardItem.getSource());
                cardHolder.timeText.setText(NewsUtils.getRelativeTime(context, cardItem.getPublishTime()));

                // Visibility is reset to VISIBLE first, since a recycled holder may have it GONE;
                // it is hidden again only for an empty caption.
                cardHolder.subtitleText.setVisibility(View.VISIBLE);
                if(!cardItem.getCaption().isEmpty())
                    cardHolder.subtitleText.setText(cardItem.getCaption());
                else
                    cardHolder.subtitleText.setVisibility(View.GONE);

                lastCategory = cardItem.getCategory();
                break;

            case 76:
                PostCardHolder postCardHolder = (PostCardHolder) holder;

                // bind runs first, and the card's icon, time, category and title are then set on
                // top of it.
                postCardHolder.bind(context, (PostItem) items.get(position), false);

                // With -1, the topic icon loads and ic_source_default shows if that load fails;
                // any other imageStyle loads the section icon for that style.
                if(imageStyle == -1) {
                    int imageId = NewsUtils.getTopicIcon(postItem.getAppTopId());
                    imageLoader.load(imageId).error(R.drawable.ic_source_default).into(postCardHolder.thumbnail);
                }
                else
                    imageLoader.load(NewsUtils.getSectionIcon(imageStyle)).into(postCardHolder.thumbnail);

                postCardHolder.timeText.setText(NewsUtils.getRelativeTime(context, postItem.getPublishTime()));

                // The category is shown upper-cased only when it is present.
                if(postItem.getCategoryName() != null) {
                    postCardHolder.sourceText.setText(postItem.getCategoryName().toUpperCase());
                }

                postCardHolder.titleText.setText(postItem.getTitle());

                if(postItem.getSummary().length() < 115) {
                    postItem.getSummary().length();
                }

                // The read state decides the title colour.
                setTitleColor((PostItem) items.get(position), postCardHolder.titleText);
                break;

            case 77:
                // Same fields as type 76, set on a SmallCardHolder.
                SmallCardHolder smallCardHolder = (SmallCardHolder) holder;

                smallCardHolder.bind(context, (PostItem) items.get(position));

                if(imageStyle == -1) {
                    int imageId = NewsUtils.getTopicIcon(postItem.getAppTopId());
                    imageLoader.load(imageId).error(R.drawable.ic_source_default).into(smallCardHolder.thumbnail);
                }
                else
                    imageLoader.load(NewsUtils.getSectionIcon(imageStyle)).into(smallCardHolder.thumbnail);

                smallCardHolder.timeText.setText(NewsUtils.getRelativeTime(context, postItem.getPublishTime()));

                if(postItem.getCategoryName() != null) {
                    smallCardHolder.sourceText.setText(postItem.getCategoryName().toUpperCase());
                }

                smallCardHolder.titleText.setText(postItem.getTitle());

                if(postItem.getSummary().length() < 115) {
                    postItem.getSummary().length();
                }

                setTitleColor((PostItem) items.get(position), smallCardHolder.titleText);
                break;

            case 75:
                CompactCardHolder compactCardHolder = (CompactCardHolder) holder;

                // Type 75 uses the item image as the card picture and puts the topic or section
                // icon in the badge, with the same imageStyle rule as the other cards.
                imageLoader.load(postItem.getImageUrl()).into(compactCardHolder.thumbnail);

                if(imageStyle != -1)
                    imageLoader.load(NewsUtils.getSectionIcon(imageStyle)).into(compactCardHolder.badgeView);
                else {
                    int imageId = NewsUtils.getTopicIcon(postItem.getAppTopId());
                    imageLoader.load(imageId).error(R.drawable.ic_source_default).into(compactCardHolder.badgeView);
                }

                compactCardHolder.timeText.setText(NewsUtils.getRelativeTime(context, postItem.getPublishTime()));

                if(postItem.getCategoryName() != null) {
                    compactCardHolder.sourceText.setText(postItem.getCategoryName().toUpperCase());
                }

                compactCardHolder.titleText.setText(postItem.getTitle());

                if(postItem.getSummary().length() < 115) {
                    postItem.getSummary().length();
                }

                setTitleColor((PostItem) items.get(position), compactCardHolder.titleText);
                break;

            case 60:
                CaptionHolder captionHolder = (CaptionHolder) holder;

                // The section caption shows the item title.
                captionHolder.captionView.setText(postItem.getTitle());
                break;

            case 73:
                VideoCardHolder videoCardHolder = (VideoCardHolder) holder;

                // bind fills the player area, then the HTML-parsed title, source, time and caption
                // are set as for type 72.
                videoCardHolder.bind(context, (PostItem) items.get(position), false);

                videoCardHolder.titleText.setText(HtmlUtils.fromHtml(postItem.getTitle()));
                videoCardHolder.sourceText.setText(context.getResources().getString(R.string.label_by)
                    + " " + postItem.getSource());
                videoCardHolder.timeText.setText(NewsUtils.getRelativeTime(context, postItem.getPublishTime()));

                videoCardHolder.subtitleText.setVisibility(View.VISIBLE);
                if(!postItem.getCaption().isEmpty())
                    videoCardHolder.subtitleText.setText(postItem.getCaption());
                else
                    videoCardHolder.subtitleText.setVisibility(View.GONE);

                lastCategory = postItem.getCategory();
                break;

            case 74:
                VideoSmallHolder videoSmallHolder = (VideoSmallHolder) holder;

                // Same field handling as type 73, on the image-based holder.
                videoSmallHolder.bind(context, (PostItem) items.get(position));

                videoSmallHolder.titleText.setText(HtmlUtils.fromHtml(postItem.getTitle()));
                videoSmallHolder.sourceText.setText(context.getResources().getString(R.string.label_by)
                        + " " + postItem.getSource());
                videoSmallHolder.timeText.setText(NewsUtils.getRelativeTime(context, postItem.getPublishTime()));

                videoSmallHolder.subtitleText.setVisibility(View.VISIBLE);
                if(!postItem.getCaption().isEmpty())
                    videoSmallHolder.subtitleText.setText(postItem.getCaption());
                else
                    videoSmallHolder.subtitleText.setVisibility(View.GONE);

                lastCategory = postItem.getCategory();
                break;

            case 10057:
                // Link rows use the same last-row margin rule as body text but pass inner markup
                // and skip the selectable toggle.
                TextView linkTextView = ((TextHolder) holder).textView;

                lp = (ViewGroup.MarginLayoutParams) linkTextView.getLayoutParams();
                if(position == getItemCount() - 1)
                    lp.bottomMargin = linkTextView.getContext().getResources().getDimensionPixelSize(R.dimen.article_last_margin);
                else
                    lp.bottomMargin = 0;

                setLinkedText(linkTextView, postItem.getContent().html(), linkClickListener);
                break;

            case 44:
                EmbedImageHolder embedHolder = (EmbedImageHolder) holder;
                String urlStr = postItem.getContent().attr("src");
                // The src attribute passes through NewsUtils.firstImageUrl before the data-URL
                // check.
                urlStr = NewsUtils.firstImageUrl(urlStr);
                ImageView embedImageView = embedHolder.imageView;

                if(urlStr.startsWith("data:")) {
                    embedImageView.setVisibility(View.GONE);
                    break;
                }

                embedImageView.setVisibility(View.VISIBLE);

                // Both vertical margins are reset to 0 on every bind.
                ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) embedImageView.getLayoutParams();
                imageParams.topMargin = 0;
                imageParams.bottomMargin = 0;

                Log.v("ArticleAdapter", "loading url at " + urlStr);

                embedHolder.imageUrl = urlStr;
                GlideApp.with(embedImageView.getContext()).load(urlStr).placeholder(R.color.article_image_placeholder).into(embedImageView);
                break;

            case 51:
                // Wraps inner markup with the widgets script and loads it under that site's base
                // URL, like the other social embeds.
                html = "<!DOCTYPE HTML><html><body style='margin:0;'>";
                html += postItem.getContent().html();
                html += "<script async\n  "
                        + "src=\"https://platform.twitter.com/widgets.js\">\n</script>";
                html += "</body></html>";

                WebHolder twitterHolder = (WebHolder) holder;
                WebView twitterWV = twitterHolder.webView;

                twitterHolder.loadingView.setVisibility(View.VISIBLE);
                twitterWV.loadDataWithBaseURL("https://twitter.com", html, "text/html", "utf-8", null);
                break;

            case 54:
                // Same pattern as type 51, with the embeds script and that site's base URL.
                html = "<!DOCTYPE HTML><html><body style='margin:0;'>";
                html += postItem.getContent().html();
                html += "<script type=\"text/javascript\" "
                        + "src=\"https://platform.instagram.com/en_US/embeds.js\">\n  "
                        + "</script></body></html>";

                WebHolder instagramHolder = (WebHolder) holder;
                WebView instagramWV = instagramHolder.webView;

                instagramHolder.loadingView.setVisibility(View.VISIBLE);
                instagramWV.loadDataWithBaseURL("https://instagram.com", html, "text/html", "utf-8", null);
                break;

            case 10055:

                html = "<!DOCTYPE HTML><html>";
                // Fixes the page viewport at 320 CSS pixels. The holder was created with overview
                // mode and wide viewport on, so the WebView scales that width to fit.
                html += "<head>\n    <meta name=\"description\" content=\"\">\n    "
                        + "<meta name=\"viewport\" content=\"width=" + 320
                        + "\">\n    <style>\n       "
                        + " body {\n          "
                        + "  margin: 0;\n        }\n    "
                        + "</style>\n</head>";
                html += "<body>";
                html += postItem.getContent().outerHtml();
                html += "</body>\n</html>";

                WebHolder videoHolder = (WebHolder) holder;
                WebView videoView = videoHolder.webView;

                videoHolder.loadingView.setVisibility(View.VISIBLE);
                // The content's own base URI is the base, so relative links in the markup resolve
                // against the source page.
                videoView.loadDataWithBaseURL(postItem.getContent().baseUri(), html, "text/html", "utf-8", null);
                break;

            case 10051:
            case 10054:
                // Wraps the outer markup without any script, using the content's base URI.
                html = "<!DOCTYPE HTML><html><body style='margin:0;'>" + postItem.getContent().outerHtml();
                html += "</body></html>";

                WebHolder pageHolder = (WebHolder) holder;
                WebView pageView = pageHolder.webView;

                pageHolder.loadingView.setVisibility(View.VISIBLE);
                pageView.loadDataWithBaseURL(postItem.getContent().baseUri(), html, "text/html", "utf-8", null);
                break;

            case 68:
                AdHolder adHolder = (AdHolder) holder;
                FrameLayout adFrame = adHolder.adFrame;

                // Clear views left over from a recycled holder
                adFrame.removeAllViews();

                if(adViewCache.containsKey(postItem.getId())) {
                    AdManagerAdView existingAdView
                            = (AdManagerAdView) adViewCache.get(postItem.getId());

                    // A cached view may still sit in another row's frame after recycling. It is
                    // detached from that parent first, because a view can have only one parent.
                    if(existingAdView != null && existingAdView.getParent() != null)
                        ((ViewGroup) existingAdView.getParent()).removeView(existingAdView);

                    adFrame.addView(existingAdView);
                }
                else {
                    // First bind for this post id: a new medium-rectangle ad view using the
                    // article ad unit.
                    AdManagerAdView adView = new AdManagerAdView(context);
                    adView.setAdUnitId(context.getString(R.string.article_ad_unit));

                    adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);

                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }
                    });

                    // Shown and cached at once, so a rebind moves this view instead of making another.
                    adFrame.addView(adView);

                    adViewCache.put(postItem.getId(), adView);
                    // The request starts only after the view is in the frame and in the cache.
                    adView.loadAd(adRequest);
                }
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parentContext);

        switch(viewType) {
            case 34:
                View view = inflater.inflate(R.layout.article_footer, parent, false);
                return new FooterHolder(view);

            case 52:
                view = inflater.inflate(R.layout.article_image, parent, false);
                return new ImageHolder(view);

            case 67:
                view = inflater.inflate(R.layout.article_link_header, parent, false);
                return new HeaderHolder(view, primaryColor);

            case 37:
                view = inflater.inflate(R.layout.article_paragraph, parent, false);
                return new TextHolder(view, primaryColor);

            case 60:
                view = inflater.inflate(R.layout.article_caption, parent, false);
                return new CaptionHolder(view);

            case 61:
                view = inflater.inflate(R.layout.article_loading, parent, false);
                return new LoadMoreHolder(view);

            case 59:
                // Type 59 gets a fixed height of article_embed_height, while type 62 wraps its
                // content.
                int height = parentContext.getResources().getDimensionPixelSize(R.dimen.article_embed_height);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, height);

                return createWebHolder(inflater, parent, layoutParams, false);

            case 62:
                return createWebHolder(inflater, parent, null, false);

            case 55:
            case 10055:
                // Only types 55 and 10055 turn on overview mode and wide viewport.
                return createEmbedHolder(inflater, parent, null, true);

            case 51:
            case 54:
            case 63:
            case 10051:
            case 10054:
                return createEmbedHolder(inflater, parent, null, false);

            case 44:
                view = inflater.inflate(R.layout.article_embed_image, parent, false);

                return new EmbedImageHolder(view);

            case 57:
            case 10057:
                // Link rows reuse TextHolder with the article_link layout.
                view = inflater.inflate(R.layout.article_link, parent, false);

                return new TextHolder(view, primaryColor);

            case 38:

                view = inflater.inflate(R.layout.article_h1, parent, false);

                return new LargeTextHolder(view, primaryColor);

            case 39:

                view = inflater.inflate(R.layout.article_h2, parent, false);

                return new LargeTextHolder(view, primaryColor);

            case 40:

                view = inflater.inflate(R.layout.article_h3, parent, false);

                return new LargeTextHolder(view, primaryColor);

            case 41:

                view = inflater.inflate(R.layout.article_h4, parent, false);

                return new LargeTextHolder(view, primaryColor);

            case 42:

                view = inflater.inflate(R.layout.article_h5, parent, false);

                return new LargeTextHolder(view, primaryColor);

            case 43:

                view = inflater.inflate(R.layout.article_h6, parent, false);

                return new LargeTextHolder(view, primaryColor);

            case 58:

                view = inflater.inflate(R.layout.article_readmore, parent, false);
                return new LargeTextHolder(view, primaryColor);

            case 46:

                view = inflater.inflate(R.layout.article_pre, parent, false);
                return new TextHolder(view, primaryColor);

            case 47:

                view = inflater.inflate(R.layout.article_ul_item, parent, false);
                return new TextHolder(view, primaryColor);

            case 48:

                view = inflater.inflate(R.layout.article_ol_item, parent, false);
                return new TextHolder(view, primaryColor);

            case 45:
                view = inflater.inflate(R.layout.article_quote, parent, false);
                // Quote rows are coloured with secondaryColor.
                return new ColoredTextHolder(view, secondaryColor);

            case 72:
                view = inflater.inflate(R.layout.article_header, parent, false);
                return new ImageCardHolder(view);

            case 76:
                view = inflater.inflate(R.layout.article_related_video, parent, false);
                return new PostCardHolder(view);

            case 77:
                view = inflater.inflate(R.layout.article_related_youtube, parent, false);
                return new SmallCardHolder(view);

            case 73:
                view = inflater.inflate(R.layout.article_header_video, parent, false);
                return new VideoCardHolder(view);

            case 74:
                view = inflater.inflate(R.layout.article_header_youtube, parent, false);
                return new VideoSmallHolder(view);

            case 68:
                // AdHolder supplies adFrame, which onBindViewHolder fills from adViewCache.
                view = inflater.inflate(R.layout.list_item_ad_3, parent, false);
                return new AdHolder(view);

            case 56:
            case 10056:
                view = inflater.inflate(R.layout.article_player, parent, false);
                return new PlayerHolder(view);

            case 53:
                view = inflater.inflate(R.layout.article_player_list, parent, false);
                return new ListPlayerHolder(view);

            default:
                // Every type not listed, including 75, gets a compact related card.
                view = inflater.inflate(R.layout.article_related, parent, false);
                return new CompactCardHolder(view);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Only WebFrameHolder rows are blanked when they leave the window, which stops their page;
        // the next bind reloads it, while embed rows keep their content.
        if(holder instanceof WebFrameHolder)
            ((WebFrameHolder) holder).webView.loadUrl("about:blank");
    }

    /**
     * Destroys the Glide request manager and drops the context, listeners, container and
     * callbacks. Binding or opening links afterwards would read these null fields, so call it only
     * once the adapter is finished.
     */
    public void releaseResources() {
        imageLoader.onDestroy();
        imageLoader = null;
        context = null;
        postActionListener = null;
        actionListener = null;
        videoContainer = null;
        itemCallbacks = null;
    }

    /**
     * Inflates article_web and builds a WebView in code with the holder as its page listener. It
     * adds the view to web_container with the given params, or match-parent width and wrap-content
     * height when none are given, and stores it on the holder.
     */
    private WebFrameHolder createWebHolder(LayoutInflater inflater, ViewGroup parent,
                                           final ViewGroup.MarginLayoutParams layoutParams,
                                           final boolean showZoomInWebView) {

        View view = inflater.inflate(R.layout.article_web, parent, false);
        final WebFrameHolder webHolder = new WebFrameHolder(view);

        final WebView webView = createWebView(showZoomInWebView, webHolder);

        ViewGroup.MarginLayoutParams params = layoutParams;

        if(params == null)
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        webHolder.webContainer.addView(webView, params);
        webHolder.webView = webView;

        return webHolder;
    }

    /**
     * Same steps as createWebHolder but returns a WebHolder, whose page is not blanked on detach.
     */
    private WebHolder createEmbedHolder(LayoutInflater inflater, ViewGroup parent,
                                         final ViewGroup.MarginLayoutParams layoutParams,
                                         final boolean showZoomInWebView) {

        View view = inflater.inflate(R.layout.article_web, parent, false);
        final WebHolder webHolder = new WebHolder(view);

        final WebView webView = createWebView(showZoomInWebView, webHolder);

        ViewGroup.MarginLayoutParams params = layoutParams;

        if(params == null)
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        webHolder.webContainer.addView(webView, params);
        webHolder.webView = webView;

        return webHolder;
    }

    private WebView createWebView(boolean showZoomInWebView, final PageLoadListener listener) {
        // Built on the application context rather than the screen's context.
        WebView webView = new WebView(context.getApplicationContext());

        // Remote debugging of web content only in a debuggable build.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            WebView.setWebContentsDebuggingEnabled(true);

        // When a page finishes, the background turns transparent and the listener hides the
        // holder's spinner.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.setBackgroundColor(Color.TRANSPARENT);

                listener.onPageLoaded();

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only page-initiated navigations reach here, not the adapter's own loadUrl or
                // loadDataWithBaseURL calls.
                Uri uri = request.getUrl();

                // Links open outside the embedded page
                Intent link = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    context.startActivity(link);

                } catch (ActivityNotFoundException e) {
                }
                // Returning true keeps the WebView on its current page whether or not an app
                // handled the intent; with no handler the tap does nothing.
                return true;
            }
        });

        // hide the scroll bars
        //
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // The embed pages are driven by the scripts added in onBindViewHolder, which need
        // JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);

        // Overview mode with a wide viewport zooms out so the page's declared viewport width fits
        // the view.
        if(showZoomInWebView) {
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
        }
        return webView;
    }

    /**
     * Replaces the list reference without notifying observers, so callers must refresh the adapter
     * to keep the positions used by click handlers in step.
     */
    public void setItems(ArrayList items) {
        if(this.items != null && this.items.size() != 0 && this.items.size() != items.size())
            this.items.size();

        this.items = items;
    }

    public void setImageStyle(int imageStyle) {
        // Read on the next bind of each card.
        this.imageStyle = imageStyle;
    }

    /**
     * Scans the player file for single-quoted values assigned to ymk_m3u8 and ymk_tn_path and
     * writes them to the post's videoUrl and thumbnailUrl. A field with no match is left as it
     * was.
     */
    void extractMediaUrls(String html, SimplePostModel post) {

        // Needs whitespace on both sides of '=' and takes the shortest run up to the next quote;
        // only the first match counts.
        Pattern pattern = Pattern.compile("ymk_m3u8\\s+=\\s+'(.+?)'");
        Matcher matcher = pattern.matcher(html);

        if (matcher.find()) {
            String url = matcher.group(1);

            // A protocol-relative value beginning with // gains an https: prefix, and anything
            // already starting with http is kept as is.
            if (!url.startsWith("http"))
                url = "https:" + url;

            post.videoUrl = url;
        }

        pattern = Pattern.compile("ymk_tn_path\\s+=\\s+'(.+?)'");
        matcher = pattern.matcher(html);

        if (matcher.find()) {
            String url = matcher.group(1);

            if (!url.startsWith("http"))
                url = "https:" + url;

            post.thumbnailUrl = url;
        }

    }

    /**
     * Called from BindPostRunnable once the media URLs are set, binding the player to the item at
     * the holder's current position.
     */
    void bindPost(PlayerHolder holder, int position, PostItem item) {
        holder.bind(context, (PostItem) items.get(position), false);
    }

    private void replaceUrlSpan(SpannableStringBuilder spannableBuilder, final URLSpan span,
                                final LinkClickListener listener) {
        // Skips a span no longer in the builder (negative start or end) or one with no flags.
        // Otherwise the replacement takes the same range and flags before the URLSpan is removed.
        int start = spannableBuilder.getSpanStart(span);
        int end = spannableBuilder.getSpanEnd(span);
        int flags = spannableBuilder.getSpanFlags(span);
        if (start < 0 || end < 0 || flags <= 0)
            return;

        // The URL is captured now, so the click handler does not depend on the removed span.
        String link = span.getURL();
        ClickableSpan noUnderline = new NoUnderlineSpan() {
            @Override
            public void onClick(View widget) {
                listener.onLinkClick(link);
            }
        };
        spannableBuilder.setSpan(noUnderline, start, end, flags);
        spannableBuilder.removeSpan(span);
    }

    private void openLink(String url) {
        // Opens the URL in a Custom Tab using the adapter's context.
        new CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url));
    }

    /**
     * Lets createWebView's client tell a holder that its page finished loading.
     */
    interface PageLoadListener {
        void onPageLoaded();
    }

}
