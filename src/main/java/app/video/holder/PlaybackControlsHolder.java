/*
 * Drives the like, share and comment row of a post item. It looks up the action views once, routes
 * a click on each to an ItemEventListener with the holder's adapter position and an action code,
 * and fills the counts and like icon from the post's PostStats.
 */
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

import glide.app.GlideApp;

import common.ClickListener;
import feed.ItemEventListener;
import feed.PostItem;

public class PlaybackControlsHolder {

    public View likeView;
    public View shareView;
    public View commentView;
    private ImageButton likeButton;
    private TextView likeCountText;
    private TextView shareCountText;
    private TextView commentCountText;

    public PlaybackControlsHolder(View itemView) {
        likeView = itemView.findViewById(R.id.action_like);
        shareView = itemView.findViewById(R.id.action_share);
        commentView = itemView.findViewById(R.id.action_comment);
        likeButton = itemView.findViewById(R.id.action_like_button);
        likeCountText = itemView.findViewById(R.id.action_like_count);
        shareCountText = itemView.findViewById(R.id.action_share_count);
        commentCountText = itemView.findViewById(R.id.action_comment_count);
    }

    /**
     * Actions are 0 for like, 1 for share and 2 for comment. The position is read at click time and
     * can be NO_POSITION if the holder is detached.
     */
    public void setActionListener(final ItemEventListener listener, final RecyclerView.ViewHolder holder) {
        likeView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                // The listener is captured when setActionListener runs, so a null listener makes
                // all three clicks do nothing.
                if (listener != null) {
                    listener.onItemAction(holder.getAdapterPosition(), 0);
                }
            }
        });

        shareView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    listener.onItemAction(holder.getAdapterPosition(), 1);
                }
            }
        });

        commentView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    listener.onItemAction(holder.getAdapterPosition(), 2);
                }
            }
        });
    }

    public void bind(Context context, PostItem post) {
        // post must be non-null. A null PostStats leaves every count and the icon as they were,
        // which on a recycled row means the previous post's values.
        PostStats stats = post.getStats();

        if (stats != null) {
            // Negative like counts are clamped before formatting: -3 is shown as the formatted 0,
            // while 1200 is passed through unchanged.
            likeCountText.setText(
                    context.getString(
                            R.string.like_count_format,
                            AndroidUtils.formatCount(stats.likeCount < 0 ? 0L : stats.likeCount)
                    )
            );

            shareCountText.setText(
                    context.getString(
                            R.string.share_count_format,
                            AndroidUtils.formatCount(stats.shareCount)
                    )
            );

            Resources resources = context.getResources();
            // commentCount both picks the plural form and fills the format argument, so counts of
            // 1 and 5 can select different strings.
            commentCountText.setText(
                    resources.getQuantityString(
                            R.plurals.comment_count,
                            stats.commentCount,
                            stats.commentCount
                    )
            );

            // Only myLike equal to 1 gives the liked icon; 0, -1 or any other value gives the
            // plain one, which Glide then loads into the button.
            int resId = stats.myLike != 1 ? R.drawable.ic_like : R.drawable.ic_liked;
            GlideApp.with(context)
                    .load(resId)
                    .into(likeButton);
        }
    }
}
