/*
 * Checks the display values PostWrapper derives from hand-built posts, without any database:
 * joined author names, the primary category, video detection and id, and the parsing of stored
 * content JSON into ContentItem blocks. Each test builds a Post, wraps it, and sets the authors or
 * categories lists directly, so the getters see exactly those lists. contentItems is filled by
 * calling loadContent.
 */
package com.lorlevex.news.db.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.data.entity.ContentItem;
import app.data.entity.Post;
import app.data.entity.PostAuthor;
import app.data.entity.PostCategory;

@RunWith(RobolectricTestRunner.class)
public class PostWrapperTest {

    private static PostAuthor author(String name, String first, String last) {
        PostAuthor a = new PostAuthor(1, 2);
        a.name = name;
        a.firstName = first;
        a.lastName = last;
        return a;
    }

    private static PostCategory category(String name, boolean main) {
        PostCategory c = new PostCategory(1, 3);
        c.name = name;
        c.isMainCategory = main;
        return c;
    }

    @Test
    public void authorNamesAreJoinedWithAndOrNa() {
        PostWrapper w = new PostWrapper(new Post(1));
        // With no authors, the joined name is N/A.
        assertEquals("N/A", w.getAuthorNames());
        // An author with a name uses it, and one without falls back to first plus last name, so
        // the pair joins as Ann and Bo Li. getAuthorName returns only the first author.
        w.authors = Arrays.asList(author("Ann", null, null), author(null, "Bo", "Li"));
        assertEquals("Ann and Bo Li", w.getAuthorNames());
        assertEquals("Ann", w.getAuthorName());
    }

    @Test
    public void primaryCategoryIsTheFirstMainOneWithAName() {
        PostWrapper w = new PostWrapper(new Post(1));
        assertNull(w.getPrimaryCategory());
        // The non-main category and the main one with an empty name are both passed over, so
        // World, the third, is chosen. With no categories the result is null.
        w.categories = Arrays.asList(category("Side", false), category("", true), category("World", true));
        assertEquals("World", w.getPrimaryCategory());
    }

    @Test
    public void videoNeedsAUrlOtherThanFalse() {
        Post post = new Post(1);
        PostWrapper w = new PostWrapper(post);
        assertFalse(w.hasVideo());
        // The literal string false counts as no video, the same as an unset URL.
        post.featuredVideoUrl = "false";
        assertFalse(w.hasVideo());
        post.featuredVideoUrl = "https://www.youtube.com/watch?v=dQw4w9WgXcQ";
        assertTrue(w.hasVideo());
        assertTrue(w.isYoutube());
        assertEquals("dQw4w9WgXcQ", w.getVideoId());
    }

    @Test
    public void contentJsonBlocksBecomeElements() {
        Post post = new Post(7);
        // Three top-level blocks: a paragraph holding a text run and a link, an image, and a
        // paragraph holding a webview node whose text is escaped HTML.
        post.contentJson = "[{\"type\":\"p\",\"children\":[{\"type\":\"text\",\"text\":\"Hi \"},"
                + "{\"type\":\"a\",\"href\":\"https://x.example\",\"children\":[{\"type\":\"text\",\"text\":\"there\"}]}]},"
                + "{\"type\":\"img\",\"src\":\"https://x.example/i.jpg\"},"
                + "{\"type\":\"p\",\"children\":[{\"type\":\"webview\",\"text\":\"<blockquote class=\\\"twitter-tweet\\\">t</blockquote>\"}]}]";
        PostWrapper w = new PostWrapper(post);
        w.loadContent();
        ArrayList items = w.contentItems;
        assertEquals(3, items.size());
        ContentItem p = (ContentItem) items.get(0);
        assertEquals("p", p.tag);
        assertEquals(7, p.postId);
        // The element joins the texts of its children, so the run Hi and the link text there read
        // as Hi there. The link keeps its href as a child anchor.
        assertEquals("Hi there", p.element.text());
        assertEquals("https://x.example", p.element.selectFirst("a").attr("href"));
        assertFalse(p.hasEmbed());
        assertEquals("https://x.example/i.jpg", ((ContentItem) items.get(1)).element.attr("src"));
        ContentItem embed = (ContentItem) items.get(2);
        // Only the block containing a webview node reports an embed, and its embedHtml carries the
        // HTML with the quotes unescaped.
        assertTrue(embed.hasEmbed());
        assertTrue(embed.embedHtml.contains("<blockquote class=\"twitter-tweet\">"));

        // A post with no stored content yet gives no blocks.
        PostWrapper bare = new PostWrapper(new Post(8));
        bare.loadContent();
        assertTrue(bare.contentItems.isEmpty());
    }
}
