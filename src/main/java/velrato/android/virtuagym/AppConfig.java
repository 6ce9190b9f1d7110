/*
 * Static settings read across the app. Both fields are mutable and start at their defaults.
 */
package velrato.android.virtuagym;

/**
 * This build's configuration: the club the app is made for.
 */
public final class AppConfig {
    public static int clubId = 1;
    public static boolean smartLockDisabled = false;
}
