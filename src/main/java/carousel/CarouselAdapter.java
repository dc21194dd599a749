package carousel;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import feed.PostItem;
import glide.app.GlideRequests;

/** The feed's horizontal carousel: one thumbnail per post. */
public class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List items;
    private GlideRequests imageLoader;
    private ItemListener listener;

    public interface ItemListener {
    }

    public CarouselAdapter(Context context, List items, GlideRequests imageLoader, ItemListener listener) {
        this.items = items;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new ImageView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        imageLoader.load(((PostItem) items.get(position)).getThumbnailUrl()).into((ImageView) holder.itemView);
    }

    public void release() {
        imageLoader = null;
        listener = null;
    }
}
