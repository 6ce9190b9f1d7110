package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOne;
import velrato.android.library.neohealth.domain.model.onyx.device.NeoHealthProfile;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;

/**
 * The apps and devices the user can connect: a row each for the NeoHealth One, Go and Onyx. A tap opens the device's
 * settings, pairing it first with the device in range when it is not paired yet.
 */
public class ConnectionOverviewActivity extends BaseActivity {
    @Inject
    public ActivityNavigator navigator;

    public static Intent newIntent(Context context) {
        return new Intent(context, ConnectionOverviewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_connections);
        Injector.getComponent(this).inject(this);
        NeoHealthDevice[] devices = {new NeoHealthOne(), new NeoHealthGo(), new NeoHealthProfile()};
        ListView rows = new ListView(this);
        rows.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[] {
                getString(R.string.neohealth_one), getString(R.string.neohealth_go),
                getString(R.string.neohealth_onyx)}));
        rows.setOnItemClickListener((parent, view, position, id) -> open(devices[position]));
        setContentView(rows);
    }

    private void open(NeoHealthDevice device) {
        if (device.isPaired() || device.pair()) {
            navigator.openNeoHealthSettings(device);
        } else {
            Toast.makeText(this, R.string.bluetooth_device_not_in_range, Toast.LENGTH_LONG).show();
        }
    }
}
