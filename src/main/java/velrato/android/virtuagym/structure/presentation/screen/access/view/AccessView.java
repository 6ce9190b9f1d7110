/*
 * Everything AccessPresenter asks of the screen: the enabled-flag getters decide which buttons
 * show, getEmail and getPassword are read at each sign-in, the show and hide pairs switch widgets,
 * and the open methods leave for other screens.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.view;

import android.support.v4.app.FragmentActivity;

import velrato.android.common.structure.domain.color.AccentColor;

/**
 * The sign-in screen as AccessPresenter drives it.
 */
public interface AccessView {
    FragmentActivity getActivity();

    void hideKeyboard();

    void clearInputFocus();

    void showEmailKeyboard();

    boolean isFacebookLoginEnabled();

    boolean isEmailRegisterEnabled();

    boolean isWebPageRegisterEnabled();

    void showFacebookButton();

    void hideFacebookButton();

    void showSeparator();

    void hideSeparator();

    void showRegisterButton();

    void hideRegisterButton();

    void hideDevSettingsButton();

    boolean useGoogleSmartLock();

    /**
     * May return empty text; the presenter treats null and empty alike as a missing field.
     */
    String getEmail();

    String getPassword();

    /** The message a sign-out left for this screen, or null. */
    String getLoggedMessage();

    void showMessageDialog(String title, String message);

    /**
     * Every path that opens it closes it again with dismissProgressDialog; on a granted access
     * that happens only once the sync has ended.
     */
    void showProgressDialog(String title, AccentColor accentColor);

    void dismissProgressDialog();

    void showEmailExistsDialog();

    void openWebPageRegister();

    void openForgotPassword();

    /** Opens the terms and conditions. */
    void openMainScreen();

    void openPrivacyStatement();

    void openDevSettings();

    void openOnboarding();

    /** Signed in: goes on to home and closes this screen. */
    void onOnboardingComplete();
}
