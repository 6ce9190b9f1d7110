package velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter;

import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.common.structure.data.analytics.type.AccessEventType;
import velrato.android.common.structure.data.analytics.event.AccessGrantedEvent;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.intercom.IntercomIdentifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rx.Subscription;
import rx.Observable;

/**
 * Class that handles what happens after we successfully logged in to our account and start syncing
 * account related data.
 */
public final class CoachingAccessPresenter$AccessSyncCallback extends SyncListener {
    final CoachingAccessPresenter presenter;

    public CoachingAccessPresenter$AccessSyncCallback(CoachingAccessPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onSyncFinished() {
        AccessGrantedEvent accessGrantedEvent = new AccessGrantedEvent(AccessEventType.ACCESS_GRANTED);
        accessGrantedEvent.withUserData();
        accessGrantedEvent.withClubData();
        // Access is tracked before the coach check, so non-coaches are counted too.
        presenter.tagManagerBus.post(accessGrantedEvent);

        // identify the user at Intercom
        IntercomIdentifier.identifyUser();

        // Hides loading for both paths; the non-coach path hides it again after logout.
        presenter.getView().hideLoading();

        // we're now logged in
        if (UserDetails.isCoach()) {
            // view coach dashboard
            presenter.getView().goToCoachDashboard();
            return;
        }

        // log out again
        Observable request = presenter.getSessionHandler().logout();

        final class NoCoachErrorAction extends Lambda implements Function1 {
            NoCoachErrorAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                presenter.getView().hideLoading();

                CoachingAccessPresenter coachingAccessPresenter = presenter;
                String message = presenter.getResourceRetriever().getString(R.string.no_coach_error);
                CoachingAccessPresenter.showLoginError(coachingAccessPresenter, message);
                return Unit.INSTANCE;
            }
        }
        Subscription subscription = ObservableUtils.subscribe(request, (Function1) new NoCoachErrorAction());
        // Kept with the presenter's other subscriptions.
        presenter.subscriptions.add(subscription);
    }
}
