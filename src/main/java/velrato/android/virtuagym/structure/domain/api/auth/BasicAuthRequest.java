/*
 * Carries a username and password for a basic-auth request. The constructor passes the request
 * context and Constants.API_CLIENT to BaseAuthRequest. The overrides return the stored credentials
 * as given, without any null check, and report AuthType.AUTH_TYPE_BASIC_AUTH.
 */
package velrato.android.virtuagym.structure.domain.api.auth;

import velrato.android.common.structure.data.RequestContext;
import velrato.android.common.structure.data.auth.AuthType;

import velrato.android.virtuagym.Constants;
import velrato.android.virtuagym.structure.domain.api.base.request.BaseAuthRequest;

public final class BasicAuthRequest extends BaseAuthRequest {
    private final String username;
    private final String password;


    public BasicAuthRequest(RequestContext context, String username, String password) {
        super(context, Constants.API_CLIENT);
        this.username = username;
        this.password = password;
    }

    @Override
    protected final String getUsername() {
        return this.username;
    }

    @Override
    protected final String getPassword() {
        return this.password;
    }

    @Override
    protected final AuthType getAuthType() {
        return AuthType.AUTH_TYPE_BASIC_AUTH;
    }
}
