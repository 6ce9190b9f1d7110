/*
 * Turns an ApiRequest into a cold Observable that sends it and fails with an HttpError on any
 * non-2xx status. It also builds addresses with query strings for a versioned API path.
 */
package velrato.android.common.structure.data.api.client;

import android.text.TextUtils;

import java.util.concurrent.Callable;

import rx.Observable;
import velrato.android.common.structure.data.api.error.HttpError;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ApiResponse;

/**
 * Sends requests to the backend. A refused call ends the stream with an HttpError.
 */
public class ApiClient {

    /** Sends the request on subscription, on the subscriber's thread. */
    public Observable<ApiResponse> executeApiRequest(final ApiRequest request) {
        // fromCallable defers the call, so nothing is sent until subscription, and each new
        // subscription sends the request again.
        return Observable.fromCallable(new Callable<ApiResponse>() {
            @Override
            public ApiResponse call() throws Exception {
                // An IOException from send ends the stream with that exception unchanged.
                ApiResponse response = request.send();
                if (!response.isSuccessful()) {
                    // The status message comes from the body's "status_message", or "HTTP <code>"
                    // when the body has none.
                    throw new HttpError(response.getStatusCode(), response.getStatusMessage());
                }
                return response;
            }
        });
    }

    /** The address of a path in API version {@code version} (0 = V0), with query parameters "key=value". */
    public String buildUrl(String path, int version, String[] params) {
        // The int picks the ApiVersion by position: 0 gives V0 and 1 gives V1, and any other value
        // throws ArrayIndexOutOfBoundsException.
        String url = ApiRequest.buildUrl(path, ApiRequest.ApiVersion.values()[version]);
        // buildUrl("clubs", 1, {"limit=5", "page=2"}) gives base + "/api/v1/clubs?limit=5&page=2".
        // The parameters are joined as given, with no encoding.
        return params.length == 0 ? url : url + "?" + TextUtils.join("&", params);
    }
}
