/*
 * Fills and edits the wristband's settings screen through SettingsPresenter, and implements
 * SettingsView so the presenter can write into it. onCreate connects the presenter's view and
 * dialog, then asks the presenter to show each row and to check whether setup is complete.
 * Out-of-range events are heard only between onResume and onPause, and pausing also drops any send
 * still waiting in the presenter's syncer. Sending shows the presenter's dialog, records whether
 * the wristband is already connected, starts the syncer, and then connects to the paired address.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import javax.inject.Inject;

import rx.functions.Action1;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.event.NeoHealthEvents;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter.BluetoothOutOfRangeAction;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter.SettingsPresenter;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter.StepsMetricAction;

/**
 * The NeoHealth One's settings: its name and steps target (a tap on either row edits it), the wearer's name, gender
 * and birthday, and sending them to the wristband once they are complete.
 */
public class NeoHealthOneSettingsActivity extends BaseActivity implements SettingsView {

    @Inject
    public SettingsPresenter presenter;

    private TextView deviceName;
    private TextView stepsTarget;
    private TextView unitLabel;
    private TextView userName;
    private TextView birthday;
    private TextView status;
    private Button sendSettings;

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, NeoHealthOneSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.component(this).inject(this);
        setContentView(R.layout.activity_device_settings_neo_health_one);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.device_settings);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        deviceName = findViewById(R.id.device_setting_name);
        stepsTarget = findViewById(R.id.device_setting_target_steps);
        unitLabel = findViewById(R.id.device_setting_gender);
        userName = findViewById(R.id.device_setting_user_name);
        birthday = findViewById(R.id.device_setting_birthday);
        status = findViewById(R.id.device_setting_status);
        sendSettings = findViewById(R.id.device_sync_now);
        // The edit listeners sit on each text's parent row, so a tap anywhere on the row opens its
        // editor.
        sendSettings.setOnClickListener(v -> sendSettings());
        ((View) deviceName.getParent()).setOnClickListener(v -> edit(R.string.neohealth_device_name,
                InputType.TYPE_CLASS_TEXT, NeoHealthDevice::setName));
        ((View) stepsTarget.getParent()).setOnClickListener(v -> edit(R.string.neohealth_steps_target,
                InputType.TYPE_CLASS_NUMBER, steps -> NeoHealthDevice.setStepsTarget(Integer.parseInt(steps))));

        // The view has to be set before the show calls below, because they write into it.
        presenter.view = this;
        // The dialog's positive button runs this action, so it is set before any send can show the
        // dialog.
        presenter.dialog.setStepsMetricAction(new StepsMetricAction(presenter));
        presenter.showDeviceName();
        presenter.showStepsTarget();
        presenter.showUnitLabel();
        presenter.showUserName();
        presenter.showBirthday();
        presenter.checkReadyToSync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added on each resume and cleared on each pause, so only a visible screen reacts to an
        // out-of-range wristband.
        presenter.subscriptions.add(NeoHealthEvents.subscribeToDeviceOutOfRange(new BluetoothOutOfRangeAction(presenter)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear unsubscribes everything but leaves the CompositeSubscription usable, so the next
        // onResume can add to it again.
        presenter.subscriptions.clear();
        // A send left waiting would go to whichever device connects next.
        presenter.syncer.subscriptions.clear();
    }

    /** Asks for the row's value: one given is kept and shown, and the settings are checked again. */
    private void edit(int title, int inputType, Action1<String> keep) {
        EditText input = new EditText(this);
        input.setInputType(inputType);
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setPositiveButton(R.string.neohealth_done, (dialog, which) -> {
                    // Trimmed, so input of only spaces counts as none; a steps value beyond the
                    // int range makes parseInt throw inside keep.
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty()) {
                        keep.call(text);
                        // Only the name and steps rows use this editor, so only they are redrawn,
                        // and then readiness is checked again with the new value.
                        presenter.showDeviceName();
                        presenter.showStepsTarget();
                        presenter.checkReadyToSync();
                    }
                }).show();
    }

    /**
     * Sends the settings once the paired wristband is connected; one still connected has had them all, and only gets
     * its name again.
     */
    private void sendSettings() {
        presenter.dialog.show();
        // first() takes only the current connection state, and it is recorded before syncSettings
        // runs.
        presenter.syncer.neoHealthRepository.isDeviceConnected().first()
                .subscribe(connected -> presenter.syncer.deviceConnected = connected);
        presenter.syncer.syncSettings();
        // connect is called after syncSettings, so the syncer has started before the connection
        // can come up.
        presenter.syncer.neoHealthRepository.connect(presenter.device.getMacAddress());
    }

    @Override
    public void setDeviceName(String name) {
        deviceName.setText(name);
    }

    @Override
    public void setStepsTarget(String target) {
        stepsTarget.setText(target);
    }

    @Override
    public void setUnitLabel(String label) {
        unitLabel.setText(label);
    }

    @Override
    public void setUserName(String name) {
        userName.setText(name);
    }

    @Override
    public void setBirthday(String text) {
        birthday.setText(text);
    }

    @Override
    public void showSetupIncomplete() {
        status.setText(R.string.neohealth_setup_incomplete);
        sendSettings.setEnabled(false);
    }

    @Override
    public void showDeviceReady() {
        // Sending is enabled only through this call.
        status.setText(R.string.neohealth_device_ready);
        sendSettings.setEnabled(true);
    }
}
