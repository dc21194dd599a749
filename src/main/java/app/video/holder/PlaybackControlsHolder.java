package app.video.holder;

import app.data.entity.PostStats;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtils;

import glide.app.GlideApp;

import common.ClickListener;
import feed.ItemEventListener;
import feed.PostItem;

public class PlaybackControlsHolder {

    public View rootView;
    public View likeView;
    public View shareView;
    private ImageButton moreButton;
    private TextView durationText;
    private TextView countText;
    private TextView viewsText;

    public PlaybackControlsHolder(View feedActionView) {
        rootView = feedActionView.findViewById(2131362191);
        likeView = feedActionView.findViewById(2131362197);
        shareView = feedActionView.findViewById(2131362194);
        moreButton = (ImageButton) feedActionView.findViewById(2131362189);
        durationText = (TextView) feedActionView.findViewById(2131362190);
        countText = (TextView) feedActionView.findViewById(2131362196);
        viewsText = (TextView) feedActionView.findViewById(2131362185);
    }

    /**
     * Actions are 0 for root, 1 for like and 2 for share. The position is read at click time and
     * can be NO_POSITION if the holder is detached.
     */
    public void setActionListener(final ItemEventListener listener, final RecyclerView.ViewHolder holder) {
        rootView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    listener.onItemAction(holder.getAdapterPosition(), 0);
                }
            }
        });

        likeView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    listener.onItemAction(holder.getAdapterPosition(), 1);
                }
            }
        });

        shareView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    listener.onItemAction(holder.getAdapterPosition(), 2);
                }
            }
        });
    }

    /**
     * post must be non-null. With null stats nothing is updated, so a recycled view keeps the
     * previous post's texts.
     */
    public void bind(Context context, PostItem post) {
        PostStats stats = post.getStats();

        if (stats != null) {
            durationText.setText(
                    context.getString(
                            2131886176,
                            AndroidUtils.formatCount(stats.likeCount < 0 ? 0L : stats.likeCount)
                    )
            );

            countText.setText(
                    context.getString(
                            2131886178,
                            AndroidUtils.formatCount(stats.shareCount)
                    )
            );

            Resources resources = context.getResources();
            viewsText.setText(
                    resources.getQuantityString(
                            2131755009,
                            stats.commentCount,
                            stats.commentCount
                    )
            );

            // State 1 selects one drawable; any other value selects the other.
            int resId = stats.myLike != 1 ? 2131230943 : 2131230942;
            GlideApp.withContext(context)
                    .load(resId)
                    .into(moreButton);
        }
    }
}
