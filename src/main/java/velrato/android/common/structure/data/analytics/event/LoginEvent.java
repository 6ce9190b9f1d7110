/*
 * Analytics event for a sign-in, with its LoginMethod and a label.
 */
package velrato.android.common.structure.data.analytics.event;

import velrato.android.common.structure.data.analytics.type.LoginMethod;

/**
 * The user came in through one of the {@link LoginMethod}s; the label tells from where.
 */
public class LoginEvent extends TagManagerEvent {
    public final LoginMethod method;
    public final String label;

    public LoginEvent(LoginMethod method, String label) {
        this.method = method;
        this.label = label;
    }
}
