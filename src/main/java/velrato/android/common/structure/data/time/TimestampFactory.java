/*
 * Gives injected classes the current time through Timestamp.now, as a dependency instead of a
 * static call.
 */
package velrato.android.common.structure.data.time;

import javax.inject.Inject;

/**
 * Makes timestamps of the present, for classes that get it injected.
 */
public class TimestampFactory {

    @Inject
    public TimestampFactory() {
    }

    public Timestamp now() {
        return Timestamp.now();
    }
}
