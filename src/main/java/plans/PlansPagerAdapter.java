/*
 * Feeds a ViewPager with one text page per plan. Titles and descriptions are read once from two
 * string arrays at construction, and a page position indexes both arrays in parallel.
 */
package plans;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lorlevex.news.R;

/**
 * One page per subscription plan: the plan's description, with the plan's name as the tab title.
 */
public class PlansPagerAdapter extends PagerAdapter {
    private final Context context;
    private final String[] titles;
    private final String[] descriptions;

    public PlansPagerAdapter(Context context) {
        this.context = context;
        // Entry i of titles and entry i of descriptions describe the same plan. descriptions needs
        // at least as many entries as titles, or instantiateItem throws for the last pages.
        titles = context.getResources().getStringArray(R.array.plan_titles);
        descriptions = context.getResources().getStringArray(R.array.plan_descriptions);
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        // Raw pixels, not dp, so the margin looks smaller on denser screens.
        page.setPadding(48, 48, 48, 48);
        page.setText(descriptions[position]);
        // The page is added to the container here and removed again in destroyItem.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself serves as the key object, so an identity check is enough.
        return view == object;
    }
}
