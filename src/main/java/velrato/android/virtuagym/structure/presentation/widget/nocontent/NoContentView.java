/*
 * Inflates its own layout into itself and keeps the loader, image and text views. The show and
 * hide methods only switch visibilities, so a text or image, once set, stays until replaced.
 */
package velrato.android.virtuagym.structure.presentation.widget.nocontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import velrato.android.library.resources.R;

/**
 * Stands in for a list or card that has nothing to show: a loader while loading, or an image and a text.
 * It starts out loading.
 */
public class NoContentView extends LinearLayout {
    private final View loader;
    private final ImageView image;
    private final TextView text;

    public NoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.widget_no_content, this);
        loader = findViewById(R.id.no_content_loader);
        image = findViewById(R.id.no_content_image);
        text = findViewById(R.id.no_content_text);
    }

    public void setText(int textResId) {
        text.setText(textResId);
    }

    public void setImage(int drawableResId) {
        image.setImageResource(drawableResId);
        // The image appears only after one is set.
        image.setVisibility(VISIBLE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        // Does not hide the image or text, so they show beside the loader if they were set.
        loader.setVisibility(VISIBLE);
    }

    /** Shows the image and text without the loader. */
    public void showEmptyState() {
        setVisibility(VISIBLE);
        // The image and text keep whatever was set before.
        loader.setVisibility(GONE);
    }

    public void hideContent() {
        // Hides the whole view, loader included; showLoading or showEmptyState brings it back.
        setVisibility(GONE);
    }

    /** Stops the loader, for a screen that shows its own. */
    public void hideLoader() {
        loader.setVisibility(GONE);
    }
}
