/*
 * Builds an ActivityComponent for an Activity, or for a View by finding the Activity behind its
 * context. Every call builds a new component, and nothing is cached between calls.
 */
package velrato.android.ui.activity.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.injection.module.ActivityModule;

/**
 * The entry points of injection for the activity player's screens and views.
 */
public final class ActivityInjector {

    private ActivityInjector() {
    }

    public static ActivityComponent inject(Activity activity) {
        return DaggerActivityComponent.builder()
                .appComponent(AppComponent.instance)
                .activityModule(new ActivityModule(activity))
                .build();
    }

    public static ActivityComponent inject(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrapper layers, such as a themed context, until the Activity is reached.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return inject((Activity) context);
    }

    /**
     * create and getComponent both do the same thing as inject(View).
     */
    public static ActivityComponent create(View view) {
        return inject(view);
    }

    public static ActivityComponent getComponent(View view) {
        return inject(view);
    }
}
