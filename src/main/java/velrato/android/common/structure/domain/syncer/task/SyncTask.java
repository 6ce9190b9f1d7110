/*
 * Base for sync steps. sync builds a GET request from getPath and getVersion, runs it through
 * ApiClient while blocking the calling thread, parses the body and passes its "result" value to
 * store. Subclasses set the path in the constructor and may override getVersion or store;
 * storeValues helps such overrides write flat preferences.
 */
package velrato.android.common.structure.domain.syncer.task;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.request.ApiGetRequest;
import velrato.android.common.structure.data.api.request.ApiRequest;

/**
 * One kind of the user's data: fetched from its path on the backend and stored where the app reads it. A refused
 * call throws its HttpError.
 */
public abstract class SyncTask {
    private final String path;

    protected SyncTask(String path) {
        this.path = path;
    }

    /** The path below the API version, e.g. "foods". */
    protected String getPath() {
        return path;
    }

    protected ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    public void sync() throws IOException, JSONException {
        final String url = getPath();
        // toBlocking().single() waits on the calling thread for exactly one response. It throws if
        // the stream ends without a response or emits more than one.
        String body = new ApiClient().executeApiRequest(new ApiGetRequest() {
            @Override
            protected String getUrl() {
                return url;
            }

            @Override
            protected ApiRequest.ApiVersion getApiVersion() {
                return SyncTask.this.getVersion();
            }
        }).toBlocking().single().getBody();
        // get, unlike opt, throws JSONException when the body has no "result" key, so nothing is
        // stored for such a response.
        store(new JSONObject(body).get("result"));
    }

    /** Keeps the result (a JSONObject or JSONArray); by default as it came, under "sync_data." and the path. */
    protected void store(Object result) throws IOException, JSONException {
        // The query string is dropped from the key, e.g. path "foods?page=2" stores under
        // "sync_data.foods". All queries on one path therefore overwrite a single entry.
        CommonApp.prefs.putString("sync_data." + getPath().split("\\?")[0], result.toString());
    }

    /** Copies each value of the object to the preferences, under the prefix and its name. */
    protected static void storeValues(String prefix, JSONObject values) throws JSONException {
        for (Iterator<String> names = values.keys(); names.hasNext(); ) {
            String name = names.next();
            Object value = values.get(name);
            if (value instanceof Boolean) {
                CommonApp.prefs.putBoolean(prefix + name, (Boolean) value);
            } else if (value instanceof Integer) {
                CommonApp.prefs.setInt(prefix + name, (Integer) value);
            } else {
                CommonApp.prefs.putString(prefix + name, value.toString());
            }
        }
    }
}
