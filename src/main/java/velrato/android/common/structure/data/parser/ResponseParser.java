/*
 * Subclasses only name their response class; parse reads the body with LoganSquare into that class
 * and returns its result list, which ResponseMapper uses inside Rx streams.
 */
package velrato.android.common.structure.data.parser;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.List;

import rx.exceptions.Exceptions;
import velrato.android.common.structure.data.api.response.ApiResponse;

/**
 * Reads a response into its LoganSquare response class R and returns the JSON models M of its result.
 */
public abstract class ResponseParser<R extends ResponseParser.Result<M>, M> {

    /** A response class: the models of its "result". */
    public interface Result<M> {
        List<M> getResult();
    }

    protected abstract Class<R> getResponseClass();

    public List<M> parse(ApiResponse response) {
        try {
            // Returns whatever getResult holds, so a body without a result can give null instead
            // of an empty list.
            return LoganSquare.parse(response.getBody(), getResponseClass()).getResult();
        } catch (IOException e) {
            // Exceptions.propagate rethrows the checked IOException unchecked, so it can leave a
            // Func1 and reach subscribers as onError.
            throw Exceptions.propagate(e);
        }
    }
}
