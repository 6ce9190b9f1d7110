/*
 * Drives the coach sign-up screen and serves as the view that RegisterCoachPresenter calls back
 * into. onCreate inflates the layout, injects dependencies and limits what the name fields accept.
 * It also wires the gender and register taps to the listener classes, binds itself as
 * presenter.view and may start a data preload. onResume adds sync and sync-error subscriptions to
 * the presenter's shared CompositeSubscription and onPause clears it, so those callbacks, and any
 * registration request started by the register tap, stay active only while the screen is resumed.
 * Views are looked up through a small id-keyed cache, and showMessage and hideLoading share a
 * single loading dialog reference.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.coach.resources.R2;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.VelratoPrefs;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncListener;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.common.structure.presentation.widget.edittext.CharTypeFilter;
import velrato.android.common.structure.presentation.widget.edittext.FilterType;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.structure.util.ObservableUtils;
import velrato.android.common.ui.dialog.ConfirmationDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.common.ui.dialog.base.TwoButtonDialog;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.domain.preload.DataPreloader;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.model.RegisterCoachDependencies;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.HttpErrorAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.SignupSyncAction;

import java.util.HashMap;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registration screen for a coach. It collects first name, last name, business name and gender,
 * and takes the email and password from intent extras. It acts as the presenter's RegistrationView and binds
 * itself to the presenter in onCreate.
 */
public final class RegisterCoachActivity extends BaseActivity implements RegisterCoachPresenter.RegistrationView {
    /**
     * The Companion has no fields or methods beyond its constructors, and the byte passed here is
     * ignored.
     */
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * These keys name the intent extras from which getEmail and getPassword read the credentials;
     * getExtraEmail and getExtraPassword return them.
     */
    private static final String coachEmailKey = "coach_email";
    private static final String coachPasswordKey = "coach_password";
    @Inject public DialogFactory dialogFactory;
    /**
     * Each showMessage call replaces this with a new dialog, so hideLoading dismisses the most
     * recent one; it stays null until the first showMessage.
     */
    private LoadingDialog loadingDialog;
    /**
     * Injected in onCreate; getPresenter throws if it is read before injection has run.
     */
    @Inject public RegisterCoachPresenter presenter;
    @Inject public AccentColor accentColor;
    /**
     * Created lazily by findCachedViewById and maps a view id to the View found for it.
     */
    private HashMap viewCache;
    /**
     * Milliseconds, as ViewPropertyAnimator.setDuration expects, so each gender fade lasts 200 ms.
     */
    private final long animationDuration = 200;

    public static final String getExtraEmail() {
        return coachEmailKey;
    }

    public static final String getExtraPassword() {
        return coachPasswordKey;
    }

    /**
     * Used by the click listeners to reach the presenter; it throws
     * UninitializedPropertyAccessException rather than returning null when injection has not run.
     */
    public final RegisterCoachPresenter getPresenter() {
        RegisterCoachPresenter registerPresenter = presenter;
        if (registerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return registerPresenter;
    }

    
    @Override
    
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated before any findCachedViewById call, and injection must run
        // before the presenter is read further down.
        setContentView(R.layout.activity_register_coach);
        Injector.activityComponent((FragmentActivity) this).inject(this);
        setSupportActionBar((BrandAwareToolbar) findCachedViewById(R2.ViewIds.toolbar));
        setUpToolbar((BrandAwareToolbar) findCachedViewById(R2.ViewIds.toolbar));
        BrandAwareToolbar toolbar = (BrandAwareToolbar) findCachedViewById(R2.ViewIds.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        toolbar.setTitle((CharSequence) getString(R.string.action_register));
        TextInputEditText firstName = (TextInputEditText) findCachedViewById(R2.ViewIds.first_name);
        Intrinsics.checkExpressionValueIsNotNull(firstName, "first_name");
        // Filters run in array order. The length caps are 25 characters for the first name, 35 for
        // the last name and 50 for the business name, so typing past them is dropped as it
        // happens.
        InputFilter[] firstNameFilters = new InputFilter[2];
        firstNameFilters[0] = new CharTypeFilter(FilterType.BUSINESS_CLIENT_NAME);
        firstNameFilters[1] = new InputFilter.LengthFilter(25);
        firstName.setFilters(firstNameFilters);
        EditText lastName = (EditText) findCachedViewById(R2.ViewIds.last_name);
        Intrinsics.checkExpressionValueIsNotNull(lastName, "last_name");
        InputFilter[] lastNameFilters = new InputFilter[2];
        lastNameFilters[0] = new CharTypeFilter(FilterType.BUSINESS_CLIENT_NAME);
        lastNameFilters[1] = new InputFilter.LengthFilter(35);
        lastName.setFilters(lastNameFilters);
        EditText businessName = (EditText) findCachedViewById(R2.ViewIds.business_name);
        Intrinsics.checkExpressionValueIsNotNull(businessName, "business_name");
        InputFilter[] businessNameFilters = new InputFilter[2];
        businessNameFilters[0] = new CharTypeFilter(FilterType.BUSINESS);
        businessNameFilters[1] = new InputFilter.LengthFilter(50);
        businessName.setFilters(businessNameFilters);
        TextInputEditText firstName1 = (TextInputEditText) findCachedViewById(R2.ViewIds.first_name);
        Intrinsics.checkExpressionValueIsNotNull(firstName1, "first_name");
        ObservableUtils.observeInput((EditText) firstName1);
        EditText lastName1 = (EditText) findCachedViewById(R2.ViewIds.last_name);
        Intrinsics.checkExpressionValueIsNotNull(lastName1, "last_name");
        ObservableUtils.observeInput(lastName1);
        EditText businessName1 = (EditText) findCachedViewById(R2.ViewIds.business_name);
        Intrinsics.checkExpressionValueIsNotNull(businessName1, "business_name");
        ObservableUtils.observeInput(businessName1);
        ((ImageView) findCachedViewById(R2.ViewIds.male_icon_active)).setOnClickListener(new OnMaleClickListener(this));
        ((ImageView) findCachedViewById(R2.ViewIds.female_icon_active)).setOnClickListener(new OnFemaleClickListener(this));
        ((Button) findCachedViewById(R2.ViewIds.register_button)).setOnClickListener(new OnRegisterClickListener(this));
        // Binding this activity as presenter.view here means the click listeners, which read
        // presenter.view on every tap, find it set by the time any tap can arrive.
        RegisterCoachPresenter registerPresenter = presenter;
        if (registerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        RegisterCoachPresenter.RegistrationView view = this;
        Intrinsics.checkParameterIsNotNull(view, "view");
        registerPresenter.view = view;
        RegisterCoachDependencies dependencies = registerPresenter.registerNewCoachInteractor;
        if (dependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("registerNewCoachInteractor");
        }
        // The preloader must be injected even when isPreloadNeeded returns false, because it is
        // checked before that static call.
        if (dependencies.preloader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preloader");
        }
        // A preload starts only when DataPreloader reports one is needed; otherwise onCreate
        // finishes without touching the preloader again.
        if (DataPreloader.isPreloadNeeded()) {
            DataPreloader preloader = dependencies.preloader;
            if (preloader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preloader");
            }
            preloader.preload();
        }
    }

    
    @Override
    
    protected final void onResume() {
        super.onResume();
        RegisterCoachPresenter registerPresenter = presenter;
        if (registerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        CompositeSubscription subscriptions = registerPresenter.subscriptions;
        // The presenter's syncTrigger must be set or this throws, although its value is not
        // otherwise used here.
        if (registerPresenter.syncTrigger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // A new SignupSyncAction and HttpErrorAction pair is added on every resume; the clear in
        // onPause removes the previous pair, so they never pile up.
        subscriptions.add(SubscriptionHelper.subscribe((SyncListener) new SignupSyncAction(registerPresenter)));
        CompositeSubscription subscriptions1 = registerPresenter.subscriptions;
        if (registerPresenter.syncTrigger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        subscriptions1.add(SubscriptionHelper.subscribeToSyncError((Action1) new HttpErrorAction(registerPresenter)));
    }

    
    @Override
    
    protected final void onPause() {
        super.onPause();
        RegisterCoachPresenter registerPresenter = presenter;
        if (registerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // clear unsubscribes everything in the composite, including a pending registration request
        // from the register tap, and keeps the composite usable for the next onResume.
        registerPresenter.subscriptions.clear();
    }

    @Override
    public final String getEmail() {
        // Throws if the launching intent carries no coach_email extra; the register listener
        // depends on this to get a non-null email.
        String stringExtra = getIntent().getStringExtra(coachEmailKey);
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(EXTRA_COACH_EMAIL)");
        return stringExtra;
    }

    @Override
    public final String getPassword() {
        // Throws if the coach_password extra is missing from the launching intent.
        String stringExtra = getIntent().getStringExtra(coachPasswordKey);
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(EXTRA_COACH_PASSWORD)");
        return stringExtra;
    }

    @Override
    public final String getFirstName() {
        TextInputEditText firstName = (TextInputEditText) findCachedViewById(R2.ViewIds.first_name);
        Intrinsics.checkExpressionValueIsNotNull(firstName, "first_name");
        // Returns the field text as typed, with no trimming here, so the presenter's length check
        // sees any spaces too.
        return firstName.getText().toString();
    }

    @Override
    public final String getLastName() {
        EditText lastName = (EditText) findCachedViewById(R2.ViewIds.last_name);
        Intrinsics.checkExpressionValueIsNotNull(lastName, "last_name");
        return lastName.getText().toString();
    }

    @Override
    public final String getClubName() {
        EditText businessName = (EditText) findCachedViewById(R2.ViewIds.business_name);
        Intrinsics.checkExpressionValueIsNotNull(businessName, "business_name");
        return businessName.getText().toString();
    }

    @Override
    public final void showFirstNameError() {
        TextInputEditText firstName = (TextInputEditText) findCachedViewById(R2.ViewIds.first_name);
        Intrinsics.checkExpressionValueIsNotNull(firstName, "first_name");
        // The 2 shown in the message must match the minimum the register listener checks for the
        // first name.
        firstName.setError((CharSequence) getString(R.string.validate_minimum_required, Integer.valueOf(2)));
    }

    @Override
    public final void showLastNameError() {
        EditText lastName = (EditText) findCachedViewById(R2.ViewIds.last_name);
        Intrinsics.checkExpressionValueIsNotNull(lastName, "last_name");
        lastName.setError((CharSequence) getString(R.string.validate_minimum_required, Integer.valueOf(2)));
    }

    @Override
    public final void showBusinessNameError() {
        EditText businessName = (EditText) findCachedViewById(R2.ViewIds.business_name);
        Intrinsics.checkExpressionValueIsNotNull(businessName, "business_name");
        // The business name needs only 1 character, which matches the minimum of 1 that the
        // register listener checks.
        businessName.setError((CharSequence) getString(R.string.validate_minimum_required, Integer.valueOf(1)));
    }

    @Override
    public final void showError(String title, String message) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(message, "message");
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        // The dialog is created fresh on each call and shown at once.
        dialogFactory.createMessageDialog(title, message).show();
    }

    @Override
    public final void showMessage(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // showMessage builds a new dialog on each call, tints it with the injected accent color
        // and makes it non-cancelable, so it stays up until hideLoading runs.
        loadingDialog = new LoadingDialog(this, message);
        LoadingDialog loadingDialog1 = loadingDialog;
        if (loadingDialog1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        }
        AccentColor accentColor = this.accentColor;
        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }
        loadingDialog1.setAccentColor(accentColor.getColor());
        LoadingDialog loadingDialog2 = loadingDialog;
        if (loadingDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        }
        loadingDialog2.setCancelable(false);
        LoadingDialog loadingDialog3 = loadingDialog;
        if (loadingDialog3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        }
        loadingDialog3.show();
    }

    @Override
    public final void hideLoading() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        }
        // Throws if showMessage has never run, since the dialog reference is only set there.
        loadingDialog.dismiss();
    }

    @Override
    public final void showAlreadyMemberDialog() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        String string = getResources().getString(R.string.coach_app_already_virtuagym_member_message);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.st…virtuagym_member_message)");
        // The text comes from the already-member string, and the two buttons decide between
        // signing in with the given credentials and staying on this screen.
        ConfirmationDialog confirmDialog = dialogFactory.createConfirmDialog(string);
        confirmDialog.setListener(new TwoButtonDialog.Listener() {
            @Override
            public final void onPositiveClicked(Dialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                dialog.dismiss();
                RegisterCoachPresenter registerPresenter = getPresenter();
                RegisterCoachPresenter.RegistrationView view = registerPresenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                ResourceRetriever resourceRetriever = registerPresenter.resourceRetriever;
                if (resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                String s = resourceRetriever.getString(R.string.signuplogin_registering);
                Intrinsics.checkExpressionValueIsNotNull(s, "resourceRetriever.getStr….signuplogin_registering)");
                view.showMessage(s);
                // The auth type is stored as the enum's toString under the profile.authtype key.
                VelratoAppBase.prefs.setString("profile.authtype", AuthType.AUTH_TYPE_BASIC_AUTH.toString());
                RegisterCoachPresenter.RegistrationView view1 = registerPresenter.view;
                if (view1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                String email = view1.getEmail();
                RegisterCoachPresenter.RegistrationView view2 = registerPresenter.view;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                String password = view2.getPassword();
                VelratoPrefs prefs1 = VelratoAppBase.prefs;
                Intrinsics.checkExpressionValueIsNotNull(prefs1, "VelratoAppBase.prefs");
                prefs1.setUserEmail(email);
                VelratoPrefs prefs2 = VelratoAppBase.prefs;
                Intrinsics.checkExpressionValueIsNotNull(prefs2, "VelratoAppBase.prefs");
                prefs2.setUserPassword(password);
                // The account listener is optional; when it is null, the notification is skipped
                // and registration still proceeds.
                if (VelratoAppBase.accountListener != null) {
                    VelratoAppBase.accountListener.onCredentialsChanged(email, password);
                }
                registerPresenter.registerCoach();
            }

            @Override
            public final void onNegativeClicked(Dialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                // cancel, unlike dismiss, also fires any cancel listener set on the dialog, and
                // nothing else happens on this path.
                dialog.cancel();
            }
        });
        confirmDialog.show();
    }

    /**
     * Only alpha changes, over 200 ms, and the animator starts by itself on the next frame; a
     * faded-out icon keeps its click listener and can still be tapped to select it.
     */
    private final void fadeIn(View view) {
        ViewPropertyAnimator animator = view.animate().alpha(1.0f);
        Intrinsics.checkExpressionValueIsNotNull(animator, "view.animate()\n                .alpha(1F)");
        animator.setDuration(animationDuration);
    }

    private final void fadeOut(View view) {
        ViewPropertyAnimator animator = view.animate().alpha(0.0f);
        Intrinsics.checkExpressionValueIsNotNull(animator, "view.animate()\n                .alpha(0F)");
        animator.setDuration(animationDuration);
    }

    /**
     * Only the visuals change here; the gender value is set by OnMaleClickListener before this
     * call. For example, after a female selection, a male tap animates both male views to alpha 1
     * and both female views to alpha 0.
     */
    public static final void selectMale(RegisterCoachActivity activity) {
        ImageView maleIcon = (ImageView) activity.findCachedViewById(R2.ViewIds.male_icon_active);
        Intrinsics.checkExpressionValueIsNotNull(maleIcon, "male_icon_active");
        activity.fadeIn(maleIcon);
        TextView maleText = (TextView) activity.findCachedViewById(R2.ViewIds.male_text_active);
        Intrinsics.checkExpressionValueIsNotNull(maleText, "male_text_active");
        activity.fadeIn(maleText);
        ImageView femaleIcon = (ImageView) activity.findCachedViewById(R2.ViewIds.female_icon_active);
        Intrinsics.checkExpressionValueIsNotNull(femaleIcon, "female_icon_active");
        activity.fadeOut(femaleIcon);
        TextView femaleText = (TextView) activity.findCachedViewById(R2.ViewIds.female_text_active);
        Intrinsics.checkExpressionValueIsNotNull(femaleText, "female_text_active");
        activity.fadeOut(femaleText);
    }

    /**
     * This mirrors selectMale: the male icon and label fade to alpha 0 and the female ones to
     * alpha 1 over 200 ms.
     */
    public static final void selectFemale(RegisterCoachActivity activity) {
        ImageView maleIcon = (ImageView) activity.findCachedViewById(R2.ViewIds.male_icon_active);
        Intrinsics.checkExpressionValueIsNotNull(maleIcon, "male_icon_active");
        activity.fadeOut(maleIcon);
        TextView maleText = (TextView) activity.findCachedViewById(R2.ViewIds.male_text_active);
        Intrinsics.checkExpressionValueIsNotNull(maleText, "male_text_active");
        activity.fadeOut(maleText);
        ImageView femaleIcon = (ImageView) activity.findCachedViewById(R2.ViewIds.female_icon_active);
        Intrinsics.checkExpressionValueIsNotNull(femaleIcon, "female_icon_active");
        activity.fadeIn(femaleIcon);
        TextView femaleText = (TextView) activity.findCachedViewById(R2.ViewIds.female_text_active);
        Intrinsics.checkExpressionValueIsNotNull(femaleText, "female_text_active");
        activity.fadeIn(femaleText);
    }

    /**
     * The first lookup of an id calls findViewById and stores the result, so the three toolbar
     * lookups in onCreate do only one real search. A null result is stored too but reads back as
     * null, so a missing id is searched again on every call.
     */
    private View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    /**
     * This holds no state, and nothing in the activity reads the instance beyond creating it.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }
}
