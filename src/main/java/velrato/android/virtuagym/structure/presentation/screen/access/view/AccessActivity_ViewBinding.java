/*
 * Connects the views of AccessActivity's layout to its fields and routes their clicks and focus
 * changes to its handler methods. The constructor finds each view by id in source and casts it to
 * the field's type. It fails if a view is missing or has the wrong type, so the layout must
 * contain every one. Views that get listeners are also kept here, so unbind can remove those
 * listeners and null out the activity's fields. Unbind works once; a second call throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.access.AccessForm;
import velrato.android.common.structure.presentation.widget.password.PasswordView;
import velrato.android.virtuagym.pro.coachcarleigh.R;

public class AccessActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private AccessActivity target;

    /**
     * These references exist only so unbind can remove the listeners set in the constructor.
     */
    private View facebookButtonView;
    private View emailView;
    private View passwordView;
    private View loginButtonView;
    private View registerButtonView;
    private View devSettingsButtonView;
    private View forgotPasswordButtonView;

    @UiThread
    public AccessActivity_ViewBinding(AccessActivity target, View source) {
        this.target = target;

        // The string argument is used only in the error message when the lookup or cast fails.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.screen_root, "field 'mRoot'", RelativeLayout.class);
        target.mAppLogoContainer = Utils.findRequiredViewAsType(source, R.id.app_logo_container, "field 'mAppLogoContainer'", ViewGroup.class);
        target.mAppLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'mAppLogo'", ImageView.class);
        target.mForm = Utils.findRequiredViewAsType(source, R.id.email_access_form, "field 'mForm'", AccessForm.class);
        // Fetched as a plain View first because the same instance receives both the typed field
        // and a click listener.
        View view = Utils.findRequiredView(source, R.id.facebook_access_button, "field 'mFacebookButton' and method 'onFacebookAccessButtonClicked'");
        target.mFacebookButton = Utils.castView(view, R.id.facebook_access_button, "field 'mFacebookButton'", AppCompatButton.class);
        facebookButtonView = view;
        // The debouncing listener drops any click that arrives before the previous one has been
        // re-enabled on the next main-thread pass. This holds across every debouncing listener, so
        // a quick double tap reaches a handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFacebookAccessButtonClicked();
            }
        });
        target.mTextSeparator = Utils.findRequiredViewAsType(source, R.id.text_separator, "field 'mTextSeparator'", TextView.class);
        view = Utils.findRequiredView(source, R.id.email, "field 'mEmail', method 'onEmailAccessInputFieldClicked', and method 'onEmailAccessInputFieldClicked'");
        target.mEmail = Utils.castView(view, R.id.email, "field 'mEmail'", AppCompatEditText.class);
        emailView = view;
        // A click on the email field goes to the same handler as its focus changes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmailAccessInputFieldClicked();
            }
        });
        // The focus flag is ignored, so the handler fires both when the field gains focus and when
        // it loses it.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onEmailAccessInputFieldClicked();
            }
        });
        // The password field gets the same two listeners as the email field and calls the same
        // handler.
        view = Utils.findRequiredView(source, R.id.password, "field 'mPassword', method 'onEmailAccessInputFieldClicked', and method 'onEmailAccessInputFieldClicked'");
        target.mPassword = Utils.castView(view, R.id.password, "field 'mPassword'", PasswordView.class);
        passwordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmailAccessInputFieldClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onEmailAccessInputFieldClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'onLoginButtonClicked'");
        target.mLoginButton = Utils.castView(view, R.id.login_button, "field 'mLoginButton'", AppCompatButton.class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_button, "field 'mRegisterButton' and method 'onRegisterButtonClicked'");
        target.mRegisterButton = Utils.castView(view, R.id.register_button, "field 'mRegisterButton'", AppCompatButton.class);
        registerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.dev_settings_button, "field 'mDevSettingsButton' and method 'onDevSettingsButton'");
        target.mDevSettingsButton = Utils.castView(view, R.id.dev_settings_button, "field 'mDevSettingsButton'", AppCompatButton.class);
        devSettingsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDevSettingsButton();
            }
        });
        target.mAgreementOfUse = Utils.findRequiredViewAsType(source, R.id.agreement_of_use, "field 'mAgreementOfUse'", TextView.class);
        // Only a listener is set here; the activity keeps no field for the forgot-password button.
        view = Utils.findRequiredView(source, R.id.forgot_password_button, "method 'onForgotPasswordButton'");
        forgotPasswordButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPasswordButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccessActivity target = this.target;
        // A second unbind throws here, before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are cleared, any use of these fields in the activity finds null.
        target.mRoot = null;
        target.mAppLogoContainer = null;
        target.mAppLogo = null;
        target.mForm = null;
        target.mFacebookButton = null;
        target.mTextSeparator = null;
        target.mEmail = null;
        target.mPassword = null;
        target.mLoginButton = null;
        target.mRegisterButton = null;
        target.mDevSettingsButton = null;
        target.mAgreementOfUse = null;

        // Removing the listeners stops the views from calling back into the activity once it is
        // unbound.
        facebookButtonView.setOnClickListener(null);
        facebookButtonView = null;
        emailView.setOnClickListener(null);
        emailView.setOnFocusChangeListener(null);
        emailView = null;
        passwordView.setOnClickListener(null);
        passwordView.setOnFocusChangeListener(null);
        passwordView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        devSettingsButtonView.setOnClickListener(null);
        devSettingsButtonView = null;
        forgotPasswordButtonView.setOnClickListener(null);
        forgotPasswordButtonView = null;
    }
}
