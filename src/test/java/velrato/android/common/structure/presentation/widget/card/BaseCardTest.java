/*
 * Checks how BaseCard lays out the title, content, bottom action and promotion, using NotesCard, a
 * subclass that fills its views in initViews. The first test reads the views straight after
 * construction. The second switches between promotion and content and checks which parts are
 * visible each time.
 */
package velrato.android.common.structure.presentation.widget.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.library.resources.R;

@RunWith(RobolectricTestRunner.class)
public class BaseCardTest {

    /** A card as the app's cards are made: its views are filled in initViews. */
    static class NotesCard extends BaseCard {
        /**
         * These fields have no initializers on purpose. If initViews runs inside BaseCard's
         * constructor, a Java field initializer here would run afterwards and wipe what initViews
         * set.
         */
        TextView content;
        boolean opened;

        NotesCard(Context context) {
            super(context);
        }

        @Override
        public void initViews() {
            setTitle("Notes");
            content = new TextView(getContext());
            setContentView(content);
            // The listener only sets opened, so the test can see that a click on the bar arrived.
            setBottomAction("Write a note", v -> opened = true);
        }

        @Override
        public boolean shouldShowCard() {
            return true;
        }

        @Override
        public void onDataRefreshed() {
        }
    }

    @Test
    public void cardShowsItsTitleContentAndBottomAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotesCard card = new NotesCard(activity);

        assertEquals("Notes", ((TextView) card.findViewById(R.id.card_title)).getText().toString());
        // The content container's first child must be the very TextView that initViews created.
        assertSame(card.content, ((ViewGroup) card.findViewById(R.id.content)).getChildAt(0));
        assertEquals("Write a note", ((TextView) card.findViewById(R.id.action_left_text)).getText().toString());
        View bar = card.findViewById(R.id.bottom_action_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        assertTrue(card.opened);
        // The action text takes the card's accent colour.
        assertEquals(card.accentColor.getColor(), ((TextView) card.findViewById(R.id.action_left_text)).getCurrentTextColor());
    }

    @Test
    public void promotionHidesContentAndActionUntilContentIsShownAgain() {
        NotesCard card = new NotesCard(Robolectric.buildActivity(Activity.class).setup().get());

        // A null action leaves the promotion's action button GONE. Content and bottom bar stay
        // hidden while the promotion shows.
        card.setPromotion(R.drawable.filled_indicator, R.string.error, R.string.dialog_button_ok, null);
        assertEquals(View.VISIBLE, card.findViewById(R.id.promotion_content).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.promotion_content_action).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.bottom_action_bar).getVisibility());

        // showContent undoes the promotion: the promotion is hidden, and content and bottom bar
        // are visible again.
        card.showContent();
        assertEquals(View.GONE, card.findViewById(R.id.promotion_content).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.content).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.bottom_action_bar).getVisibility());

        // A later promotion with an action shows it again.
        card.setPromotion(R.drawable.filled_indicator, R.string.error, R.string.dialog_button_ok, v -> card.opened = true);
        card.findViewById(R.id.promotion_content_action).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.promotion_content_action).getVisibility());
        // opened was still false in this test, so only the promotion action's listener can have
        // set it.
        assertTrue(card.opened);
    }
}
