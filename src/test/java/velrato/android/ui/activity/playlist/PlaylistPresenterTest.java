/*
 * Drives a PlaylistPresenter through a two-item cardio playlist while Robolectric's main looper
 * advances virtual time, and checks when each item hands over to the next. Every collaborator is
 * assigned to a field by hand. The same ActivityEventBus instance goes to both strength players
 * and to playerBus, and the test's listeners are registered through the bus's static subscribe
 * methods. Playback is started by VideoViewObservable.requestPlay for each item. From that point
 * the item's duration is counted on the looper.
 */
package velrato.android.ui.activity.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import velrato.android.common.structure.domain.model.activity.ActivityInfo;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activityinfo.ActivityInfoDataMapper;
import velrato.android.common.structure.domain.model.activityinfo.PlaylistItemDataMapper;
import velrato.android.common.structure.domain.time.Duration;
import velrato.android.ui.activity.presentation.screen.activity.flow.player.audio.AudioPlayer;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataObservable;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityEditorLauncher;
import velrato.android.ui.activity.presentation.widget.video.activity.bus.VideoViewObservable;

@RunWith(RobolectricTestRunner.class)
public class PlaylistPresenterTest {

    @Test
    public void eachItemPlaysForItsDurationThenTheNextInOrderAndTheLastEndsThePlaylist() {
        ActivityEventBus bus = new ActivityEventBus();
        PlaylistPresenter presenter = new PlaylistPresenter();
        presenter.strengthRepSetActivityPlayer = new StrengthRepSetActivityPlayer(bus);
        presenter.strengthTimeSetActivityPlayer = new StrengthTimeSetActivityPlayer(bus);
        presenter.cardioActivityPlayer = new CardioActivityPlayer();
        presenter.audioPlayer = new AudioPlayer();
        presenter.activityInfoDataMapper = new ActivityInfoDataMapper();
        presenter.playlistItemMapper = new PlaylistItemDataMapper();
        presenter.cardioDataBus = new CardioDataObservable();
        presenter.strengthDataBus = new ActivityEditorLauncher();
        presenter.videoViewBus = new VideoViewObservable();
        presenter.playerBus = bus;
        ActivityInfo rowing = cardio(60);
        ActivityInfo running = cardio(90);
        // The items are mapped from the two activities in order, and the playlist starts at index
        // 0.
        Playlist playlist = new Playlist(presenter.playlistItemMapper.map(Arrays.asList(rowing, running)), 0);
        List<ActivityInfo> prepared = new ArrayList<>();
        ActivityEventBus.subscribePrepareEvents(prepared::add);
        // A page subscribing late hears the activity prepared last; this playlist hasn't prepared one yet.
        prepared.clear();
        List<Object> stops = new ArrayList<>();
        ActivityEventBus.subscribeStopEvents(stops::add);
        // The listeners are registered before the playlist is set, so every prepare and stop event
        // caused by this playlist reaches the two lists.
        presenter.setPlaylist(playlist);

        VideoViewObservable.requestPlay(rowing);
        // Rowing lasts 60 s, which is 60 000 ms. After 59 999 ms nothing has been prepared yet,
        // and the idle(1) that follows reaches exactly 60 000 ms.
        idle(59_999);
        assertEquals(0, prepared.size());
        idle(1);
        assertEquals(1, playlist.currentIndex);
        assertSame(running, prepared.get(0));

        // Running lasts 90 s. As the last item, its end posts one stop event instead of preparing
        // another item, so currentIndex stays 1 and prepared keeps its single entry.
        VideoViewObservable.requestPlay(running);
        idle(89_999);
        assertEquals(0, stops.size());
        idle(1);
        assertEquals(1, stops.size());
        assertEquals(1, playlist.currentIndex);
        assertEquals(1, prepared.size());
        presenter.stopPlayback();
    }

    /**
     * Builds a minimal cardio activity from a fresh definition flagged cardio and a duration of
     * the given seconds, which is the span the test waits before the item ends.
     */
    private static ActivityInfo cardio(int seconds) {
        ActivityInfo info = new ActivityInfo();
        info.definition = new ActivityDefinition();
        info.definition.cardio = true;
        info.activity.duration = new Duration(seconds, TimeUnit.SECONDS);
        return info;
    }

    /**
     * Advances the main looper by the given virtual milliseconds and runs every task that falls
     * due in that span. No real time passes.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
