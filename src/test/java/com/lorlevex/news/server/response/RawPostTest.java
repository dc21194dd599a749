/*
 * Checks that server models parsed by plain Gson convert into app entities. A single post becomes
 * a Post plus one PostCategory per category. A list of posts becomes NotificationEntity objects
 * carrying author and publish time. The JSON keys must match the models' serialized names, or the
 * fields stay at their defaults.
 */
package com.lorlevex.news.server.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorlevex.news.db.entities.NotificationEntity;
import com.lorlevex.news.server.response.ntd.RawSinglePostResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.data.entity.Post;
import app.data.entity.PostCategory;
import app.model.NotificationsResponse;

@RunWith(RobolectricTestRunner.class)
public class RawPostTest {

    @Test
    public void singlePostBecomesEntityAndCategoryLinks() {
        // Two categories: 9 has no parent, and 10 lists 9 as its parent.
        RawSinglePostResponse raw = new Gson().fromJson("{\"id\":5,\"link\":\"https://n.example/a_5.html\","
                + "\"title\":\"<b>T</b>\",\"publish_date\":100,\"thumbnail\":\"t.jpg\",\"thumbnail_small\":\"s.jpg\","
                + "\"content\":[{\"type\":\"p\",\"text\":\"x\"}],"
                + "\"categories\":[{\"id\":9,\"name\":\"World\",\"img_url\":\"w.png\"},{\"id\":10,\"name\":\"Asia\",\"parent\":[9]}]}",
                RawSinglePostResponse.class);
        // metadata is non-null after parsing, even though the JSON has none. Setting likeCount
        // afterwards checks that it is copied into post.stats.
        raw.metadata.likeCount = 3;
        Post post = raw.toEntity();
        assertEquals(5, post.id);
        assertEquals("<b>T</b>", post.title);
        assertEquals("t.jpg", post.thumbnail);
        assertEquals("s.jpg", post.thumbnailSmall);
        assertEquals(100, post.publishDate);
        assertEquals(3, post.stats.likeCount);
        // The content array is kept as its JSON text, not as parsed objects.
        assertEquals("[{\"type\":\"p\",\"text\":\"x\"}]", post.contentJson);

        List<PostCategory> links = raw.toCategoryEntities();
        assertEquals(2, links.size());
        // Every link carries the post's id. The parentless first category is marked main and the
        // child is not.
        assertEquals(5, links.get(0).postId);
        assertEquals(9, links.get(0).categoryId);
        assertEquals("w.png", links.get(0).imgUrl);
        assertTrue(links.get(0).isMainCategory);
        assertFalse(links.get(1).isMainCategory);
    }

    @Test
    public void listPostsBecomeNotificationsWithTheirPublishTime() {
        NotificationsResponse response = new Gson().fromJson("{\"data\":[{\"id\":8,\"title\":\"N\",\"publish_date\":1234,"
                + "\"featured_video_url\":\"false\",\"author\":[{\"name\":\"Desk\",\"page_link\":\"p\"}]}]}",
                NotificationsResponse.class);
        RawPost raw = response.data.get(0);
        // featured_video_url holds the string false, which hasVideo treats as having no video.
        assertFalse(raw.hasVideo());
        assertEquals("Desk", raw.getAuthorNames());
        NotificationEntity n = response.toNotificationEntities().get(0);
        assertEquals(8, n.getId());
        assertEquals(1234, n.getPublishTime());
        // Calling getPublishTime twice shows a repeated read returns the same 1234.
        assertEquals(1234, n.getPublishTime());
        assertEquals("Desk", n.getAuthorNames());
        assertEquals("p", n.author.pageLink);
        // Setting publishDate to 0 shows getPublishTime reads the field at each call.
        n.publishDate = 0;
        assertEquals(0, n.getPublishTime());
    }
}
