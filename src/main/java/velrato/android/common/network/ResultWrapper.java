/*
 * Holder of small result types returned by direct network calls; it cannot be instantiated itself.
 */
package velrato.android.common.network;

/**
 * Results of the app's direct network calls.
 */
public final class ResultWrapper {

    private ResultWrapper() {
    }

    /** Whether a post went through, and the backend's reason when it did not. */
    public static final class PostResult {
        private final boolean success;
        /**
         * Meant for when isSuccess is false; the constructor accepts any combination, including
         * null.
         */
        public final String errorMessage;

        public PostResult(boolean success, String errorMessage) {
            this.success = success;
            this.errorMessage = errorMessage;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
