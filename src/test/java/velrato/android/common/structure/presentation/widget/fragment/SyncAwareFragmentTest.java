/*
 * Checks that a listener registered with trackSyncEvent is told when a sync ends while the
 * fragment is active, and stops hearing once the host activity pauses. Sync state is posted
 * through SubscriptionHelper. The main looper is idled after each post so that delivery has
 * happened before the count is read.
 */
package velrato.android.common.structure.presentation.widget.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncListener;

@RunWith(RobolectricTestRunner.class)
public class SyncAwareFragmentTest {

    @Test
    public void aTrackedListenerHearsSyncsEndUntilTheFragmentPauses() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        SyncAwareFragment fragment = new SyncAwareFragment();
        // commitNow attaches the fragment at once, without a container, so syncEventHolder already
        // exists on the next line.
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "sync").commitNow();
        assertNotNull(fragment.syncEventHolder);
        // A one-element array lets the anonymous listener change the count, since captured locals
        // must be effectively final.
        int[] heard = {0};
        fragment.trackSyncEvent(new SyncListener() {
            @Override
            public void onSyncFinished() {
                heard[0]++;
            }
        });

        // Running and then not running is one finished sync, counted once.
        SubscriptionHelper.postSyncRunning(true);
        SubscriptionHelper.postSyncRunning(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard[0]);

        controller.pause();
        SubscriptionHelper.postSyncRunning(false);
        shadowOf(Looper.getMainLooper()).idle();
        // After the pause the listener gets no more calls, so the count stays at one.
        assertEquals(1, heard[0]);
    }
}
