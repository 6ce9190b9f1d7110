package velrato.android.virtuagym.structure.domain.api.login;

import velrato.android.common.structure.data.DataStore;
import velrato.android.common.structure.domain.api.access.AccessApi;
import velrato.android.common.structure.domain.api.access.AccessResponse;
import velrato.android.common.structure.domain.api.access.contract.AccessApiContract;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.api.auth.BasicAuthRequest;

import rx.Observable;

public final class ClubRestrictedLogin extends AccessApi
    implements AccessApiContract {
    public ResourceRetriever resourceRetriever;
    public DataStore dataStore;

    // Builds restricted to a single club log in with their own request.
    @Override
    public final Observable<AccessResponse> requestAccess(String email, String password) {
        // When the flag is false the inherited access flow runs unchanged. The flag is read on
        // every call, so resourceRetriever must be set before the first request.
        return resourceRetriever.getBoolean(R.bool.is_login_restricted_to_club) ?
            executeAccessRequest(new BasicAuthRequest(dataStore, email, password)) :
            super.requestAccess(email, password);
    }
}
