package velrato.android.common.structure.data.analytics.event;

import velrato.android.common.structure.data.analytics.type.AccessEventType;

/**
 * The user got access to the app: installed it, or signed in.
 */
public class AccessGrantedEvent extends TagManagerEvent {
    public final AccessEventType type;

    public AccessGrantedEvent(AccessEventType type) {
        this.type = type;
    }
}
