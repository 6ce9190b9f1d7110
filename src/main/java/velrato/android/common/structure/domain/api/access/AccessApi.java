/*
 * Sends sign-in requests and turns the raw answer into an AccessResponse. executeAccessRequest is
 * the shared path, also used by EmailAccessRequester for sign-up. The request is sent only when
 * the Observable is subscribed, on whatever thread subscribes, and a granted answer is stored by
 * the request before the response is emitted.
 */
package velrato.android.common.structure.domain.api.access;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.structure.data.DataStore;
import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.domain.api.access.contract.AccessApiContract;
import velrato.android.virtuagym.structure.domain.api.base.request.BaseAuthRequest;

/**
 * Signs users in. A refusal is an AccessResponse too, so callers show the backend's reason.
 */
public class AccessApi extends ApiClient implements AccessApiContract {

    @Inject
    public AccessApi() {
    }

    /** Basic-auth sign-in for any club. */
    @Override
    public Observable<AccessResponse> requestAccess(final String email, final String password) {
        // The anonymous request captures email and password through the final parameters; url and
        // method are left to BaseAuthRequest.
        return executeAccessRequest(new BaseAuthRequest(new DataStore(), null) {
            @Override
            protected String getUsername() {
                return email;
            }

            @Override
            protected String getPassword() {
                return password;
            }

            @Override
            protected AuthType getAuthType() {
                return AuthType.AUTH_TYPE_BASIC_AUTH;
            }
        });
    }

    public Observable<AccessResponse> executeAccessRequest(final BaseAuthRequest request) {
        // fromCallable defers the network call to subscription, so each new subscriber sends the
        // request again, and an exception from send reaches onError.
        return Observable.fromCallable(new Callable<AccessResponse>() {
            @Override
            public AccessResponse call() throws Exception {
                AccessResponse response = new AccessResponse(request.send());
                // Only a granted answer is stored; refusals are returned untouched for the caller
                // to read.
                if (response.isGranted()) {
                    request.storeAccess(response);
                }
                return response;
            }
        });
    }
}
