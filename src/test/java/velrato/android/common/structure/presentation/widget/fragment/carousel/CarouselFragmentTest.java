/*
 * Checks CarouselFragment's paging, its image fading, and how it recovers after a pause, a rebuilt
 * view and a recreated activity. show() adds the fragment to the activity's content, gives it
 * three titles, subtitles and image drawables, and drains the main looper. That way the pager and
 * the image views exist before any check. firstTitle reads the first big_title view found in the
 * pager's tree. The main looper is shared, so the tests idle it after every step that may post
 * work.
 */
package velrato.android.common.structure.presentation.widget.fragment.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import velrato.android.library.resources.R;

@RunWith(RobolectricTestRunner.class)
public class CarouselFragmentTest {

    private static CarouselFragment show(AppCompatActivity activity) {
        CarouselFragment carousel = new CarouselFragment();
        // commitNow builds the fragment's view before the titles and images are assigned to it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, carousel).commitNow();
        carousel.titles = Arrays.asList("Train", "Track", "Share");
        carousel.subtitles = Arrays.asList("with your coach", "your progress", "with friends");
        // Three drawables give three pages and three image views behind the pager.
        carousel.setImages(Arrays.asList(new ColorDrawable(1), new ColorDrawable(2), new ColorDrawable(3)));
        shadowOf(Looper.getMainLooper()).idle();
        return carousel;
    }

    private static String firstTitle(CarouselFragment carousel) {
        // findViewById returns the first match in its depth-first walk of the pager's pages.
        return ((TextView) carousel.getView().findViewById(R.id.pager).findViewById(R.id.big_title)).getText().toString();
    }

    @Test
    public void carouselPagesThroughItsImagesAndBouncesAtTheEnd() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CarouselFragment carousel = show(activity);

        ViewPager pager = (ViewPager) carousel.getView().findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Train", firstTitle(carousel));

        // From page 0 the carousel moves forward to the last page, 2, then turns back: 1, then 0.
        int[] expected = {1, 2, 1, 0};
        for (int page : expected) {
            // advancePage is static and takes the fragment. idleFor moves the looper clock on by
            // one second so that delayed tasks due in that time run.
            CarouselFragment.advancePage(carousel);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Drawing the screen runs the pager's scroll to its end, as a device does frame by frame
            for (int frame = 0; frame < 2; frame++) {
                // A 480 × 800 ARGB bitmap gives the decor view a canvas to draw into.
                activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
            }
            assertEquals(page, pager.getCurrentItem());
            // Only the current page's image shows behind the pager
            for (int i = 0; i < 3; i++) {
                // Alpha must be exactly 1 for the current page's image and exactly 0 for the
                // others, since the delta is 0.
                assertEquals(i == page ? 1f : 0f, ((View) CarouselFragment.getImageViews(carousel).get(i)).getAlpha(), 0f);
            }
        }
    }

    @Test
    public void carouselScrollsOnAfterAPauseAndFillsANewViewWithItsImages() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CarouselFragment carousel = show(screen.get());

        // Pausing and resuming must leave auto scroll switched on.
        screen.pause().resume();
        assertTrue(carousel.autoScrollEnabled);

        FragmentManager fm = screen.get().getSupportFragmentManager();
        // Detach and attach destroy and rebuild the fragment's view. It must be filled again from
        // the titles and images the fragment still holds: three image views, three pages and the
        // first title intact.
        fm.beginTransaction().detach(carousel).commitNow();
        fm.beginTransaction().attach(carousel).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewGroup) carousel.getView().findViewById(R.id.images_holder)).getChildCount());
        assertEquals(3, ((ViewPager) carousel.getView().findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("Train", firstTitle(carousel));
    }

    @Test
    public void carouselKeepsItsPagesWhichKeepTheirTextWhenTheScreenIsRecreated() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CarouselFragment carousel = show(screen.get());
        // The manager holds only this fragment, so after recreation index 0 is the carousel again.
        assertEquals(Collections.singletonList(carousel), screen.get().getSupportFragmentManager().getFragments());

        // recreate() tears down and rebuilds the activity, so the carousel is read back from the
        // new activity's manager rather than from the old reference.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Train", firstTitle((CarouselFragment) screen.get().getSupportFragmentManager().getFragments().get(0)));
    }
}
