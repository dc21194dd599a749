/*
 * Shows the subscription plans screen: a toolbar with an up arrow and a custom title, a ViewPager
 * of plan pages tied to a TabLayout, a joining-terms sentence with two tappable links, and two
 * buttons. Everything is wired once in onCreate. Each link opens its web page in
 * PartnerPostActivity, the buttons forward their clicks to onFirstButtonClick and
 * onSecondButtonClick, and the toolbar's home item closes the activity.
 */
package com.lorlevex.news.subscription;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlevex.news.R;
import com.lorlevex.news.features.articledetails.PartnerPostActivity;

import plans.LinkStyleSpan;
import plans.PlansPagerAdapter;

/**
 * The activity that shows the subscription plans.
 */
public class SubscriptionPlansActivity extends AppCompatActivity {
  TabLayout tabLayout;
  ViewPager viewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_supporting_plans);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      // The built-in title is hidden because the layout's own toolbar_title TextView shows the
      // title.
      actionBar.setDisplayShowTitleEnabled(false);
    }

    TextView titleTextView = findViewById(R.id.toolbar_title);
    titleTextView.setText(getString(R.string.loyalty_membership_title));

    viewPager = findViewById(R.id.view_pager);
    tabLayout = findViewById(R.id.tab_layout);
    viewPager.setAdapter(new PlansPagerAdapter(this));

    // Passing true makes the tabs rebuild whenever the adapter's data changes.
    tabLayout.setupWithViewPager(viewPager, true);

    TextView termTextView = findViewById(R.id.joining_term_text);
    Button firstButton = findViewById(R.id.first_button);
    Button secondButton = findViewById(R.id.second_button);

    String termString = getString(R.string.loyalty_membership_joining_terms);
    String termOfService = getString(R.string.terms_of_service);
    String privacyPolicy = getString(R.string.privacy_policy);

    // Both phrases must appear verbatim in the joining-terms string; if either is missing, indexOf
    // returns -1 and setSpan throws. Only the first occurrence of each phrase is linked.
    int termOfServiceStartIndex = termString.indexOf(termOfService);
    int termOfServiceLength = termOfService.length();
    int privacyPolicyStartIndex = termString.indexOf(privacyPolicy);
    int privacyPolicyLength = privacyPolicy.length();

    SpannableString spannableString = new SpannableString(termString);
    ClickableSpan termOfServiceClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        // Opens the terms page inside the app, titled with the terms_of_service string.
        PartnerPostActivity.start(SubscriptionPlansActivity.this, "https://www.publisher.example/terms-of-service", null, getString(R.string.terms_of_service));
      }
    };

    ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        // The privacy page's title uses privacy_policy_item_title, not the privacy_policy phrase
        // matched in the text.
        PartnerPostActivity.start(SubscriptionPlansActivity.this, "https://www.publisher.example/privacy-notice", null, getString(R.string.privacy_policy_item_title));
      }
    };

    // Each range gets three spans: the click handler, LinkStyleSpan and the link color. If the
    // phrase starts at index 15 and is 16 characters long, the spans cover 15 up to 31, with the
    // end excluded.
    spannableString.setSpan(termOfServiceClickableSpan, termOfServiceStartIndex, termOfServiceStartIndex + termOfServiceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new LinkStyleSpan(), termOfServiceStartIndex, termOfServiceStartIndex + termOfServiceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_link)), termOfServiceStartIndex, termOfServiceStartIndex + termOfServiceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(privacyPolicyClickableSpan, privacyPolicyStartIndex, privacyPolicyStartIndex + privacyPolicyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new LinkStyleSpan(), privacyPolicyStartIndex, privacyPolicyStartIndex + privacyPolicyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_link)), privacyPolicyStartIndex, privacyPolicyStartIndex + privacyPolicyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    termTextView.setText(spannableString);
    // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
    termTextView.setMovementMethod(LinkMovementMethod.getInstance());

    firstButton.setOnClickListener(view -> {
      onFirstButtonClick(view);
    });
    secondButton.setOnClickListener(view -> {
      onSecondButtonClick(view);
    });

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The up arrow closes this activity; super is still called and its result returned.
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Static, so it has no access to the activity except through the view it receives.
   */
  private static void onFirstButtonClick(View view) {
  }

  private static void onSecondButtonClick(View view) {
  }
}
