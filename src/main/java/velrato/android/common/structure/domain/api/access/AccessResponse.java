/*
 * Wraps an ApiResponse and reads its status code, status message and result fields for sign-in
 * callers, telling a successful call apart from granted access.
 */
package velrato.android.common.structure.domain.api.access;

import velrato.android.common.structure.data.api.response.ApiResponse;

/**
 * The backend's answer to a sign-in: refused (401 wrong credentials, 429 too many tries, 403 not a member of this
 * app's club), or accepted, with access "granted" to the user and club in its result.
 */
public class AccessResponse {
    private final ApiResponse response;

    public AccessResponse(ApiResponse response) {
        this.response = response;
    }

    public boolean isSuccess() {
        // Call-level success only; a successful answer can still refuse access.
        return response.isSuccessful();
    }

    public boolean isSuccessful() {
        // Unlike isSuccess, this means access was granted.
        return isGranted();
    }

    public boolean isGranted() {
        // Success is checked first; optString gives a default for a missing "access" field, which
        // never equals "granted".
        return isSuccess() && "granted".equals(response.getResult().optString("access"));
    }

    public boolean hasLoginError() {
        return response.getStatusCode() == 401;
    }

    public boolean hasTooManyFailedLogins() {
        return response.getStatusCode() == 429;
    }

    public String getStatusMessage() {
        return response.getStatusMessage();
    }

    public String getMessage() {
        return getStatusMessage();
    }

    public long getUserId() {
        // optLong and optInt give 0 when the field is missing.
        return response.getResult().optLong("user_id");
    }

    public int getClubId() {
        return response.getResult().optInt("club_id");
    }
}
