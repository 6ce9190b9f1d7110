package velrato.android.virtuagym;

/**
 * Build switches.
 */
public final class Config {
    /** True only in UI test builds. */
    public static final boolean USE_ESPRESSO = false;
}
