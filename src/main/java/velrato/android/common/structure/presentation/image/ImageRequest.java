/*
 * Chained setters build one load; into() then applies the placeholder and scale type at once,
 * downloads and decodes the bitmap on an RxJava io thread, and delivers it on the main thread. The
 * view's tag under image_loader_url records the url it currently wants. Setters must be called
 * before into() reads them. circle is read later, in show(), when the bitmap arrives.
 */
package velrato.android.common.structure.presentation.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * One image to load, with how to show it. The download runs off the main thread; the placeholder shows until it
 * arrives, and stays when it fails.
 */
public class ImageRequest {
    private final String url;
    private boolean centerCrop;
    private boolean circle;
    /**
     * 0 means no placeholder, and into() then leaves the view's current image until the download
     * arrives.
     */
    private int placeholderResId;

    ImageRequest(String url) {
        this.url = url;
    }

    public ImageRequest centerCrop() {
        centerCrop = true;
        return this;
    }

    /** Shows the image cropped to a circle. */
    public ImageRequest circle() {
        circle = true;
        return this;
    }

    public ImageRequest placeholder(int drawableResId) {
        placeholderResId = drawableResId;
        return this;
    }

    public void into(final ImageView imageView) {
        // The view remembers the last url asked for, so a recycled row never shows an image loaded for an earlier one.
        imageView.setTag(R.id.image_loader_url, url);
        if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
        }
        if (centerCrop) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // An empty or null url stops after the placeholder is set, so no download is made.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Observable.fromCallable(() -> {
            // try-with-resources closes the stream even when decoding throws; a thrown exception
            // reaches Logger::logException instead of the view.
            try (InputStream stream = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(stream);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
            // decodeStream gives null for data it can't decode. That case, and a view since tagged
            // with another url, both leave the view untouched.
            if (bitmap != null && url.equals(imageView.getTag(R.id.image_loader_url))) {
                show(bitmap, imageView);
            }
        }, Logger::logException);
    }

    private void show(Bitmap bitmap, ImageView imageView) {
        if (circle) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
            drawable.setCircular(true);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
