/*
 * Whether access came from a first start after installing or from a sign-in.
 */
package velrato.android.common.structure.data.analytics.type;

/**
 * How access was granted: a first start after installing, or a sign-in.
 */
public enum AccessEventType {
    ACCESS_GRANTED,
    INSTALL
}
