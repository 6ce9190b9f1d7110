/*
 * Adds no behaviour: the constructor passes the parser up and ResponseMapper.call does the
 * parsing.
 */
package velrato.android.common.structure.data.parser;

/**
 * ResponseMapper under the name the list clients use.
 */
public class ResponseParseFunction<M> extends ResponseMapper<M> {

    public ResponseParseFunction(ResponseParser<?, M> parser) {
        super(parser);
    }
}
