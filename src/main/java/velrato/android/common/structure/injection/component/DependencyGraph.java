package velrato.android.common.structure.injection.component;

import dagger.Component;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.injection.module.ActivityModule;

/**
 * The injection graph of a screen of the shared widgets, on top of the application's.
 */
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface DependencyGraph {

    static DaggerDependencyGraph.Builder builder() {
        return DaggerDependencyGraph.builder();
    }
}
