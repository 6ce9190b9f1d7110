/*
 * Dagger generates DaggerAppComponent from this class. create builds it with an AppModule over the
 * application Context and stores it in both static fields; getInstance and getComponent return
 * instance. The provision methods expose the sync, date-format, session and NeoHealth bindings to
 * dependent components such as DependencyGraph. The inject methods fill the fields of BaseCard and
 * AchievementBadge.
 */
package velrato.android.common.structure.injection;

import android.content.Context;

import dagger.Component;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.domain.syncer.SyncProvider;
import velrato.android.common.structure.injection.module.AppModule;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter;
import velrato.android.common.structure.presentation.widget.achievement.AchievementBadge;
import velrato.android.common.structure.presentation.widget.card.BaseCard;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;

/**
 * The application's injection graph. It is built once when the application starts; screens build their own
 * components on top of it.
 */
@Component(modules = AppModule.class)
public abstract class AppComponent {
    public static AppComponent instance;
    public static AppComponent component;

    public static AppComponent getInstance() {
        return instance;
    }

    public static AppComponent getComponent() {
        return instance;
    }

    /** Builds the graph for the application and makes it reachable under each of its names. */
    public static AppComponent create(Context application) {
        // Until create runs, both fields are null, so anything that reads them earlier gets null.
        instance = DaggerAppComponent.builder().appModule(new AppModule(application)).build();
        component = instance;
        return instance;
    }

    public abstract SyncProvider syncProvider();

    public abstract DateFormatter dateFormatter();

    public abstract SessionHandler sessionHandler();

    public abstract NeoHealthDevice neoHealthDevice();

    public abstract void inject(BaseCard card);

    public abstract void inject(AchievementBadge badge);
}
