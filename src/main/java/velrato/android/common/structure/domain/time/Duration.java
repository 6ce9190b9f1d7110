/*
 * Converts a span from any TimeUnit to whole seconds when it is built. TimeUnit.toSeconds
 * truncates, so 1500 milliseconds is held as 1 second.
 */
package velrato.android.common.structure.domain.time;

import java.util.concurrent.TimeUnit;

/**
 * A length of time, held in seconds.
 */
public final class Duration {
    private final long seconds;

    public Duration(long amount, TimeUnit unit) {
        this.seconds = unit.toSeconds(amount);
    }

    public int getSeconds() {
        return (int) seconds;
    }

    /** Whole minutes, rounded down. */
    public int getMinutes() {
        return (int) TimeUnit.SECONDS.toMinutes(seconds);
    }
}
