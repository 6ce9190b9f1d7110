/*
 * Starts either the camera or a gallery picker for a result under its own request code. The
 * activity then hands that result back through handleActivityResult, which turns it into a bitmap
 * and passes it to the callback. isImagePickerRequest lets the activity tell these results apart
 * from its others.
 */
package velrato.android.virtuagym.structure.presentation.widget.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Takes a picture with the camera app or picks one from the gallery, and hands the chosen image to the screen.
 */
public class ImagePicker {
    /**
     * The request codes tell the two sources apart when the result comes back.
     */
    static final int REQUEST_CAMERA = 21;
    static final int REQUEST_GALLERY = 22;

    /** Hears that the picked image was taken away. */
    public interface ImagePickerListener {
        void onImageRemoved();
    }

    /** Gets the picked image to show. */
    public interface ImagePickerCallback {
        void showImagePreview(Bitmap bitmap);
    }

    @Inject
    public ImagePicker() {
    }

    public static boolean isImagePickerRequest(int requestCode) {
        return requestCode == REQUEST_CAMERA || requestCode == REQUEST_GALLERY;
    }

    public void openCamera(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void openGallery(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    /** A picture taken comes back as the camera's bitmap, a picked one as its address. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, ImagePickerCallback callback) {
        // A cancelled pick or a result without data shows nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // Without an output location, the camera app returns only a small preview bitmap in
            // the "data" extra.
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            try {
                // The callback must itself be the Activity, since its content resolver reads the
                // picked image.
                bitmap = MediaStore.Images.Media.getBitmap(((Activity) callback).getContentResolver(), data.getData());
            } catch (IOException e) {
                // An unreadable image is treated like no image, and nothing is shown.
                bitmap = null;
            }
        }
        if (bitmap != null) {
            callback.showImagePreview(bitmap);
        }
    }
}
