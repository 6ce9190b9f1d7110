/*
 * Binds the application-wide services for AppComponent: the application Context given at
 * construction, the shared DateFormatter, and interface-to-implementation bindings whose
 * implementations Dagger supplies as parameters.
 */
package velrato.android.common.structure.injection.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.domain.syncer.SyncProvider;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOne;
import velrato.android.virtuagym.structure.domain.logout.LogoutInteractor;
import velrato.android.virtuagym.structure.domain.sync.SyncController;

/**
 * Provides the application as the Context of everything the graph builds, and the app's sync and sign-out.
 */
@Module
public class AppModule {
    private final Context application;

    public AppModule(Context application) {
        this.application = application;
    }

    @Provides
    Context provideContext() {
        return application;
    }

    @Provides
    DateFormatter provideDateFormatter() {
        // DateFormatter.INSTANCE is a single static object, so every injection gets the same
        // formatter.
        return DateFormatter.INSTANCE;
    }

    @Provides
    SyncProvider provideSyncProvider(SyncController syncController) {
        // Anything asking for SyncProvider gets the SyncController that Dagger passes in.
        // SessionHandler and NeoHealthDevice below map to their implementations the same way.
        return syncController;
    }

    @Provides
    SessionHandler provideSessionHandler(LogoutInteractor logoutInteractor) {
        return logoutInteractor;
    }

    /** The device the NeoHealth One's settings are synced with. */
    @Provides
    NeoHealthDevice provideNeoHealthDevice(NeoHealthOne neoHealthOne) {
        return neoHealthOne;
    }
}
