/*
 * Builds SignUpViewModel instances for ViewModelProviders, passing each one the repository and
 * config given to this factory.
 */
package com.lorlevex.news.features.login;

import app.posts.repo.AppConfig;
import app.posts.repo.PostRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SignUpViewModelFactory implements ViewModelProvider.Factory {

    private PostRepository repository;
    private AppConfig sessionStore;

    public SignUpViewModelFactory(PostRepository repository, AppConfig config) {
        this.repository = repository;
        this.sessionStore = config;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts SignUpViewModel or any of its supertypes; any other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(SignUpViewModel.class)) {
            return (T) new SignUpViewModel(repository, sessionStore);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

}
