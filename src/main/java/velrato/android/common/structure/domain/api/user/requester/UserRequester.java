/*
 * Sends PUT requests with a JSON body to paths under API version V1 and returns the answer as an
 * Observable whose threads ObservableUtils.applySchedulers sets. putCurrent serialises the user
 * and goes through put, which builds the request as an anonymous ApiRequest.
 */
package velrato.android.common.structure.domain.api.user.requester;

import org.json.JSONObject;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ApiResponse;
import velrato.android.common.structure.domain.model.user.User;
import velrato.android.common.structure.util.ObservableUtils;

/**
 * Updates the signed-in user's profile on the backend; the answer arrives on the main thread.
 */
public class UserRequester extends ApiClient {

    @Inject
    public UserRequester() {
    }

    /** Sends the fields set on the user (PUT v1/user); a refusal ends the stream with an HttpError. */
    public Observable<ApiResponse> putCurrent(User user) {
        // toJson runs now, at call time, so changes made to the user afterwards are not part of
        // the body.
        return put("user", user.toJson());
    }

    /** Sends the body to the user's path under v1 (PUT), e.g. "user/settings". */
    public Observable<ApiResponse> put(final String path, final JSONObject body) {
        // The anonymous request captures path and body as they are; nothing here checks or encodes
        // the path.
        return ObservableUtils.applySchedulers(executeApiRequest(new ApiRequest() {
            @Override
            protected String getUrl() {
                return path;
            }

            @Override
            protected ApiVersion getVersion() {
                return ApiVersion.V1;
            }

            @Override
            protected String getMethod() {
                return "PUT";
            }

            @Override
            protected JSONObject getBody() {
                return body;
            }
        }));
    }
}
