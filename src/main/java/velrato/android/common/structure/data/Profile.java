/*
 * The two genders as plain enum values, with no label attached.
 */
package velrato.android.common.structure.data;

/**
 * A user's gender as the profile stores and sends it.
 */
public enum Profile {
    MALE,
    FEMALE
}
