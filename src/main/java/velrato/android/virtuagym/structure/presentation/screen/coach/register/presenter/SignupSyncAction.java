/*
 * Sync listener that finishes sign-up in a fixed order: it posts the analytics event, identifies
 * the user with Intercom, hides loading and then navigates. Each step reads one of the presenter's
 * fields, so tagManagerBus, intercomInteractor, the view and navigator must be set before the sync
 * finishes. If one is unset, an UninitializedPropertyAccessException stops all the steps after it.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter;

import velrato.android.common.structure.data.analytics.event.AccessGrantedEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.analytics.event.TagManagerEvent;
import velrato.android.common.structure.data.analytics.type.AccessEventType;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.virtuagym.structure.intercom.IntercomIdentifier;

import kotlin.jvm.internal.Intrinsics;

/**
 * On sync, tracks the granted access, hides the loading view and opens home.
 */
public final class SignupSyncAction extends SyncListener {

    /**
     * The event gets the user and club data before it is posted to the tag manager bus.
     */
    @Override
    public final void onSyncFinished() {
        final RegisterCoachPresenter presenter = this.presenter;
            AccessGrantedEvent event = new AccessGrantedEvent(AccessEventType.ACCESS_GRANTED);
            event.withUserData();
            event.withClubData();
            TagManagerBus tagManagerBus = presenter.tagManagerBus;
            if (tagManagerBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tagManagerBus");
            }
            tagManagerBus.post((TagManagerEvent) event);
            // The injected identifier is only checked for being set; identifyUser is called
            // statically.
            if (presenter.intercomInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("intercomInteractor");
            }
            IntercomIdentifier.identifyUser();
            // Loading is hidden only after the event is posted and just before navigation.
            presenter.getView().hideLoading();
            if (presenter.navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
            }
            presenter.navigator.openHome();
    }

    public SignupSyncAction(RegisterCoachPresenter presenter) {
        this.presenter = presenter;
    }

    final RegisterCoachPresenter presenter;
}
