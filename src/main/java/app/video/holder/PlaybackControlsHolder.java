package app.video.holder;

import com.lorlevex.news.R;

import app.data.entity.PostStats;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AndroidUtils;

import glide.app.GlideFactory;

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
        rootView = feedActionView.findViewById(R.id.action_like);
        likeView = feedActionView.findViewById(R.id.action_share);
        shareView = feedActionView.findViewById(R.id.action_comment);
        moreButton = feedActionView.findViewById(R.id.action_like_button);
        durationText = feedActionView.findViewById(R.id.action_like_count);
        countText = feedActionView.findViewById(R.id.action_share_count);
        viewsText = feedActionView.findViewById(R.id.action_comment_count);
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
                            R.string.like_count_format,
                            AndroidUtils.formatCount(stats.likeCount < 0 ? 0L : stats.likeCount)
                    )
            );

            countText.setText(
                    context.getString(
                            R.string.share_count_format,
                            AndroidUtils.formatCount(stats.shareCount)
                    )
            );

            Resources resources = context.getResources();
            viewsText.setText(
                    resources.getQuantityString(
                            R.plurals.comment_count,
                            stats.commentCount,
                            stats.commentCount
                    )
            );

            // State 1 selects one drawable; any other value selects the other.
            int resId = stats.myLike != 1 ? R.drawable.ic_like : R.drawable.ic_liked;
            GlideFactory.withContext(context)
                    .load(resId)
                    .into(moreButton);
        }
    }
}
