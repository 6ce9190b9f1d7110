package velrato.android.virtuagym;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import velrato.android.virtuagym.injection.Injector;

/**
 * Starts the app in Robolectric, its host here, with the backend stand-in running (README: "Start the app"). Not
 * part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Virtuagym app = (Virtuagym) RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getString(velrato.android.virtuagym.pro.coachcarleigh.R.string.app_name)
                + ": preferences " + Virtuagym.prefs.getClass().getSimpleName()
                + ", database " + Virtuagym.databaseHelper.getWritableDatabase().getPath()
                + ", injection graph " + Injector.applicationComponent.getClass().getSimpleName()
                + ", backend " + app.getBaseUrl());
    }
}
