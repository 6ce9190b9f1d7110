package velrato.android.virtuagym.structure.login;

/**
 * Hears how a LoginTask ended.
 */
public interface LoginListener {

    /** loginRequired: a redirect led to a login page; error: why the login failed, or null. */
    void onLoginFinished(boolean loginRequired, Exception error);
}
