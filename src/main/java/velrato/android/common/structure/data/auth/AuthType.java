/*
 * Sign-in kinds, each with the text stored under "profile.authtype".
 */
package velrato.android.common.structure.data.auth;

/**
 * How the user signed in; the stored "profile.authtype" is its toString.
 */
public enum AuthType {
    AUTH_TYPE_BASIC_AUTH("authtype.basicauth"),
    AUTH_TYPE_FACEBOOK("authtype.facebook"),
    AUTH_TYPE_NONE("authtype.none");

    private final String value;

    AuthType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Compare stored values with toString, not name(). These strings are the same ones
        // AppPreferences uses as literals.
        return value;
    }
}
