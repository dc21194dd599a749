/*
 * Pages through a list of post images in a ViewPager, each page a zoomable GestureImageView loaded
 * through Glide. A page's holder is built and wired once in onCreateViewHolder, configured and
 * bound again on each onBindViewHolder, and cleared in onRecycleViewHolder. The pager shows no
 * pages until setItems has supplied a list and setActive(true) has been called. A tap on any image
 * calls the registered DismissListener.
 */
package com.lorlevex.news.features.articledetails;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

import app.util.ViewInflater;

import glide.app.GlideRequests;

import glide.app.StrategyHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.lorlevex.news.R;

import java.util.List;

import feed.PostItem;

public class GalleryPagerAdapter extends RecyclePagerAdapter {
    private final ViewPager pager;
    private GlideRequests imageLoader;
    private List items;
    private boolean active;

    private DismissListener listener;

    private boolean panEnabled = true;
    private boolean zoomEnabled = true;
    private boolean rotateEnabled = false;
    private boolean restrictRotation = false;
    private boolean fillViewport = true;
    private Settings.Fit fitMethod = Settings.Fit.INSIDE;
    private Settings.Bounds boundsType = Settings.Bounds.NORMAL;
    private int gravity = Gravity.CENTER;
    private boolean slowAnimation = false;
    private boolean overscrollEnabled = false;
    private boolean overzoomEnabled = true;

    public GalleryPagerAdapter(ViewPager pager, GlideRequests imageLoader) {
        this.pager = pager;
        this.imageLoader = imageLoader;
    }

    /**
     * Applies the adapter's gesture flags to one view; it runs at creation and again on every
     * bind, so each page shown reads the flag values afresh.
     */
    private void configureView(GestureImageView imageView) {
        Context context = imageView.getContext();
        // Overscroll uses 32 and 0 otherwise; overzoom uses 2 when enabled and 1 when not.
        float overscrollDistance = overscrollEnabled ? 32 : 0;
        float overzoomFactor = overzoomEnabled ? 2 : 1;
        // Double tap follows the zoom flag, and the slow-animation flag stretches transitions from
        // 300 ms to 1500 ms.
        imageView.getController().getSettings()
                .setPanEnabled(panEnabled)
                .setZoomEnabled(zoomEnabled)
                .setDoubleTapEnabled(zoomEnabled)

                .setRotationEnabled(rotateEnabled)
                .setRestrictRotation(restrictRotation)

                .setOverscrollDistance(context, overscrollDistance, overscrollDistance)
                .setOverzoomFactor(overzoomFactor)
                .setFillViewport(fillViewport)
                .setFitMethod(fitMethod)
                .setBoundsType(boundsType)
                .setGravity(gravity)
                .setAnimationsDuration(slowAnimation ? 1500L : 300L);
    }

    /**
     * The cast requires a holder created by this adapter; any other ViewHolder type throws
     * ClassCastException.
     */
    public static GestureImageView getImageView(RecyclePagerAdapter.ViewHolder holder) {
        return ((PhotoViewHolder) holder).imageView;
    }

    @Override
    public void onBindViewHolder(RecyclePagerAdapter.ViewHolder holder, int position) {
        bindView((PhotoViewHolder) holder, position);
    }

    @Override
    public void onRecycleViewHolder(RecyclePagerAdapter.ViewHolder holder) {
        releaseView((PhotoViewHolder) holder);
    }

    /**
     * Zero while inactive or before setItems, even when a list is held; setActive and setItems
     * both call notifyDataSetChanged so the pager re-reads this count.
     */
    @Override
    public int getCount() {
        return active && items != null ? items.size() : 0;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup container) {
        PhotoViewHolder holder = new PhotoViewHolder(container);
        holder.imageView.setOnClickListener(this::onImageClick);
        configureView(holder.imageView);

        // Links the image's gestures to the pager so scrolling can pass between the zoomed image
        // and page swipes.
        holder.imageView.getController().enableScrollInViewPager(pager);

        holder.imageView.getPositionAnimator().addPositionUpdateListener((position, isLeaving) ->
                updateOverlayVisibility(holder, position, isLeaving));

        return holder;
    }

    /**
     * The overlay fades in after a 300 ms delay, so a fast load can hide it before it shows;
     * Glide's listener fades it out on both success and failure, and returning false from both
     * callbacks lets Glide go on to put the image or error into the view.
     */
    public void bindView(PhotoViewHolder holder, int position) {
        configureView(holder.imageView);
        holder.overlay.animate().setStartDelay(300L).alpha(1);

        // position must be below items.size(); unlike getItem, this does no bounds check, and the
        // cast assumes each element is a PostItem.
        final PostItem item = (PostItem) items.get(position);
        imageLoader.load(item.getImageUrl())
                .downsample(StrategyHolder.strategy)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                     Target target,
                                     boolean isFirstResource) {
                        holder.overlay.animate().alpha(0);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target target,
                                     DataSource dataSource, boolean isFirstResource) {
                        // Cancelling first stops the pending delayed fade-in, so it cannot raise
                        // the overlay again after this fade-out.
                        holder.overlay.animate().cancel();
                        holder.overlay.animate().alpha(0);
                        return false;
                    }
                }).into(holder.imageView);
    }

    /**
     * Cancelling the animation and zeroing alpha stops a running fade from carrying over to reuse,
     * and dropping the drawable keeps the old picture from showing on the next page bound to this
     * holder.
     */
    public void releaseView(PhotoViewHolder holder) {
        super.onRecycleViewHolder(holder);
        holder.overlay.animate().cancel();
        holder.overlay.setAlpha(0f);

        holder.imageView.setImageDrawable(null);
    }

    private void onImageClick(View view) {
        notifyListener();
    }

    // The overlay is shown only while the image is at the fully opened position.
    private static void updateOverlayVisibility(PhotoViewHolder holder, float position,
                                           boolean isLeaving) {
        holder.overlay.setVisibility(position == 1f ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Notifies only on a real change, since getCount depends on this flag.
     */
    public void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            notifyDataSetChanged();
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Returns null when there is no list or the index is outside 0 to size - 1, for example
     * position 3 of a three-item list.
     */
    public PostItem getItem(int position) {
        return items != null && position >= 0
                && position < items.size() ? (PostItem) items.get(position) : null;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface DismissListener {
        void onDismiss();
    }

    static class PhotoViewHolder extends RecyclePagerAdapter.ViewHolder {
        final GestureImageView imageView;
        final View overlay;

        PhotoViewHolder(ViewGroup parent) {
            super(ViewInflater.inflateLayout(parent, R.layout.item_pager_photo));
            imageView = itemView.findViewById(R.id.pager_photo_image);
            overlay = itemView.findViewById(R.id.pager_photo_overlay);
        }
    }
}
