/*
 * The profile page: it shows the account's name and email and opens the partner, subscription
 * plans and change-password screens from its buttons. onCreateView binds two text views and the
 * click listeners. onActivityCreated builds its own AccountViewModel from the application's
 * AppConfig and observes the account, passing each non-null value to showProfile. Because the
 * ViewModel is scoped to this fragment, it is a separate instance from AccountFragment's, though
 * both are built over the locator's AppConfig.
 */
package fragments;

import app.data.entity.Account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.di.ServiceLocator;
import app.posts.repo.AppConfig;

import com.lorlevex.news.R;
import com.lorlevex.news.features.articledetails.PartnerPostActivity;
import com.lorlevex.news.features.login.ChangePasswordActivity;
import com.lorlevex.news.subscription.SubscriptionPlansActivity;

public class ProfileFragment extends Fragment {

    private TextView nameText;
    private TextView subtitleText;

    private void onPartnerClicked(View view) {
        // Opens a fixed URL with a null third argument and the partner activity title.
        PartnerPostActivity.start(
                getActivity(),
                "https://service.publisher.example",
                null,
                getString(R.string.title_activity_partner));
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_settings, null);
        nameText = view.findViewById(R.id.userName);
        subtitleText = view.findViewById(R.id.userTitle);

        final TextView partner = view.findViewById(R.id.partner);
        partner.setOnClickListener(v -> this.onPartnerClicked(v));
        view.findViewById(R.id.plans).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), SubscriptionPlansActivity.class)));

        final androidx.appcompat.widget.AppCompatButton changePassword = view.findViewById(R.id.changePassword);
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
            }
        });

        return view;
    }

    /**
     * Uses nameText, so it must run after onCreateView. When logged out all parts are empty and
     * the name shows a single space; when logged in, "Sam" and "Lee" give "Sam Lee".
     */
    public void showProfile(Account account) {
        boolean loggedIn = account.loggedIn;
        String firstName = loggedIn ? account.firstName : "";
        String lastName = loggedIn ? account.lastName : "";
        String email = loggedIn ? account.email : "";
        nameText.setText(firstName + " " + lastName);
        subtitleText.setText(email);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppConfig appConfig = ServiceLocator.getInstance(getActivity().getApplication()).getAppConfig();
        AccountViewModel accountViewModel = ViewModelProviders.of(this, new AccountViewModel.AccountViewModelFactory(appConfig)).get(AccountViewModel.class);
        accountViewModel.getAccount().observe(this, new Observer(){

            @Override
            public void onChanged(Object o) {
                handleAccount((Account) o);
            }

            public void handleAccount(Account account) {
                // A null account is ignored and the last shown profile stays on screen.
                if (account == null) {
                    return;
                }
                showProfile(account);
            }
        });
    }
}
