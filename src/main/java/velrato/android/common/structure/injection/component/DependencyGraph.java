/*
 * A Dagger component that depends on AppComponent. It can use only the bindings AppComponent
 * exposes through its provision methods, plus ActivityModule's screen bindings. Build it with
 * builder(), giving it the application component and an ActivityModule, and then call an inject
 * method to fill a fragment's injected fields.
 */
package velrato.android.common.structure.injection.component;

import dagger.Component;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.common.structure.presentation.widget.fragment.SyncAwareFragment;
import velrato.android.common.structure.presentation.widget.fragment.carousel.CarouselFragment;

/**
 * The injection graph of a screen of the shared widgets, on top of the application's.
 */
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface DependencyGraph {

    static Builder builder() {
        return DaggerDependencyGraph.builder();
    }

    void injectCarouselFragment(CarouselFragment fragment);

    void injectSyncAwareFragment(SyncAwareFragment fragment);

    @Component.Builder
    interface Builder {
        Builder applicationComponent(AppComponent component);

        Builder activityModule(ActivityModule module);

        DependencyGraph build();
    }
}
