/*
 * Cleans a wristband name. It trims the name, drops every character except ASCII letters, digits,
 * space, dot and dash, and cuts the result to 14 characters so it fits one packet's data.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.Packet;

/**
 * The name a wristband shows, as it can take it: plain ASCII letters, digits, spaces, dashes and dots, at most
 * one packet's data long.
 */
public final class DeviceName {
    public final String value;

    public DeviceName(String name) {
        String kept = name.trim().replaceAll("[^A-Za-z0-9 .-]", "");
        value = kept.length() > Packet.DATA_SIZE ? kept.substring(0, Packet.DATA_SIZE) : kept;
    }
}
