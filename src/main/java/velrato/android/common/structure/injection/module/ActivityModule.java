/*
 * Supplies one Activity to a screen-level component as Activity, as Context and as
 * GroupClickListener.
 */
package velrato.android.common.structure.injection.module;

import android.app.Activity;
import android.content.Context;

import dagger.Module;
import dagger.Provides;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupClickListener;

/**
 * Provides the screen a component is built for, which is also the Context of what the component builds.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    Context provideContext() {
        return activity;
    }

    /** The screen that hosts a group search page hears its clicks. */
    @Provides
    GroupClickListener provideGroupClickListener() {
        // The cast runs only when this binding is requested. A screen that does not implement
        // GroupClickListener fails with ClassCastException only if something asks for the
        // listener.
        return (GroupClickListener) activity;
    }
}
