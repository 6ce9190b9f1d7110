/*
 * Hands Dagger the sign-in screen's own objects: the activity itself stands in for Activity,
 * Context and AccessView, beside the logo container and the form it passed in. The module keeps
 * these references, so a graph built from it belongs to that one screen.
 */
package velrato.android.virtuagym.injection.module;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.facebook.CallbackManager;

import dagger.Module;
import dagger.Provides;
import velrato.android.common.structure.presentation.widget.access.AccessForm;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessView;

/**
 * Provides the sign-in screen, its logo container and form, and the one Facebook callback manager that the screen
 * and its presenter share.
 */
@Module
public class AccessModule {
    private final AccessActivity activity;
    private final ViewGroup appLogoContainer;
    private final AccessForm form;
    /**
     * Made once when the module is built, so every request for a CallbackManager gets this same
     * instance; a new module makes a new one.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public AccessModule(AccessActivity activity, ViewGroup appLogoContainer, AccessForm form) {
        this.activity = activity;
        this.appLogoContainer = appLogoContainer;
        this.form = form;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    /** The screen is the Context of what the graph builds. */
    @Provides
    Context provideContext() {
        return activity;
    }

    /**
     * The same activity object again, seen through its AccessView type.
     */
    @Provides
    AccessView provideAccessView() {
        return activity;
    }

    @Provides
    ViewGroup provideAppLogoContainer() {
        return appLogoContainer;
    }

    @Provides
    AccessForm provideAccessForm() {
        return form;
    }

    @Provides
    CallbackManager provideCallbackManager() {
        return callbackManager;
    }
}
