/*
 * Holds only the HourFormat enum; DeviceSettings sends _24_HOUR as 0 and _12_HOUR as 1.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

/**
 * How a wristband shows the time of day.
 */
public final class TimeFormat {

    private TimeFormat() {
    }

    public enum HourFormat {
        _24_HOUR,
        _12_HOUR
    }
}
