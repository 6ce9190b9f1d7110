/*
 * Sign-in sources carried by a LoginEvent.
 */
package velrato.android.common.structure.data.analytics.type;

/**
 * How the user came in.
 */
public enum LoginMethod {
    APP_RESUME_NOTIFICATION,
    EMAIL_LOGIN,
    FORGOT_PASSWORD,
    WORKOUT_ADD
}
