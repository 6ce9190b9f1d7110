/*
 * Activity for the Onyx device settings screen: it shows gender, birthday, height and activity
 * level, opens a picker for each and starts the measurement screen. In onCreate it injects, binds
 * views, sets itself as presenter.view and greys out the personal fields when a coach client is
 * selected. It then subscribes SettingsLoader through presenter.subscriptions, and the
 * SettingsLoaded handler fills the fields. Device events are subscribed in onResume and all
 * subscriptions are cleared in onPause. The click handlers read settingsLoader.settings, so they
 * depend on the load having emitted first.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.structure.data.error.DefaultErrorAction;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.transition.ScreenTransition;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.GenderPicker;
import velrato.android.common.ui.dialog.birthdate.BirthDatePicker;
import velrato.android.common.ui.dialog.height.HeightPicker;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.event.NeoHealthEvents;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.NeoHealthOnyxSettingsPresenter;

import java.util.Calendar;

import javax.inject.Inject;

public class NeoHealthOnyxSettingsActivity extends BaseActivity implements NeoHealthOnyxSettingsView {

    @BindView(io.intercom.android.sdk.R.id.toolbar)
    BrandAwareToolbar mToolbar;
    @BindView(com.facebook.R.id.image)
    ImageView mImage;
    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_header)
    TextView mHeader;

    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_gender_container)
    View mGenderContainer;
    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_gender_label)
    TextView mGenderLabel;
    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_gender)
    TextView mGender;

    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_birthday_container)
    View mBirthdayContainer;
    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_birthday_label)
    TextView mBirthdayLabel;
    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_birthday)
    TextView mBirthday;

    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_height_container)
    View mHeightContainer;
    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_height_label)
    TextView mHeightLabel;
    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_height)
    TextView mHeight;

    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_activity_level_container)
    View mLevelContainer;
    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.device_setting_activity_level)
    TextView mLevel;

    @BindView(velrato.android.virtuagym.pro.coachcarleigh.R.id.device_measure_now)
    Button mMeasureNow;

    @Inject
    public NeoHealthOnyxSettingsPresenter presenter;

    /**
     * Builds the explicit intent that opens this screen; it carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, NeoHealthOnyxSettingsActivity.class);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before any presenter access below, and setContentView must come
        // before ButterKnife.bind so that the bound views exist.
        Injector.component(this).inject(this);
        setContentView(velrato.android.virtuagym.pro.coachcarleigh.R.layout.activity_device_settings_neo_health_onyx);
        ButterKnife.bind(this);

        mToolbar.setTitle(velrato.android.virtuagym.pro.coachcarleigh.R.string.device_settings);
        setSupportActionBar(mToolbar);
        displayBackArrow(mToolbar);

        // The view must be set before the presenter.view calls that follow, since they all go
        // through this reference.
        presenter.view = this;
        presenter.view.showHeaderColor(presenter.primaryColor.getColor());
        presenter.view.showImage(velrato.android.library.neohealth.R.drawable.neo_health_onyx_detail);
        // A coach editing a client's settings may not change these values
        if (presenter.userDetails.hasSelectedCoachClient()) {
            presenter.view.disableGenderEditing();
            presenter.view.disableBirthdayEditing();
            presenter.view.disableHeightEditing();
        }
        // Loaded settings go to the presenter's SettingsLoaded handler and errors go to
        // DefaultErrorAction. This subscription sits in the set that onPause clears and is not
        // added again on resume, so its result arrives only if the load emits before the first
        // pause.
        presenter.subscriptions.add(presenter.settingsLoader.loadSettings().subscribe(new NeoHealthOnyxSettingsPresenter.SettingsLoaded(presenter), new DefaultErrorAction()));
    }

    @Override public void onResume() {
        super.onResume();
        // Device connection, measurement and Bluetooth events are subscribed on every resume
        // because onPause clears them; without this pairing the handlers would stop after the
        // first pause.
        presenter.subscriptions.add(NeoHealthEvents.subscribeToDeviceConnected(new NeoHealthOnyxSettingsPresenter.DeviceConnected(presenter)));
        presenter.subscriptions.add(NeoHealthEvents.subscribeToDeviceDisconnected(new NeoHealthOnyxSettingsPresenter.DeviceDisconnected(presenter)));
        presenter.subscriptions.add(NeoHealthEvents.subscribeToMeasurementReceived(new NeoHealthOnyxSettingsPresenter.MeasurementReceived(presenter)));
        presenter.subscriptions.add(NeoHealthEvents.subscribeToBluetoothStateChanged(new NeoHealthOnyxSettingsPresenter.BluetoothStateChanged(presenter)));
    }

    @Override public void onPause() {
        super.onPause();
        // Unsubscribes everything in presenter.subscriptions, including the settings load from
        // onCreate if it is still pending.
        presenter.subscriptions.clear();
    }

    @Override public void finish() {
        super.finish();
        // The exit animation is set right after super.finish so that it replaces the default
        // transition for this close.
        overridePendingTransition(velrato.android.virtuagym.pro.coachcarleigh.R.anim.push_in_from_background_right, velrato.android.virtuagym.pro.coachcarleigh.R.anim.push_out_to_right);
    }

    /**
     * Opens a gender picker preset to the loaded gender and sends the choice to the presenter's
     * GenderSelected handler. It reads settingsLoader.settings, which is null until the load has
     * emitted.
     */
    @OnClick(2131296726)
    public void onDeviceSettingsGenderClicked() {
        NeoHealthOnyxSettingsPresenter.GenderSelected listener = new NeoHealthOnyxSettingsPresenter.GenderSelected(presenter);
        GenderPicker genderPicker = new GenderPicker(presenter.context, presenter.settingsLoader.settings.gender, listener);
        presenter.view.showGenderPicker(genderPicker);
    }

    /**
     * Opens a birth date picker at the stored birthday, or at 1 January 1980 (month index 0) when
     * none is stored. The latest selectable date is set to now from the presenter's timestamp
     * factory.
     */
    @OnClick(2131296721)
    public void onDeviceSettingsBirthDayClicked() {
        NeoHealthOnyxSettingsPresenter.BirthdaySelected listener = new NeoHealthOnyxSettingsPresenter.BirthdaySelected(presenter);
        BirthDatePicker birthDatePicker = new BirthDatePicker(presenter.context, listener);
        Timestamp birthday = presenter.settingsLoader.settings.birthday;
        Calendar calendar;
        if (birthday != null) {
            calendar = birthday.toCalendar();
        } else {
            calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, 0);
            calendar.set(Calendar.YEAR, 1980);
        }
        birthDatePicker.setDate(calendar);
        birthDatePicker.maxDate = presenter.timestampFactory.now();
        presenter.view.showBirthdayPicker(birthDatePicker);
    }

    /**
     * Opens a height picker whose entry goes to HeightEntered; unlike the other pickers it is not
     * preset here from the loaded settings.
     */
    @OnClick(2131296730)
    public void onDeviceSettingsHeightClicked() {
        HeightPicker heightPicker = new HeightPicker(presenter.context);
        heightPicker.setListener(new NeoHealthOnyxSettingsPresenter.HeightEntered(presenter));
        presenter.view.showHeightPicker(heightPicker);
    }

    /**
     * Opens the activity level picker preselected to the loaded level, which ActivityLevelPicker
     * matches by id when it updates its selection.
     */
    @OnClick(2131296718)
    public void onDeviceSettingsActivityLevelClicked() {
        NeoHealthOnyxSettingsPresenter.ActivityLevelSelected listener = new NeoHealthOnyxSettingsPresenter.ActivityLevelSelected(presenter);
        ActivityLevelPicker activityLevelPicker = new ActivityLevelPicker(presenter.context, listener);
        activityLevelPicker.selectedLevel = presenter.settingsLoader.settings.activityLevel;
        presenter.view.showActivityLevelPicker(activityLevelPicker);
    }

    /**
     * Starts the Onyx measurement screen through the presenter's navigator, sliding in from the
     * right.
     */
    @OnClick(2131296709)
    public void onMeasureNowClicked() {
        ActivityNavigator navigator = presenter.navigator;
        navigator.startIntentWithTransition(NeoHealthOnyxMeasureActivity.createIntent(navigator.activity), ScreenTransition.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Plain setters the presenter calls to push text, images and colours into the bound views.
     */
    @Override public void showImage(int resourceId) { mImage.setImageResource(resourceId); }

    @Override public void showBirthday(String birthday) { mBirthday.setText(birthday); }

    @Override public void showGender(String gender) { mGender.setText(gender); }

    @Override public void showHeight(String height) { mHeight.setText(height); }

    @Override public void showActivityLevel(String activityLevel) { mLevel.setText(activityLevel); }

    @Override public void showHeaderColor(int color) { mHeader.setTextColor(color); }

    /**
     * The picker show methods only display the dialog; the presenter handlers attached when the
     * picker was created receive the result.
     */
    @Override public void showBirthdayPicker(BirthDatePicker birthDatePicker) { birthDatePicker.show(); }

    @Override public void showGenderPicker(GenderPicker genderPicker) { genderPicker.show(); }

    @Override public void showHeightPicker(HeightPicker heightPicker) { heightPicker.show(); }

    @Override
    public void showActivityLevelPicker(ActivityLevelPicker activityLevelPicker) {
        activityLevelPicker.show();
    }

    /**
     * Enables the button, tints its background by multiplying it with the given colour and sets
     * white text. disableMeasureNow applies the disabled colours the same way, so the two can be
     * switched back and forth repeatedly.
     */
    @Override public void enableMeasureNow(int color) {
        mMeasureNow.setEnabled(true);
        mMeasureNow.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        mMeasureNow.setTextColor(getResources().getColor(android.R.color.white));
    }

    @Override public void disableMeasureNow() {
        mMeasureNow.setEnabled(false);
        mMeasureNow.getBackground().setColorFilter(getResources().getColor(velrato.android.virtuagym.pro.coachcarleigh.R.color.button_background_disabled), PorterDuff.Mode.MULTIPLY);
        mMeasureNow.setTextColor(getResources().getColor(velrato.android.virtuagym.pro.coachcarleigh.R.color.button_text_disabled));
    }

    /**
     * Turns off clicks on the gender row and shows its label and value in the secondary text
     * colour; the birthday and height versions below do the same for their rows. There is no such
     * method for the activity level row, so it stays editable for a coach client.
     */
    @Override
    public void disableGenderEditing() {
        mGenderContainer.setClickable(false);
        mGenderLabel.setTextColor(getResources().getColor(velrato.android.virtuagym.pro.coachcarleigh.R.color.fg_text_secondary));
        mGender.setTextColor(getResources().getColor(velrato.android.virtuagym.pro.coachcarleigh.R.color.fg_text_secondary));
    }

    @Override
    public void disableBirthdayEditing() {
        mBirthdayContainer.setClickable(false);
        mBirthdayLabel.setTextColor(getResources().getColor(velrato.android.virtuagym.pro.coachcarleigh.R.color.fg_text_secondary));
        mBirthday.setTextColor(getResources().getColor(velrato.android.virtuagym.pro.coachcarleigh.R.color.fg_text_secondary));
    }

    @Override
    public void disableHeightEditing() {
        mHeightContainer.setClickable(false);
        mHeightLabel.setTextColor(getResources().getColor(velrato.android.virtuagym.pro.coachcarleigh.R.color.fg_text_secondary));
        mHeight.setTextColor(getResources().getColor(velrato.android.virtuagym.pro.coachcarleigh.R.color.fg_text_secondary));
    }

}
