/*
 * Checks that starting the application under Robolectric wires up its shared state. The state is
 * one preferences object reached through every static holder that reads it, an open writable
 * database, and an injection graph whose application component is the same singleton the common
 * module hands out.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.AppCore;
import velrato.android.common.Common;
import velrato.android.common.SettingsHolder;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.virtuagym.injection.Injector;

@RunWith(RobolectricTestRunner.class)
public class VirtuagymTest {

    @Test
    public void startingTheAppOpensItsPreferencesDatabaseAndInjectionGraph() {
        // The cast throws ClassCastException unless the manifest's application class is this one,
        // so the cast is itself part of the check.
        Virtuagym app = (Virtuagym) RuntimeEnvironment.getApplication();

        assertSame(app, VelratoAppBase.instance);
        assertSame(Virtuagym.prefs, Common.prefs);
        assertSame(Virtuagym.prefs, AppCore.prefs);
        assertSame(Virtuagym.prefs, SettingsHolder.storage);
        assertSame(Virtuagym.prefs, Virtuagym.userPrefs);
        assertTrue(Virtuagym.databaseHelper.getWritableDatabase().isOpen());

        assertSame(Injector.applicationComponent, AppComponent.getInstance());
        // buildActivity(...).get() gives an activity instance without running its lifecycle, which
        // is enough to ask the injector for a per-activity component.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertNotNull(Injector.activityComponent(activity));
    }
}
