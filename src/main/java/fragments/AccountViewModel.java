/*
 * A thin ViewModel over an AppConfig handed in through its nested factory: getAccount exposes the
 * config's observed account LiveData and getUserName its user name. The factory ignores the
 * requested class and always returns an AccountViewModel, so it fits only calls that ask for
 * AccountViewModel.class.
 */
package fragments;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.posts.repo.AppConfig;

public class AccountViewModel extends ViewModel {

    private AppConfig appConfig;

    /**
     * Takes the AppConfig as an argument, so the factory below is needed to construct it.
     */
    public AccountViewModel(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public String getUserName() {
        return appConfig.getUserName();
    }

    public LiveData getAccount() {
        return appConfig.observeAccount();
    }

    public static class AccountViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private AppConfig appConfig;

        public AccountViewModelFactory(AppConfig appConfig) {
            this.appConfig = appConfig;
        }

        @Override
        public ViewModel create(Class modelClass) {
            return new AccountViewModel(appConfig);
        }
    }

}
