/*
 * Asks the challenge API for one page of search results for the current user and club, with the
 * work scheduled through ObservableUtils.applySchedulers. The number of results requested depends
 * on how many challenges the loader already holds in its challenges list. ChallengeListStorer
 * overwrites that list with each list passed through it.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.loader;

import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.virtuagym.structure.domain.api.challenge.ChallengeApi;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeOverviewActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.Observable;

public final class ChallengeLoader {
    /** Keeps the loaded list of challenges on the loader and passes it on unchanged. */
    public static final class ChallengeListStorer<T, R> implements Func1<T, R> {
        final ChallengeLoader loader;

        @Override
        public final Object call(Object o) {
            // Storing the list makes its size the basis for the count that the next
            // searchChallenges call requests, and the list itself is returned so the stream
            // carries on unchanged.
            List<Challenge> list = (List<Challenge>) o;
            ChallengeLoader challengeLoader = this.loader;
            Intrinsics.checkExpressionValueIsNotNull(list, "it");
            challengeLoader.challenges = list;
            return list;
        }

        public ChallengeListStorer(ChallengeLoader loader) {
            this.loader = loader;
        }
    }

    @Inject
    public ChallengeLoader() {
        super();
        // The list starts empty, so the first request's count is computed from a size of zero.
        this.challenges = new ArrayList<>();
    }

    public final Observable<List<Challenge>> searchChallenges(String query, int page) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        ChallengeApi challengeRequester = this.challengeRequester;
        if (challengeRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengeRequester");
        }
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        long userId = UserDetails.getUserId();
        UserDetails userDetails = this.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        int clubId = userDetails.getClubId();
        // The requested count is pageSize minus the stored size, but when that is below the
        // threshold, its absolute value plus pageSize is requested instead. For example, with a
        // page size of 20 and a threshold of 5: 18 stored gives 2, which is below 5, so 22 are
        // asked for; 30 stored gives -10, so 30 are asked for; 10 stored gives 10.
        Observable<List<Challenge>> observable = ObservableUtils.applySchedulers(challengeRequester.searchChallenges(query, page, clubId, (int) userId, (ChallengeOverviewActivity.getPageSize() - this.challenges.size()) < ChallengeOverviewActivity.getThreshold() ? Math.abs(ChallengeOverviewActivity.getPageSize() - this.challenges.size()) + ChallengeOverviewActivity.getPageSize() : ChallengeOverviewActivity.getPageSize() - this.challenges.size()));

        return observable;
    }

    @Inject public UserDetails userDetails;

    List<Challenge> challenges;

    @Inject public ChallengeApi challengeRequester;

}
