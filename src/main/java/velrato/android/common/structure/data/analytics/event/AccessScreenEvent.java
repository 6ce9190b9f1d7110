/*
 * Analytics event for a screen being opened, with an optional label.
 */
package velrato.android.common.structure.data.analytics.event;

import velrato.android.common.structure.data.analytics.screen.ScreenCategory;

/**
 * A screen was opened, with an optional label such as the name of what it shows.
 */
public class AccessScreenEvent extends TagManagerEvent {
    public final ScreenCategory screen;
    public final String label;

    public AccessScreenEvent(ScreenCategory screen) {
        // The label is null when none is given.
        this(screen, null);
    }

    public AccessScreenEvent(ScreenCategory screen, String label) {
        this.screen = screen;
        this.label = label;
    }
}
