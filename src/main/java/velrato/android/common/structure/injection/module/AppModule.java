package velrato.android.common.structure.injection.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the application as the Context of everything the graph builds.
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
}
