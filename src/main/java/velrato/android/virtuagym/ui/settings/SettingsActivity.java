/*
 * Shows and edits app-wide settings: login state, audio cues, rest and countdown durations,
 * tooltips, feedback, grant access, logout and a manual sync row. onCreate binds views, injects
 * dependencies and applies colors once. onResume refreshes the screen and subscribes to sync and
 * API-error events, each of which updates syncInProgress and refreshes again; onPause drops those
 * subscriptions and stops the last-sync timer. Checkbox and picker handlers write straight to the
 * preference stores. The picker dialog and the labels share PickerValues tables, which map stored
 * seconds to picker positions and display text.
 */
package velrato.android.virtuagym.ui.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.analytics.event.AccessScreenEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.analytics.type.ScreenType;
import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.domain.db.club.ClubRepository;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.repository.DataRepository;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncStateHelper;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncTimestamp;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.common.structure.presentation.transition.ScreenTransition;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.dialog.feedback.FeedbackDialog;
import velrato.android.common.structure.presentation.widget.dialog.feedback.FeedbackDialogPresenter;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.ConfirmationDialog;
import velrato.android.common.ui.dialog.NumberPickerDialog;
import velrato.android.common.ui.dialog.base.TwoButtonDialog;
import velrato.android.ui.activity.presentation.screen.activity.player.audio.settings.ActivityAudioSettings;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.ProfileSettingsActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity to manage application wide settings.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Installed as the support action bar in onCreate, which also hangs the back arrow on it.
     */
    @BindView(io.intercom.android.sdk.R.id.toolbar) BrandAwareToolbar mToolbar;

    @BindView(R.id.settings_header_account) TextView mAccountHeader;
    @BindView(R.id.settings_login_status_value) TextView mLoginStatus;
    @BindView(R.id.settings_login_email_value) TextView mLoginEmail;

    @BindView(R.id.settings_label_sync) TextView mSyncLabel;
    @BindView(R.id.sync_holder) LinearLayout mSyncHolder;
    @BindView(R.id.settings_sync_value) TextView mSyncValue;

    @BindView(R.id.between_exercises_value) TextView mRestBetweenExercises;
    @BindView(R.id.between_sets_value) TextView mRestBetweenSets;
    @BindView(R.id.at_start_value) TextView mCountdownAtStart;

    /**
     * The once-a-second last-sync refresh timer, kept apart from subscriptions. It is replaced by
     * each new timer in updateSyncStatus, stopped by a sync click and stopped again in onPause.
     */
    private Subscription syncSubscription;

    @BindView(R.id.settings_version_value) TextView mVersion;

    /**
     * Bare explicit intent with no extras; the caller decides how to start it.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @BindView(R.id.settings_header_audio) TextView mAudioHeader;
    @BindView(R.id.settings_header_rest_period) TextView mRestPeriodHeader;
    @BindView(R.id.tooltip_header) TextView mTooltipHeader;
    @BindView(R.id.settings_header_about) TextView mAboutHeader;

    @BindView(R.id.profile_circle_image) ImageView mProfileCircleImage;
    @BindView(R.id.notification_image) ImageView mNotificationImage;

    @BindView(R.id.settings_checkbox_audio_countdown) BrandAwareCheckBox mAudioCountdownCheckBox;
    @BindView(R.id.settings_checkbox_audio_motivation) BrandAwareCheckBox mAudioMotivationCheckbox;
    @BindView(R.id.settings_checkbox_audio_timer) BrandAwareCheckBox mAudioTimerCheckBox;
    @BindView(R.id.settings_tooltip_checkbox) BrandAwareCheckBox mTooltipCheckbox;
    @BindView(R.id.tooltip_reset_holder) View mTooltipHolder;
    @BindView(R.id.send_feedback_holder) LinearLayout mFeedbackHolder;
    @BindView(R.id.notifications_holder) View mNotificationHolder;
    @BindView(R.id.grant_access_holder) LinearLayout mGrantAccessHolder;

    /**
     * Built in onCreate and shared by showEditDialog and updateRestLabels, so both map stored
     * seconds to the same positions and texts.
     */
    private PickerValues countdownValues;
    private RestPeriodValues restPeriodValues;

    @BindView(R.id.sound_countdown_holder) LinearLayout mSoundCountdownHolder;
    @BindView(R.id.sound_motivation_holder) LinearLayout mSoundMotivationHolder;
    @BindView(R.id.sound_timer_holder) LinearLayout mSoundTimerHolder;
    @BindView(R.id.countdown_holder) LinearLayout mCountdownHolder;
    @BindView(R.id.between_sets_holder) LinearLayout mBetweenSetsHolder;
    @BindView(R.id.between_exercise_holder) LinearLayout mBetweenExerciseHolder;
    @BindView(R.id.audio_countdown_divider) LinearLayout mAudioCountdownDivider;
    @BindView(R.id.audio_timer_divider) LinearLayout mAudioTimerDivider;
    @BindView(R.id.countdown_divider) LinearLayout mCountdownDivider;
    @BindView(R.id.between_sets_divider) LinearLayout mBetweenSetsDivider;

    /**
     * Public so the injector can assign them; they stay null until inject runs in onCreate, so
     * nothing may use them before that call.
     */
    @Inject public DataRepository userSettings;
    @Inject public AccentColor brandColors;
    @Inject public UserDetails featureFlags;
    @Inject public SessionHandler logoutUseCase;
    @Inject public ActivityNavigator navigator;
    @Inject public ActivityAudioSettings audioSettings;
    @Inject public ClubFeatures clubSettings;
    @Inject public TagManagerBus analytics;
    @Inject public NetworkDetector syncAvailability;
    @Inject public ClubRepository database;
    @Inject public FeedbackDialogPresenter feedbackDialogState;
    @Inject public SyncCommander syncCommander;
    @Inject public SubscriptionHelper syncEvents;

    /**
     * Holds the event, logout and feedback subscriptions; onPause clears it so callbacks stop
     * touching views while the screen is paused.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * True between a sync click or a sync event reporting true and the next event reporting false,
     * an API error or the after-sync event. It blocks repeat sync clicks and stops the timer from
     * overwriting the sync row.
     */
    boolean syncInProgress = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // Binding needs the inflated layout from setContentView, and injection has to come before
        // the injected fields are read below.
        ButterKnife.bind(this);
        Injector.getActivityComponent(this).inject(this);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.settings_title);
        displayBackArrow(mToolbar);

        // Section headers take the color from userSettings, while the checkboxes take the accent
        // color from brandColors.
        int brandColor = userSettings.getColor();
        int accentColor = brandColors.getColor();

        mAccountHeader.setTextColor(brandColor);
        mAudioHeader.setTextColor(brandColor);
        mTooltipHeader.setTextColor(brandColor);
        mRestPeriodHeader.setTextColor(brandColor);
        mAboutHeader.setTextColor(brandColor);

        mTooltipCheckbox.setColor(accentColor);
        mAudioCountdownCheckBox.setColor(accentColor);
        mAudioMotivationCheckbox.setColor(accentColor);
        mAudioTimerCheckBox.setColor(accentColor);

        // The tooltip preference is read only here with a default of true, so a user who never
        // touched it sees the box checked.
        boolean tooltipsEnabled = VelratoAppBase.prefs.getBoolean("profile.tooltip_enalbled", true);
        mTooltipCheckbox.setChecked(tooltipsEnabled);

        // The tooltip, feedback and notification rows are hidden only here, once per creation;
        // refreshSettings never shows them again.
        if (featureFlags.shouldHideExtraSettings()) {
            mTooltipHolder.setVisibility(View.GONE);
            mTooltipHeader.setVisibility(View.GONE);
            mFeedbackHolder.setVisibility(View.GONE);
            mNotificationHolder.setVisibility(View.GONE);
        }

        int darkColor = getResources().getColor(R.color.bottom_nav_default_color_icon);

        Drawable profileCircleDrawable = mProfileCircleImage.getDrawable();
        Drawable notificationImageDrawable = mNotificationImage.getDrawable();
        // Multiplying by darkColor and then adding it pulls every channel toward that color. For a
        // dark channel of 97, a white pixel becomes 97 + 97 = 194 and a black one becomes 97 after
        // clamping to 255.
        ColorFilter colorFilter = new LightingColorFilter(darkColor, darkColor);

        profileCircleDrawable.setColorFilter(colorFilter);
        notificationImageDrawable.setColorFilter(colorFilter);

        // Built here because PickerValues reads resource arrays and strings through the context.
        countdownValues = new PickerValues(this, R.array.initial_countdown_values);
        restPeriodValues = new RestPeriodValues(this);

        // The version label comes from a fixed string with a v prefix, not from the package info.
        String versionName = String.format("v%s", "6.3.1");
        mVersion.setText(versionName);

        // Posted once per creation, so returning from a child screen does not post it again.
        analytics.post(new AccessScreenEvent(ScreenType.SETTINGS_ACCOUNT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing before subscribing shows the stored state at once, even if no sync event ever
        // arrives.
        refreshSettings();

        // Each sync-state event sets syncInProgress from its Boolean and redraws, which also
        // re-enables the sync row once syncing ends and the device is online.
        Subscription userSyncEventSubscription = SubscriptionHelper.subscribeToSyncEvents(new Action1<Boolean>() {
            @Override
            public void call(Boolean isSyncing) {
                syncInProgress = isSyncing;
                refreshSettings();
            }
        });
        subscriptions.add(userSyncEventSubscription);

        // One action serves both the API-error stream and the after-sync stream: either one ends
        // the in-progress state and redraws.
        Action1<Object> actionAfterSync = new Action1<Object>() {
            @Override
            public void call(Object event) {
                syncInProgress = false;

                refreshSettings();
            }
        };

        Subscription apiErrorSubscription = SubscriptionHelper.subscribeToApiErrors(actionAfterSync);
        subscriptions.add(apiErrorSubscription);

        // This local goes into subscriptions and is a different object from the timer field of the
        // same name, so onPause's check on the field never reaches it.
        Subscription syncSubscription = SubscriptionHelper.observeEvent(actionAfterSync);
        subscriptions.add(syncSubscription);
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear unsubscribes everything but leaves the composite open for reuse, so the next
        // onResume can add to it again; unsubscribe would make later adds unsubscribe at once.
        subscriptions.clear();
        // The last-sync timer stops too; onResume's refresh starts it again while the last sync
        // is under a minute old.
        if (syncSubscription != null) {
            syncSubscription.unsubscribe();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including after logout, so leaving this screen always plays the
        // push-out-to-the-right animation.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @OnClick(R.id.notifications_holder)
    void onClickedNotifications() {
        // The intent is built on the navigator's activity, and the navigator applies the push
        // transition.
        navigator.startIntentWithTransition(NotificationSettingsActivity.createIntent(navigator.activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    @OnClick(R.id.profile_circle_image)
    void onClickedProfile() {
        navigator.startIntentWithTransition(ProfileSettingsActivity.createIntent(navigator.activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    @OnClick(R.id.settings_checkbox_audio_motivation)
    void onClickedSoundMotivation(CheckBox checkbox) {
        boolean checked = checkbox.isChecked();
        // Each audio checkbox writes its own key at once. refreshSettings later sets the boxes
        // from audioSettings, not from these keys directly.
        VelratoAppBase.prefs.setBoolean("sound.motivation", checked);
    }

    @OnClick(R.id.settings_checkbox_audio_countdown)
    void onClickedCountdown(CheckBox checkbox) {
        boolean checked = checkbox.isChecked();
        VelratoAppBase.prefs.setBoolean("sound.countdown", checked);
    }

    @OnClick(R.id.settings_checkbox_audio_timer)
    void onClickedSoundTimer(CheckBox checkbox) {
        boolean checked = checkbox.isChecked();
        VelratoAppBase.prefs.setBoolean("sound.progress", checked);
    }

    @OnClick(R.id.logout_holder)
    void onClickedLogout() {
        ConfirmationDialog logoutDialog = new ConfirmationDialog(this, R.string.dialog_title_logout, R.string.logout_confirmation);
        logoutDialog.setListener(new TwoButtonDialog.Listener() {
            @Override
            public void onPositiveClicked(Dialog dialog) {
                // The logout result is held in subscriptions, so it lives only while the screen is
                // resumed. On success it opens the access screen and finishes this one; errors go
                // to DefaultErrorAction.
                subscriptions.add(logoutUseCase.logout().subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        navigator.openAccess(null, false);
                        SettingsActivity.this.finish();
                    }
                }, new DefaultErrorAction()));
                // The dialog closes at once and does not wait for logout to finish.
                dialog.dismiss();
            }

            @Override
            public void onNegativeClicked(Dialog dialog) {
                // Cancel only closes the dialog; nothing is written.
                dialog.cancel();
            }
        });

        logoutDialog.show();
    }

    @OnClick(R.id.send_feedback_holder)
    void onClickedFeedback() {
        // Opens the feedback dialog only after the current club arrives, because the recipient
        // depends on it.
        subscriptions.add(database.getCurrentClub().subscribe(new Action1<Club>() {
            @Override
            public void call(Club club) {
                String vgSupportEmailAddress = "support@fitness-app.example";
                // With no club the fixed fallback address stays; with a club its email is used,
                // even if that email is empty.
                if (club != null) {
                    vgSupportEmailAddress = club.email;
                }
                FeedbackDialogPresenter feedbackDialogState = SettingsActivity.this.feedbackDialogState;
                FragmentManager fragmentManager = SettingsActivity.this.getSupportFragmentManager();
                FeedbackDialog feedbackDialog = new FeedbackDialog();
                // The dialog gets the injected presenter itself, and the recipient is stored on
                // that shared presenter right after show is called.
                feedbackDialog.presenter = feedbackDialogState;
                feedbackDialog.show(fragmentManager, "Feedback Dialog");
                feedbackDialogState.recipientEmail = vgSupportEmailAddress;
            }
        }, new DefaultErrorAction()));
    }

    @OnClick(R.id.grant_access_holder)
    void onClickedGrantAccess() {
        Activity activity = navigator.activity;
        navigator.startIntentWithTransition(new Intent(activity, GrantAccessSettingsActivity.class), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    @OnClick(R.id.sync_holder)
    void onSyncClicked() {
        // While a sync runs, taps do nothing. The row is also made unclickable below, so this flag
        // is a second guard.
        if (!syncInProgress) {
            dimSyncHolder();
            // Stopping the timer keeps it from repainting the cleared value with the old last-sync
            // text before syncInProgress turns true.
            if (syncSubscription != null && !syncSubscription.isUnsubscribed()) {
                syncSubscription.unsubscribe();
            }

            mSyncLabel.setText(R.string.sync_status_syncing);
            mSyncValue.setText("");
            syncCommander.requestSync(SyncService.SyncType.SETTINGS_SYNC);
            // Cleared again only by the event subscriptions made in onResume.
            syncInProgress = true;
        }
    }

    @OnClick(R.id.settings_tooltip_checkbox)
    void onClickedTooltipCheckbox(CheckBox mTooltipCheckbox) {
        // The checkbox parameter shadows the field of the same name; it is the clicked view
        // ButterKnife passes in.
        VelratoAppBase.prefs.setBoolean("profile.tooltip_enalbled", mTooltipCheckbox.isChecked());
        if (mTooltipCheckbox.isChecked()) {
            // Turning tooltips on removes every stored key that starts with the tooltip prefix;
            // turning them off keeps those keys.
            Virtuagym.prefs.removeKeysWithPrefix("tooltip.");
        }
    }

    @OnClick({R.id.countdown_holder, R.id.between_sets_holder, R.id.between_exercise_holder})
    void showEditDialog(View view) {
        // Kept final so the OK listener can tell which of the three rows opened the dialog.
        final int viewId = view.getId();
        final NumberPickerDialog picker = new NumberPickerDialog(this);
        picker.message = null;

        picker.titleResId = R.string.pick_duration;
        // Each branch reads the stored seconds, defaulting to 0, and turns them into a picker
        // position. A value missing from the table falls back to position 0; with a table of 0, 5
        // and 10, a stored 10 selects position 2 and a stored 7 selects position 0.
        if (viewId == R.id.countdown_holder) {
            int countdown = Virtuagym.prefs.getInt("countdown.beforestart", 0);
            picker.valueFormatter = countdownValues;
            // Picker positions run from 0 to length minus 1, one for each table entry.
            picker.setMaxValue(countdownValues.values.length + -1);
            picker.selectedIndex = countdownValues.findIndex(countdown);
        } else if (viewId == R.id.between_sets_holder) {
            int restPeriod = Virtuagym.prefs.getInt("restperiod.betweensets", 0);
            picker.valueFormatter = restPeriodValues;
            picker.setMaxValue(restPeriodValues.values.length + -1);
            picker.selectedIndex = restPeriodValues.findIndex(restPeriod);
        } else if (viewId == R.id.between_exercise_holder) {
            int restPeriod = Virtuagym.prefs.getInt("restperiod.afterexercise", 0);
            picker.valueFormatter = restPeriodValues;
            picker.setMaxValue(restPeriodValues.values.length + -1);
            picker.selectedIndex = restPeriodValues.findIndex(restPeriod);
        }

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectedIndex;
                // Typed input is matched by value, not position. indexOf truncates, so 7.9 looks
                // up 7, and a value not in the list selects index 0. Input that is no number
                // leaves the stored value as it is.
                if (picker.useTextInput) {
                    String valueStr = picker.textInput.getText().toString();
                    float selectedValue;
                    try {
                        selectedValue = Float.parseFloat(valueStr);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    selectedIndex = picker.valueFormatter.indexOf(selectedValue);
                } else {
                    // In wheel mode the picker value is the table position itself, because its
                    // range was set to the table's positions.
                    selectedIndex = picker.numberPicker.getValue();
                }

                // The table value at the chosen position is stored, not the position. The
                // countdown row uses the countdown table, and both rest rows share the rest-period
                // table under different keys.
                if (viewId == R.id.countdown_holder) {
                    int countdown = countdownValues.values[selectedIndex];
                    Virtuagym.prefs.setInt("countdown.beforestart", countdown);
                } else if (viewId == R.id.between_sets_holder) {
                    int restPeriod = restPeriodValues.values[selectedIndex];
                    Virtuagym.prefs.setInt("restperiod.betweensets", restPeriod);
                } else if (viewId == R.id.between_exercise_holder) {
                    int restPeriod = restPeriodValues.values[selectedIndex];
                    Virtuagym.prefs.setInt("restperiod.afterexercise", restPeriod);
                }

                // Labels are redrawn from preferences, so they show what was actually stored.
                updateRestLabels();
                picker.dismiss();
            }
        };

        // Needed only so the dialog has a negative button; closing is left to the dialog.
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        };

        picker.positiveButtonResId = R.string.dialog_button_ok;
        picker.positiveListener = okListener;
        picker.negativeButtonResId = R.string.dialog_button_cancel;
        picker.negativeListener = cancelListener;

        picker.show();
    }

    private void dimSyncHolder() {
        // A quarter alpha plus no clicks marks the row as unavailable. updateSyncStatus undoes it
        // only when the device is online.
        mSyncHolder.setAlpha(0.25f);
        mSyncHolder.setClickable(false);
    }

    /**
     * Static and stateless, so the timer callback can call it on every tick.
     */
    static CharSequence getLastSyncText() {
        long timestamp = SyncTimestamp.get(SyncStateHelper.SyncKey.SYNC).getTimestamp();

        CharSequence lastSyncText;
        // A timestamp of 0 or less means no sync has been recorded, and that shows a dash.
        if (timestamp > 0) {
            // A minimum resolution of 0 allows second-level relative text, which the once-a-second
            // timer keeps current during the first minute.
            lastSyncText = DateUtils.getRelativeTimeSpanString(timestamp ,System.currentTimeMillis() ,0L, android.text.format.DateUtils.FORMAT_ABBREV_ALL);
        } else {
            lastSyncText = "-";
        }

        return lastSyncText;
    }

    /**
     * Rest periods default to -1, which no table entry is expected to match, so findIndex returns
     * 0 and the label shows the use-value-from-activity text. The countdown defaults to 0.
     */
    private void updateRestLabels() {
        int countdownSeconds = Virtuagym.prefs.getInt("countdown.beforestart", 0);
        int secondsOffBetweenExercises = Virtuagym.prefs.getInt("restperiod.afterexercise", -1);
        int secondsOffBetweenSets = Virtuagym.prefs.getInt("restperiod.betweensets", -1);

        mCountdownAtStart.setText(countdownValues.formatValue(countdownSeconds));
        mRestBetweenExercises.setText(restPeriodValues.formatValue(secondsOffBetweenExercises));
        mRestBetweenSets.setText(restPeriodValues.formatValue(secondsOffBetweenSets));
    }

    /**
     * Redraws the whole screen from preferences and injected settings. It runs on resume and after
     * every sync event, so each step must be repeatable.
     */
    final void refreshSettings() {
        final String authType = VelratoAppBase.prefs.getAuthType();
        // Only basic-auth and Facebook logins set the account rows; any other auth type leaves
        // their previous text in place.
        if ("authtype.basicauth".equals(authType)) {
            mLoginStatus.setText(R.string.settings_logged_in_basicauth);
            mLoginEmail.setText(VelratoAppBase.prefs.getStringValue("profile.email"));
        } else if ("authtype.facebook".equals(authType)) {
            mLoginStatus.setText(R.string.settings_logged_in_facebook);
            mLoginEmail.setText(VelratoAppBase.prefs.getString("profile.username", null));
        }

        mAudioTimerCheckBox.setChecked(audioSettings.isTimerEnabled());
        mAudioMotivationCheckbox.setChecked(audioSettings.isMotivationEnabled());
        mAudioCountdownCheckBox.setChecked(audioSettings.isCountdownEnabled());

        // Audio rows and dividers are shown only when the club enables the workout player.
        int visibility = clubSettings.isWorkoutPlayerEnabled() ? View.VISIBLE : View.GONE;

        mAudioHeader.setVisibility(visibility);
        mSoundCountdownHolder.setVisibility(visibility);
        mSoundMotivationHolder.setVisibility(visibility);
        mSoundTimerHolder.setVisibility(visibility);
        mAudioCountdownDivider.setVisibility(visibility);
        mAudioTimerDivider.setVisibility(visibility);

        updateRestLabels();

        // Rest-period rows follow the same workout-player check as the audio rows.
        visibility = clubSettings.isWorkoutPlayerEnabled() ? View.VISIBLE : View.GONE;

        mRestPeriodHeader.setVisibility(visibility);
        mCountdownHolder.setVisibility(visibility);
        mBetweenSetsHolder.setVisibility(visibility);
        mBetweenExerciseHolder.setVisibility(visibility);
        mCountdownDivider.setVisibility(visibility);
        mBetweenSetsDivider.setVisibility(visibility);

        visibility = View.GONE;
        boolean userIsConnectedToClub = !VelratoAppBase.prefs.isStandaloneUser();
        // Grant access shows for club-connected users and for standalone users with grant access
        // enabled. A standalone user with it disabled is the only case that hides it.
        boolean clubSettingEnabled = VelratoAppBase.prefs.isStandaloneUser() && UserDetails.isGrantAccessEnabled();
        if (userIsConnectedToClub || clubSettingEnabled) {
            visibility = View.VISIBLE;
        }

        mGrantAccessHolder.setVisibility(visibility);

        // Runs last, so the sync row reflects connectivity after every refresh.
        updateSyncStatus();
    }

    /**
     * A stored API error takes precedence over the last-sync time. After either branch,
     * connectivity decides whether the row is dimmed or re-enabled.
     */
    final void updateSyncStatus() {
        String lastApiError = VelratoAppBase.prefs.getString("latest_api_error", null);
        // The error text is shown as stored in the error color, and no timer is started.
        if (!TextUtils.isEmpty(lastApiError)) {
            mSyncValue.setText(lastApiError);
            mSyncValue.setTextColor(getResources().getColor(R.color.fg_text_secondary_error));
        } else {
            long lastSyncTime = SyncTimestamp.get(SyncStateHelper.SyncKey.SYNC).getTimestamp();
            long syncTimeDiff = System.currentTimeMillis() - lastSyncTime;
            // Syncs under a minute old get a live timer. A never-synced timestamp of 0 gives a
            // huge difference and lands in the else branch.
            if (syncTimeDiff < 60000) {
                // A timer of an earlier refresh gives way to this one.
                if (syncSubscription != null) {
                    syncSubscription.unsubscribe();
                }
                // Ticks begin after 1 s and stop after 60 ticks. A sync 20 s old keeps refreshing
                // until about 80 s after it; after that the last text stays until the next
                // refresh.
                syncSubscription = Observable
                        .interval(1, 1, TimeUnit.SECONDS, Schedulers.io())
                        .take(60)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long value) {
                                    // The syncInProgress check keeps a tick from replacing the
                                    // syncing state with stale text.
                                    if (mSyncValue != null && !syncInProgress) {
                                        mSyncValue.setText(getLastSyncText());
                                    }
                                }
                            }, new DefaultErrorAction());

            } else {
                // Older syncs are written once; their relative text changes too slowly to need a
                // timer.
                mSyncValue.setText(getLastSyncText());
            }

            mSyncValue.setTextColor(getResources().getColor(R.color.fg_text_secondary));
        }

        // Offline dims the row and blocks clicks. Online resets the label, which onSyncClicked may
        // have changed to the syncing text, and restores alpha and clicks.
        if (!syncAvailability.isConnected()) {
            dimSyncHolder();
        } else {
            mSyncLabel.setText(R.string.settings_label_sync);
            mSyncHolder.setAlpha(1.0f);
            mSyncHolder.setClickable(true);
        }
    }

    /**
     * Maps between stored seconds, picker positions and display text for one integer array
     * resource. Position 0 always reads as off here.
     */
    class PickerValues implements NumberPickerDialog.ValueFormatter {
        int[] values;
        Context context;
        String offText;

        public PickerValues(Context context, int stringArrayResource) {
            this.context = context;
            // Read as an int array even though the parameter name says string array; the resource
            // must hold integers.
            this.values = context.getResources().getIntArray(stringArrayResource);
            this.offText = context.getString(R.string.toggle_off);
        }

        /**
         * Returns the first position holding value, or 0 when none does. With duplicates, the
         * earlier position wins.
         */
        public final int findIndex(int value) {
            int index = 0;
            for (int i = 0; i < values.length; i ++) {
                if (value == values[i]) {
                    index = i;
                    break;
                }
            }

            return index;
        }

        @Override
        public final int indexOf(float value) {
            return findIndex((int) value);
        }

        @Override
        public final float valueAt(int index) {
            // Returns the table value as a float; a position outside the table throws.
            return values[index];
        }

        @Override
        public String format(int index) {
            if (index == 0) {
                return offText;
            } else {
                // As an inner class it calls the activity's getString, not the context field, to
                // fill in the seconds value.
                return getString(R.string.settings_value_duration_seconds, values[index]);
            }
        }

        /**
         * A stored value missing from the table formats as position 0's text.
         */
        public final CharSequence formatValue(int seconds) {
            int index = findIndex(seconds);
            return format(index);
        }
    }

    /**
     * Rest-period table whose first two positions are special: 0 means use the activity's own
     * value and 1 means off.
     */
    final class RestPeriodValues extends PickerValues {
        String valueFromActivityText;
        String secondsShortText;

        public RestPeriodValues(Context context) {
            super(context, R.array.rest_period_values);
            valueFromActivityText = context.getString(R.string.settings_restperiod_use_value_from_activity);
            secondsShortText = context.getString(R.string.duration_seconds_veryshort);
        }

        /**
         * Overrides the base text so position 1 also reads as off, and position 0 reads as the
         * use-value-from-activity text.
         */
        @Override
        public final String format(int index) {
            if (index == 0) {
                return valueFromActivityText;
            } else if (index == 1) {
                return offText;
            } else {
                return getString(R.string.settings_value_duration_seconds, values[index]);
            }
        }
    }
}
