/*
 * Posts a message on a background thread and hands the outcome to a callback on the main thread.
 * doInBackground builds the JSON body and turns the full url back into a path under the V0 prefix.
 * It sends the body as a POST through an anonymous ApiRequest, then folds success, the server's
 * status message or a thrown exception into one PostResult, which onPostExecute passes on.
 */
package velrato.android.virtuagym.task;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import velrato.android.common.network.ResultWrapper;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ApiResponse;

/**
 * Sends a post to a stream's message address (a user's or a group's), with the uploaded image's name when there
 * is one, and reports the result to the callback on the main thread.
 */
public class SendPostTask extends AsyncTask<Void, Void, ResultWrapper.PostResult> {

    public interface Callback {
        void onPostResult(ResultWrapper.PostResult result);
    }

    private final Callback callback;
    private final String text;
    private final String image;
    private final String url;

    public SendPostTask(Callback callback, String text, String image, String url) {
        this.callback = callback;
        this.text = text;
        this.image = image;
        this.url = url;
    }

    @Override
    protected ResultWrapper.PostResult doInBackground(Void... params) {
        try {
            // putOpt skips a null value, so a post without an image sends only the "message" key.
            final JSONObject body = new JSONObject().put("message", text).putOpt("image", image);
            // The prefix is the V0 address for an empty path; url must begin with it, because
            // getUrl cuts exactly that many characters off the front.
            final String prefix = ApiRequest.buildUrl("", ApiRequest.ApiVersion.V0);
            ApiResponse response = new ApiRequest() {
                @Override
                protected String getUrl() {
                    return url.substring(prefix.length());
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
            }.send();
            // The error text is null on success and the server's status message otherwise.
            return new ResultWrapper.PostResult(response.isSuccessful(), response.isSuccessful() ? null : response.getStatusMessage());
        } catch (IOException | JSONException e) {
            // I/O and JSON failures become a failed result carrying the exception's message
            // instead of reaching the caller.
            return new ResultWrapper.PostResult(false, e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(ResultWrapper.PostResult result) {
        callback.onPostResult(result);
    }
}
