/*
 * Loads and saves the push settings with one request type, whose null body means load and non-null
 * means save; both calls map the ApiResponse to its result object.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.repository;

import org.json.JSONObject;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.response.ApiResponse;

/**
 * Loads the push notification settings from the backend and saves them there, as one JSON object of flags.
 */
public class NotificationSettingsRepository extends ApiClient {
    /**
     * Shared by both calls; for a save it emits whatever object the backend returns, which the
     * presenter does not use.
     */
    private static final Func1<ApiResponse, JSONObject> RESULT = new Func1<ApiResponse, JSONObject>() {
        @Override
        public JSONObject call(ApiResponse response) {
            return response.getResult();
        }
    };

    @Inject
    public NotificationSettingsRepository() {
    }

    public Observable<JSONObject> load() {
        return executeApiRequest(new NotificationSettingsRequest(null)).map(RESULT);
    }

    public Observable<JSONObject> save(JSONObject settings) {
        return executeApiRequest(new NotificationSettingsRequest(settings)).map(RESULT);
    }
}
