/*
 * Holds one channel's schedule as LiveData from the repository. channelDetail starts as an empty
 * holder and setActive(true) replaces it, so a screen must call setActive before observing; an
 * observer of the first holder never receives data.
 */
package app.feed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.posts.repo.PostRepository;
import channels.Channel;

/** The schedule of one live channel (LiveChannelFragment). */
public class ChannelViewModel extends ViewModel {
    public LiveData channelDetail = new MutableLiveData();
    private final PostRepository repository;
    private final Channel channel;

    public ChannelViewModel(PostRepository repository, Channel channel) {
        this.repository = repository;
        this.channel = channel;
    }

    /** Going active requests the channel's schedule into a new channelDetail. */
    public void setActive(boolean active) {
        if (active) {
            // Each call with true fetches again and swaps in a fresh LiveData; false does nothing.
            channelDetail = repository.getLiveSchedule(channel.channelId);
        }
    }

    /** The schedule comes in one piece, so scrolling loads nothing more. */
    public void onListScrolled(int visibleCount, int lastVisiblePosition, int totalCount) {
    }

    public static class Factory implements ViewModelProvider.Factory {
        private final PostRepository repository;
        private final Channel channel;

        public Factory(PostRepository repository, Channel channel) {
            this.repository = repository;
            this.channel = channel;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Like CategoryViewModel.Factory, this ignores the requested class.
            return (T) new ChannelViewModel(repository, channel);
        }
    }
}
