/*
 * Drives the compose-post screen through its target spinner, its image preview and sending, and
 * reads back what the Backend rule's server stored. open() keeps the controller so tearDown can
 * close the screen, and send() types the text, taps the send menu item and idles the main looper.
 * posts() renders the stored posts. setUp makes Rx IO work and AsyncTask work run inline, so each
 * send finishes inside send().
 */
package velrato.android.virtuagym.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/** Composing a post as the member Mike (id 8): its target, its image and the dialog while it is sent. */
@RunWith(RobolectricTestRunner.class)
public class ComposePostActivityTest {
    @Rule
    public final Backend backend = new Backend("mike@coachcarleigh.example", "secret8");
    private ActivityController<ComposePostActivity> screen;

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // AsyncTask work runs on the calling thread, keeping uploads in step with the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Needs open() to have run, which every test does first.
        screen.pause().stop().destroy();
        RxJavaHooks.reset();
    }

    private ComposePostActivity open(Intent intent) {
        screen = Robolectric.buildActivity(ComposePostActivity.class, intent).setup();
        return screen.get();
    }

    private static void send(ComposePostActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.post)).setText(text);
        shadowOf(activity).clickMenuItem(R.id.send);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The posts the backend took, as "user_id 8 image null", the last first. */
    private String posts() {
        JsonArray posts = backend.server.data().getAsJsonArray("posts");
        String found = "";
        // Walks back from the last post. With no posts array, i starts at -1 and the result stays
        // empty.
        for (int i = posts == null ? -1 : posts.size() - 1; i >= 0; i--) {
            // A post without a user_id is rendered as a group post.
            String target = posts.get(i).getAsJsonObject().has("user_id") ? "user_id" : "group_id";
            // A missing or JSON-null image prints as null, so a text-only post to user 9 reads
            // "user_id 9 image null".
            found += (found.isEmpty() ? "" : ", ") + target + " " + posts.get(i).getAsJsonObject().get(target)
                    + " image " + posts.get(i).getAsJsonObject().get("image");
        }
        return found;
    }

    @Test
    public void openedForAnotherUserItOffersThemAboveMyStreamAndPostsToThem() {
        ComposePostActivity activity = open(ComposePostActivity.createAnotherUserIntent(
                RuntimeEnvironment.getApplication(), 9, "Olga Other"));
        Spinner to = activity.findViewById(R.id.to_spinner);
        // Position 0 is the user named in the intent and position 1 the own stream.
        assertEquals("Olga Other", to.getItemAtPosition(0));
        assertEquals("My stream", to.getItemAtPosition(1));

        send(activity, "Hi Olga");

        assertEquals("user_id 9 image null", posts());
    }

    @Test
    public void afterAPostToAGroupFailedMyStreamGetsItWithoutTheImageTakenOff() {
        ComposePostActivity activity = open(ComposePostActivity.createOwnUserIntent(RuntimeEnvironment.getApplication()));
        // a group from search that is gone by the time of the post
        activity.onActivityResult(11, 602, new Intent().putExtra("extra_social_search_item", "{\"id\": 999, \"title\": \"Gone\"}"));
        activity.showImagePreview(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        send(activity, "Hello");
        assertEquals("", posts());

        // With the image closed and the own stream picked, the retry lands on user 8 with no
        // image.
        activity.findViewById(R.id.close_image).performClick();
        ((Spinner) activity.findViewById(R.id.to_spinner)).setSelection(1);
        send(activity, "Hello");

        assertEquals("user_id 8 image null", posts());
    }

    @Test
    public void anImageThatFailsToUploadLeavesNoDialogOpen() {
        ComposePostActivity activity = open(ComposePostActivity.createOwnUserIntent(RuntimeEnvironment.getApplication()));
        activity.showImagePreview(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        backend.server.stop();

        send(activity, "Hello");

        // getLatestDialog is null if no dialog ever opened, so this passes only if a dialog
        // appeared during the send and closed after the failed upload.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
