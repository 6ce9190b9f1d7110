/*
 * Unchecked exception for a refused call, carrying the HTTP status and the backend's message.
 */
package velrato.android.common.structure.data.api.error;

import java.io.IOException;

/**
 * A call the backend refused: its HTTP status and the message it gave.
 */
public class HttpError extends RuntimeException {
    public final int statusCode;
    /** The refusal as an exception, with the backend's message. */
    public final IOException error;

    public HttpError(int statusCode, String statusMessage) {
        // The message is what ApiResponse.getStatusMessage gave, so the backend's text or "HTTP
        // <code>".
        super(statusMessage);
        this.statusCode = statusCode;
        // A separate IOException with the same message, for code that expects an IOException.
        this.error = new IOException(statusMessage);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return getMessage();
    }
}
