/*
 * Builds and reads the fixed 16-byte packets. build puts the command at byte 0, the data from byte
 * 1, and the checksum at byte 15. The read helpers take data offsets counted from byte 1. intBytes
 * and readInt use the same big-endian order, so a value packed by one reads back unchanged through
 * the other.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol;

import java.nio.charset.StandardCharsets;

/**
 * A J-Style packet, a command to a device or its answer: 16 bytes, the command first, then its data, and last
 * the sum of the 15 bytes before it. A device answers a command with a packet of the same command, or with the
 * command plus {@link #REFUSED} when it does not take it.
 */
public final class Packet {
    public static final int SIZE = 16;
    /**
     * Fourteen, because the command byte and the checksum byte take the other two.
     */
    public static final int DATA_SIZE = SIZE - 2;

    public static final byte START_SESSION = 0x01;
    public static final byte SET_TIME = 0x02;
    public static final byte TIME_FORMAT = 0x03;
    public static final byte DEVICE_NAME = 0x04;
    public static final byte STEPS_TARGET = 0x05;
    public static final byte USER_INFO = 0x06;
    public static final byte USER_PROFILE = 0x07;
    public static final byte LAST_SYNC = 0x08;
    public static final byte SCALE_PROFILE = 0x10;
    public static final byte MEASURE = 0x11;
    public static final byte REFUSED = (byte) 0x80;

    private Packet() {
    }

    public static byte[] build(byte command, byte... data) {
        // Shorter data leaves the remaining bytes zero, so a packet with no data holds the
        // command, zeros and its checksum.
        if (data.length > DATA_SIZE) {
            throw new IllegalArgumentException("A packet holds " + DATA_SIZE + " bytes of data");
        }
        byte[] packet = new byte[SIZE];
        packet[0] = command;
        System.arraycopy(data, 0, packet, 1, data.length);
        packet[SIZE - 1] = checksum(packet);
        return packet;
    }

    public static boolean isValid(byte[] packet) {
        return packet != null && packet.length == SIZE && packet[SIZE - 1] == checksum(packet);
    }

    public static boolean isRefused(byte[] answer) {
        // Only the high bit of the command byte is tested, so the answer must hold at least one
        // byte.
        return (answer[0] & REFUSED) != 0;
    }

    private static byte checksum(byte[] packet) {
        int sum = 0;
        for (int i = 0; i < SIZE - 1; i++) {
            // The signed bytes are summed as an int, and the cast keeps the low eight bits, which
            // matches an unsigned sum mod 256: 0x02 plus 0xFF gives 0x01.
            sum += packet[i];
        }
        return (byte) sum;
    }

    /** Four bytes, most significant first. */
    public static byte[] intBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** The int of four bytes of the packet's data, from the data offset given. */
    public static int readInt(byte[] packet, int offset) {
        int value = 0;
        for (int i = 1 + offset; i < 5 + offset; i++) {
            // Reads bytes 1+offset through 4+offset, most significant first: 00 00 02 D5 gives
            // 725.
            value = (value << 8) | (packet[i] & 0xFF);
        }
        return value;
    }

    /** The unsigned byte of the packet's data at the data offset given. */
    public static int readByte(byte[] packet, int offset) {
        return packet[1 + offset] & 0xFF;
    }

    /** The packet's data as text, up to its first zero byte. */
    public static String readText(byte[] packet) {
        int end = 1;
        while (end < SIZE - 1 && packet[end] != 0) {
            end++;
        }
        // The loop stops at byte 14 at most, so the checksum is never read as text; with no zero
        // byte, all 14 data bytes are used.
        return new String(packet, 1, end - 1, StandardCharsets.US_ASCII);
    }
}
