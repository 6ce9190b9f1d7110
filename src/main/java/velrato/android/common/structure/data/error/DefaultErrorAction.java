/*
 * Error handler for streams whose failure is only logged.
 */
package velrato.android.common.structure.data.error;

import rx.functions.Action1;
import velrato.android.common.structure.data.logging.Logger;

/**
 * The error end of a stream whose failure the user is not told about: it is logged.
 */
public class DefaultErrorAction implements Action1<Throwable> {

    @Override
    public void call(Throwable throwable) {
        // Logged at error level with the stack trace, and the stream still ends.
        Logger.logException(throwable);
    }
}
