/*
 * Supplies the club list, switching to a request for the single configured club when the build
 * restricts login to one club.
 */
package velrato.android.virtuagym.structure.domain.api.clubs;

import velrato.android.common.structure.domain.api.club.requester.ClubRequester;
import velrato.android.common.structure.domain.api.club.requester.ClubRequesterContract;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.AppConfig;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.api.clubs.request.MyProClubsRequest;

import java.util.List;

import rx.Observable;

public final class ClubListRequest extends ClubRequester
    implements ClubRequesterContract {
    /**
     * It is not injection-annotated here, so it must be assigned before getClubs, which reads the
     * flag on every call.
     */
    public ResourceRetriever resourceRetriever;

    @Override
    public final Observable<List<Club>> getClubs() {
        // When the flag is false, the inherited club lookup runs unchanged.
        return resourceRetriever.getBoolean(R.bool.is_login_restricted_to_club) ?
            executeClubsRequest(new MyProClubsRequest(AppConfig.clubId)) :
            super.getClubs();
    }
}
