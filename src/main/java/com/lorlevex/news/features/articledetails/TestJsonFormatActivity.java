/*
 * Shows one article's content as a plain list of selectable text rows. It reads the article id
 * from the intent, points the ArticleDetailsViewModel at that post, and on each non-null
 * PostWrapper rebuilds the list: a heading row holding the id, then one row per content item, all
 * with view type 37. The adapter writes each row's HTML markup into its TextView and adds a bottom
 * margin to the last row only.
 */
package com.lorlevex.news.features.articledetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ServiceLocator;

import article.ArticleListHolder;

import app.data.entity.ContentItem;

import com.lorlevex.news.R;
import com.lorlevex.news.common.SimplePostModel;
import com.lorlevex.news.db.entities.PostWrapper;

import glide.app.NewsUtils;

import feed.PostItem;

import java.util.ArrayList;

import org.jsoup.Jsoup;

public class TestJsonFormatActivity extends AppCompatActivity {
    private ArrayList<PostItem> items = new ArrayList<>();
    private PostAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private long articleId;
    private ArticleListHolder listHolder;
    private ArticleDetailsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_json_format);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Defaults to -1 when the extra is absent, and that value is still passed to the view
        // model.
        articleId = getIntent().getLongExtra("extra_article_id", -1);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PostAdapter();
        recyclerView.setAdapter(adapter);
        viewModel = ViewModelProviders.of(this,
                ServiceLocator.getInstance(getApplicationContext())
                        .getArticleViewModelFactory()).get(ArticleDetailsViewModel.class);
        listHolder = new ArticleListHolder(this, items);
        // Must come before the observe call below, because observeArticle replaces the lastPost
        // instance.
        viewModel.observeArticle(articleId, false);
        viewModel.lastPost.observe(this, new Observer<PostWrapper>() {
            @Override
            public void onChanged(PostWrapper wrapper) {
                if (wrapper == null) {
                    return;
                }

                // The list is rebuilt from scratch on each emission, so repeated updates do not
                // append duplicate rows.
                items.clear();
                SimplePostModel item = new SimplePostModel();
                item.viewType = 37;
                // Jsoup wraps the fragment in a full document, so selectFirst picks out the h2
                // element to serve as the heading row's content.
                item.element = Jsoup.parse("<h2>" + articleId + "</h2>").selectFirst("h2");
                items.add(item);
                wrapper.loadContent();
                // The cast assumes contentItems holds an ArrayList of ContentItem once loadContent
                // has been called.
                for (ContentItem model : (ArrayList<ContentItem>) wrapper.contentItems) {
                    SimplePostModel contentRow = new SimplePostModel();
                    contentRow.viewType = 37;
                    contentRow.element = model.element;
                    items.add(contentRow);
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PostItem item = items.get(position);
            // Rows of any other view type are left unbound and keep whatever their recycled view
            // last showed.
            if (item.getViewType() == 37) {
                TextView view = ((PostViewHolder) holder).textView;
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // The margin is set in both branches because views are recycled: a view that was
                // once the last row would keep its margin unless it is reset to 0 here.
                if (position == getItemCount() - 1) {
                    layoutParams.bottomMargin =
                            view.getContext()
                                    .getResources()
                                    .getDimensionPixelSize(R.dimen.default_margin_permenent);
                } else {
                    layoutParams.bottomMargin = 0;
                }
                // html() returns the element's markup, so setText shows the tags literally instead
                // of rendering them.
                view.setText(item.getContent().html());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context ctx = parent.getContext();
            View view =
                    LayoutInflater.from(ctx)
                            .inflate(R.layout.item_simple_content, parent, false);
            // White is passed as the selection tint for the selectable text.
            int color = ContextCompat.getColor(ctx, R.color.white);
            return new PostViewHolder(view, color);
        }
    }

    static class PostViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        private PostViewHolder(View itemView, int tintColor) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            textView.setTextIsSelectable(true);
            NewsUtils.tintSelection(itemView.getContext(), textView, tintColor);
        }

    }
}
