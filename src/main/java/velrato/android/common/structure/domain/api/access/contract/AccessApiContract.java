/*
 * Lets callers depend on sign-in without the API client; AccessApi and EmailAccessRequester
 * implement it.
 */
package velrato.android.common.structure.domain.api.access.contract;

import rx.Observable;
import velrato.android.common.structure.domain.api.access.AccessResponse;

/**
 * Signs a user in with email and password.
 */
public interface AccessApiContract {
    Observable<AccessResponse> requestAccess(String email, String password);
}
