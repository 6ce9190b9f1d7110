/*
 * Shows the user's profile settings and lets them edit the username, name, birthday, gender,
 * height, weight and the weight and distance units. Pickers and dialogs report back through
 * listeners, and most of them end by calling refreshProfileValues, which rereads every value,
 * chooses which rows are visible and enables the unit rows only when online. A unit change is
 * saved at once, a blocking progress dialog is shown, a flag is set and a settings sync is
 * requested. Handlers subscribed in onResume and cleared in onPause then close that wait on an
 * event, or undo the change through handleSyncError on an HTTP or sync error while a flag is set.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.AppPreferences;
import velrato.android.common.SettingsHolder;
import velrato.android.common.structure.injection.AppComponent;
import velrato.android.common.structure.injection.module.ActivityModule;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.api.error.HttpError;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.data.unit.DistanceUnit;
import velrato.android.common.structure.data.unit.SetWeight;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.data.unit.WeightUnit;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.color.AccentColor;
import velrato.android.common.structure.domain.conversion.UnitConverter;
import velrato.android.common.structure.domain.tooltip.Tooltip;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.repository.DataRepository;
import velrato.android.common.structure.domain.sync.SubscriptionHelper;
import velrato.android.common.structure.domain.sync.SyncCommander;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.tooltip.placement.TooltipPlacement;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.structure.presentation.widget.picker.unit.DistanceUnitPicker;
import velrato.android.common.structure.presentation.widget.picker.unit.WeightUnitPicker;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.GenderPicker;
import velrato.android.common.ui.dialog.ProgressDialog;
import velrato.android.common.ui.dialog.base.DatePickerDialog;
import velrato.android.common.ui.dialog.birthdate.BirthDatePicker;
import velrato.android.common.ui.dialog.height.HeightPicker;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.component.VirtuagymComponent;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.widget.dialog.userProfile.EditNameDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.userProfile.EditUsernameDialog;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProfileSettingsActivity extends BaseActivity {
    /**
     * Holds the three handlers added in onResume; onPause clears it, so they run only while the
     * screen is resumed and are not added twice on the next resume.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;
    @BindView(R.id.username_value)
    TextView mUsernameValue;
    @BindView(R.id.name_value)
    TextView mNameValue;
    @BindView(R.id.birthday_value)
    TextView mBirthdayValue;
    @BindView(R.id.gender_value)
    TextView mGenderValue;
    @BindView(R.id.height_holder)
    LinearLayout mHeightHolder;
    @BindView(R.id.height_value)
    TextView mHeightValue;
    @BindView(R.id.height_divider)
    LinearLayout mHeightDivider;
    @BindView(R.id.weight_holder)
    LinearLayout mWeightHolder;
    @BindView(R.id.weight_value)
    TextView mWeightValue;
    @BindView(R.id.weight_divider)
    LinearLayout mWeightDivider;
    @BindView(R.id.weight_distance_divider)
    LinearLayout mWeightDistanceDivider;
    @BindView(R.id.weight_unit_holder)
    LinearLayout mWeightUnitHolder;
    @BindView(R.id.weight_unit_value)
    TextView mWeightUnitValue;
    @BindView(R.id.distance_unit_holder)
    LinearLayout mDistanceUnitHolder;
    @BindView(R.id.distance_unit_value)
    TextView mDistanceUnitValue;
    @BindView(R.id.settings_header_personal)
    TextView mPersonalHeader;
    @BindView(R.id.settings_header_units)
    TextView mUnitsHeader;
    /**
     * Filled by the inject call in onCreate, so none of these may be read before it; use them by
     * their types and calls, not by their names.
     */
    @Inject public ActivityNavigator presenter;
    @Inject public DataRepository themeColors;
    @Inject public AccentColor userSettings;
    @Inject public ClubFeatures clubSettings;
    @Inject public DialogFactory dialogFactory;
    @Inject public SyncCommander syncManager;
    @Inject public UserDetails unitSettings;
    @Inject public UnitConverter unitConverter;
    @Inject public NetworkDetector settingsStorage;
    @Inject public SubscriptionHelper syncEventProvider;
    /**
     * Each flag is set while a saved unit change waits on its settings sync. The error handlers
     * act only while one is set, and both the event handler and handleSyncError clear them.
     */
    boolean weightUnitChanging = false;
    boolean distanceUnitChanging = false;
    // The weight as stored before a pending weight unit change, put back if its sync fails.
    float weightBeforeUnitChange;
    /**
     * Null when no progress dialog is showing, so dismissProgressDialog does nothing on a second
     * call.
     */
    private ProgressDialog progressDialog;

    /**
     * Builds an explicit intent with no extras; this screen reads nothing from its intent.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ProfileSettingsActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //Setting Content View
        setContentView(R.layout.activity_profile_settings);

        // Injection must come before any injected field is read, and themeColors and userSettings
        // are used a few lines below.
        VirtuagymComponent.builder()
                .appComponent(AppComponent.instance)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

        // Binds the view fields to the layout set above, so it must follow setContentView and come
        // before the toolbar and headers are touched.
        ButterKnife.bind(this);

        //Toolbar title
        mToolbar.setTitle(R.string.settings_label_profile);
        setSupportActionBar(mToolbar);
        setupToolbar(mToolbar);

        //Theme color
        int color = themeColors.getThemeColor();
        userSettings.getAccentColor();

        mPersonalHeader.setTextColor(color);
        mUnitsHeader.setTextColor(color);

        // Fills every row on first show; later refreshes come from the editors and the sync
        // handlers.
        refreshProfileValues();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every event from this stream is treated as the end of the sync: the progress dialog
        // closes, the rows are reread and both flags drop, so a later error no longer reverts
        // anything.
        subscriptions.add(SubscriptionHelper.observeEvent(new Action1() {
            @Override
            public void call(Object event) {
                dismissProgressDialog();
                refreshProfileValues();
                weightUnitChanging = false;
                distanceUnitChanging = false;
            }
        }));
        // HTTP errors are ignored unless a unit change is waiting; in that case the error's own
        // message is shown and the change is undone.
        subscriptions.add(SubscriptionHelper.subscribeToHttpErrors(new Action1<HttpError>() {
            @Override
            public void call(HttpError event) {
                if (distanceUnitChanging || weightUnitChanging) {
                    ProfileSettingsActivity.this.handleSyncError(event.error.getMessage());
                }
            }
        }));
        // The event's content is not read; the fixed network-required text is shown as the error
        // instead.
        subscriptions.add(SubscriptionHelper.subscribeToSyncError(new Action1() {
            @Override
            public void call(Object event) {
                if (distanceUnitChanging || weightUnitChanging) {
                    ProfileSettingsActivity.this.handleSyncError(ProfileSettingsActivity.this.getString(R.string.error_action_requires_network));
                }
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, none of the handlers run; onResume subscribes them again.
        subscriptions.clear();
    }

    @Override
    public void finish() {
        super.finish();
        // Comes after super.finish, so this exit animation replaces the default one for every
        // close of the screen.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    /**
     * Used by refreshProfileValues. Nothing in this class makes these rows visible again, so once
     * hidden they stay hidden for the life of the activity.
     */
    private void hideWeightFields() {
        mWeightHolder.setVisibility(View.GONE);
        mWeightDivider.setVisibility(View.GONE);
    }

    private void hideHeightFields() {
        mHeightHolder.setVisibility(View.GONE);
        mHeightDivider.setVisibility(View.GONE);
    }

    @OnClick(R.id.birthday_value)
    void onClickedBirthday() {
        BirthDatePicker birthdatePicker = new BirthDatePicker(this, new DatePickerDialog.DatePickerListener() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                // The dialog passed back is the BirthDatePicker built here, so the cast holds.
                Calendar cal = ((BirthDatePicker) dialog).getCalendar();
                Date date = new Date();
                date.setTime(cal.getTimeInMillis());
                // Formats the date as a two-digit day, two-digit month and four-digit year joined
                // by dashes, with the English locale, so the digits do not depend on the device
                // language.
                String birthday = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(date);
                mBirthdayValue.setText(birthday);
                mBirthdayValue.setError(null);
                // Saves the birthday as text along with the current time in milliseconds as the
                // last change. refreshProfileValues then reads the profile.birthdate key back from
                // Virtuagym.preferences.
                SettingsHolder.storage.putString("profile.birthdate", birthday);
                SettingsHolder.storage.putLong("profile.lastmodified", System.currentTimeMillis());
                refreshProfileValues();
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog.cancel();
            }
        });

        // The picker opens on the stored birth date and gets the current time as its maxDate and
        // the accent color before it is shown.
        birthdatePicker.setDate(AppPreferences.getBirthDate());
        birthdatePicker.maxDate = Timestamp.now();
        birthdatePicker.accentColor = userSettings.getAccentColor();
        birthdatePicker.show();

        new Tooltip("user_profile_username", "", null, TooltipPlacement.Position.BOTTOM, false).show();
    }

    @OnClick(R.id.name_value)
    void onClickedName() {
        // This screen saves nothing for the name; its listener only rereads all values after the
        // dialog reports a change.
        EditNameDialog dialog = new EditNameDialog();
        dialog.show(getFragmentManager(), "editName");
        dialog.listener = new EditNameDialog.OnNameChangedListener() {
            @Override
            public void onNameChanged() {
                ProfileSettingsActivity.this.refreshProfileValues();
            }
        };
    }

    @OnClick(R.id.username_value)
    void onClickedUsername() {
        // As with the name, any saving is left to the dialog, and the listener only refreshes the
        // rows.
        EditUsernameDialog dialog = new EditUsernameDialog();
        dialog.show(getFragmentManager(), "editUsername");
        dialog.listener = new EditUsernameDialog.OnUsernameChangedListener() {
            @Override
            public void onUsernameChanged() {
                ProfileSettingsActivity.this.refreshProfileValues();
            }
        };
    }

    @OnClick(R.id.gender_value)
    void onClickedGender() {
        // Opens on the current gender; a choice is written through UserDetails.setGender before
        // the rows are reread.
        new GenderPicker(this, UserDetails.getGender(), new GenderPicker.OnGenderSelectedListener() {
            @Override
            public void onGenderSelected(Gender gender) {
                UserDetails.setGender(gender);
                refreshProfileValues();
            }
        }).show();
    }

    @OnClick(R.id.height_value)
    void onClickedHeight() {
        DatePickerDialog.DatePickerListener heightListener = new DatePickerDialog.DatePickerListener() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                HeightPicker heightPicker = ((HeightPicker) dialog);
                // An invalid height leaves the dialog open with nothing saved, so the user can
                // correct it or cancel.
                if (heightPicker.isValid()) {
                    UserDetails.setHeight(heightPicker.getHeight());
                    refreshProfileValues();
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                dialog.cancel();
            }
        };

        HeightPicker heightPicker = new HeightPicker(this);
        heightPicker.setListener(heightListener);

        heightPicker.show();
    }

    /**
     * Weight is not edited on this screen: it marks weight as the first selected metric and opens
     * the body metrics screen with both flags false.
     */
    @OnClick(R.id.weight_value)
    void onWeightHeight() {
        SettingsHolder.storage.putString("usersettings.selected_metric_1","weight");
        presenter.openBodyMetrics(false, false);
    }

    /**
     * The dialog cannot be cancelled by the user; only dismissProgressDialog closes it, and that
     * is called from the event handler and from handleSyncError.
     */
    public final void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(this, message);
        progressDialog.accentColor = userSettings.getAccentColor();
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Undoes a pending unit change by switching to the other unit. Any weight unit other than KG
     * becomes KG, and any distance unit other than KM becomes KM. A weight unit change also gets
     * back the weight stored before it. Both flags are cleared, so a later error cannot revert
     * again.
     */
    public final void handleSyncError(String error) {
        dismissProgressDialog();

        // Revert the unit change that failed to sync
        if (weightUnitChanging) {
            if (UserDetails.getWeightUnit() == WeightUnit.KG) {
                UserDetails.setWeightUnit(WeightUnit.LBS);
            } else {
                UserDetails.setWeightUnit(WeightUnit.KG);
            }
            // Saves the weight held before the change with the unit just restored. For example, 70
            // stored in KG is changed to LBS; if its sync fails, the unit goes back to KG and 70
            // is saved with it.
            UserDetails.saveWeight(new SetWeight(weightBeforeUnitChange, UserDetails.getWeightUnit()));
            weightUnitChanging = false;
        }

        if (distanceUnitChanging) {
            // Unlike weight, only the unit flips back, because no distance value was saved when
            // the unit changed.
            if (UserDetails.getDistanceUnit() == DistanceUnit.KM) {
                UserDetails.setDistanceUnit(DistanceUnit.MILES);
            } else {
                UserDetails.setDistanceUnit(DistanceUnit.KM);
            }
            distanceUnitChanging = false;
        }

        dialogFactory.createMessageDialog(getString(R.string.error), error).show();
        // Rereading after the revert makes the unit rows show the restored units and the current
        // online state.
        refreshProfileValues();
    }

    /**
     * Rereads every row from storage; each edit and every sync outcome calls it. Name, username
     * and birthday are read as stored text with null as the default.
     */
    final void refreshProfileValues() {
        mUsernameValue.setText(Virtuagym.preferences.getString("profile.username", null));
        mNameValue.setText(Virtuagym.preferences.getString("profile.fullname", null));
        mBirthdayValue.setText(Virtuagym.preferences.getString("profile.birthdate", null));
        mGenderValue.setText(UserDetails.getGender().getNameResId());

        // There are three layouts. With no body stats, only the height and weight rows are hidden
        // and the unit rows stay. When the club hides units, the units header, both unit rows and
        // their divider go too. Otherwise the height and weight are filled in.
        if (unitSettings.hasNoBodyStats()) {
            hideHeightFields();
            hideWeightFields();
        } else if (ClubFeatures.hidesUnits()) {
            hideHeightFields();
            hideWeightFields();
            mUnitsHeader.setVisibility(View.GONE);
            mWeightUnitHolder.setVisibility(View.GONE);
            mDistanceUnitHolder.setVisibility(View.GONE);
            mWeightDistanceDivider.setVisibility(View.GONE);
        } else {
            mHeightValue.setText(unitSettings.getHeightString());
            // The stored weight is shown as is, but when storage is metric, getWeightInKg is shown
            // instead, still labelled with the stored weight unit's name.
            float value = UserDetails.getWeight();
            if (SettingsHolder.storage.isMetric()) {
                value = UserDetails.getWeightInKg();
            }
            // The float is printed by Java's default conversion, so a weight of 70 shows as 70.0
            // followed by the unit name.
            mWeightValue.setText(value + " " + getResources().getString(UserDetails.getWeightUnit().getNameResId()));
        }
        // Unit labels are set in every layout, even when their rows are hidden.
        mWeightUnitValue.setText(UserDetails.getWeightUnit().getNameResId());
        mDistanceUnitValue.setText(UserDetails.getDistanceUnit().getNameResId());

        // Unit changes need a sync, so they are disabled while offline
        if (!settingsStorage.isOnline()) {
            // Dimmed rows that cannot be clicked keep a unit change, which needs a sync, from
            // starting offline.
            mDistanceUnitHolder.setAlpha(0.25f);
            mWeightUnitHolder.setAlpha(0.25f);
            mDistanceUnitHolder.setClickable(false);
            mWeightUnitHolder.setClickable(false);
        } else {
            mDistanceUnitHolder.setAlpha(1f);
            mWeightUnitHolder.setAlpha(1f);
            mDistanceUnitHolder.setClickable(true);
            mWeightUnitHolder.setClickable(true);
        }
    }

    @OnClick(R.id.weight_unit_holder)
    void onWeightUnitHolderClicked(View v) {
        new WeightUnitPicker(this, UserDetails.getWeightUnit(), new WeightUnitPicker.OnUnitSelectedListener() {
            @Override
            public void onUnitSelected(WeightUnit unit) {
                // Picking the unit already in use does nothing, so no sync or progress dialog
                // starts.
                if (!unit.equals(UserDetails.getWeightUnit())) {
                    float currentValue = UserDetails.getWeight();
                    // Kept so that handleSyncError can save it back if the sync fails.
                    weightBeforeUnitChange = currentValue;
                    float newWeight;
                    // KG to LBS goes through UnitConverter. LBS to KG multiplies the absolute
                    // value by the inline factor, so 150 becomes about 68.04 and a negative stored
                    // weight comes out positive. Any other unit keeps the number unchanged.
                    if (unit == WeightUnit.LBS) {
                        newWeight = UnitConverter.kgToLbs(currentValue);
                    } else if (unit == WeightUnit.KG) {
                        newWeight = Math.abs(currentValue) * 0.45359236F;
                    } else {
                        newWeight = currentValue;
                    }
                    // The new weight is saved locally before the sync is asked for, and the flag
                    // is set before requestSync, so an error that arrives during that sync reverts
                    // the change.
                    UserDetails.saveWeight(new SetWeight(newWeight, unit));
                    showProgressDialog(getString(R.string.syncing));
                    weightUnitChanging = true;
                    syncManager.requestSync(SyncService.SyncType.SETTINGS_SYNC);
                }
            }
        }).show();
    }

    @OnClick(R.id.distance_unit_holder)
    void onDistanceUnitHolderClicked(View v) {
        new DistanceUnitPicker(this, UserDetails.getDistanceUnit(), new DistanceUnitPicker.OnUnitSelectedListener() {
            @Override
            public void onUnitSelected(DistanceUnit unit) {
                if (!unit.equals(UserDetails.getDistanceUnit())) {
                    // The distance unit is set at once with no value converted, and
                    // handleSyncError flips it back if the sync fails.
                    UserDetails.setDistanceUnit(unit);
                    showProgressDialog(getString(R.string.syncing));
                    distanceUnitChanging = true;
                    syncManager.requestSync(SyncService.SyncType.SETTINGS_SYNC);
                }
            }
        }).show();
    }
}
