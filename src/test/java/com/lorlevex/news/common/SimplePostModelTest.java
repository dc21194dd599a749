/*
 * Checks how SimplePostModel picks its video id and that its equality compares fields one by one.
 */
package com.lorlevex.news.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimplePostModelTest {

    @Test
    public void videoIdComesFromTheFieldElseFromTheMediaUrl() {
        SimplePostModel m = new SimplePostModel();
        // With no videoId set, the id is taken from the embed URL, giving abc123. A videoId set
        // afterwards takes precedence over the URL.
        m.videoUrl = "https://www.youtube.com/embed/abc123";
        assertEquals("abc123", m.getVideoId());
        m.videoId = "own";
        assertEquals("own", m.getVideoId());
        // An empty videoUrl is reported as null, not as an empty string.
        m.videoUrl = "";
        assertNull(m.getVideoUrl());
    }

    @Test
    public void equalWhenEveryFieldIsEqual() {
        SimplePostModel a = new SimplePostModel();
        SimplePostModel b = new SimplePostModel();
        // Two models that share viewType and title and leave everything else at its default must
        // be equal with equal hash codes. Changing only caption breaks equality, so caption takes
        // part in equals.
        a.viewType = b.viewType = 52;
        a.title = b.title = "t";
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.caption = "other";
        assertNotEquals(a, b);
    }
}
