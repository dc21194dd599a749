/*
 * Shows the stored notifications in a list and lets the user open, mark and delete them.
 * onActivityCreated gets a NotificationsViewModel through the ServiceLocator factory, loads the
 * notifications and observes its LiveData. Each emitted list is copied into the notifications
 * field, handed to NotificationsAdapter, and its unseen count is reported to the host activity,
 * which onAttach requires to implement UnreadCountListener. A tap on a row goes to
 * onNotificationClick. A long press through RecyclerItemClickListener starts an ActionMode, and
 * the selectedIds, actionMode and actionModeActive fields are shared by toggleSelection and the
 * ActionMode callbacks. Toolbar items route to view model calls that change the repository.
 */
package notifications;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.di.ServiceLocator;
import app.player.ui.LifecycleAwareFragment;
import app.util.AndroidUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorlevex.news.R;
import com.lorlevex.news.db.entities.NotificationEntity;
import com.lorlevex.news.features.articledetails.ArticleDetailActivity;
import com.lorlevex.news.features.home.HomeActivity;
import com.lorlevex.news.features.live.LiveVideoActivity;
import glide.app.GlideApp;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

public class HomeNotificationsFragment extends LifecycleAwareFragment
    implements NotificationsAdapter.OnNotificationClickListener, ActionMode.Callback {
  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;
  private NotificationsAdapter adapter;
  private UnreadCountListener unreadCountListener;
  /**
   * The same instance is passed to the adapter in setupRecyclerView, and updateNotifications
   * clears and refills it in place rather than replacing it.
   */
  private ArrayList notifications = new ArrayList<>();
  private NotificationsViewModel viewModel;
  private ActionMode actionMode;
  /**
   * Set by the first long press and cleared in onDestroyActionMode; while it is true, single taps
   * toggle selection instead of being ignored.
   */
  private boolean actionModeActive = false;
  /**
   * Holds the ids of the selected rows. It is replaced by a fresh list when selection starts and
   * when it ends, and the adapter is given this same reference through setSelectedIds.
   */
  private List selectedIds = new ArrayList<>();

  public interface UnreadCountListener {
    void onUnreadCountChanged(int count);
  }

  private void clearAll() {
    viewModel.clearAll();
  }

  /**
   * Counts entities whose seen flag is false, so an empty list gives 0; for example, three items
   * with one seen gives 2.
   */
  private int countUnread(ArrayList<NotificationEntity> notifications) {
    int count = 0;
    for (NotificationEntity entity : notifications) {
      if (!entity.seen) {
        count++;
      }
    }
    return count;
  }

  private void reloadNotifications() {
    viewModel.loadNotifications();
  }

  /**
   * Fetches the push token asynchronously and shows it in a toast. On failure it only logs a
   * warning. Its menu item is hidden in onCreateOptionsMenu.
   */
  private void showInstanceToken() {
    FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener() {
      @Override public void onComplete(Task task) {
        if (!task.isSuccessful()) {
          Log.w("HomeNotificationsFrgmnt", "getInstanceId failed", task.getException());
          return;
        }

        // Get new Instance ID token
        String token = ((InstanceIdResult) task.getResult()).getToken();

        String msg = "AAAA: token = " + token;
        Log.d("HomeNotificationsFrgmnt", msg);
        Toast.makeText(HomeNotificationsFragment.this.getContext(), msg, Toast.LENGTH_SHORT).show();
      }
    });
  }

  private void updateNotifications(List notifications) {
    // A null emission is ignored, so the list keeps its last contents.
    if (notifications == null) {
      return;
    }

    this.notifications.clear();
    this.notifications.addAll(notifications);
    this.adapter.setItems(this.notifications);
    // The unread count is reported after every refill, so the host's count follows each LiveData
    // emission.
    onUnreadCountChanged(countUnread(this.notifications));
  }

  private void onSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
    reloadNotifications();
    // The spinner is stopped right after the reload call, without waiting for new data to arrive.
    swipeRefreshLayout.setRefreshing(false);
  }

  private void markAllAsRead() {
    viewModel.markAllAsRead();
  }

  /**
   * Removes the row's id if it is present and adds it otherwise. Example: selecting ids 5 and 7
   * sets the title to "2"; toggling both off leaves size 0, so the title is cleared and finish
   * runs onDestroyActionMode. Nothing happens when the item is null or no action mode exists.
   */
  private void toggleSelection(int position) {
    NotificationEntity entity = adapter.getItem(position);

    if (entity == null || actionMode == null) {
      return;
    }

    if (selectedIds.contains(entity.getId())) {
      selectedIds.remove(entity.getId());
    } else {
      selectedIds.add(entity.getId());
    }

    if (selectedIds.size() > 0) {
      actionMode.setTitle(String.valueOf(selectedIds.size()));
    } else {
      actionMode.setTitle("");
      actionMode.finish();
    }

    // Passing the selection to the adapter makes every row redraw its highlight.
    adapter.setSelectedIds(selectedIds);
  }

  public static HomeNotificationsFragment newInstance() {
    return new HomeNotificationsFragment();
  }

  private void openLiveVideo() {
    LiveVideoActivity.start(getActivity(), getString(R.string.home_section_live_video));
  }

  /**
   * Nothing is set up when the host cast from getActivity() is null.
   */
  private void setupRecyclerView() {
    HomeActivity activity = ((HomeActivity) getActivity());
    if (activity == null) {
      return;
    }

    layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);

    adapter =
        new NotificationsAdapter(getActivity(), notifications, GlideApp.with(getActivity()), this, null, getLifecycle());
    recyclerView.setAdapter(this.adapter);
    // Both scroll callbacks only delegate to the superclass.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });

    // Single taps act here only during selection; outside selection, opening a row comes from the
    // adapter's own click listener through onNotificationClick.
    recyclerView.addOnItemTouchListener(
        new RecyclerItemClickListener(getContext(), recyclerView,
            new RecyclerItemClickListener.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        if (actionModeActive) {
          toggleSelection(position);
        }
      }

      @Override public void onItemLongClick(View view, int position) {
        if (!actionModeActive) {
          // A long press outside selection starts a fresh selection and the action mode.
          // toggleSelection then adds the pressed row, which works only because actionMode is
          // non-null by then.
          selectedIds = new ArrayList<>();
          actionModeActive = true;
          if (actionMode == null) {
            // startActionMode calls back into onCreateActionMode on this fragment.
            actionMode = getActivity().startActionMode(HomeNotificationsFragment.this);
          }
        }

        toggleSelection(position);
      }
    }));
  }

  /**
   * Requires onAttach to have run, since the listener is assigned only there.
   */
  private void onUnreadCountChanged(int count) {
    unreadCountListener.onUnreadCountChanged(count);
  }

  @Override public void onActivityCreated(Bundle args) {
    super.onActivityCreated(args);

    // The view model is scoped to this fragment and built by the factory from ServiceLocator,
    // using the application context.
    viewModel = ViewModelProviders.of(this,
        ServiceLocator.getInstance(getContext().getApplicationContext()).getNotificationsViewModelFactory())
        .get(NotificationsViewModel.class);

    // This must run before observe, because loadNotifications assigns a new LiveData to
    // notificationsLiveData; observing first would attach to the object that gets replaced.
    reloadNotifications();

    // The observer uses this fragment as its lifecycle owner, so updates arrive only while the
    // fragment is active.
    viewModel.notificationsLiveData.observe(this, items -> updateNotifications((List) items));
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);

    // A host that does not implement UnreadCountListener is rejected at attach time with a
    // RuntimeException.
    if (context instanceof UnreadCountListener) {
      this.unreadCountListener = (UnreadCountListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Keeps this fragment instance, and so its fields, across configuration changes;
    // setHasOptionsMenu makes the two menu callbacks run.
    setRetainInstance(true);
    setHasOptionsMenu(true);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.home_notifications_fragment, container, false);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.main_toolbar_menu, menu);

    // Three items of the shared toolbar menu (delete read, show push token, open live video) are
    // hidden on this screen.
    MenuItem deleteRead = menu.findItem(R.id.action_delete_read);
    deleteRead.setVisible(false);

    MenuItem showPushToken = menu.findItem(R.id.action_show_push_token);
    showPushToken.setVisible(false);
    MenuItem openLiveVideo = menu.findItem(R.id.action_open_live_video);
    openLiveVideo.setVisible(false);

    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * Unknown ids fall through, and super is always called. Settings opens only when getActivity() is
   * non-null.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Each case calls a view model or navigation helper and then breaks, so every id reaches the
    // super call.
    switch (id) {
      case R.id.action_delete_read:
        deleteReadNotifications();
        break;
      case R.id.action_mark_as_read:
        markAllAsRead();
        break;
      case R.id.action_clear_all:
        clearAll();
        break;
      case R.id.action_settings:
        if (getActivity() != null) {
          AndroidUtils.openNotificationSettings(getActivity());
        }
        break;
      case R.id.action_show_push_token:
        showInstanceToken();
        break;
      case R.id.action_open_live_video:
        openLiveVideo();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  private void deleteReadNotifications() {
    // Passes the current list; the view model keeps only the entries that have a read timestamp.
    viewModel.deleteRead(notifications);
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    // Unlike onCreateOptionsMenu, this tolerates a menu that lacks the locale item.
    MenuItem item = menu.findItem(R.id.action_locale);
    if (item == null) {
      return;
    }

    item.setVisible(false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    recyclerView = view.findViewById(R.id.list);
    setupRecyclerView();

    final SwipeRefreshLayout swipeRefreshLayout =
        view.findViewById(R.id.swiperefresh);
    swipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefresh(swipeRefreshLayout));
  }

  @Override public void onNotificationClick(NotificationEntity entity) {
    // Marks the tapped item read and every notification seen before leaving the screen.
    viewModel.markAsRead(entity);
    viewModel.markAllAsSeen();

    // This id opens the live video instead of an article
    if (entity.id == 2299018l) {
      openLiveVideo();
    } else {
      ArticleDetailActivity.start(getActivity(), entity.id, false, true);
    }
  }

  @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    // Returning true lets the action mode start with the multi-selection menu.
    mode.getMenuInflater().inflate(R.menu.multi_selection_actionmode, menu);
    return true;
  }

  @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    // Returns false because the menu needs no change after it is created.
    return false;
  }

  @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    // Only the delete item is handled; any other item returns false.
    if (item.getItemId() != R.id.menu_delete) {
      return false;
    }

    // Deletes the selected ids first; finish then triggers onDestroyActionMode, which resets the
    // selection.
    viewModel.deleteNotifications(selectedIds);
    actionMode.finish();

    return true;
  }

  /**
   * Runs after finish or when the user dismisses the mode, and resets all selection state so no
   * row stays highlighted.
   */
  @Override public void onDestroyActionMode(ActionMode mode) {
    actionMode = null;
    actionModeActive = false;
    selectedIds = new ArrayList<>();
    adapter.setSelectedIds(new ArrayList<>());
  }
}
