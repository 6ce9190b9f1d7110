/*
 * Analytics event for access being granted. The user and club ids are filled in only when the
 * caller asks for them.
 */
package velrato.android.common.structure.data.analytics.event;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.analytics.type.AccessEventType;
import velrato.android.common.structure.domain.UserDetails;

/**
 * The user got access to the app: installed it, or signed in.
 */
public class AccessGrantedEvent extends TagManagerEvent {
    public final AccessEventType type;
    public long userId;
    public int clubId;

    public AccessGrantedEvent(AccessEventType type) {
        this.type = type;
    }

    public void withUserData() {
        // Both ids stay 0 until their with method is called, and each copies the value that holds
        // at call time.
        userId = UserDetails.getUserId();
    }

    public void withClubData() {
        // 0 when no primary club is stored.
        clubId = CommonApp.prefs.getUserClubId();
    }
}
