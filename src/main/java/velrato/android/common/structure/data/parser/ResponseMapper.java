/*
 * Adapts a ResponseParser to an RxJava Func1, so a response stream can be turned into model lists
 * with map; each call hands the response to the parser.
 */
package velrato.android.common.structure.data.parser;

import java.util.List;

import rx.functions.Func1;
import velrato.android.common.structure.data.api.response.ApiResponse;

/**
 * Turns a response into the JSON models its parser reads.
 */
public class ResponseMapper<M> implements Func1<ApiResponse, List<M>> {
    private final ResponseParser<?, M> parser;

    public ResponseMapper(ResponseParser<?, M> parser) {
        this.parser = parser;
    }

    @Override
    public List<M> call(ApiResponse response) {
        // A parse failure is thrown from here, and inside map it ends the stream through onError.
        return parser.parse(response);
    }
}
