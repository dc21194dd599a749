package fragments;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.posts.repo.AppConfig;

public class AccountViewModel extends ViewModel {

    private AppConfig repository;

    /**
     * Takes the repository as an argument, so the factory below is needed to construct it.
     */
    public AccountViewModel(AppConfig repository) {
        this.repository = repository;
    }

    public String getUserName() {
        return repository.getUserName();
    }

    public LiveData getAccount() {
        return repository.observeAccount();
    }

    public static class AccountViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private AppConfig repository;

        public AccountViewModelFactory(AppConfig repository) {
            this.repository = repository;
        }

        @Override
        public ViewModel create(Class modelClass) {
            return new AccountViewModel(repository);
        }
    }

}
