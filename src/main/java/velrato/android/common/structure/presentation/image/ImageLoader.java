/*
 * Keeps no state of its own: each call opens a fresh ImageRequest, and all settings and loading
 * live on that request.
 */
package velrato.android.common.structure.presentation.image;

import javax.inject.Inject;

/**
 * Loads images from the web into image views: {@code imageLoader.load(url).centerCrop().into(view)}.
 */
public class ImageLoader {

    @Inject
    public ImageLoader() {
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
