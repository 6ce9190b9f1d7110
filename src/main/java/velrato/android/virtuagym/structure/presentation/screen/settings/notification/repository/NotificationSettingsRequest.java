/*
 * A request to the user's notification settings endpoint on API version one, whose HTTP method
 * follows the settings passed in.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.repository;

import org.json.JSONObject;

import velrato.android.common.structure.data.api.request.ApiRequest;

/**
 * The signed-in user's push notification settings: read them (no body) or write them (PUT with the settings).
 */
public final class NotificationSettingsRequest extends ApiRequest {
    private final JSONObject settings;

    public NotificationSettingsRequest(JSONObject settings) {
        this.settings = settings;
    }

    @Override
    protected String getUrl() {
        return "user/notification_settings";
    }

    @Override
    protected ApiVersion getVersion() {
        return ApiVersion.V1;
    }

    @Override
    protected String getMethod() {
        // Null settings make a GET with no body; any object, even an empty one, makes a PUT
        // sending it as the body.
        return settings == null ? "GET" : "PUT";
    }

    @Override
    protected JSONObject getBody() {
        return settings;
    }
}
