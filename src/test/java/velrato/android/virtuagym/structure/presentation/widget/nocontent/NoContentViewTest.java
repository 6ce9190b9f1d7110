/*
 * Walks a no-content view through its states and checks, after each call, whether its loader, its
 * image and the view itself are visible. It starts out loading. Once an image and a text are set,
 * hideContent hides the view and showEmptyState shows it again with the loader hidden, even right
 * after showLoading.
 */
package velrato.android.virtuagym.structure.presentation.widget.nocontent;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.library.resources.R;

@RunWith(RobolectricTestRunner.class)
public class NoContentViewTest {

    @Test
    public void switchesBetweenLoadingEmptyStateAndHidden() {
        // Built with a null attribute set, as code would create it. By default the loader shows
        // and the image is hidden.
        NoContentView view = new NoContentView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        View loader = view.findViewById(R.id.no_content_loader);
        View image = view.findViewById(R.id.no_content_image);
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertEquals(View.GONE, image.getVisibility());

        // As the notes screen sets it up: no loader of its own, an image and a text
        view.hideLoader();
        view.setImage(R.drawable.filled_indicator);
        view.setText(R.string.error);
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(View.VISIBLE, image.getVisibility());
        // R.string.error resolves to "Error" in the default test locale.
        assertEquals("Error", ((TextView) view.findViewById(R.id.no_content_text)).getText().toString());

        view.hideContent();
        assertEquals(View.GONE, view.getVisibility());
        view.showEmptyState();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, loader.getVisibility());

        view.showLoading();
        assertEquals(View.VISIBLE, loader.getVisibility());
        view.showEmptyState();
        assertEquals(View.GONE, loader.getVisibility());
        view.hideContent();
        assertEquals(View.GONE, view.getVisibility());
    }
}
