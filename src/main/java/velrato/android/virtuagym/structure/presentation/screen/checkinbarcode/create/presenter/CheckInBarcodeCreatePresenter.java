/*
 * Holds what the check-in barcode create screen's steps use: its view, the interactor, the
 * navigator, and the subscriptions of a running save.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.interactor.CheckInBarcodeCreateInteractor;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInBarcodeCreateView;

/**
 * Holds what the create screen's click and save steps use: the view, the interactor, the navigator and the
 * running save.
 */
public class CheckInBarcodeCreatePresenter {
    /**
     * Not injected; the screen has to assign it before any step reads the view.
     */
    public CheckInBarcodeCreateView view;
    @Inject public CheckInBarcodeCreateInteractor interactor;
    @Inject public ActivityNavigator navigator;
    /**
     * Holds the running save so that its owner can cancel it.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CheckInBarcodeCreatePresenter() {
    }
}
