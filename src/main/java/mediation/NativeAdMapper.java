package mediation;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

import com.google.android.gms.ads.VideoController;

import nativead.NativeImage;

/** A mapped, loaded native ad. */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class NativeAdMapper {
    private String headline;
    private List images;
    private String body;
    private NativeImage icon;
    private String callToAction;
    private String advertiser;
    private boolean overrideMuted;
    private VideoController videoController;
    // Boxed Double so an unset rating stays null rather than reading as 0.0.
    private Double starRating;
    private String store;
    private String price;
    private boolean hasVideoContent;
    // No setter exists for these four, so they keep their defaults of 0, false, null and null.
    private float mediaAspectRatio;
    // Created eagerly so getExtras never returns null; callers add to this same bundle, as there
    // is no setter.
    private Bundle extras = new Bundle();
    private boolean overrideClickHandling;
    private View adChoicesContent;
    private View mediaView;
    private Object trackingObject;

    /** Returns the headline of the native ad. */
    public final String getHeadline() {
        return headline;
    }

    /** Sets the headline of the native ad. */
    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    /** Returns the images of the native ad. */
    public final List getImages() {
        return images;
    }

    /** Sets the images of the native ad. */
    public final void setImages(List images) {
        // Stores the caller's list as is, so later changes to it show through getImages.
        this.images = images;
    }

    /** Returns the body of the native ad. */
    public final String getBody() {
        return body;
    }

    /** Sets the body of the native ad. */
    public final void setBody(String body) {
        this.body = body;
    }

    /** Returns the call to action text of the native ad. */
    public final String getCallToAction() {
        return callToAction;
    }

    /** Sets the call to action of the ad. */
    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    /** Returns the advertiser name of the native ad. */
    public final String getAdvertiser() {
        return advertiser;
    }

    /** Sets the advertiser name of the native ad. */
    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    /** Returns the icon of the native ad. */
    public final NativeImage getIcon() {
        return icon;
    }

    /** Sets the icon of the native ad. */
    public final void setIcon(NativeImage icon) {
        this.icon = icon;
    }

    /** Sets whether the mediated ad has a video asset. */
    public final void setHasVideoContent(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    /**
     * Returns whether the mediated ad has a video asset.
     *
     * @see #setHasVideoContent(boolean)
     */
    public final boolean getHasVideoContent() {
        return hasVideoContent;
    }

    /** Returns the media content aspect ratio. */
    public float getMediaAspectRatio() {
        return mediaAspectRatio;
    }

    /** Returns whether this native ad handles click events for its assets. */
    public boolean getOverrideClickHandling() {
        return overrideClickHandling;
    }

    /** Returns the main media view, if any. */
    public View getMediaView() {
        return mediaView;
    }

    // Plain flag; nothing in this class acts on it.
    public final boolean getOverrideMuted() {
        return overrideMuted;
    }

    public final void setOverrideMuted(boolean overrideMuted) {
        this.overrideMuted = overrideMuted;
    }

    /** Returns a bundle of extra assets corresponding to this native ad. */
    public final Bundle getExtras() {
        return extras;
    }

    // Held for the caller and never read within this class.
    public final Object getTrackingObject() {
        return trackingObject;
    }

    public final void setTrackingObject(Object object) {
        this.trackingObject = object;
    }

    public final View getAdChoicesContent() {
        return adChoicesContent;
    }

    public final VideoController getVideoController() {
        return videoController;
    }

    public final void setVideoController(VideoController videoController) {
        this.videoController = videoController;
    }

    public final String getPrice() {
        return price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getStore() {
        return store;
    }

    public final void setStore(String store) {
        this.store = store;
    }

    public final Double getStarRating() {
        return starRating;
    }

    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    // Does nothing here; subclasses may override.
    public void cleanUp() {}

    /** Returns the duration of video content; 0 by default. */
    public float getDuration() {
        return 0;
    }

    // Playback position; 0 unless a subclass overrides, like getDuration.
    public float getCurrentTime() {
        return 0;
    }

    // Both single-view hooks do nothing by default.
    public void untrackView(View v) {
    }

    public void trackView(View v) {
    }

    // The only abstract method: every mapper must take the container plus asset views, split by
    // whether they accept clicks.
    public abstract void trackViews(
            View containerView,
            Map clickableAssetViews,
            Map nonClickableAssetViews);

}
