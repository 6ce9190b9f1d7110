package velrato.android.library.neohealth.bluetooth;

import java.util.ArrayList;
import java.util.List;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.Packet;

/**
 * Stand-in for a NeoHealth device (a One or Go wristband, or the Onyx scale): it keeps what the commands set, as
 * the device would, and answers each. The scale measures whoever stands on it ({@link #standingWeight} kg, 0 for
 * nobody), reckoning body fat from the BMI, age and gender of the profile it was sent (Deurenberg's formula).
 */
public final class SimulatedDevice {
    public final String address;
    /** The commands taken, in order. */
    public final List<Byte> taken = new ArrayList<>();
    public boolean sessionStarted;
    public long clockSeconds;
    public boolean hour24 = true;
    public String name = "";
    public int stepsTarget;
    public boolean metric;
    public int userId;
    public boolean female;
    public int age;
    public int height;
    public int weight;
    public long lastSyncSeconds;
    public int activityLevel;
    public float standingWeight;

    public SimulatedDevice(String address) {
        this.address = address;
    }

    synchronized byte[] answer(byte[] packet) {
        if (!Packet.isValid(packet)) {
            return Packet.build((byte) (packet[0] | Packet.REFUSED));
        }
        byte command = packet[0];
        switch (command) {
            case Packet.START_SESSION:
                sessionStarted = true;
                break;
            case Packet.SET_TIME:
                clockSeconds = Packet.readInt(packet, 0);
                break;
            case Packet.TIME_FORMAT:
                hour24 = Packet.readByte(packet, 0) == 0;
                break;
            case Packet.DEVICE_NAME:
                name = Packet.readText(packet);
                break;
            case Packet.STEPS_TARGET:
                stepsTarget = Packet.readInt(packet, 0);
                break;
            case Packet.USER_PROFILE:
                metric = Packet.readByte(packet, 0) == 1;
                userId = Packet.readInt(packet, 1);
                break;
            case Packet.USER_INFO:
            case Packet.SCALE_PROFILE:
                female = Packet.readByte(packet, 0) == 1;
                age = Packet.readByte(packet, 1);
                height = Packet.readByte(packet, 2);
                if (command == Packet.USER_INFO) {
                    weight = Packet.readByte(packet, 3);
                } else {
                    activityLevel = Packet.readByte(packet, 3);
                }
                break;
            case Packet.LAST_SYNC:
                lastSyncSeconds = Packet.readInt(packet, 0) & 0xFFFFFFFFL;
                break;
            case Packet.MEASURE:
                return measure();
            default:
                return Packet.build((byte) (command | Packet.REFUSED));
        }
        taken.add(command);
        return Packet.build(command);
    }

    private byte[] measure() {
        if (standingWeight <= 0 || height <= 0) {
            return Packet.build((byte) (Packet.MEASURE | Packet.REFUSED));
        }
        taken.add(Packet.MEASURE);
        float meters = height / 100f;
        float bmi = standingWeight / (meters * meters);
        float fat = Math.max(0, 1.2f * bmi + 0.23f * age - 10.8f * (female ? 0 : 1) - 5.4f);
        byte[] kg = Packet.intBytes(Math.round(standingWeight * 10));
        byte[] percent = Packet.intBytes(Math.round(fat * 10));
        return Packet.build(Packet.MEASURE, kg[0], kg[1], kg[2], kg[3], percent[0], percent[1], percent[2], percent[3]);
    }
}
