/*
 * ClubRequester implements it; callers depend on this to get Club lists as an Observable.
 */
package velrato.android.common.structure.domain.api.club.requester;

import java.util.List;

import rx.Observable;
import velrato.android.common.structure.domain.model.club.Club;

/**
 * Lists the clubs a user can pick.
 */
public interface ClubRequesterContract {
    Observable<List<Club>> getClubs();
}
