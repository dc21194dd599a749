/*
 * Binds a list of posts to plain text rows in a RecyclerView. submitList swaps in a new list and
 * redraws every row; each bind sets the row text to the post's title and a click handler that
 * passes that post to the listener's onItemSelected.
 */
package fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlevex.news.R;

import feed.ItemEventListener;
import feed.PostItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The history list: one row with the title of each post; a tap on a row opens its post.
 */
class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostHolder> {
    private final FragmentActivity activity;
    private final ItemEventListener listener;
    /**
     * Starts empty so getItemCount is zero before the first submitList.
     */
    private List<PostItem> items = new ArrayList<>();

    PostAdapter(FragmentActivity activity, ItemEventListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    void submitList(List<PostItem> list) {
        // Keeps the caller's list itself rather than a copy, so it must not be null;
        // notifyDataSetChanged then rebinds every row.
        items = list;
        notifyDataSetChanged();
    }

    PostItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostHolder(LayoutInflater.from(activity).inflate(R.layout.item_history_post, parent, false));
    }

    @Override
    public void onBindViewHolder(PostHolder holder, int position) {
        PostItem post = items.get(position);
        ((TextView) holder.itemView).setText(post.getTitle());
        // The lambda captures this row's post, so a recycled row gets a fresh listener on each
        // bind.
        holder.itemView.setOnClickListener(v -> listener.onItemSelected(post));
    }

    static class PostHolder extends RecyclerView.ViewHolder {
        PostHolder(View view) {
            super(view);
        }
    }
}
