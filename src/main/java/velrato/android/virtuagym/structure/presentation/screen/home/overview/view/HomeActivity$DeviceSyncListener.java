package velrato.android.virtuagym.structure.presentation.screen.home.overview.view;

import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.library.neohealth.bluetooth.controller.BluetoothController;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoController;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOne;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneController;
import velrato.android.virtuagym.structure.domain.model.fitness.googlefit.GoogleFit;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.controller.googlefit.GoogleFitController;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.HomePresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs when a sync finishes. It triggers Google Fit sync, then One and Go device sync, each under
 * its own conditions.
 */
public final class HomeActivity$DeviceSyncListener extends SyncListener {
    /**
     * The presenter is read from the activity at callback time, so this throws if the presenter
     * was never injected.
     */
    final HomeActivity activity;

    HomeActivity$DeviceSyncListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSyncFinished() {
        HomePresenter presenter = activity.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        GoogleFit googleFit = presenter.googleFit;
        if (googleFit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleFit");
        }
        // Google Fit is synced only when it is both connected and has permissions.
        if (googleFit.isConnected()) {
            if (presenter.googleFit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleFit");
            }
            if (GoogleFit.hasPermissions()) {
                GoogleFitController googleFitController = presenter.googleFitController;
                if (googleFitController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleFitController");
                }
                googleFitController.syncData();
            }
        }
        NeoHealthOne neoHealthOne = presenter.neoHealthOne;
        if (neoHealthOne == null) {
            Intrinsics.throwUninitializedPropertyAccessException("neoHealthOne");
        }
        // syncOne is 1 only when the device is paired and auto sync is on. It is 0 in every other
        // case.
        boolean isOnePaired = neoHealthOne.isPaired();
        int syncGo = 0;
        int syncOne;
        if (isOnePaired) {
            NeoHealthOne pairedOne = presenter.neoHealthOne;
            if (pairedOne == null) {
                Intrinsics.throwUninitializedPropertyAccessException("neoHealthOne");
            }
            if (pairedOne.isAutoSyncEnabled()) {
                syncOne = 1;
            } else {
                syncOne = 0;
            }
        } else {
            syncOne = 0;
        }
        // Bluetooth must also be enabled. The device is connected by its stored MAC address before
        // syncData runs.
        if (syncOne != 0) {
            BluetoothController bluetoothController = presenter.bluetoothController;
            if (bluetoothController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bluetoothController");
            }
            if (bluetoothController.isBluetoothEnabled()) {
                NeoHealthOneController oneController = presenter.neoHealthOneController;
                if (oneController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("neoHealthOneController");
                }
                NeoHealthOne syncedOne = presenter.neoHealthOne;
                if (syncedOne == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("neoHealthOne");
                }
                oneController.connect(syncedOne.getMacAddress());
                NeoHealthOneController oneSyncController = presenter.neoHealthOneController;
                if (oneSyncController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("neoHealthOneController");
                }
                oneSyncController.syncData();
            }
        }
        // The Go device follows the same rules independently, so both devices can sync in one
        // callback.
        NeoHealthGo neoHealthGo = presenter.neoHealthGo;
        if (neoHealthGo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("neoHealthGo");
        }
        if (neoHealthGo.isPaired()) {
            NeoHealthGo pairedGo = presenter.neoHealthGo;
            if (pairedGo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("neoHealthGo");
            }
            if (pairedGo.isAutoSyncEnabled()) {
                syncGo = 1;
            }
        }
        if (syncGo != 0) {
            BluetoothController bluetoothController = presenter.bluetoothController;
            if (bluetoothController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bluetoothController");
            }
            if (bluetoothController.isBluetoothEnabled()) {
                NeoHealthGoController goController = presenter.neoHealthGoController;
                if (goController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("neoHealthGoController");
                }
                NeoHealthGo syncedGo = presenter.neoHealthGo;
                if (syncedGo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("neoHealthGo");
                }
                goController.connect(syncedGo.getMacAddress());
                NeoHealthGoController goSyncController = presenter.neoHealthGoController;
                if (goSyncController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("neoHealthGoController");
                }
                goSyncController.syncData();
            }
        }
    }
}
