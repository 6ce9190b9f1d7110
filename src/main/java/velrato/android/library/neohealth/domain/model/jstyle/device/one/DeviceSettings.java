/*
 * Queues settings commands for the connected wristband and writes them in one pass. Each setter
 * builds a Packet and appends it to the pending list. send copies the list, empties it, and writes
 * the commands in order. It stops at the first missing answer and throws at the first refused one.
 * Nothing reaches the wristband until send is called, and cancel drops the queue.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.model.UserProfile;
import velrato.android.common.structure.data.time.Timestamp;
import velrato.android.library.neohealth.data.repository.NeoHealthRepository;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.Packet;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device.TimeFormat;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.user.UserInfo;

/**
 * Settings for the connected wristband, gathered as commands and sent together in the order they were set.
 */
public class DeviceSettings {
    private final NeoHealthRepository repository;
    /**
     * Built packets, kept in the order the setters were called; send and cancel empty the list.
     */
    private final List<byte[]> pending = new ArrayList<>();

    @Inject
    public DeviceSettings(NeoHealthRepository repository) {
        this.repository = repository;
    }

    public void setDeviceName(String name) {
        pending.add(Packet.build(Packet.DEVICE_NAME, name.getBytes(StandardCharsets.US_ASCII)));
    }

    public void setTimeFormat(TimeFormat.HourFormat format) {
        // 24-hour is sent as 0, and every other format as 1.
        pending.add(Packet.build(Packet.TIME_FORMAT, (byte) (format == TimeFormat.HourFormat._24_HOUR ? 0 : 1)));
    }

    public void startSession() {
        pending.add(Packet.build(Packet.START_SESSION));
    }

    public void setStepsTarget(int steps) {
        pending.add(Packet.build(Packet.STEPS_TARGET, Packet.intBytes(steps)));
    }

    public void setUserProfile(UserProfile profile) {
        byte[] id = Packet.intBytes((int) profile.getUserId());
        // The id is narrowed to int, and its four big-endian bytes follow the unit flag, which is
        // 1 for metric and 0 otherwise.
        pending.add(Packet.build(Packet.USER_PROFILE, (byte) (profile.isMetric() ? 1 : 0), id[0], id[1], id[2], id[3]));
    }

    public void setUserInfo(UserInfo info) {
        // Each value keeps only its low eight bits, so a height of 180 goes out as 0xB4.
        pending.add(Packet.build(Packet.USER_INFO, (byte) (info.gender == Gender.FEMALE ? 1 : 0), (byte) info.age,
                (byte) info.height, (byte) info.weight));
    }

    /** The last sync, from which on the wristband keeps its data for the next; null for none yet. */
    public void setLastSync(Timestamp lastSync) {
        // When there has been no earlier sync, zero seconds is sent.
        pending.add(Packet.build(Packet.LAST_SYNC, Packet.intBytes(lastSync == null ? 0 : (int) lastSync.getSeconds())));
    }

    /**
     * Sends the settings gathered so far, and starts over. A command the wristband refuses ends the sending with an
     * error; a lost wristband ends it silently, as the repository reports it out of range.
     */
    public void send() {
        // The queue is emptied before writing, so commands after a stop or a refusal are dropped
        // and not kept for the next send.
        List<byte[]> commands = new ArrayList<>(pending);
        pending.clear();
        for (byte[] command : commands) {
            byte[] answer = repository.write(command);
            if (answer == null) {
                return;
            }
            if (Packet.isRefused(answer)) {
                // command[0] is the signed command byte, so the message shows it as a decimal
                // number.
                throw new IllegalStateException("The device refused command " + command[0]);
            }
        }
    }

    /** Drops the settings not sent yet. */
    public void cancel() {
        pending.clear();
    }
}
