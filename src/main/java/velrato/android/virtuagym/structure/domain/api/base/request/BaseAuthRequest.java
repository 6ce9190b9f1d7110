/*
 * Subclasses supply the username, password and auth type. From these, the request builds the V1
 * "access" URL and, for basic auth only, its own Authorization header. When the sign-in succeeds,
 * storeAccess writes the same credentials and the answer's user and club ids into the app's
 * preferences, so call it only after a granted answer.
 */
package velrato.android.virtuagym.structure.domain.api.base.request;

import android.net.Uri;

import velrato.android.common.AppPreferences;
import velrato.android.common.structure.data.RequestContext;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.domain.api.access.AccessResponse;

/**
 * A sign-in: asks the backend for access with the given credentials on behalf of an API client (one tied to a
 * club lets in that club's people only; null lets in anyone). A granted sign-in is kept in the request context.
 */
public abstract class BaseAuthRequest extends ApiRequest {
    private final RequestContext context;
    private final String client;

    protected BaseAuthRequest(RequestContext context, String client) {
        this.context = context;
        this.client = client;
    }

    protected abstract String getUsername();

    protected abstract String getPassword();

    protected abstract AuthType getAuthType();

    @Override
    protected String getUrl() {
        Uri.Builder builder = Uri.parse("access").buildUpon();
        // A null client leaves the query out: "abc" gives "access?client=abc", and null gives
        // plain "access".
        if (client != null) {
            builder.appendQueryParameter("client", client);
        }
        return builder.build().toString();
    }

    @Override
    protected ApiRequest.ApiVersion getVersion() {
        return ApiRequest.ApiVersion.V1;
    }

    /** This request's own credentials, not the stored ones. */
    @Override
    protected String getAuthorization() {
        // Any other auth type gives null, so no username and password are encoded.
        return getAuthType() == AuthType.AUTH_TYPE_BASIC_AUTH ? basicAuthorization(getUsername(), getPassword()) : null;
    }

    /** Signs the user in: later requests carry these credentials. */
    public void storeAccess(AccessResponse response) {
        AppPreferences prefs = context.getPreferences();
        // The getters are read again here, so they must still return what was sent; the auth type
        // is stored as its toString.
        prefs.putString("profile.authtype", getAuthType().toString());
        prefs.setUserEmail(getUsername());
        prefs.setUserPassword(getPassword());
        prefs.putLong("profile.userid", response.getUserId());
        prefs.setInt("primary_club.id", response.getClubId());
    }
}
