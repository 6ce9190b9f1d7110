/*
 * Plays a list of workout activities as pages of a ViewPager, starting at the tapped one. onCreate
 * loads an ActivityInfo for every item, in order, and then play builds the playlist and hands it
 * to PlaylistPresenter. Prepare and stop events from ActivityEventBus move the pager and close the
 * screen. An edit that comes back in onActivityResult replaces the matching activity in the loaded
 * list and in the playlist, then goes to ActivityInfoRetriever and ActivityObservable so that open
 * pages see it.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.player.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.playlist.ActivityEventBus;
import velrato.android.ui.activity.playlist.ActivityPlaylistItem;
import velrato.android.ui.activity.playlist.Playlist;
import velrato.android.ui.activity.playlist.PlaylistPresenter;
import velrato.android.ui.activity.presentation.screen.activity.player.page.ActivityObservable;
import velrato.android.ui.activity.presentation.screen.activity.player.page.presenter.ActivityInfoRetriever;
import velrato.android.ui.activity.presentation.screen.plan.detail.model.ActivityItem;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.player._page.view.ActivityPlayerPageFragment;

/**
 * Plays a workout's activities in order from the one tapped: a page each, with the playlist moving on as each is
 * done and closing the player after the last. Edits made on the way reach the pages.
 */
public class ActivityPlayerActivity extends BaseActivity {
    private static final String EXTRA_ACTIVITIES = "extra_activities";
    private static final String EXTRA_POSITION = "extra_position";

    @Inject
    public PlaylistPresenter playlistPresenter;
    @Inject
    public ActivityInfoRetriever activityInfoRetriever;

    /**
     * Cleared in onDestroy, which ends the load and the event bus listeners.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Read from the intent; its order fixes the page order and the order in which activities are
     * loaded.
     */
    private List<ActivityItem> items;
    /**
     * Null until the load finishes, then in the same order as items, so index i of both lists
     * refers to the same activity.
     */
    private List<ActivityInfo> activities;
    /**
     * Null until play runs; it is created in the same call that sets activities.
     */
    private Playlist playlist;
    private ViewPager pager;

    /**
     * The items are copied into an ArrayList so they can go in as a Serializable extra, which
     * means ActivityItem has to be serializable.
     */
    public static Intent newIntent(Activity activity, List<ActivityItem> items, int position) {
        return new Intent(activity, ActivityPlayerActivity.class)
                .putExtra(EXTRA_ACTIVITIES, new ArrayList<>(items))
                .putExtra(EXTRA_POSITION, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_player);
        // Injection has to come before the load below, which uses activityInfoRetriever.
        Injector.activityComponent(this).inject(this);
        BrandAwareToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupToolbar(toolbar);
        items = (List<ActivityItem>) getIntent().getSerializableExtra(EXTRA_ACTIVITIES);
        pager = findViewById(R.id.pager);
        // Pages are created per position only when the pager asks for them, each from the workout
        // id and activity id of its item.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ActivityItem item = items.get(position);
                return ActivityPlayerPageFragment.newInstance(item.getWorkoutId(), item.getActivityId());
            }

            @Override
            public int getCount() {
                return items.size();
            }
        });
        // The pause request carries the progress percentage at the moment of the tap.
        findViewById(R.id.pause).setOnClickListener(v -> ActivityEventBus.requestPause(getProgress()));
        subscriptions.add(ActivityEventBus.subscribePrepareEvents(this::showActivity));
        subscriptions.add(ActivityEventBus.subscribeStopEvents(event -> finish()));
        // concatMap keeps the items' order and toList sends one list only after every item has
        // loaded, so play gets results in page order; if any retrieval fails, DefaultErrorAction
        // gets the error and play never runs.
        subscriptions.add(Observable.from(items)
                .concatMap(item -> activityInfoRetriever.retrieve(item.getWorkoutId(), item.getActivityId()))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::play, new DefaultErrorAction()));
    }

    private void play(List<ActivityInfo> loaded) {
        activities = loaded;
        // This is the page index that was tapped, 0 when the extra is missing.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        List<ActivityPlaylistItem> playlistItems = playlistPresenter.playlistItemMapper.map(loaded);
        int start = 0;
        // Looks for the playlist item holding the very same ActivityInfo object (not an equal one)
        // as the tapped activity; it stops at the last index when nothing matches, so with 3 items
        // and no match the playlist starts at 2, and with no items the loop is skipped and start
        // stays 0.
        while (start < playlistItems.size() - 1 && playlistItems.get(start).activityInfo != loaded.get(position)) {
            start++;
        }
        playlist = new Playlist(playlistItems, start);
        playlistPresenter.setPlaylist(playlist);
        // false jumps to the tapped page without animating through the pages before it.
        pager.setCurrentItem(position, false);
        // With no items there is no current item to hand to the player bus.
        if (!playlistItems.isEmpty()) {
            playlistPresenter.playerBus.setPlaylistItem(playlist.getCurrentItem());
        }
    }

    /** The page of the activity the playlist has moved on to. */
    private void showActivity(ActivityInfo activityInfo) {
        getSupportActionBar().setTitle(activityInfo.definition.name);
        // indexOf compares with equals; before the load finishes, page stays at -1 and the pager
        // is left alone.
        int page = activities == null ? -1 : activities.indexOf(activityInfo);
        if (page >= 0) {
            pager.setCurrentItem(page);
        }
    }

    /** The next page, when the video of the shown one has ended. */
    public void showNextActivity() {
        // On the last page nothing happens; closing after the last activity comes from the stop
        // event instead.
        if (pager.getCurrentItem() < items.size() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    /** In percent, the share of the playlist's items played. */
    private int getProgress() {
        // Integer percent of the current index over the item count: index 2 of 5 gives 40, and the
        // last of 5 gives 80, never 100.
        return playlist == null || playlist.items.isEmpty() ? 0 : playlist.currentIndex * 100 / playlist.items.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The notes screen and the set editor hand back the edited activity.
        if (requestCode == 9 && resultCode == RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("extra_activity_info_json"))) {
            // The edited activity arrives as JSON and is parsed with Gson.
            ActivityInfo edited = new Gson().fromJson(data.getStringExtra("extra_activity_info_json"), ActivityInfo.class);
            for (int index = 0; activities != null && index < activities.size(); index++) {
                ActivityInfo shown = activities.get(index);
                // Matched by local id with equals, so the shown activity's localId must not be
                // null; every matching index is replaced.
                if (shown.activity.localId.equals(edited.activity.localId)) {
                    activities.set(index, edited);
                    // activities being non-null means play has run and playlist is set; playlist
                    // items are matched by reference to the old object and given the edited one.
                    for (ActivityPlaylistItem item : playlist.items) {
                        if (item.activityInfo == shown) {
                            item.updateActivityInfo(edited);
                        }
                    }
                }
            }
            // Stored in the retriever and then published, so pages that read from either one show
            // the edit.
            ActivityInfoRetriever.put(edited);
            ActivityObservable.publish(edited);
        }
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared before playback stops, so stop events raised during teardown
        // no longer reach finish.
        subscriptions.clear();
        playlistPresenter.stopPlayback();
        super.onDestroy();
    }
}
