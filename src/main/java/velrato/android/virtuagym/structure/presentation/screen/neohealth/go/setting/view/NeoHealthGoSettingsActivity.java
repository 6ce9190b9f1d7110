/*
 * Shows and edits the wristband wearer's profile and the wristband's notification switches, and
 * runs a manual sync. onCreate injects the device and its controller, sets up the toolbar,
 * restores each switch from shared preferences under the NOTIFY prefix, and draws the profile.
 * Every editor writes its value to a shared store (UserDetails, NeoHealthDevice or the birthday
 * preference) and then calls showProfile. That method reads everything again, so the screen shows
 * only what was stored.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import butterknife.ButterKnife;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.GenderPicker;
import velrato.android.common.ui.dialog.base.BaseDialog;
import velrato.android.common.ui.dialog.birthdate.BirthDatePicker;
import velrato.android.common.ui.dialog.height.HeightPicker;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoController;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;

/**
 * The NeoHealth Go's settings: the wearer's profile (steps target, gender, birthday, height, and the maximum
 * heart rate that follows from the age), which phone notifications the wristband shows, and syncing it now.
 */
public class NeoHealthGoSettingsActivity extends BaseActivity {
    /**
     * Prefix of the preference keys for the three notification switches; the kind passed to toggle
     * is appended to it, giving keys such as NOTIFY + "call".
     */
    private static final String NOTIFY = "neohealth.go.notify_";

    BrandAwareToolbar mToolbar;
    ImageView mImage;
    ImageView mHeart;
    TextView mTargetSteps;
    TextView mGender;
    TextView mBirthday;
    TextView mHeight;
    TextView mMaxHeartRateValue;
    View mNotificationSettings;
    BrandAwareSwitch mCallNotificationSwitch;
    BrandAwareSwitch mWhatsappNotificationSwitch;
    BrandAwareSwitch mSMSNotificationSwitch;
    BrandAwareRaisedButton mSyncNow;

    /**
     * Injected in onCreate; the sync reads its address and its last sync time.
     */
    @Inject
    public NeoHealthGo neoHealthGo;
    @Inject
    public NeoHealthGoController neoHealthGoController;

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, NeoHealthGoSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout is set, so the injected fields are ready before any
        // view handler can fire.
        Injector.component(this).inject(this);
        setContentView(R.layout.activity_device_settings_neo_health_go);
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.device_settings);
        setSupportActionBar(mToolbar);
        displayBackArrow(mToolbar);
        // Each switch starts from its stored value, and is off when that value was never stored.
        mCallNotificationSwitch.setChecked(CommonApp.prefs.getBoolean(NOTIFY + "call", false));
        mWhatsappNotificationSwitch.setChecked(CommonApp.prefs.getBoolean(NOTIFY + "whatsapp", false));
        mSMSNotificationSwitch.setChecked(CommonApp.prefs.getBoolean(NOTIFY + "sms", false));
        showProfile();
    }

    private void showProfile() {
        // A target of zero or less counts as unset and shows a dash; a target of 8000 is shown
        // through the steps string.
        int steps = NeoHealthDevice.getStepsTarget();
        mTargetSteps.setText(steps > 0 ? getString(R.string.steps, steps) : "-");
        mGender.setText(UserDetails.getGender().getNameResId());
        Timestamp birthday = UserDetails.getBirthday();
        mBirthday.setText(birthday == null ? "-" : DateFormatter.formatDate(DateFormatter.DateFormatPattern._1_JAN_1970, birthday));
        mHeight.setText(UserDetails.getHeightString());
        // The maximum uses 220 minus the age, so age 30 shows 190; it is shown only when a
        // birthday is stored, like the birthday row.
        mMaxHeartRateValue.setText(birthday == null ? "-" : getString(R.string.neohealth_heart_rate, 220 - UserDetails.getAge()));
    }

    /** Connects the paired wristband and syncs it; a wristband that isn't reached is out of range. */
    public void onSyncButtonClicked() {
        // Read before connecting, so a sync done now can be told apart from an earlier one.
        Timestamp before = neoHealthGo.getLastSyncTime();
        neoHealthGoController.connect(neoHealthGo.getMacAddress());
        neoHealthGoController.syncData();
        Timestamp after = neoHealthGo.getLastSyncTime();
        // A time that is set and differs from the earlier read counts as synced: null before and a
        // time after counts as synced, while the same time on both reads counts as not in range.
        boolean synced = after != null && !after.equals(before);
        Toast.makeText(this, synced ? R.string.neohealth_synced : R.string.bluetooth_device_not_in_range,
                Toast.LENGTH_LONG).show();
    }

    public void onHeartRateInfoClicked() {
        new AlertDialog.Builder(this).setTitle(R.string.neohealth_max_heart_rate)
                .setMessage(R.string.neohealth_max_heart_rate_info).setPositiveButton(R.string.neohealth_done, null).show();
    }

    public void onEditTargetStepsClicked() {
        EditText input = new EditText(this);
        // Numeric input keeps the number keyboard up; an empty entry is ignored and nothing is
        // stored.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this).setTitle(R.string.neohealth_steps_target).setView(input)
                .setPositiveButton(R.string.neohealth_done, (dialog, which) -> {
                    String text = input.getText().toString();
                    if (!text.isEmpty()) {
                        // Digits beyond the int range, such as 3000000000, make parseInt throw
                        // NumberFormatException.
                        NeoHealthDevice.setStepsTarget(Integer.parseInt(text));
                        showProfile();
                    }
                }).show();
    }

    public void onEditGenderClicked() {
        // The picker opens on the stored gender, and the chosen one is stored before the profile
        // is redrawn.
        new GenderPicker(this, UserDetails.getGender(), gender -> {
            UserDetails.setGender(gender);
            showProfile();
        }).show();
    }

    public void onEditHeightClicked() {
        HeightPicker picker = new HeightPicker(this);
        picker.setListener(new ProfileListener() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                // An invalid height stores nothing and leaves the picker open, because kept is
                // reached only for a valid height.
                if (picker.isValid()) {
                    UserDetails.setHeight(picker.getHeight());
                    kept(dialog);
                }
            }
        });
        picker.show();
    }

    public void onEditBirthdayClicked() {
        BirthDatePicker picker = new BirthDatePicker(this);
        Timestamp birthday = UserDetails.getBirthday();
        if (birthday != null) {
            // The picker opens on the stored birthday when there is one, and on its own default
            // otherwise.
            picker.setDate(birthday.toCalendar());
        }
        // Today is the latest date that can be picked, so no birthday can lie in the future.
        picker.maxDate = Timestamp.now();
        picker.setListener(new ProfileListener() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                // Stored as a day-month-year string with English digits: 5 March 1990 becomes
                // "05-03-1990".
                CommonApp.prefs.putString("profile.birthdate",
                        new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(picker.getCalendar().getTime()));
                kept(dialog);
            }
        });
        picker.show();
    }

    /** The maximum heart rate follows from the age: the birthday is what changes it. */
    public void onEditMaxHeartRateClicked() {
        onEditBirthdayClicked();
    }

    public void onCallNotificationClicked() {
        toggle(mCallNotificationSwitch, "call");
    }

    public void onWhatsappNotificationClicked() {
        toggle(mWhatsappNotificationSwitch, "whatsapp");
    }

    public void onSMSNotificationClicked() {
        toggle(mSMSNotificationSwitch, "sms");
    }

    /**
     * Flips the switch itself and stores its new state under NOTIFY plus the kind, so the next
     * onCreate restores it.
     */
    private void toggle(BrandAwareSwitch notificationSwitch, String kind) {
        notificationSwitch.toggle();
        CommonApp.prefs.putBoolean(NOTIFY + kind, notificationSwitch.isChecked());
    }

    /** Closes a profile picker; a kept value is shown. */
    private abstract class ProfileListener implements BaseDialog.DatePickerListener {
        /**
         * Called only after a value was stored; the dialog is dismissed and then the profile is
         * redrawn with the new value.
         */
        void kept(Dialog dialog) {
            dialog.dismiss();
            showProfile();
        }

        @Override
        public void onNegativeClick(Dialog dialog) {
            dialog.dismiss();
        }
    }
}
