/*
 * Encodes a bitmap as JPEG and Base64 inside a JSON body, posts it, and reduces the backend's
 * answer to the stored file name. upload builds the request and wraps the resulting stream in an
 * Upload. The caller then calls subscribe with two listeners, which runs the stream on the io
 * scheduler and reports back with either the name or a bare error.
 */
package velrato.android.common.structure.domain.api.image;

import android.graphics.Bitmap;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ApiResponse;

/**
 * Uploads an image (as JPEG) for a post; the backend answers with the name it stored it under.
 */
public class ImageUploader extends ApiClient {

    public interface ImageUploadSuccessListener {
        void onImageUploadSuccess(String fileName);
    }

    public interface ImageUploadErrorListener {
        void onImageUploadError();
    }

    /** An upload that starts when subscribed to; the listeners hear on the main thread. */
    public static final class Upload {
        private final Observable<String> fileName;

        Upload(Observable<String> fileName) {
            this.fileName = fileName;
        }

        /**
         * Every failure reaches onError without its Throwable, whatever its cause, so the listener
         * cannot tell one kind of error from another.
         */
        public void subscribe(final ImageUploadSuccessListener onSuccess, final ImageUploadErrorListener onError) {
            fileName.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Action1<String>() {
                        @Override
                        public void call(String name) {
                            onSuccess.onImageUploadSuccess(name);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable error) {
                            onError.onImageUploadError();
                        }
                    });
        }
    }

    @Inject
    public ImageUploader() {
    }

    public Upload upload(Bitmap bitmap) throws JSONException {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Compression runs right here on the caller's thread when upload is called, before any
        // subscription; 85 is the quality on the 0 to 100 scale.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, jpeg);
        // NO_WRAP keeps the Base64 text on one line, without the line breaks the default flag
        // inserts every 76 characters.
        final JSONObject body = new JSONObject().put("image", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        return new Upload(executeApiRequest(new ApiRequest() {
            @Override
            protected String getUrl() {
                return "image/upload";
            }

            @Override
            protected ApiVersion getVersion() {
                return ApiVersion.V0;
            }

            @Override
            protected String getMethod() {
                return "POST";
            }

            @Override
            protected JSONObject getBody() {
                return body;
            }
        }).map(new Func1<ApiResponse, String>() {
            @Override
            public String call(ApiResponse response) {
                // A missing "filename" field yields an empty string rather than an error, so the
                // success listener can receive an empty name.
                return response.getResult().optString("filename");
            }
        }));
    }
}
