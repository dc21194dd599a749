/*
 * Supplies view models to the lifecycle provider. A request for a class that
 * ArticleDetailsViewModel can be assigned to gets a new instance built from the stored repository
 * and config. Any other class fails with IllegalArgumentException.
 */
package article;

import app.posts.repo.AppConfig;
import app.posts.repo.PostRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lorlevex.news.features.articledetails.ArticleDetailsViewModel;

public class ArticleViewModelFactory implements ViewModelProvider.Factory {
    private AppConfig config;
    private PostRepository repository;

    public ArticleViewModelFactory(PostRepository repository, AppConfig config) {
        this.repository = repository;
        this.config = config;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // isAssignableFrom accepts the class itself or any supertype of it, so a request for
        // ViewModel also returns the details model.
        if (modelClass.isAssignableFrom(ArticleDetailsViewModel.class)) {
            return new ArticleDetailsViewModel(this.repository, this.config);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
