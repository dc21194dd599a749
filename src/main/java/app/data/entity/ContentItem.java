/*
 * Holds one parsed content block of a post, keeping both the raw markup and the jsoup Element,
 * plus any embed markup and caption.
 */
package app.data.entity;

import org.jsoup.nodes.Element;

/**
 * One content block of a post, built from its content JSON: its tag, its markup and element, and
 * the markup of the embed it holds, if any.
 */
public class ContentItem {
    public String tag;
    public String id;
    public String html;
    public Element element;
    public String embedHtml;
    public String caption;
    public long postId;

    public boolean hasEmbed() {
        return embedHtml != null;
    }
}
