package velrato.android.virtuagym;

/**
 * Fixed values the app sends to the backend.
 */
public final class Constants {
    /** The API client this app signs in as. */
    public static final String API_CLIENT = "coachcarleigh-android";
}
