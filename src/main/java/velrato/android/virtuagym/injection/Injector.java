/*
 * The static entry point to injection: init builds the application component once, and every other
 * method builds a fresh VirtuagymComponent for an activity from it. The many names are aliases of
 * activityComponent(Activity) or activityComponent(View) and behave the same. init must run before
 * any of them, or they pass a null application component to the builder.
 */
package velrato.android.virtuagym.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.virtuagym.injection.component.VirtuagymComponent;

/**
 * The entry points of injection: the component of the screen an activity or a view belongs to.
 */
public final class Injector {
    public static AppComponent applicationComponent;

    private Injector() {
    }

    public static void init(Context application) {
        applicationComponent = AppComponent.create(application);
    }

    /**
     * Each call builds a new component with a new ActivityModule, so two calls give two separate
     * components.
     */
    public static VirtuagymComponent activityComponent(Activity activity) {
        return VirtuagymComponent.builder()
                .appComponent(applicationComponent)
                .activityModule(new ActivityModule(activity))
                .build();
    }

    public static VirtuagymComponent activityComponent(View view) {
        Context context = view.getContext();
        // Unwraps context wrappers, such as a themed context, until it reaches the activity. A
        // context chain with no activity ends in a ClassCastException once a non-wrapper context
        // is reached.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return activityComponent((Activity) context);
    }

    /**
     * This alias and the ones below all delegate, and none of them caches the component.
     */
    public static VirtuagymComponent fragmentComponent(Activity activity) {
        return activityComponent(activity);
    }

    public static VirtuagymComponent getActivityComponent(Activity activity) {
        return activityComponent(activity);
    }

    public static VirtuagymComponent component(Activity activity) {
        return activityComponent(activity);
    }

    public static VirtuagymComponent forActivity(Activity activity) {
        return activityComponent(activity);
    }

    public static VirtuagymComponent getComponent(Activity activity) {
        return activityComponent(activity);
    }

    public static VirtuagymComponent get(Activity activity) {
        return activityComponent(activity);
    }

    public static VirtuagymComponent from(Activity activity) {
        return activityComponent(activity);
    }

    /**
     * The View aliases below all go through the context unwrapping of activityComponent(View).
     */
    public static VirtuagymComponent getComponent(View view) {
        return activityComponent(view);
    }

    public static VirtuagymComponent get(View view) {
        return activityComponent(view);
    }

    public static VirtuagymComponent from(View view) {
        return activityComponent(view);
    }

    public static VirtuagymComponent forView(View view) {
        return activityComponent(view);
    }

    public static VirtuagymComponent fromView(View view) {
        return activityComponent(view);
    }
}
