/*
 * Drives AccessPresenter for sign-in, registration and Facebook sign-in through a ViewRecorder
 * view and the backend rule. open wires the presenter's dependencies by hand, sets the email and
 * password the view will report, and runs onCreate then onResume. Tests then assert the recorded
 * view calls, the backend's calls and the preferences. IO work runs immediately, so each action's
 * sync and its view updates are complete when the call returns; tearDown pauses every opened
 * presenter and resets the hook.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Backend;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.access.email.EmailAccessRequester;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.structure.presentation.screen.access.ViewRecorder;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessView;

@RunWith(RobolectricTestRunner.class)
public class AccessPresenterTest {
    private static final String MEMBER = "mike@coachcarleigh.example";

    @Rule
    public final Backend backend = new Backend();
    private final ViewRecorder screen = new ViewRecorder();
    private final List<AccessPresenter> opened = new ArrayList<>();

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // These answers make the presenter show the Facebook and register buttons, which start the
        // expected call list.
        screen.answers.put("isFacebookLoginEnabled", true);
        screen.answers.put("isEmailRegisterEnabled", true);
    }

    @After
    public void tearDown() {
        for (AccessPresenter presenter : opened) {
            // Pauses each presenter opened during the test, to match the onResume in open.
            presenter.onPause();
        }
        RxJavaHooks.reset();
    }

    private AccessPresenter open(String email, String password) {
        Context context = RuntimeEnvironment.getApplication();
        AccessPresenter presenter = new AccessPresenter();
        // Dependencies are assigned directly and must all be set before onCreate.
        presenter.accessRequester = new EmailAccessRequester();
        presenter.syncCommander = new SyncCommander(AppComponent.instance.syncProvider());
        presenter.networkDetector = new NetworkDetector(context);
        presenter.resourceRetriever = new ResourceRetriever(context);
        presenter.accentColor = new AccentColor(context);
        presenter.userDetails = new UserDetails();
        presenter.tagManagerBus = new TagManagerBus();
        // The presenter reads these when it asks the view for its fields.
        screen.answers.put("getEmail", email);
        screen.answers.put("getPassword", password);
        presenter.onCreate(screen.of(AccessView.class));
        presenter.onResume();
        opened.add(presenter);
        return presenter;
    }

    @Test
    public void signInSyncsThenOnboardsOnceAndASignedInUserGoesStraightHome() {
        open(MEMBER, "secret8").login();

        assertEquals(Arrays.asList("showFacebookButton", "showSeparator", "showRegisterButton", "hideKeyboard",
                "showProgressDialog", "dismissProgressDialog", "openOnboarding"), screen.names());
        // Index 4 is the progress dialog; its first argument is the title, and the rest follows
        // the "|".
        assertTrue(screen.calls.get(4).startsWith("showProgressDialog:Signing in…|"));
        assertTrue(backend.server.calls().contains("GET v1/user/settings"));
        // the sync keeps the sign-in: the app counts the user as signed in with their email and password
        assertEquals("authtype.basicauth", CommonApp.prefs.getAuthType());
        assertTrue(CommonApp.prefs.isLoggedIn());

        screen.calls.clear();
        // A presenter opened while the user is signed in only reports onboarding complete; it
        // shows no buttons and makes no request.
        open(MEMBER, "secret8");
        assertEquals(Arrays.asList("onOnboardingComplete"), screen.calls);
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsItsMessageAndSignsNobodyIn() {
        AccessPresenter presenter = open(MEMBER, "wrong");
        presenter.login();
        // A rejected password gives the wrong-credentials message.
        assertEquals("showMessageDialog:Sign-in failed|The email or password is wrong.", screen.last());
        screen.answers.put("getPassword", "");
        // With the password now empty, this attempt never reaches the backend.
        presenter.login();
        assertEquals("showMessageDialog:Sign-in failed|Enter your email and password.", screen.last());

        // Only the wrong-password attempt made a request.
        assertEquals(Arrays.asList("GET v1/access"), backend.server.calls());
        assertFalse(CommonApp.prefs.isLoggedIn());
    }

    @Test
    public void registerSignsUpANewUserAndOffersSignInForAnExistingEmail() {
        open("new@coachcarleigh.example", "secret11").onRegisterButtonClicked();

        assertEquals("openOnboarding", screen.last());
        // Index 4 holds the user the registration added.
        JsonObject user = backend.server.data().getAsJsonArray("users").get(4).getAsJsonObject();
        assertEquals("new@coachcarleigh.example", user.get("email").getAsString());
        // The signed-in user id is the one the backend gave the new user.
        assertEquals(user.get("id").getAsLong(), CommonApp.prefs.getUserId());

        // Marks the app as signed out, so the next presenter shows the access screen again.
        CommonApp.prefs.putString("profile.authtype", "authtype.none");
        screen.calls.clear();
        AccessPresenter presenter = open(MEMBER, "secret8");
        presenter.onRegisterButtonClicked();
        assertEquals("showEmailExistsDialog", screen.last());
        // Submitting after the email-exists dialog signs in with the entered credentials.
        presenter.onEmailAlreadyTakenSubmitted();
        assertEquals("onOnboardingComplete", screen.last());
    }

    @Test
    public void facebookSignInStartsFacebooksOwnScreen() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The presenter gets its activity from the view, so a real FragmentActivity is supplied
        // for starting the Facebook screen.
        screen.answers.put("getActivity", activity);
        AccessPresenter presenter = open(null, null);
        // A callback manager is set before the click.
        presenter.callbackManager = CallbackManager.Factory.create();

        presenter.onFacebookAccessButtonClicked();

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
    }
}
