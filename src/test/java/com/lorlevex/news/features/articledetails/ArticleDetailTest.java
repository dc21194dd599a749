/*
 * Drives ArticleDetailActivity end to end against the posts seeded in TestLocator. It checks which
 * row types the adapter builds, what the header and quote rows show, how the lower rows fill in,
 * and that like, favourite, share and read reach the stored post. open starts the activity from a
 * plain host so the intent built by start is the one used. list forces a 480x800 layout so view
 * holders exist, and types reads each position's view type. Work finishes asynchronously, so tests
 * poll with TestLocator.await before asserting.
 */
package com.lorlevex.news.features.articledetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorlevex.news.R;
import com.lorlevex.news.common.SimplePostModel;
import com.lorlevex.news.db.entities.PostWrapper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.di.ServiceLocator;
import article.PostListBuilder;
import app.feed.CategoryViewModel;
import app.di.TestLocator;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    /**
     * Shared by open and the tests. open only creates a fresh locator when none is set, so one a
     * test created first, seeded or not, is kept.
     */
    private ServiceLocator locator;

    private ActivityController<ArticleDetailActivity> open(long id, boolean refresh) {
        if (locator == null) locator = TestLocator.fresh();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent start fires is captured from the host and used to build the activity, so the
        // extras are exactly those that start writes.
        ArticleDetailActivity.start(host, id, refresh, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out at a fixed 480x800 makes the RecyclerView create and bind
        // holders, which findViewHolderForAdapterPosition needs. It is redone on each call because
        // new data or a scroll needs a fresh layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static List<Integer> types(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        // Reads types from the adapter rather than from views, so positions that are off screen
        // are included.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) types.add(list.getAdapter().getItemViewType(i));
        return types;
    }

    @Test
    public void postFromTheFeedShowsHeaderBodyRowsQuoteTextAndRelatedPosts() {
        locator = TestLocator.fresh();
        CategoryViewModel.Request term = new CategoryViewModel.Request();
        term.termId = 14;
        // Term 14's feed is loaded and awaited before post 1001 is opened with refresh off.
        AtomicReference<List> feed = TestLocator.observe(locator.getPostRepository().requestTermPostsLive(term).posts);
        TestLocator.await(() -> feed.get() != null && !feed.get().isEmpty());
        ArticleDetailActivity activity = open(1001, false).get();
        RecyclerView list = list(activity);
        TestLocator.await(() -> list.getAdapter().getItemCount() > 0);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Budget deal within reach", ((TextView) header.findViewById(R.id.article_title)).getText().toString());
        assertEquals("By Lorlevex News", ((TextView) header.findViewById(R.id.article_source)).getText().toString());
        // Only checks that the time text contains 30, so the exact format is not fixed.
        assertTrue(((TextView) header.findViewById(R.id.article_time)).getText().toString().contains("30"));
        List<Integer> types = types(list);
        // Each of these view types must appear at least once; their order is not checked.
        for (int type : new int[] {37, 39, 52, 47, 45, 59, 53, 10056}) assertTrue("row " + type, types.contains(type));
        int quote = types.indexOf(45);
        // Scrolling and then laying out again makes the holder at the quote position exist before
        // its text is read.
        list.scrollToPosition(quote);
        assertEquals("We are close to a deal, a negotiator said.", ((ArticleAdapter.TextHolder)
                list(activity).findViewHolderForAdapterPosition(quote)).textView.getText().toString());
        // Rows of type 60 arrive after the body, so the test waits for them before counting five
        // rows with types 75 to 77.
        TestLocator.await(() -> types(list(activity)).contains(60));
        assertEquals(5, types(list).stream().filter(t -> t >= 75 && t <= 77).count());
    }

    @Test
    public void aPostWithNoRelatedPostsDoesNotEndTheRelatedListOfTheNextPost() {
        // The seed is changed before the locator starts. Category 27 is a copy of the first
        // category, and post 1021 is a copy of the first post tagged only with 27, so no other
        // post shares its category.
        locator = TestLocator.fresh(seed -> {
            JsonObject category = seed.getAsJsonArray("categories").get(0).getAsJsonObject().deepCopy();
            category.addProperty("id", 27);
            seed.getAsJsonArray("categories").add(category);
            JsonObject lone = seed.getAsJsonArray("posts").get(0).getAsJsonObject().deepCopy();
            lone.addProperty("id", 1021);
            lone.add("terms", JsonParser.parseString("[27]"));
            seed.getAsJsonArray("posts").add(lone);
        });
        ArticleDetailActivity lonePost = open(1021, false).get();
        TestLocator.await(() -> list(lonePost).getAdapter().getItemCount() > 0
                && locator.getPostRepository().getRecommendedLive(1021L).getValue() != null);
        // Post 1021's recommended list is empty. Opening post 1004 afterwards must still give five
        // rows of types 75 to 77, so one empty result does not stop another post's list.
        assertTrue(((List) locator.getPostRepository().getRecommendedLive(1021L).getValue()).isEmpty());
        ArticleDetailActivity next = open(1004, false).get();
        TestLocator.await(() -> types(list(next)).contains(60));
        assertEquals(5, types(list(next)).stream().filter(t -> t >= 75 && t <= 77).count());
    }

    @Test
    public void likeFavouriteShareAndReadAreWrittenToServerAndDb() {
        ActivityController<ArticleDetailActivity> controller = open(1002, true);
        ArticleDetailActivity activity = controller.get();
        // The test watches the stored detail of post 1002 and waits for both the page and the
        // stored row before acting.
        AtomicReference<PostWrapper> stored = TestLocator.observe(locator.getPostRepository().getPostDetail(1002L));
        TestLocator.await(() -> list(activity).getAdapter().getItemCount() > 0 && stored.get() != null);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_like));
        // Each menu action is awaited on the stored row; after a like, the like count is 12 and
        // myLike is 1.
        TestLocator.await(() -> stored.get().getStats().likeCount == 12 && stored.get().getStats().myLike == 1);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_favorite));
        TestLocator.await(() -> stored.get().isBookmarked());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        // The share count only changes after the started activity returns RESULT_OK, so the test
        // delivers that result itself.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        TestLocator.await(() -> stored.get().getStats().shareCount == 4);
        // Pausing the activity is what leads to the read being written, giving readCount 111 and
        // myRead 1.
        controller.pause();
        TestLocator.await(() -> stored.get().getStats().readCount == 111 && stored.get().getStats().myRead == 1);
    }

    @Test
    public void tappingABodyImageOpensTheGalleryAndATapOnThePhotoClosesIt() {
        ArticleDetailActivity activity = open(1001, true).get();
        RecyclerView list = list(activity);
        TestLocator.await(() -> types(list(activity)).contains(52));
        int image = types(list).indexOf(52);
        list.scrollToPosition(image);
        // Clicking this view in the first row of type 52 opens the gallery pager with one page.
        list(activity).findViewHolderForAdapterPosition(image).itemView.findViewById(2131361890).performClick();
        ViewPager gallery = activity.findViewById(R.id.gallery_pager);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals(1, gallery.getAdapter().getCount());
        // The pager needs a layout pass before its first page exists as child 0.
        gallery.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        gallery.layout(0, 0, 480, 800);
        // A click on the photo inside the page hides the gallery with GONE.
        gallery.getChildAt(0).findViewById(R.id.pager_photo_image).performClick();
        assertEquals(View.GONE, gallery.getVisibility());
    }

    private static SimplePostModel row(int type, String imageUrl, String caption) {
        SimplePostModel row = new SimplePostModel();
        row.viewType = type;
        row.imageUrl = imageUrl;
        row.caption = caption;
        return row;
    }

    @Test
    public void aReboundRowShowsItsNewItemsImageAndCaption() {
        ArticleDetailActivity activity = open(1001, true).get();
        AtomicReference<PostWrapper> stored = TestLocator.observe(locator.getPostRepository().getPostDetail(1001L));
        TestLocator.await(() -> list(activity).getAdapter().getItemCount() > 0 && stored.get() != null);
        RecyclerView list = list(activity);
        ArticleAdapter adapter = (ArticleAdapter) list.getAdapter();
        PostWrapper post = stored.get();
        // The adapter gets two rows of type 52 followed by the stored post, so position 2 binds a
        // PostWrapper while 0 and 1 bind SimplePostModel rows.
        adapter.setItems(new ArrayList(List.of(row(52, "https://img.example/p.jpg", "Photo"),
                row(52, "data:image/png;base64,AAAA", "Inline"), post)));

        RecyclerView.ViewHolder image = adapter.onCreateViewHolder(list, 52);
        // One holder is bound to position 1 and then to position 0, so a reused holder must show
        // the new item's caption and image view, not the old item's.
        adapter.onBindViewHolder(image, 1);
        assertEquals("Inline", ((TextView) image.itemView.findViewById(2131362040)).getText().toString());
        adapter.onBindViewHolder(image, 0);
        assertEquals(View.VISIBLE, image.itemView.findViewById(2131361890).getVisibility());

        // Each card type is bound twice, first with an empty caption and then with one. A view
        // hidden by the first bind must be shown again by the second.
        for (int type : new int[] {72, 73, 74}) {
            RecyclerView.ViewHolder card = adapter.onCreateViewHolder(list, type);
            post.setViewType(type);
            post.post.featuredImageCaption = "";
            adapter.onBindViewHolder(card, 2);
            post.post.featuredImageCaption = "Seen from the bridge";
            adapter.onBindViewHolder(card, 2);
            assertEquals("card " + type, View.VISIBLE, card.itemView.findViewById(2131361885).getVisibility());
        }

        // Removing the loading rows keeps the ad slots.
        PostListBuilder builder = new PostListBuilder(activity);
        SimplePostModel slot = row(68, null, null);
        builder.displayItems.addAll(List.of(slot, builder.createLoadingItem()));
        // Of the type 68 row and the row from createLoadingItem, only the loading row is removed.
        builder.removeLoadingItems();
        assertEquals(List.of(slot), builder.displayItems);
    }

    @Test
    public void unknownPostLeavesThePageEmpty() {
        ArticleDetailActivity activity = open(999999, true).get();
        // A non-null recommended result for the unknown id is the signal that loading has
        // finished, so the empty page can be checked.
        TestLocator.await(() -> locator.getPostRepository().getRecommendedLive(999999L).getValue() != null);
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void jsonViewShowsTheIdThenOneRowPerContentBlock() {
        locator = TestLocator.fresh();
        // The activity reads the post id from the extra_article_id extra. setClassName points the
        // intent at the activity inside the app package.
        Intent intent = new Intent().putExtra("extra_article_id", 1002L);
        TestJsonFormatActivity activity = Robolectric.buildActivity(TestJsonFormatActivity.class,
                intent.setClassName("com.lorlevex.news", TestJsonFormatActivity.class.getName())).setup().get();
        RecyclerView list = list(activity);
        TestLocator.await(() -> list.getAdapter().getItemCount() > 0);
        // Three rows: the id, then one per content block, so post 1002 has two blocks.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1002", ((TextView) list(activity).findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertTrue(((TextView) list(activity).findViewHolderForAdapterPosition(1).itemView).getText().toString()
                .contains("Budget talks stall again: the first report."));
    }
}
