/*
 * JUnit rule around BackendServer: before each test it starts a server from the seed and points
 * the app's base url at it. It also routes main-thread Rx work to run at once, then optionally
 * signs in, and after the test it stops the server. start and signIn are public so a test can use
 * them without the rule.
 */
package server;

import java.io.IOException;

import org.junit.rules.ExternalResource;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.domain.api.access.AccessApi;
import velrato.android.common.structure.domain.api.access.AccessResponse;

/**
 * For tests: the backend stand-in, fresh from the seed file on a free loopback port, with the app pointed at it. As a
 * rule it runs for each test, with the given user signed in first.
 */
public final class Backend extends ExternalResource {
    /**
     * Sign-in values a test can pass to the two-argument constructor.
     */
    public static final String COACH = "carla@coachcarleigh.example";
    public static final String COACH_PASSWORD = "secret7";

    public BackendServer server;
    private final String email;
    private final String password;

    public Backend() {
        this(null, null);
    }

    public Backend(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    protected void before() throws IOException {
        server = start();
        if (email != null) {
            // Sign-in comes after start, since it goes through the app to the server address just
            // stored.
            signIn(email, password);
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer("stubs/server/seed.json");
        // Port 0 lets the server pick a free port; start returns the one it took for the url.
        CommonApp.prefs.putString("dev.base_url", "http://127.0.0.1:" + server.start(0));
        // Results delivered to the main thread arrive at once, so a test can wait for them.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // the scheduler a test before may have taken is given up, so the hook's is used
        AndroidSchedulers.reset();
        return server;
    }

    /** Signs in through the app's own sign-in call. */
    public static AccessResponse signIn(String email, String password) {
        // toBlocking().single() waits for the one response and rethrows a failed sign-in as an
        // exception.
        return new AccessApi().requestAccess(email, password).toBlocking().single();
    }
}
