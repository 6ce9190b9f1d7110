/*
 * Holds the injected services home needs and the view it drives. Two nested listeners turn stream
 * values into view calls: a Wi-Fi login message becomes a snackbar, and the unread notification
 * count goes to setSelectedTab. Each listener keeps the presenter and reads its view only when a
 * value arrives. subscriptions is one CompositeSubscription that can release everything added to
 * it at once.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import velrato.android.library.neohealth.bluetooth.controller.BluetoothController;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoController;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOne;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneController;
import velrato.android.virtuagym.structure.domain.model.fitness.googlefit.GoogleFit;
import velrato.android.virtuagym.structure.domain.notification.repository.NotificationRepository;
import velrato.android.virtuagym.structure.domain.picopoint.PicopointBus;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.controller.googlefit.GoogleFitController;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeView;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrScannerResultHandler;

/**
 * Home's presenter: the unread notifications badge, the Wi-Fi login messages, the QR scanner's result, and the
 * devices and services that sync after each sync.
 */
public class HomePresenter {
    /**
     * Set from outside, not injected. Both listeners dereference it on every value, so it must be
     * set before any value arrives or the call throws NullPointerException.
     */
    public HomeView view;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Filled by field injection after the empty constructor runs, which is why these fields are
     * public rather than private.
     */
    @Inject public PicopointBus picopointBus;
    @Inject public NotificationRepository notificationRepository;
    @Inject public QrScannerResultHandler qrScannerResultHandler;
    @Inject public GoogleFit googleFit;
    @Inject public GoogleFitController googleFitController;
    @Inject public BluetoothController bluetoothController;
    @Inject public NeoHealthOne neoHealthOne;
    @Inject public NeoHealthOneController neoHealthOneController;
    @Inject public NeoHealthGo neoHealthGo;
    @Inject public NeoHealthGoController neoHealthGoController;

    /**
     * Empty, so every dependency arrives through the fields above.
     */
    @Inject
    public HomePresenter() {
    }

    /**
     * A message of the automatic Wi-Fi login (e.g. signed in to the club's network) shows on home.
     */
    public static final class PicopointListener implements Action1<String> {
        private final HomePresenter presenter;

        public PicopointListener(HomePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(String message) {
            presenter.view.showSnackbar(message);
        }
    }

    /**
     * The number of notifications not seen yet becomes the badge on home's tab.
     */
    public static final class UnviewedAmountListener implements Action1<Integer> {
        private final HomePresenter presenter;

        public UnviewedAmountListener(HomePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Integer amount) {
            // The count is passed on as it is, and 0 is forwarded like any other number.
            presenter.view.setSelectedTab(amount);
        }
    }
}
