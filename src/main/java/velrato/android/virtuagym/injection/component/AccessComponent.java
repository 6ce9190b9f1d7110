/*
 * Dagger builds one graph per sign-in screen from AccessModule's bindings plus what AppComponent
 * exposes, and injects it into AccessActivity.
 */
package velrato.android.virtuagym.injection.component;

import dagger.Component;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.virtuagym.injection.module.AccessModule;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;

/**
 * The injection graph of the sign-in screen, on top of the application's.
 */
@Component(dependencies = AppComponent.class, modules = AccessModule.class)
public interface AccessComponent {
    void inject(AccessActivity activity);

    /**
     * Both the application component and an AccessModule must be set before build, or Dagger's
     * build throws.
     */
    @Component.Builder
    interface Builder {
        Builder applicationComponent(AppComponent component);

        Builder accessModule(AccessModule module);

        AccessComponent build();
    }
}
