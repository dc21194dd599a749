/*
 * Turns a fetched live stream into what its screen needs: the stream URL for playback and a flat
 * list of row models for the adapter. Block text is parsed as HTML here, so the adapter receives
 * ready element trees.
 */
package stream;

import com.lorlevex.news.common.SimplePostModel;

import org.jsoup.Jsoup;

import java.util.ArrayList;

import app.model.ContentBlock;
import app.model.LiveStream;

/** Reads a LiveStream for LiveVideoActivity: its video URL, or its content as ArticleAdapter rows. */
public class LiveStreamParser {
    private final LiveStream stream;

    public LiveStreamParser(LiveStream stream) {
        this.stream = stream;
    }

    public String getVideoUrl() {
        return stream.streamUrl;
    }

    /** A caption row (60) with the title, then one paragraph row (37) per content block with text. */
    public ArrayList buildItems(String title) {
        ArrayList items = new ArrayList();
        SimplePostModel caption = new SimplePostModel();
        // The caption always comes first, even when no block has text.
        caption.viewType = 60;
        caption.title = title;
        items.add(caption);
        // A stream with no content yields the caption row alone.
        if (stream.content != null) {
            for (ContentBlock block : stream.content) {
                // Blocks with null or empty text produce no row.
                if (block.text != null && !block.text.isEmpty()) {
                    SimplePostModel paragraph = new SimplePostModel();
                    paragraph.viewType = 37;
                    // Jsoup wraps a fragment in html and body, so body() gives the parsed
                    // paragraph's root.
                    paragraph.element = Jsoup.parse(block.text).body();
                    items.add(paragraph);
                }
            }
        }
        return items;
    }
}
