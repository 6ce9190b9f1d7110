/*
 * Tests SettingsSyncer, which pushes stored profile and device settings to a One wristband,
 * against a simulated band. setUp seeds preferences, records out-of-range events and fills the
 * syncer's fields by hand with collaborators that share one repository. The tests cover a sync
 * that waits until the band connects, a band already set up that gets only its name, and two
 * out-of-range cases. tearDown drops the syncer's subscriptions and the event listener before it
 * disconnects and removes the band from range.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.model.UserProfile;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.presentation.progresstracker.format.DateFormatter;
import velrato.android.common.structure.presentation.resource.ResourceRetriever;
import velrato.android.library.neohealth.bluetooth.BluetoothLink;
import velrato.android.library.neohealth.bluetooth.SimulatedDevice;
import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.DeviceSettings;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOne;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.Packet;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.event.NeoHealthEvents;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.sync.SettingsSyncer;

@RunWith(RobolectricTestRunner.class)
public class OneSettingsSyncerTest {
    private static final String MAC = "C0:FF:EE:00:00:01";

    /**
     * JUnit creates a new instance for each test, so the band's taken list starts empty every
     * time.
     */
    private final SimulatedDevice band = new SimulatedDevice(MAC);
    private final NeoHealthRepository repository = new NeoHealthRepository();
    private final NeoHealthOne one = new NeoHealthOne();
    /**
     * Collects each out-of-range event; its size counts how many reports there were.
     */
    private final List<Object> outOfRange = new ArrayList<>();
    private Subscription outOfRangeSubscription;
    private SettingsSyncer syncer;

    @Before
    public void setUp() {
        // These seeded values are what the band is expected to receive: user id 8, steps target
        // 8000, female, height 181 and weight 72.5.
        CommonApp.prefs.putLong("profile.userid", 8);
        CommonApp.prefs.putString("neohealth.device_name", "Mike's band");
        CommonApp.prefs.setInt("neohealth.steps_target", 8000);
        CommonApp.prefs.putString("profile.gender", "FEMALE");
        CommonApp.prefs.putString("profile.birthdate", "01-01-1990");
        CommonApp.prefs.putFloat("profile.length", 181f);
        CommonApp.prefs.putFloat("profile.weight", 72.5f);
        // The band's lastSyncSeconds must come back as exactly this value.
        one.setLastSyncTime(Timestamp.fromSeconds(1_700_000_000L));
        outOfRangeSubscription = NeoHealthEvents.subscribeToDeviceOutOfRange(outOfRange::add);

        // The repository, the DeviceSettings and the syncer share one instance, so the syncer
        // talks to whatever band the test connects.
        syncer = new SettingsSyncer();
        syncer.neoHealthRepository = repository;
        syncer.settings = new UserDetails();
        syncer.deviceSettings = new DeviceSettings(repository);
        syncer.userProfile = new UserProfile();
        syncer.resourceRetriever = new ResourceRetriever(RuntimeEnvironment.getApplication());
        syncer.progressFormatter = DateFormatter.INSTANCE;
        syncer.device = one;
    }

    @After
    public void tearDown() {
        // Drops subscriptions the syncer still holds, such as a sync waiting for a connection,
        // before the link is torn down.
        syncer.subscriptions.clear();
        outOfRangeSubscription.unsubscribe();
        repository.disconnect();
        BluetoothLink.takeOutOfRange(MAC);
    }

    @Test
    public void theSettingsReachTheWristbandOnceItIsConnected() {
        BluetoothLink.bringInRange(band);
        // In range but not yet connected, so the sync sends nothing yet.
        syncer.syncSettings();
        assertTrue(band.taken.isEmpty());

        // Connecting releases the waiting sync, with no second syncSettings call.
        repository.connect(MAC);

        // The full setup goes out in this fixed order; the name is not part of it.
        assertEquals(Arrays.asList(Packet.TIME_FORMAT, Packet.START_SESSION, Packet.STEPS_TARGET, Packet.USER_PROFILE,
                Packet.USER_INFO, Packet.LAST_SYNC), band.taken);
        assertEquals(UserDetails.is24HourFormat(), band.hour24);
        assertEquals(8000, band.stepsTarget);
        assertEquals(8, band.userId);
        assertTrue(band.metric);
        assertTrue(band.female);
        assertEquals(UserDetails.getAge(), band.age);
        assertEquals(181, band.height);
        // 72.5 kg arrives on the band as 73.
        assertEquals(73, band.weight);
        assertEquals(1_700_000_000L, band.lastSyncSeconds);
    }

    @Test
    public void aWristbandAlreadySetUpOnlyGetsItsName() {
        BluetoothLink.bringInRange(band);
        repository.connect(MAC);
        // With deviceConnected already true, syncSettings skips the setup sequence.
        syncer.deviceConnected = true;

        syncer.syncSettings();

        assertEquals(Arrays.asList(Packet.DEVICE_NAME), band.taken);
        // The apostrophe in the stored device name is gone from the name the band holds.
        assertEquals("Mikes band", band.name);
    }

    @Test
    public void aWristbandOutOfRangeGetsNothingAndIsReported() {
        // Connected with no band in range: the sync reports one out-of-range event.
        repository.connect(MAC);
        syncer.syncSettings();
        assertEquals(1, outOfRange.size());
        // As the screen's out-of-range action does, the waiting sync is dropped.
        syncer.subscriptions.clear();

        // In range at first, then lost while the settings are sent.
        BluetoothLink.bringInRange(band);
        // The band is in range when the connection is made and is removed right after. The
        // repository still reports connected, so the loss only shows when the sync tries to send.
        repository.connect(MAC);
        BluetoothLink.takeOutOfRange(MAC);
        Boolean[] connected = new Boolean[1];
        // The subscription delivers the current state at once, as the assert shows, and is then
        // unsubscribed straight away.
        repository.isDeviceConnected().subscribe(state -> connected[0] = state).unsubscribe();
        assertTrue(connected[0]);

        // This sync sends nothing, reports a second out-of-range event, and leaves the repository
        // reporting disconnected.
        syncer.syncSettings();

        assertTrue(band.taken.isEmpty());
        assertEquals(2, outOfRange.size());
        repository.isDeviceConnected().subscribe(state -> connected[0] = state).unsubscribe();
        assertFalse(connected[0]);
    }
}
