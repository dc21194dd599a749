/*
 * Stores a context and a supplied item list, and starts empty cached, header and footer lists for
 * each instance.
 */
package article;

import android.content.Context;

import java.util.ArrayList;

public class ArticleListHolder {
    private ArrayList cachedItems = new ArrayList();
    private Context context;
    private ArrayList footerItems = new ArrayList();
    private ArrayList headerItems = new ArrayList();
    private ArrayList items;

    public ArticleListHolder(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }
}
