/*
 * Checks the subscription plans screen and the partner page it leads to. The pager and tabs each
 * hold one entry per plan_titles string, and each tab shows its plan title. The terms text carries
 * one ClickableSpan on each of two phrases, and each span starts PartnerPostActivity with its own
 * URL in extra_url. PartnerPostActivity's start helper is checked on its own: its page shows the
 * title and loads the URL.
 */
package com.lorlevex.news.subscription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlevex.news.R;
import com.lorlevex.news.features.articledetails.PartnerPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionPlansActivityTest {

    @Test
    public void plansShowPagesWithTabsAndBothTermsLinksOpenTheirPartnerPages() {
        SubscriptionPlansActivity activity = Robolectric.buildActivity(SubscriptionPlansActivity.class).setup().get();
        String[] plans = activity.getResources().getStringArray(R.array.plan_titles);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Pages and tabs are both counted against the plan_titles array, so adding a plan title
        // changes both.
        assertEquals(plans.length, pager.getAdapter().getCount());
        assertEquals(plans.length, tabs.getTabCount());
        assertEquals(plans[1], tabs.getTabAt(1).getText().toString());

        TextView terms = activity.findViewById(R.id.joining_term_text);
        Spanned text = (Spanned) terms.getText();
        String[] expected = {"https://www.publisher.example/terms-of-service", "https://www.publisher.example/privacy-notice"};
        String[] phrases = {activity.getString(R.string.terms_of_service), activity.getString(R.string.privacy_policy)};
        for (int i = 0; i < 2; i++) {
            // Finds the phrase in the rendered text and reads the spans covering its first
            // character, which must be exactly one.
            int start = text.toString().indexOf(phrases[i]);
            ClickableSpan[] links = text.getSpans(start, start + 1, ClickableSpan.class);
            assertEquals(1, links.length);
            // Clicking the span starts the next activity on the plans screen, which is read back
            // from its shadow.
            links[0].onClick(terms);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(PartnerPostActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(expected[i], next.getStringExtra("extra_url"));
        }
    }

    @Test
    public void partnerPageLoadsTheGivenUrlUnderItsTitle() {
        SubscriptionPlansActivity plans = Robolectric.buildActivity(SubscriptionPlansActivity.class).setup().get();
        // The null third argument is passed as given. Only the URL and title are checked below.
        PartnerPostActivity.start(plans, "https://partner.example/page", null, "Partner");
        Intent intent = shadowOf(plans).getNextStartedActivity();

        PartnerPostActivity page = Robolectric.buildActivity(PartnerPostActivity.class, intent).setup().get();
        assertEquals("Partner", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("https://partner.example/page", shadowOf(webView).getLastLoadedUrl());
    }
}
