/*
 * Shows the logged-in account's name and email, a logout row and a three-tab pager, or hides all
 * of them when the account is not logged in. onCreateView binds the views and the logout click.
 * onActivityCreated builds an AccountViewModel from the service locator's AppConfig and observes
 * its account LiveData, so each non-null emission reaches showAccountDetails. Logout first asks
 * through a confirm dialog; its LogoutCallback goes through the static logout into logoutUser,
 * which starts the login screen, calls the config's logoutAndRegisterFcmToken and drops the
 * adapter reference.
 */
package fragments;

import app.data.entity.Account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.di.ServiceLocator;
import app.player.ui.LifecycleAwareFragment;
import app.posts.repo.AppConfig;
import app.util.DialogHelper;

import com.google.android.material.tabs.TabLayout;
import com.lorlevex.news.R;
import com.lorlevex.news.features.login.LoginActivity;

public class AccountFragment extends LifecycleAwareFragment {

    /**
     * Set in onActivityCreated, so it stays null until the activity exists.
     */
    private AccountViewModel viewModel;

    private ViewPager viewPager;
    /**
     * Replaced by a new TabsAdapter on every logged-in emission and set to null on logout.
     */
    private TabsAdapter pagerAdapter;

    private ConstraintLayout logoutContainer;
    private TextView nameText;
    private TextView emailText;

    private ConstraintLayout contentLayout;
    private TabLayout tabLayout;

    /**
     * The id check means the listener acts only for logoutContainer. The dialog gets an empty
     * title, the logout message and a LogoutCallback holding this fragment, so getActivity() must
     * be non-null when the click arrives.
     */
    private void onLogoutClick(View view) {
        if (view.getId() == R.id.logoutContainer) {
            DialogHelper.showConfirmDialog(
                    getActivity(),
                    "",
                    getActivity().getString(R.string.message_logout),
                    new LogoutCallback(this));
        }
    }

    /**
     * Callback passed into the alert dialog for logging out of the current users accounts
     */
    static void logout(AccountFragment fragment) {
        // Static so that LogoutCallback, a separate class, can reach the private logoutUser
        // through it.
        fragment.logoutUser();
    };

    private void logoutUser() {
        // The login screen is started before the config call, so it opens even while the config
        // work is still running.
        startActivity(new Intent(getActivity(), LoginActivity.class));

        AppConfig appConfig = ServiceLocator
                .getInstance(getContext())
                .getAppConfig();
        appConfig.logoutAndRegisterFcmToken(getContext());

        // Only this field is cleared; the ViewPager keeps the adapter it was given in setupPager.
        pagerAdapter = null;
    }

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    /**
     * A field initializer runs at construction, so the listener already exists when onCreateView
     * attaches it.
     */
    private View.OnClickListener logoutClickListener = v -> this.onLogoutClick(v);

    /**
     * Callback needed for loading new account info on new emissions of data upstream to the view model.
     */
    private void showAccountDetails(Account account) {
        String firstName = account.firstName;
        String lastName = account.lastName;
        String email = account.email;

        // The logged-in branch shows all four containers and fills both texts. Otherwise GONE
        // removes them from layout and both texts are cleared, so an earlier account's details do
        // not linger.
        if (account.loggedIn) {
            tabLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            logoutContainer.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            // The label is joined with no added space, so any spacing must come from the string
            // resource. For example, first "Sam" and last "Lee" give the label followed by "Sam
            // Lee". A null name part prints as "null" through Java string concatenation.
            nameText.setText(getString(R.string.label_you_are_logged_in_as) + firstName + " " + lastName);
            emailText.setText(email);
            // Runs on every logged-in emission, so each emission installs a fresh adapter on the
            // pager.
            setupPager();
        } else {
            tabLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            logoutContainer.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            nameText.setText("");
            emailText.setText("");
        }
    }

    /**
     * Wires a TabsAdapter to the pager and then lets the TabLayout build one tab per page from
     * getPageTitle. The pager must already have its adapter when setupWithViewPager is called.
     */
    private void setupPager() {
        // The behavior goes to the superclass; the third value is only stored in mCurTransaction.
        pagerAdapter = new TabsAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, 0);
        viewPager.setAdapter(pagerAdapter);
        // The limit counts pages kept on each side of the current one, so with three pages every
        // page stays alive once it has been created.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_account, container, false);

        viewPager = view.findViewById(R.id.viewPager);
        logoutContainer = view.findViewById(R.id.logoutContainer);

        contentLayout = view.findViewById(R.id.layoutContent);
        tabLayout = view.findViewById(R.id.tabLayout);

        nameText = view.findViewById(R.id.userTitle);
        emailText = view.findViewById(R.id.userEmail);

        // Attached once for each created view, so a recreated view gets the same listener field
        // again.
        logoutContainer.setOnClickListener(logoutClickListener);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppConfig appConfig = ServiceLocator
                .getInstance(getActivity().getApplication())
                .getAppConfig();
        AccountViewModel.AccountViewModelFactory factory = new
                AccountViewModel.AccountViewModelFactory(appConfig);

        // Scoped to this fragment, so the same ViewModel instance is returned while the fragment
        // lives, including across configuration changes.
        viewModel = ViewModelProviders.of(
                this,
                factory
        ).get(AccountViewModel.class);

        // Observed with the fragment, not its view, as lifecycle owner. The raw Observer needs the
        // cast to Account, and a null emission is ignored, which keeps whatever the screen
        // currently shows.
        viewModel.getAccount().observe(this, new Observer() {

            @Override
            public void onChanged(Object o) {
                handleAccount((Account) o);
            }

            public void handleAccount(Account account) {
                if (account == null) {
                    return;
                }
                showAccountDetails(account);
            }
        });
    }

    /**
     * getCount bounds which positions are requested: General, History and Payment.
     */
    protected static class TabsAdapter extends FragmentPagerAdapter {
        int mCurTransaction;

        TabsAdapter(FragmentManager fm, int behavior, int curTransaction) {
            super(fm, behavior);
            mCurTransaction = curTransaction;
        }

        @Override
        public int getCount() {
            // Bounds the positions the pager asks for to 0, 1 and 2.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position outside 0 to 2 also falls through to "Payment".
            switch (position) {
                case 0:
                    return "General";
                case 1:
                    return "History";
                case 2:
                    return "Payment";
            }
            return "Payment";
        }

        @Override
        public Fragment getItem(int position) {
            // The pages are General as ProfileFragment, History as ArticleListFragment and Payment
            // as PlaceholderFragment. Position 0 and any unlisted position yield ProfileFragment.
            switch (position) {
                case 1:
                    return ArticleListFragment.newInstance();
                case 2:
                    return PlaceholderFragment.newInstance();
            }
            return ProfileFragment.newInstance();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        };
    }

}
