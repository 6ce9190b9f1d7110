/*
 * Application subclass that publishes itself after the preferences exist and derives the backend
 * address and HTTP auth credentials from them. ApiRequest and AppCore read its static instance to
 * build addresses.
 */
package velrato.android.common;

import velrato.android.library.resources.R;

/**
 * The application with its account and API settings.
 */
public class VelratoAppBase extends CommonApp {
    public static VelratoAppBase instance;
    public static AccountListener accountListener;

    /** Told when the user's sign-in credentials change; optional. */
    public interface AccountListener {
        void onCredentialsChanged(String email, String password);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only after super.onCreate, so once instance and AppCore.instance are non-null the
        // shared preferences exist as well.
        instance = this;
        AppCore.instance = this;
    }

    /** The backend's address: the "dev.base_url" setting, else the built-in one. */
    public String getBaseUrl() {
        // A stored "dev.base_url" wins; without one, the string resource is used.
        return prefs.getString("dev.base_url", getString(R.string.base_url));
    }

    public int getClubId() {
        return prefs.getUserClubId();
    }

    /** Web pages of the club's platform that ask for HTTP authentication get the user's own credentials. */
    public String getHttpAuthUsername() {
        return prefs.getEmail();
    }

    public String getHttpAuthPassword() {
        // The password as stored under "profile.password", or null when none is stored.
        return prefs.getString("profile.password");
    }
}
