/*
 * Shows a single image over the whole screen: the image string from the intent goes to
 * ImageLoader, which loads it into an ImageView that is the entire content view.
 */
package velrato.android.virtuagym.structure.presentation.screen.imagezoom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.image.ImageLoader;

/** One image, over the whole screen. */
public class ImageZoomActivity extends BaseActivity {
    private static final String EXTRA_IMAGE = "extra_image";

    public static Intent newIntent(Context context, String image) {
        return new Intent(context, ImageZoomActivity.class).putExtra(EXTRA_IMAGE, image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        // getStringExtra gives null when the caller did not use newIntent.
        new ImageLoader().load(getIntent().getStringExtra(EXTRA_IMAGE)).into(imageView);
    }
}
