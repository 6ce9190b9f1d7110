/*
 * Asks the API to create a freemium coaching portal for a given club name and returns the raw
 * ApiResponse. The no-argument constructor is marked @Inject so a dependency-injection container
 * can create it.
 */
package velrato.android.virtuagym.structure.domain.api.freemium.api;

import velrato.android.common.structure.data.api.client.ApiClient;
import velrato.android.common.structure.data.api.response.ApiResponse;
import velrato.android.virtuagym.structure.domain.api.freemium.body.FreemiumCreateBody;
import velrato.android.virtuagym.structure.domain.api.freemium.request.FreemiumPortalRequest;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;

public final class FreemiumApi extends ApiClient {

    @Inject
    public FreemiumApi() {
    }

    public final Observable<ApiResponse> createFreemiumPortal(String clubName) {
        // A null club name throws here, before any request is built.
        Intrinsics.checkParameterIsNotNull(clubName, "clubName");
        Observable<ApiResponse> response = executeApiRequest(new FreemiumPortalRequest(new FreemiumCreateBody(clubName)));
        Intrinsics.checkExpressionValueIsNotNull(response, "executeApiRequest(Create…alRequestBody(clubName)))");
        return response;
    }
}
