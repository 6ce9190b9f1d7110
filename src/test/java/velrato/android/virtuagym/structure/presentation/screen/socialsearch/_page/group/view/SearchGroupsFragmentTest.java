/*
 * Hosts the group search page in a bare activity and checks its paging, its text filter and how it
 * hands on a click. show() attaches the fragment synchronously and lays out its list at a fixed
 * size, because the list creates no rows and cannot scroll without a layout. The first test pages
 * to the end, posts a query through SocialSearchRx and clicks the first result. The second only
 * counts the groups offered for posting.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.SocialSearchRx;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupClickListener;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

@RunWith(RobolectricTestRunner.class)
public class SearchGroupsFragmentTest {
    @Rule
    public final Backend backend = new Backend(Backend.COACH, Backend.COACH_PASSWORD);

    /** Hosts the page as the social search screen does, hearing its clicks. */
    public static class Host extends FragmentActivity implements GroupClickListener {
        /**
         * Last group handed to onGroupClicked, null until a row is clicked.
         */
        GroupItem clicked;

        @Override
        public void onGroupClicked(GroupItem item) {
            clicked = item;
        }
    }

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    private RecyclerView show(Host host, boolean allowedToPostOnly) {
        SearchGroupsFragment fragment = SearchGroupsFragment.newInstance(allowedToPostOnly);
        // commitNow runs the transaction at once, so mRecyclerView already exists on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.mRecyclerView;
        // Exact specs of 480 by 800 give the list a real size. Without this measure and layout it
        // has no children and scrollBy does nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void pagesThroughTheMatchingGroupsAndHandsOnThePickedOne() {
        Host host = Robolectric.setupActivity(Host.class);
        RecyclerView list = show(host, false);
        assertEquals(30, list.getAdapter().getItemCount());
        // Scrolling far past the end reaches the bottom and loads the next page: 30 rows become
        // 32, and a second scroll adds none, so the results have ended.
        list.scrollBy(0, 100000);
        assertEquals(32, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        assertEquals(32, list.getAdapter().getItemCount());

        SocialSearchRx.post("yoga");
        // The query narrows the list to 4 matches at once, before the looper is idled.
        assertEquals(4, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Measured and laid out again so a view holder exists for position 0 of the filtered data.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Morning Yoga", host.clicked.title);
    }

    @Test
    public void toPostOnlyTheUsersOwnGroupsAreOffered() {
        RecyclerView list = show(Robolectric.setupActivity(Host.class), true);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
