/*
 * Checks that LinkTextBuilder builds text whose clickable spans run the privacy and terms actions
 * passed in. The text each span covers decides which action it must trigger.
 */
package velrato.android.common.structure.presentation.widget.text;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class LinkTextBuilderTest {

    @Test
    public void linksCallTheirActions() {
        List<String> clicked = new ArrayList<>();
        // Kotlin function types returning Unit need an explicit Unit.INSTANCE when written as Java
        // lambdas.
        SpannableString text = LinkTextBuilder.Companion.buildClickableText(RuntimeEnvironment.getApplication(),
                () -> { clicked.add("privacy"); return Unit.INSTANCE; },
                () -> { clicked.add("terms"); return Unit.INSTANCE; });

        String plain = text.toString();
        // The built text must contain no '(' character.
        assertEquals(-1, plain.indexOf('('));
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            String linked = plain.substring(text.getSpanStart(span), text.getSpanEnd(span));
            span.onClick(new View(RuntimeEnvironment.getApplication()));
            // The span over "Privacy Statement" must run the privacy action; any other span must
            // run the terms action.
            assertEquals(linked.equals("Privacy Statement") ? "privacy" : "terms", clicked.get(clicked.size() - 1));
        }
        // Two recorded clicks mean two spans, each running one action.
        assertEquals(2, clicked.size());
    }
}
