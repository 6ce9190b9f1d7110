/*
 * Builds on AccessApi: sign-in reuses the parent's request, while sign-up builds a POST to
 * "signup" with the same basic-auth credentials. Both go through executeAccessRequest and then
 * ObservableUtils.applySchedulers. Because executeAccessRequest stores access for a granted
 * answer, a granted sign-up also signs the user in.
 */
package velrato.android.common.structure.domain.access.email;

import javax.inject.Inject;

import rx.Observable;
import velrato.android.common.structure.data.DataStore;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.domain.api.access.AccessApi;
import velrato.android.common.structure.domain.api.access.AccessResponse;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.virtuagym.structure.domain.api.base.request.BaseAuthRequest;

/**
 * Email sign-in and sign-up for the screens: the request runs in the background and its answer arrives on the
 * main thread. A granted answer signs the user in.
 */
public class EmailAccessRequester extends AccessApi {

    @Inject
    public EmailAccessRequester() {
    }

    @Override
    public Observable<AccessResponse> requestAccess(String email, String password) {
        // Only the threading changes; the parent still builds the request, and it is sent on
        // subscribe.
        return ObservableUtils.applySchedulers(super.requestAccess(email, password));
    }

    /**
     * Signs up a new user with these credentials. For an email that already has an account (and this password),
     * access is not granted but the answer is successful.
     */
    public Observable<AccessResponse> requestAccessAsNewUser(final String email, final String password) {
        // The anonymous request sets its own url and method, which the sign-in request in
        // AccessApi leaves to BaseAuthRequest, and captures the credentials through the final
        // parameters.
        return ObservableUtils.applySchedulers(executeAccessRequest(new BaseAuthRequest(new DataStore(), null) {
            @Override
            protected String getUrl() {
                return "signup";
            }

            @Override
            protected String getMethod() {
                return "POST";
            }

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
        }));
    }
}
